/*
 * Checks that an error's code, HTTP status, reason, data and request id survive roundTrip with the
 * CREATOR, that the throwable given to the constructor does not, and that no API error code
 * appears when none was set.
 */
package co.belvino.os.model;

import static co.belvino.api.model.ModelParcelTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BelvinoErrorTest {

    @Test
    public void errorCrossesAParcelWithoutItsThrowable() {
        BelvinoError error = new BelvinoError(new IllegalStateException("boom"));
        error.setCode(BelvinoError.CODE_TOKEN_UNAVAILABLE);
        error.setHttpStatusCode(503);
        error.setReason("token service down");
        error.setData("{\"retry\":true}");
        error.setRequestId("req-1");

        // The returned object is built fresh by the CREATOR, so each getter below shows what the
        // parcel actually carried.
        BelvinoError back = roundTrip(error, BelvinoError.CREATOR);

        assertEquals(BelvinoError.CODE_TOKEN_UNAVAILABLE, back.getCode());
        assertEquals(503, back.getHttpStatusCode());
        assertEquals("token service down", back.getReason());
        assertEquals("{\"retry\":true}", back.getData());
        assertEquals("req-1", back.getRequestId());
        assertNull(back.getApiErrorCode());
        assertNull(back.getThrowable());
        // Removing the throwable's text from the original's toString must give the copy's toString
        // exactly. So the throwable is the only thing the parcel drops, and the rest of the
        // description matches.
        assertEquals(error.toString().replace("java.lang.IllegalStateException: boom", ""),
                back.toString());
    }
}
