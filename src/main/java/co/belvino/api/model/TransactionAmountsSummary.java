/*
 * Holds counts and totals grouped by outcome: for each of the authorized, voided, captured,
 * refunded and saved groups it keeps an Integer count and a TransactionAmounts with the totals. It
 * is a plain mutable bean, and nothing here computes or checks the figures; they are only stored
 * and returned. It parcels itself with the same JSON-and-compression scheme as Transaction and
 * TransactionAmounts, writing a length and the compressed bytes, and CREATOR reverses that, giving
 * null on a length mismatch or any exception.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * Each group's count and totals are set separately and nothing ties them together, so, for
 * example, a capturedCount of 3 alongside null capturedTotals is accepted.
 */
public class TransactionAmountsSummary implements Parcelable {

    private static final String TAG = TransactionAmountsSummary.class.getSimpleName();

    /**
     * Counts are boxed Integers that stay null until set; unboxing an unset one into an int would
     * throw.
     */
    protected Integer authorizedCount;
    protected Integer voidedCount;
    protected Integer capturedCount;
    protected Integer refundedCount;
    protected Integer savedCount;
    /**
     * Each totals field is its own TransactionAmounts reference; the setters and the constructor
     * keep the caller's instance, so later changes to it show through here.
     */
    protected TransactionAmounts authorizedTotals;
    protected TransactionAmounts voidedTotals;
    protected TransactionAmounts capturedTotals;
    protected TransactionAmounts refundedTotals;
    protected TransactionAmounts savedTotals;

    public TransactionAmountsSummary() {
        super();
    }

    public TransactionAmountsSummary(Integer authorizedCount,
                                     Integer voidedCount, Integer capturedCount,
                                     Integer refundedCount, Integer savedCount,
                                     TransactionAmounts authorizedTotals,
                                     TransactionAmounts voidedTotals,
                                     TransactionAmounts capturedTotals,
                                     TransactionAmounts refundedTotals,
                                     TransactionAmounts savedTotals) {
        // Calls the no-argument constructor, then assigns all ten values as given, nulls included.
        this();
        this.authorizedCount = authorizedCount;
        this.voidedCount = voidedCount;
        this.capturedCount = capturedCount;
        this.refundedCount = refundedCount;
        this.savedCount = savedCount;
        this.authorizedTotals = authorizedTotals;
        this.voidedTotals = voidedTotals;
        this.capturedTotals = capturedTotals;
        this.refundedTotals = refundedTotals;
        this.savedTotals = savedTotals;
    }

    public Integer getAuthorizedCount() {
        return authorizedCount;
    }

    public void setAuthorizedCount(Integer authorizedCount) {
        this.authorizedCount = authorizedCount;
    }

    public Integer getVoidedCount() {
        return voidedCount;
    }

    public void setVoidedCount(Integer voidedCount) {
        this.voidedCount = voidedCount;
    }

    public Integer getCapturedCount() {
        return capturedCount;
    }

    public void setCapturedCount(Integer capturedCount) {
        this.capturedCount = capturedCount;
    }

    public Integer getRefundedCount() {
        return refundedCount;
    }

    public void setRefundedCount(Integer refundedCount) {
        this.refundedCount = refundedCount;
    }

    public Integer getSavedCount() {
        return savedCount;
    }

    public void setSavedCount(Integer savedCount) {
        this.savedCount = savedCount;
    }

    public TransactionAmounts getAuthorizedTotals() {
        return authorizedTotals;
    }

    public void setAuthorizedTotals(TransactionAmounts authorizedTotals) {
        this.authorizedTotals = authorizedTotals;
    }

    public TransactionAmounts getVoidedTotals() {
        return voidedTotals;
    }

    public void setVoidedTotals(TransactionAmounts voidedTotals) {
        this.voidedTotals = voidedTotals;
    }

    public TransactionAmounts getCapturedTotals() {
        return capturedTotals;
    }

    public void setCapturedTotals(TransactionAmounts capturedTotals) {
        this.capturedTotals = capturedTotals;
    }

    public TransactionAmounts getRefundedTotals() {
        return refundedTotals;
    }

    public void setRefundedTotals(TransactionAmounts refundedTotals) {
        this.refundedTotals = refundedTotals;
    }

    public TransactionAmounts getSavedTotals() {
        return savedTotals;
    }

    public void setSavedTotals(TransactionAmounts savedTotals) {
        this.savedTotals = savedTotals;
    }

    @Override
    public String toString() {
        // Nested totals print through TransactionAmounts.toString, so one summary yields a long
        // single line, and a missing total prints as null.
        return "TransactionAmountsSummary ["
                + "authorizedCount="
                + authorizedCount
                + ", voidedCount="
                + voidedCount
                + ", capturedCount="
                + capturedCount
                + ", refundedCount=" + refundedCount
                + ", savedCount=" + savedCount
                + ", authorizedTotals=" + authorizedTotals
                + ", voidedTotals=" + voidedTotals
                + ", capturedTotals=" + capturedTotals
                + ", refundedTotals=" + refundedTotals
                + ", savedTotals=" + savedTotals
                + "]";
    }

    /**
     * 0 means no file descriptors are in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // The five nested TransactionAmounts are serialized inside this one JSON string; their
            // own writeToParcel is not called.
            String data = Utils.getGsonObject().toJson(this);
            byte[] dataToSend = Utils.compress(data);
            int length = dataToSend.length;
            // Length then array is the order CREATOR relies on when it reads them back.
            dest.writeInt(length);
            dest.writeByteArray(dataToSend);
            Log.d(TAG, " MEASURE_TIME Total write time " +
                    (System.currentTimeMillis() - startTime) + " size:" + data.length()
                    + " compressedSize:" + dataToSend.length);
        } catch (IOException e) {
            // An IOException from compression is printed, and nothing is written for this object.
            e.printStackTrace();
        }
    }

    /**
     * Static factory that Android uses to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<TransactionAmountsSummary> CREATOR
            = new Creator<TransactionAmountsSummary>() {
        public TransactionAmountsSummary[] newArray(int size) {
            return new TransactionAmountsSummary[size];
        }

        public TransactionAmountsSummary createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // Read order mirrors writeToParcel: the stored length first, then the array.
            int len = source.readInt();
            byte[] dataToReceive = source.createByteArray();
            // A null array, or a size that differs from the stored length, returns null; a stored
            // 80 with a 79-byte array is rejected.
            if (dataToReceive == null || dataToReceive.length != len) {
                return null;
            }
            try {
                // Decompression and parsing failures are caught together and also lead to null.
                String json = Utils.decompress(dataToReceive);
                Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:" + json.length());
                TransactionAmountsSummary object = Utils.getGsonObject().fromJson(json,
                        TransactionAmountsSummary.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - startTime));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel source) {
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }
}
