/*
 * Tests BelvinoUserInfo.update, which reports the signed-in account's claims or an error through a
 * TokenCallback. Each test first signs in (or in and out) through the DeviceServices session, then
 * idles the main looper so work posted there reaches the RecordingCallback before the assertions.
 */
package com.belvino.tokend.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.belvino.services.DeviceServices;

import com.nimbusds.jwt.JWTClaimsSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BelvinoUserInfoTest {

    private Application application;
    private DeviceServices services;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        services = DeviceServices.install(application);
    }

    @Test
    public void updateDeliversTheSignedInUsersClaims() throws Exception {
        // The claims carry a subject and a custom businessId claim, and both are read back from
        // what the callback received.
        services.session.signIn("ana@belvino.co", new JWTClaimsSet.Builder()
                .subject("urn:uid:17").claim("businessId", "b-1").build());
        RecordingCallback callback = new RecordingCallback();

        new BelvinoUserInfo().update(application, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(callback.error);
        assertEquals("urn:uid:17", callback.claims.getSubject());
        assertEquals("b-1", callback.claims.getStringClaim("businessId"));
    }

    @Test
    public void nobodySignedInIsAnError() throws Exception {
        services.session.signIn("ana@belvino.co", new JWTClaimsSet.Builder().subject("x").build());
        // Signing in and then out leaves no account, which update reports as the error "no account
        // found" with no claims.
        services.session.signOut();
        RecordingCallback callback = new RecordingCallback();

        new BelvinoUserInfo().update(application, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no account found", callback.error);
        assertNull(callback.claims);
    }
}
