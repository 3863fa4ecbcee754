/*
 * Tests TokenTaker.findToken and its production flag. The DeviceServices token service grants a
 * token only to an application id registered with it, and the main looper is idled so the answer
 * reaches the RecordingCallback. The belvino.env property is cleared after each test because each
 * new TokenTaker's production flag depends on it.
 */
package com.belvino.tokend.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.belvino.os.model.BelvinoError;
import co.belvino.services.DeviceServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTakerTest {

    private Application application;
    private DeviceServices services;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        services = DeviceServices.install(application);
    }

    @After
    public void clearEnv() {
        System.clearProperty("belvino.env");
    }

    @Test
    public void findTokenDeliversTheGrantedToken() {
        // Registering this application id is what lets the grant succeed; the refusal test leaves
        // it out.
        services.token.registerApplication("urn:aid:virtual-terminal");
        TokenTaker taker = new TokenTaker();
        RecordingCallback callback = new RecordingCallback();

        taker.findToken(application, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(callback.token);
        assertEquals(services.token.issuedTo("urn:aid:virtual-terminal"), callback.token);
        // The taker also keeps the delivered token in its accessToken field.
        assertEquals(callback.token, taker.accessToken);
        assertNull(callback.error);
    }

    @Test
    public void aRefusedGrantReachesOnError() {
        TokenTaker taker = new TokenTaker();
        RecordingCallback callback = new RecordingCallback();

        taker.findToken(application, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(callback.token);
        // The refusal reaches onError as text that contains "code=" followed by
        // CODE_TOKEN_UNAVAILABLE.
        assertTrue(callback.error.contains("code=" + BelvinoError.CODE_TOKEN_UNAVAILABLE));
        assertNull(taker.accessToken);
    }

    @Test
    public void aNullContextBindsNothing() {
        services.token.registerApplication("urn:aid:virtual-terminal");
        RecordingCallback callback = new RecordingCallback();

        // With a null context no service is bound and no token arrives; the error field is not
        // checked.
        new TokenTaker().findToken(null, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(application).getBoundServiceConnections().isEmpty());
        assertNull(callback.token);
    }

    @Test
    public void onlyTheCiEnvironmentIsNotProduction() {
        assertTrue(new TokenTaker().production);
        System.setProperty("belvino.env", "demo");
        assertTrue(new TokenTaker().production);
        // The comparison is case-sensitive: "CI" still counts as production, and only the exact
        // "ci" does not.
        System.setProperty("belvino.env", "CI");
        assertTrue(new TokenTaker().production);
        System.setProperty("belvino.env", "ci");
        assertFalse(new TokenTaker().production);
    }
}
