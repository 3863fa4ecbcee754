/*
 * Walks once through the SDK on a Robolectric Android runtime and prints each result to standard
 * output. The first half sets up the device side: a registered application, a signed-in session,
 * one product, a tip of 300 on the second screen, a printer named front and the content provider.
 * The second half calls these the way an app would. Token and user-info requests are each followed
 * by idle(), so callbacks queued on the main looper run before the next step. Service calls go
 * through RemoteBinder and the Stub.asInterface proxies, and the last step inserts a transaction
 * row through the ContentResolver and reads it back.
 */
package co.belvino.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.belvino.api.model.OrderItem;
import co.belvino.api.model.Product;
import co.belvino.api.model.Transaction;
import co.belvino.api.model.TransactionAmounts;
import co.belvino.os.contentproviders.orders.transactions.TransactionsContentValues;
import co.belvino.os.contentproviders.orders.transactions.TransactionsCursor;
import co.belvino.os.contentproviders.orders.transactions.TransactionsSelection;
import co.belvino.os.model.BelvinoError;
import co.belvino.os.model.PrintedReceipt;
import co.belvino.os.model.PrintedReceiptLine;
import co.belvino.os.services.v1.IBelvinoProductListener;
import co.belvino.os.services.v1.IBelvinoProductService;
import co.belvino.os.services.v1.IBelvinoReceiptPrintingService;
import co.belvino.os.services.v1.IBelvinoReceiptPrintingServiceListener;
import co.belvino.os.services.v1.IBelvinoSecondScreenService;
import co.belvino.os.services.v1.IBelvinoSecondScreenTipEntryListener;
import co.belvino.services.BelvinoContentProvider;
import co.belvino.services.BelvinoProductService;
import co.belvino.services.BelvinoReceiptPrintingService;
import co.belvino.services.BelvinoSecondScreenService;
import co.belvino.services.DeviceServices;
import co.belvino.services.RemoteBinder;

import com.belvino.tokend.lib.BelvinoUserInfo;
import com.belvino.tokend.lib.TokenCallback;
import com.belvino.tokend.lib.TokenTaker;
import com.nimbusds.jwt.JWTClaimsSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

