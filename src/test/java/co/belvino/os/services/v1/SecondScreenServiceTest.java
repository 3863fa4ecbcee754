/*
 * Checks a BelvinoSecondScreenService through its binder interface, with the test standing in for
 * the customer by calling the service's customer methods directly. Those methods queue entries
 * before the client asks. Each collect or scan call is expected to take the oldest entry from the
 * queue, whatever kind of input it asks for, and to answer with an error once the queue is empty.
 * Tips are queued separately, and display calls are checked by reading the fields the service
 * keeps.
 */
package co.belvino.os.services.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import co.belvino.api.model.OrderItem;
import co.belvino.api.model.Transaction;
import co.belvino.api.model.TransactionAmounts;
import co.belvino.os.model.BelvinoError;
import co.belvino.services.BelvinoSecondScreenService;
import co.belvino.services.RemoteBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenServiceTest {

    private final BelvinoSecondScreenService screen = new BelvinoSecondScreenService();
    private final IBelvinoSecondScreenService client =
            IBelvinoSecondScreenService.Stub.asInterface(RemoteBinder.of(screen));

    @Test
    public void itemsAndTotalAreShown() throws Exception {
        // The service is expected to keep the item list, total and currency exactly as given.
        client.showItem(Arrays.asList(new OrderItem(), new OrderItem()), 2599L, "EUR");

        assertEquals(2, screen.shownItems.size());
        assertEquals(2599L, screen.shownTotal);
        assertEquals("EUR", screen.shownCurrency);
    }

    @Test
    public void theCustomersTipComesBack() throws Exception {
        final Answer<TransactionAmounts> answer = new Answer<>();
        IBelvinoSecondScreenTipEntryListener listener = new IBelvinoSecondScreenTipEntryListener.Stub() {
            @Override
            public void onResponse(TransactionAmounts amounts, BelvinoError error) {
                answer.set(amounts, error);
            }
        };
        TransactionAmounts amounts = new TransactionAmounts();
        amounts.setTransactionAmount(2000L);
        amounts.setCurrency("EUR");
        Transaction transaction = new Transaction();
        transaction.setAmounts(amounts);
        // Two tips are queued: 300, then null, which the second collectTip turns into an opted-out
        // answer.
        screen.customerEntersTip(300L);
        screen.customerEntersTip(null);

        client.collectTip(transaction, listener);
        // The answer takes the amount 2000 from the transaction and adds the queued tip of 300,
        // with opted-out false.
        assertEquals(Long.valueOf(300), answer.value.getTipAmount());
        assertEquals(Boolean.FALSE, answer.value.isCustomerOptedNoTip());
        assertEquals(Long.valueOf(2000), answer.value.getTransactionAmount());

        client.collectTip(transaction, listener);
        assertEquals(Boolean.TRUE, answer.value.isCustomerOptedNoTip());

        // A third request finds no tip left, so it gets a null value and an error.
        client.collectTip(transaction, listener);
        assertNull(answer.value);
        assertNotNull(answer.error);
    }

    @Test
    public void theCustomersEntriesComeBackInTurn() throws Exception {
        final Answer<String> answer = new Answer<>();
        // Queued in the order the four collect and scan calls below consume them, so each call
        // gets the next string whatever it asks for.
        screen.customerEnters("+1 555 0100");
        screen.customerEnters("ana@belvino.co");
        screen.customerEnters("no onions");
        screen.customerEnters("LOYAL-42");

        client.collectPhoneNumber(new IBelvinoSecondScreenPhoneEntryListener.Stub() {
            @Override
            public void onResponse(String phoneNumber, BelvinoError error) {
                answer.set(phoneNumber, error);
            }
        });
        assertEquals("+1 555 0100", answer.value);
        client.collectEmailAddress("Receipt by email?", new IBelvinoSecondScreenEmailEntryListener.Stub() {
            @Override
            public void onResponse(String emailAddress, BelvinoError error) {
                answer.set(emailAddress, error);
            }
        });
        assertEquals("ana@belvino.co", answer.value);
        IBelvinoSecondScreenTextEntryListener text = new IBelvinoSecondScreenTextEntryListener.Stub() {
            @Override
            public void onResponse(String entered, BelvinoError error) {
                answer.set(entered, error);
            }
        };
        client.collectTextEntry("Notes?", text);
        assertEquals("no onions", answer.value);
        client.scanCode(new IBelvinoSecondScreenCodeScanListener.Stub() {
            @Override
            public void onResponse(String code, BelvinoError error) {
                answer.set(code, error);
            }
        });
        assertEquals("LOYAL-42", answer.value);

        // A fifth request, with the queue now empty, fails with CODE_BAD_PARAMETER_PASSED.
        client.collectTextEntry("More?", text);
        assertNull(answer.value);
        assertEquals(BelvinoError.CODE_BAD_PARAMETER_PASSED, answer.error.getCode());
    }

    @Test
    public void aCheckInOnTheWelcomeScreenReachesTheListener() throws Exception {
        // A one-element array lets the anonymous listener set a flag the test can read, since
        // captured locals must be effectively final.
        final boolean[] checkedIn = new boolean[1];

        client.displayWelcome("Welcome to Belvino", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                new IBelvinoSecondScreenCheckInListener.Stub() {
                    @Override
                    public void onCheckIn() {
                        checkedIn[0] = true;
                    }
                });
        // The check-in happens after displayWelcome, so the listener passed there is expected to
        // be called.
        screen.customerChecksIn();

        assertEquals("Welcome to Belvino", screen.welcomeMessage);
        assertTrue(checkedIn[0]);
    }
}
