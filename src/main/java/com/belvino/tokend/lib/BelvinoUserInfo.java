/*
 * Looks up the signed-in account through the session service and delivers the claims of its JWT
 * auth token. update stores the AccountManager, callback and context, then binds the session
 * service. On connection, getCurrentUser reports back through sessionServiceListener, which
 * releases the binding and asks AccountManager for an "authtoken_jwt" token. OnTokenAcquired hands
 * the finished request to handleResult, which parses the token and calls onUserInfo; failures
 * along the way go to onError. update must run first, because the listener and handleResult read
 * the fields it sets.
 */
package com.belvino.tokend.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import co.belvino.os.model.BelvinoError;
import co.belvino.os.model.Intents;
import co.belvino.os.services.v1.IBelvinoSessionService;
import co.belvino.os.services.v1.IBelvinoSessionServiceListener;

import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

public class BelvinoUserInfo {

    private static final String TAG = BelvinoUserInfo.class.getName();
    private String accessToken;
    private AccountManager accountManager;
    /**
     * May be null; every delivery checks it first, so a null callback just drops results.
     */
    private TokenCallback mCallback;
    /**
     * Non-null only while the binding from update is held; unbindSessionService clears it so that
     * only the first unbind call reaches the context.
     */
    private Context mContext;

    private IBelvinoSessionService mSessionService;

    private Account currentAccount = null;

    /**
     * Each call replaces the callback and context of any earlier call, and the result arrives
     * later on a callback rather than being returned.
     */
    public void update(Context context, TokenCallback callback) {
        this.accountManager = AccountManager.get(context);
        this.mCallback = callback;
        this.mContext = context;
        // The intent names the service interface and is limited to the services package.
        context.bindService(new Intent(IBelvinoSessionService.class.getName())
                .setPackage(Intents.BELVINO_SERVICES_PACKAGE), mSessionConnection,
                Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mSessionConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("TransactionTestActivity", "BelvinoSessionService is now connected");
            mSessionService = IBelvinoSessionService.Stub.asInterface(service);
            try {
                // The answer comes back through sessionServiceListener, not as a return value.
                mSessionService.getCurrentUser(sessionServiceListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Releases the binding before reporting the error, so a failed call does not leave
                // the service bound.
                unbindSessionService();
                if (mCallback != null) {
                    mCallback.onError(e.getMessage());
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("TransactionTestActivity", "BelvinoSessionService has unexpectedly disconnected");
            // Only drops the proxy; mContext still holds the binding, so unbindSessionService can
            // still release it.
            mSessionService = null;
        }
    };

    /**
     * Ends the binding that update made, once the session service has answered or failed.
     */
    private void unbindSessionService() {
        if (mContext != null) {
            mContext.unbindService(mSessionConnection);
            mContext = null;
        }
    }

    private IBelvinoSessionServiceListener sessionServiceListener =
            new IBelvinoSessionServiceListener.Stub() {
                @Override
                public void onResponse(final Account account, BelvinoError belvinoError)
                        throws RemoteException {
                    // Runs first because the service has answered; the rest needs only
                    // AccountManager.
                    unbindSessionService();
                    if (account != null) {
                        currentAccount = account;
                        if (currentAccount != null) {
                            // Because the Handler is null, AccountManager runs OnTokenAcquired on
                            // the main thread once the request completes.
                            accountManager.getAuthToken(currentAccount, "authtoken_jwt", null, true,
                                    new OnTokenAcquired(), null);
                        } else {
                            Log.d(TAG, "update: no account logged in");
                        }
                    } else {
                        // A null account is reported as "no account found"; belvinoError is not
                        // read.
                        currentAccount = null;
                        if (mCallback != null) {
                            mCallback.onError("no account found");
                        }
                    }
                }
            };

    private void handleResult(AccountManagerFuture<Bundle> future) {
        try {
            // This is called from the AccountManager callback, so the future has already
            // completed.
            Bundle bundle = future.getResult();
            Intent i = (Intent) bundle.get(AccountManager.KEY_INTENT);
            // A KEY_INTENT means the user must sign in first; in that case neither onUserInfo nor
            // onError is called.
            if (i != null) {
                Log.d("TransactionTestActivity", "received intent to login");
            } else {
                accessToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                Log.d("TransactionTestActivity", "received token result");
                SignedJWT signedJWT = SignedJWT.parse(accessToken);
                JWTClaimsSet claimsSet = signedJWT.getJWTClaimsSet();
                if (mCallback != null) {
                    mCallback.onUserInfo(claimsSet);
                }
            }
        } catch (Exception e) {
            Log.d("TransactionTestActivity", "Exception received: " + e.getMessage());
            if (mCallback != null) {
                mCallback.onError(e.getMessage());
            }
        }
    }

    public class OnTokenAcquired implements AccountManagerCallback<Bundle> {

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            handleResult(future);
        }
    }

}
