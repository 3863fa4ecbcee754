package co.belvino.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.RemoteException;

import co.belvino.os.Constants;
import co.belvino.os.services.v1.IBelvinoSessionService;
import co.belvino.os.services.v1.IBelvinoSessionServiceListener;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.security.SecureRandom;

/**
 * Stand-in for the device's session service. Signing a user in adds a "co.belvino" account to
 * AccountManager and sets its "authtoken_jwt" auth token to a JWT signed here (HS256, a key made
 * per instance) over the claims given; getCurrentUser answers with that account, or a null account
 * while nobody is signed in.
 */
public class BelvinoSessionService extends IBelvinoSessionService.Stub {

    private final AccountManager accountManager;
    private final byte[] key = new byte[32];
    private Account currentAccount;

    public BelvinoSessionService(Context context) {
        this.accountManager = AccountManager.get(context);
        new SecureRandom().nextBytes(key);
    }

    public Account signIn(String userName, JWTClaimsSet claims) throws JOSEException {
        SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), claims);
        jwt.sign(new MACSigner(key));
        Account account = new Account(userName, Constants.Accounts.BELVINO_ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, null, null);
        accountManager.setAuthToken(account, Constants.Accounts.BELVINO_AUTH_TOKEN, jwt.serialize());
        currentAccount = account;
        return account;
    }

    public void signOut() {
        if (currentAccount != null) {
            accountManager.removeAccountExplicitly(currentAccount);
            currentAccount = null;
        }
    }

    @Override
    public void getCurrentUser(IBelvinoSessionServiceListener listener) throws RemoteException {
        IBelvinoSessionServiceListener.Stub.asInterface(RemoteBinder.of(listener))
                .onResponse(currentAccount, null);
    }
}
