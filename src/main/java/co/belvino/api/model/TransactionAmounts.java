/*
 * Holds a set of amount figures (several Long amounts, a currency string and a no-tip flag) as a
 * mutable bean that crosses Android component boundaries as a Parcelable. It parcels the same way
 * Transaction does: the object becomes JSON through Utils.getGsonObject, is compressed with
 * Utils.compress, and is written as a length followed by the bytes. CREATOR reads them back in
 * that order and returns null on a length mismatch or any exception, and readFromParcel copies
 * CREATOR's result into this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * All amounts are boxed Longs that stay null when unset; nothing here checks signs or ranges, or
 * that the amounts agree with one another.
 */
public class TransactionAmounts implements Parcelable {

    private static final String TAG = TransactionAmounts.class.getSimpleName();

    protected Boolean customerOptedNoTip;
    protected Long transactionAmount;
    protected Long orderAmount;
    protected Long tipAmount;
    protected Long cashbackAmount;
    protected String currency ;

    public TransactionAmounts() {
        super();
    }

    /**
     * Chains to the no-argument constructor, then stores each argument as given, nulls included.
     */
    public TransactionAmounts(Boolean customerOptedNoTip,
                              Long transactionAmount, Long orderAmount, Long tipAmount,
                              Long cashbackAmount, String currency) {
        this();
        this.customerOptedNoTip = customerOptedNoTip;
        this.transactionAmount = transactionAmount;
        this.orderAmount = orderAmount;
        this.tipAmount = tipAmount;
        this.cashbackAmount = cashbackAmount;
        this.currency = currency;
    }

    /**
     * Returns the boxed flag, null when unset, so unboxing it directly into a boolean would throw.
     */
    public Boolean isCustomerOptedNoTip() {
        return customerOptedNoTip;
    }

    public void setCustomerOptedNoTip(Boolean customerOptedNoTip) {
        this.customerOptedNoTip = customerOptedNoTip;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Long getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(Long tipAmount) {
        this.tipAmount = tipAmount;
    }

    public Long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Concatenates every field and prints unset ones as null, e.g. TransactionAmounts
        // [customerOptedNoTip=null, transactionAmount=1500, ...].
        return "TransactionAmounts ["
                + "customerOptedNoTip=" 
                + customerOptedNoTip
                + ", transactionAmount="
                + transactionAmount
                + ", orderAmount="
                + orderAmount
                + ", tipAmount="
                + tipAmount
                + ", cashbackAmount=" + cashbackAmount
                + ", currency=" + currency
                + "]";
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // Parcelling goes through JSON keyed by field names, so writer and reader must agree
            // on those names for a value to come back.
            String data = Utils.getGsonObject().toJson(this);
            byte[] dataToSend = Utils.compress(data);
            int length = dataToSend.length;
            // Length first, then the array: CREATOR reads in exactly this order and compares the
            // two sizes.
            dest.writeInt(length);
            dest.writeByteArray(dataToSend);
            Log.d(TAG, " MEASURE_TIME Total write time " +
                    (System.currentTimeMillis() - startTime) + " size:" + data.length()
                    + " compressedSize:" + dataToSend.length);
        } catch (IOException e) {
            // Compression runs before the writes, so an IOException from it is printed and nothing
            // is written for this object.
            e.printStackTrace();
        }
    }

    public static final Creator<TransactionAmounts> CREATOR
            = new Creator<TransactionAmounts>() {
        public TransactionAmounts[] newArray(int size) {
            return new TransactionAmounts[size];
        }

        public TransactionAmounts createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            int len = source.readInt();
            byte[] dataToReceive = source.createByteArray();
            // When the stored length and the array size differ, or the array is null, the read
            // returns null without decompressing.
            if (dataToReceive == null || dataToReceive.length != len) {
                return null;
            }
            // Any exception from decompression or parsing is printed and turned into a null
            // result.
            try {
                String json = Utils.decompress(dataToReceive);
                Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:" + json.length());
                TransactionAmounts object = Utils.getGsonObject().fromJson(json, TransactionAmounts.class);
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
