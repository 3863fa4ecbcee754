package co.belvino.services;

import android.os.RemoteException;
import android.text.TextUtils;

import co.belvino.api.model.TokenResponse;
import co.belvino.os.model.BelvinoError;
import co.belvino.os.services.v1.IBelvinoTokenService;
import co.belvino.os.services.v1.IBelvinoTokenServiceListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the device's token service. It grants tokens to the application ids registered on
 * it: each grant issues a new random access token valid for an hour. An empty or unknown id gets
 * a BelvinoError with CODE_TOKEN_UNAVAILABLE.
 */
public class BelvinoTokenService extends IBelvinoTokenService.Stub {

    private final Set<String> applications = new HashSet<>();
    private final Map<String, String> issued = new HashMap<>();

    public void registerApplication(String appId) {
        applications.add(appId);
    }

    /**
     * The access token last issued to the application, or null.
     */
    public String issuedTo(String appId) {
        return issued.get(appId);
    }

    @Override
    public void grantToken(String appId, IBelvinoTokenServiceListener listener) throws RemoteException {
        IBelvinoTokenServiceListener remote =
                IBelvinoTokenServiceListener.Stub.asInterface(RemoteBinder.of(listener));
        if (TextUtils.isEmpty(appId) || !applications.contains(appId)) {
            BelvinoError error = new BelvinoError(BelvinoError.CODE_TOKEN_UNAVAILABLE);
            error.setReason("no token for application " + appId);
            remote.onResponse(null, error);
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        issued.put(appId, accessToken);
        remote.onResponse(new TokenResponse(3600L, accessToken, null, appId, null), null);
    }
}
