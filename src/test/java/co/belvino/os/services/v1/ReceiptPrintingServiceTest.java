/*
 * Calls each print method of a BelvinoReceiptPrintingService through its binder interface and
 * checks two records: the queued or failed callbacks the listener saw, in call order, and the text
 * the service added to its printed list for each job. Only the printer "front" is registered, so a
 * job naming any other printer is expected to fail.
 */
package co.belvino.os.services.v1;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import co.belvino.api.model.Transaction;
import co.belvino.os.model.PrintedReceipt;
import co.belvino.os.model.PrintedReceiptLine;
import co.belvino.services.BelvinoReceiptPrintingService;
import co.belvino.services.RemoteBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintingServiceTest {

    private final BelvinoReceiptPrintingService printer = new BelvinoReceiptPrintingService();
    private final IBelvinoReceiptPrintingService client =
            IBelvinoReceiptPrintingService.Stub.asInterface(RemoteBinder.of(printer));
    /**
     * Filled by the shared listener with one entry per job, so outcomes match calls by position.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final IBelvinoReceiptPrintingServiceListener listener =
            new IBelvinoReceiptPrintingServiceListener.Stub() {
                @Override
                public void printQueued() {
                    outcomes.add("queued");
                }

                @Override
                public void printFailed() {
                    outcomes.add("failed");
                }
            };

    @Before
    public void setUp() {
        printer.addPrinter("front");
    }

    @Test
    public void eachKindOfJobIsPrinted() throws Exception {
        Transaction transaction = new Transaction();
        transaction.setTransactionNumber("T-100");
        PrintedReceipt receipt = new PrintedReceipt();
        receipt.setBusinessName("Belvino Wines");
        receipt.setBody(Arrays.asList(new PrintedReceiptLine("Merlot 12.50", false)));
        receipt.setFooter(Arrays.asList(new PrintedReceiptLine("Thank you", true)));

        // With job number 100 and the flag true, the expected record is "transaction 100
        // (duplicate) T-100".
        client.printTransaction("front", transaction, 100L, true, listener);
        // The receipt and order jobs name no printer, yet both are expected to be queued.
        client.printTransactionReceipt("order-1", "receipt-1", 7L, listener);
        client.printOrderReceipt("business-1", "order-1", listener);
        client.printReceipt("front", receipt, listener);
        client.printBitmap("front", Bitmap.createBitmap(8, 3, Bitmap.Config.ARGB_8888), listener);

        assertEquals(Arrays.asList("queued", "queued", "queued", "queued", "queued"), outcomes);
        // The receipt record joins the business name, the body lines and the footer lines with
        // newlines, and the bitmap record gives width by height, here 8x3.
        assertEquals(Arrays.asList("transaction 100 (duplicate) T-100",
                "receipt receipt-1 of order order-1 job 7", "order order-1 of business business-1",
                "Belvino Wines\nMerlot 12.50\nThank you", "bitmap 8x3"), printer.printed);
    }

    @Test
    public void anUnknownPrinterOrNothingToPrintFails() throws Exception {
        // Unknown printer "back", a null receipt, a null bitmap and an empty order id each fail,
        // and none of them adds anything to printed.
        client.printTransaction("back", new Transaction(), 1L, false, listener);
        client.printReceipt("front", null, listener);
        client.printBitmap("front", null, listener);
        client.printOrderReceipt("business-1", "", listener);

        assertEquals(Arrays.asList("failed", "failed", "failed", "failed"), outcomes);
        assertEquals(0, printer.printed.size());
    }
}