/**
 * One short walk through the SDK as an app on the device uses it, with the device's services and
 * providers played by the stand-ins in stubs/. Not a test: run it with
 * {@code mvn -q test -Dtest=SdkExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Runs the tasks currently due on the main looper, so callbacks posted there have run when
     * this returns.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a callback that prints whichever of the three outcomes arrives, each line prefixed
     * with the given label, so one helper serves both the token and the user-info request.
     */
    private static TokenCallback printing(final String what) {
        return new TokenCallback() {
            @Override
            public void onUserInfo(JWTClaimsSet claimsSet) {
                System.out.println(what + ": " + claimsSet.toJSONObject());
            }

            @Override
            public void onToken(String accessToken) {
                System.out.println(what + ": " + accessToken);
            }

            @Override
            public void onError(String error) {
                System.out.println(what + " failed: " + error);
            }
        };
    }

    @Test
    public void run() throws Exception {
        // The host's part: the device's services and providers, with a user, a catalog and a
        // customer ready.
        Application app = RuntimeEnvironment.getApplication();
        // Installs the device services into the application first, because the token and user-info
        // calls below are given only the application.
        DeviceServices device = DeviceServices.install(app);
        device.token.registerApplication("urn:aid:virtual-terminal");
        // Signs in a user with a subject and a name claim, so a session exists before the app asks
        // for a token or user info.
        device.session.signIn("ana@belvino.co", new JWTClaimsSet.Builder()
                .subject("urn:uid:17").claim("name", "Ana Silva").build());
        BelvinoProductService products = new BelvinoProductService();
        // Registers one product whose arguments include MERLOT-75, the value the SKU lookup below
        // asks for.
        products.putProduct("p-1", "MERLOT-75", "0001", new Product());
        BelvinoSecondScreenService screen = new BelvinoSecondScreenService();
        // Gives the second screen a tip of 300 before collectTip asks for one.
        screen.customerEntersTip(300L);
        BelvinoReceiptPrintingService printer = new BelvinoReceiptPrintingService();
        // Adds a printer named front; printReceipt below targets that same name.
        printer.addPrinter("front");
        // Installs the content provider, which the insert and query at the end reach through the
        // ContentResolver.
        BelvinoContentProvider.install();

        // The app's part, through the SDK.
        new TokenTaker().findToken(app, printing("token"));
        // Lets the token callback run before the user-info request starts.
        idle();
        new BelvinoUserInfo().update(app, printing("user"));
        idle();

        // RemoteBinder.of wraps the service object in a binder, and asInterface returns a proxy,
        // so calls go through the interface rather than straight to the object.
        IBelvinoProductService productService =
                IBelvinoProductService.Stub.asInterface(RemoteBinder.of(products));
        productService.getProductBySku("MERLOT-75", new IBelvinoProductListener.Stub() {
            @Override
            public void onResponse(Product product, BelvinoError error) {
                // A null error means the lookup succeeded; otherwise the error object itself is
                // printed.
                System.out.println("product MERLOT-75: " + (error == null ? "found" : error));
            }
        });

        IBelvinoSecondScreenService secondScreen =
                IBelvinoSecondScreenService.Stub.asInterface(RemoteBinder.of(screen));
        // Sends one item with a total of 1250 in EUR; the next statement reads shownItems,
        // shownTotal and shownCurrency back from the service object to show what arrived.
        secondScreen.showItem(Arrays.asList(new OrderItem()), 1250L, "EUR");
        System.out.println("second screen shows " + screen.shownItems.size() + " item, total "
                + screen.shownTotal + " " + screen.shownCurrency);
        // collectTip takes a whole Transaction, so the amount and currency go into a
        // TransactionAmounts that is set on it.
        TransactionAmounts amounts = new TransactionAmounts();
        amounts.setTransactionAmount(1250L);
        amounts.setCurrency("EUR");
        Transaction transaction = new Transaction();
        transaction.setAmounts(amounts);
        secondScreen.collectTip(transaction, new IBelvinoSecondScreenTipEntryListener.Stub() {
            @Override
            public void onResponse(TransactionAmounts tip, BelvinoError error) {
                System.out.println("tip: " + tip.getTipAmount() + " " + tip.getCurrency());
            }
        });

        PrintedReceipt receipt = new PrintedReceipt();
        receipt.setBusinessName("Belvino Wines");
        receipt.setBody(Arrays.asList(new PrintedReceiptLine("Merlot 75cl  12.50", false),
                new PrintedReceiptLine("Tip          3.00", false)));
        // Prints to the printer named front that was added above.
        IBelvinoReceiptPrintingService.Stub.asInterface(RemoteBinder.of(printer)).printReceipt(
                "front", receipt, new IBelvinoReceiptPrintingServiceListener.Stub() {
                    @Override
                    public void printQueued() {
                        // Index 0 is this receipt, since it is the only print request made in the
                        // run.
                        System.out.println("receipt queued:\n" + printer.printed.get(0));
                    }

                    @Override
                    public void printFailed() {
                        System.out.println("receipt failed");
                    }
                });

        // Builds a row for transaction t-1 of order o-1, stamped with the current time and with
        // the signature flag false; uri() and values() give the insert target and the columns.
        TransactionsContentValues row = new TransactionsContentValues().putTransactionid("t-1")
                .putOrderid("o-1").putCreatedat(new Date()).putSignaturecaptured(false);
        app.getContentResolver().insert(row.uri(), row.values());
        // Selects by transaction id t-1, the row just inserted, through the same ContentResolver.
        TransactionsCursor cursor = new TransactionsSelection().transactionid("t-1")
                .query(app.getContentResolver());
        // Moves to the first match, because the getters below read the cursor's current row.
        cursor.moveToFirst();
        System.out.println("stored transaction " + cursor.getTransactionid() + " of order "
                + cursor.getOrderid() + ", signature captured: " + cursor.getSignaturecaptured());
        cursor.close();
    }
}
