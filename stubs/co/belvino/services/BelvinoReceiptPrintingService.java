package co.belvino.services;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import co.belvino.api.model.Transaction;
import co.belvino.os.model.PrintedReceipt;
import co.belvino.os.model.PrintedReceiptLine;
import co.belvino.os.services.v1.IBelvinoReceiptPrintingService;
import co.belvino.os.services.v1.IBelvinoReceiptPrintingServiceListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the device's receipt printer. Each job it takes is printed as one text entry into
 * the list it keeps, and the listener hears printQueued; a printer it doesn't know, or nothing to
 * print, gets printFailed.
 */
public class BelvinoReceiptPrintingService extends IBelvinoReceiptPrintingService.Stub {

    public final List<String> printed = new ArrayList<>();
    private final Set<String> printers = new HashSet<>();

    public void addPrinter(String printerId) {
        printers.add(printerId);
    }

    private void print(boolean printable, String printout,
                       IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
        IBelvinoReceiptPrintingServiceListener remote = listener == null ? null
                : IBelvinoReceiptPrintingServiceListener.Stub.asInterface(RemoteBinder.of(listener));
        if (printable) {
            printed.add(printout);
        }
        if (remote != null) {
            if (printable) {
                remote.printQueued();
            } else {
                remote.printFailed();
            }
        }
    }

    @Override
    public void printTransaction(String printerId, Transaction transaction, long transactionId,
                                 boolean printDup, IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException {
        print(printers.contains(printerId) && transaction != null, "transaction " + transactionId
                + (printDup ? " (duplicate)" : "") + (transaction == null ? ""
                : " " + transaction.getTransactionNumber()), listener);
    }

    @Override
    public void printTransactionReceipt(String orderId, String receiptId, long printJobId,
                                        IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException {
        print(!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(receiptId),
                "receipt " + receiptId + " of order " + orderId + " job " + printJobId, listener);
    }

    @Override
    public void printOrderReceipt(String businessUuid, String orderUuid,
                                  IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException {
        print(!TextUtils.isEmpty(businessUuid) && !TextUtils.isEmpty(orderUuid),
                "order " + orderUuid + " of business " + businessUuid, listener);
    }

    @Override
    public void printReceipt(String printerId, PrintedReceipt receipt,
                             IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
        StringBuilder text = new StringBuilder();
        if (receipt != null) {
            text.append(receipt.getBusinessName());
            appendLines(text, receipt.getHeader());
            appendLines(text, receipt.getBody());
            appendLines(text, receipt.getFooter());
        }
        print(printers.contains(printerId) && receipt != null, text.toString(), listener);
    }

    private static void appendLines(StringBuilder text, List<PrintedReceiptLine> lines) {
        if (lines != null) {
            for (PrintedReceiptLine line : lines) {
                text.append('\n').append(line.getText());
            }
        }
    }

    @Override
    public void printBitmap(String printerId, Bitmap printData,
                            IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
        print(printers.contains(printerId) && printData != null, printData == null ? ""
                : "bitmap " + printData.getWidth() + "x" + printData.getHeight(), listener);
    }
}
