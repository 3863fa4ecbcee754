/*
 * Shared by the tokend tests; each field stays null until its method is called, so a null lets a
 * test assert that a callback never arrived.
 */
package com.belvino.tokend.lib;

import com.nimbusds.jwt.JWTClaimsSet;

/**
 * Keeps what a TokenCallback was last told.
 */
class RecordingCallback implements TokenCallback {
    JWTClaimsSet claims;
    String token;
    String error;

    @Override
    public void onUserInfo(JWTClaimsSet claimsSet) {
        claims = claimsSet;
    }

    @Override
    public void onToken(String accessToken) {
        token = accessToken;
    }

    @Override
    public void onError(String error) {
        this.error = error;
    }
}
