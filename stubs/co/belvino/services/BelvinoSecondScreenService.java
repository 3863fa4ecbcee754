package co.belvino.services;

import android.graphics.Bitmap;
import android.os.RemoteException;

import co.belvino.api.model.OrderItem;
import co.belvino.api.model.Transaction;
import co.belvino.api.model.TransactionAmounts;
import co.belvino.os.model.BelvinoError;
import co.belvino.os.services.v1.IBelvinoSecondScreenCheckInListener;
import co.belvino.os.services.v1.IBelvinoSecondScreenCodeScanListener;
import co.belvino.os.services.v1.IBelvinoSecondScreenEmailEntryListener;
import co.belvino.os.services.v1.IBelvinoSecondScreenPhoneEntryListener;
import co.belvino.os.services.v1.IBelvinoSecondScreenService;
import co.belvino.os.services.v1.IBelvinoSecondScreenTextEntryListener;
import co.belvino.os.services.v1.IBelvinoSecondScreenTipEntryListener;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Stand-in for the device's second (customer-facing) screen. It records what it is asked to show,
 * and answers each request for an entry with the next entry a customer queued on it: a tip for
 * collectTip (null for "no tip"), text for the phone, email, text and scan requests. With nothing
 * queued the request gets a BelvinoError (CODE_BAD_PARAMETER_PASSED). A customer checking in on the
 * welcome screen calls its check-in listener.
 */
public class BelvinoSecondScreenService extends IBelvinoSecondScreenService.Stub {

    public List<OrderItem> shownItems;
    public long shownTotal;
    public String shownCurrency;
    public String welcomeMessage;
    private final Queue<Long> tips = new LinkedList<>();
    private final Queue<String> entries = new ArrayDeque<>();
    private IBelvinoSecondScreenCheckInListener checkInListener;

    /**
     * A customer's tip, in minor units; null when the customer chooses no tip.
     */
    public void customerEntersTip(Long tipAmount) {
        tips.add(tipAmount);
    }

    public void customerEnters(String entry) {
        entries.add(entry);
    }

    public void customerChecksIn() throws RemoteException {
        if (checkInListener != null) {
            checkInListener.onCheckIn();
        }
    }

    private static BelvinoError nothingEntered() {
        BelvinoError error = new BelvinoError(BelvinoError.CODE_BAD_PARAMETER_PASSED);
        error.setReason("no customer entry");
        return error;
    }

    @Override
    public void showItem(List<OrderItem> belvinoOrderItems, long totalAmount, String currency) {
        shownItems = belvinoOrderItems;
        shownTotal = totalAmount;
        shownCurrency = currency;
    }

    @Override
    public void collectTip(Transaction transaction, IBelvinoSecondScreenTipEntryListener listener)
            throws RemoteException {
        IBelvinoSecondScreenTipEntryListener remote =
                IBelvinoSecondScreenTipEntryListener.Stub.asInterface(RemoteBinder.of(listener));
        if (tips.isEmpty()) {
            remote.onResponse(null, nothingEntered());
            return;
        }
        Long tip = tips.remove();
        TransactionAmounts amounts = new TransactionAmounts();
        if (transaction != null && transaction.getAmounts() != null) {
            amounts.setTransactionAmount(transaction.getAmounts().getTransactionAmount());
            amounts.setCurrency(transaction.getAmounts().getCurrency());
        }
        amounts.setCustomerOptedNoTip(tip == null);
        amounts.setTipAmount(tip == null ? 0L : tip);
        remote.onResponse(amounts, null);
    }

    @Override
    public void collectPhoneNumber(IBelvinoSecondScreenPhoneEntryListener listener)
            throws RemoteException {
        String entry = entries.poll();
        IBelvinoSecondScreenPhoneEntryListener.Stub.asInterface(RemoteBinder.of(listener))
                .onResponse(entry, entry == null ? nothingEntered() : null);
    }

    @Override
    public void collectEmailAddress(String msg, IBelvinoSecondScreenEmailEntryListener listener)
            throws RemoteException {
        String entry = entries.poll();
        IBelvinoSecondScreenEmailEntryListener.Stub.asInterface(RemoteBinder.of(listener))
                .onResponse(entry, entry == null ? nothingEntered() : null);
    }

    @Override
    public void collectTextEntry(String msg, IBelvinoSecondScreenTextEntryListener listener)
            throws RemoteException {
        String entry = entries.poll();
        IBelvinoSecondScreenTextEntryListener.Stub.asInterface(RemoteBinder.of(listener))
                .onResponse(entry, entry == null ? nothingEntered() : null);
    }

    @Override
    public void scanCode(IBelvinoSecondScreenCodeScanListener listener) throws RemoteException {
        String entry = entries.poll();
        IBelvinoSecondScreenCodeScanListener.Stub.asInterface(RemoteBinder.of(listener))
                .onResponse(entry, entry == null ? nothingEntered() : null);
    }

    @Override
    public void displayWelcome(String msg, Bitmap image,
                               IBelvinoSecondScreenCheckInListener listener) {
        welcomeMessage = msg;
        checkInListener = listener == null ? null
                : IBelvinoSecondScreenCheckInListener.Stub.asInterface(RemoteBinder.of(listener));
    }
}
