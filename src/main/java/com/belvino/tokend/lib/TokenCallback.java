package com.belvino.tokend.lib;

import com.nimbusds.jwt.JWTClaimsSet;

/**
 * Receives results from BelvinoUserInfo and TokenTaker lookups.
 */
public interface TokenCallback {

    void onUserInfo(JWTClaimsSet claimsSet);

    void onToken(String accessToken);

    void onError(String error);
}
