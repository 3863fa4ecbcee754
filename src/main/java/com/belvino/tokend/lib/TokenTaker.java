/*
 * Obtains an access token from the token service for a fixed audience and passes it to a
 * TokenCallback. findToken stores the callback and context, then binds the service.
 * tokenConnection calls grantToken once connected, and tokenServiceListener releases the binding
 * before delivering either the error or the token. The constructor sets production from the
 * current environment.
 */
package com.belvino.tokend.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import co.belvino.api.model.TokenResponse;
import co.belvino.os.model.Intents;
import co.belvino.os.model.BelvinoEnv;
import co.belvino.os.model.BelvinoError;
import co.belvino.os.services.v1.IBelvinoTokenService;
import co.belvino.os.services.v1.IBelvinoTokenServiceListener;
import co.belvino.os.util.BelvinoEnvConfigurationProvider;
import co.belvino.os.util.BelvinoEnvConfigurationProviderImpl;

/**
 * Binds to the Belvino token service and requests a token for "urn:aid:virtual-terminal", delivering
 * it to TokenCallback.onToken or onError.
 */
public class TokenTaker {

    private static final String TAG = TokenTaker.class.getName();

    public static final String PROD_CONNECT_URL = "https://belvino.net/android/catalog/";
    private static final String AUTH_HEADER = "Authorization";
    /**
     * Null until a response without an error arrives; after that it holds the last token received.
     */
    public String accessToken;
    /**
     * Set only in the constructor: false for the CI environment and true for every other one.
     */
    public Boolean production;
    private TokenCallback callback;
    private Context context;
    private IBelvinoTokenService tokenService;
    private IBelvinoTokenServiceListener tokenServiceListener = new IBelvinoTokenServiceListener.Stub() {
        @Override
        public void onResponse(TokenResponse tokenResponse, BelvinoError belvinoError)
                throws RemoteException {
            // Unbinding first means the binding is released whether an error or a token arrives.
            unbindTokenService();

            // An error takes precedence; the token is read and kept in accessToken only when
            // belvinoError is null.
            if (belvinoError != null) {
                Log.d(TAG, belvinoError.toString());
                if (callback != null) {
                    callback.onError(belvinoError.toString());
                }
            } else {
                // Relies on tokenResponse being non-null whenever belvinoError is null.
                accessToken = tokenResponse.getAccessToken();
                Log.d(TAG, "received access token");
                if (callback != null) {
                    callback.onToken(tokenResponse.getAccessToken());
                }
            }
        }
    };

    private BelvinoEnvConfigurationProvider belvinoEnvConfigurationProvider =
            new BelvinoEnvConfigurationProviderImpl();

    public TokenTaker() {
        if (belvinoEnvConfigurationProvider.getCurrent() == BelvinoEnv.CI) {
            production = false;
        } else {
            production = true;
        }

    }

    /**
     * With a null context nothing is bound, so the stored callback is never called.
     */
    public void findToken(Context context, TokenCallback callback) {
        this.callback = callback;
        this.context = context;
        if (context != null) {
            context.bindService(
                    Intents.getComponentIntent(Intents.COMPONENT_BELVINO_TOKEN_SERVICE),
                    tokenConnection,
                    Context.BIND_AUTO_CREATE
            );
        }
    }

    private ServiceConnection tokenConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "BelvinoTokenService is now connected");
            tokenService = IBelvinoTokenService.Stub.asInterface(service);
            try {
                // The token or error comes back through tokenServiceListener.
                tokenService.grantToken(
                        "urn:aid:virtual-terminal", tokenServiceListener);
            } catch (RemoteException e) {
                // The RemoteException text is replaced by a fixed message before it reaches
                // onError.
                Log.d(TAG, "onServiceConnected: Unable to obtain token");
                unbindTokenService();
                if (callback != null) {
                    callback.onError("Unable to obtain token");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "BelvinoTokenService has disconnected");
            // Only clears the proxy; context still holds the binding until unbindTokenService
            // runs.
            tokenService = null;
        }
    };

    /**
     * Ends the binding that findToken made, once the token service has answered or failed.
     */
    private void unbindTokenService() {
        // Clearing context means a repeated call does nothing, so each new lookup needs another
        // findToken call.
        if (context != null) {
            context.unbindService(tokenConnection);
            context = null;
        }
    }

}
