/*
 * Holds a list of transactions with a list of links and a count, and moves them across an Android
 * Parcel as one compressed JSON blob rather than field by field. writeToParcel serializes the
 * whole object with the Gson object from Utils, compresses the text, and writes the length
 * followed by the bytes. CREATOR reads them back in that same order and lets Gson build a fresh
 * instance, which readFromParcel copies onto this one.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class TransactionList implements Parcelable {
    protected List<Link> links;
    protected List<Transaction> transactions;
    protected Long count;


    public TransactionList(List<Link> links, List<Transaction> transactions, Long count) {
        this();
        this.links = links;
        this.transactions = transactions;
        this.count = count;
    }

    public TransactionList() {
        super();
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String toString() {
        return "TransactionList [links=" + links + ", transactions="
                + transactions + ", count=" + count + "]";
    }

    private static final String TAG = "TransactionList";

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors; only an int and a byte
        // array are written.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        // t1 and t2 feed only the debug log below. Its size is the JSON's character count, and
        // compressedSize is the byte count after compression.
        long t1  = System.currentTimeMillis();
        String json = null;
        byte[] zippedJsonBytes = null;
        try {

            json = Utils.getGsonObject().toJson(this);
            zippedJsonBytes = Utils.compress(json);
            // The length goes first so CREATOR can size its array before reading.
            // Parcel.readByteArray(byte[]) throws unless the array matches the stored length, so
            // these two writes must stay in step with the two reads in CREATOR.
            out.writeInt(zippedJsonBytes.length);
            out.writeByteArray(zippedJsonBytes);
            long t2 = System.currentTimeMillis();
            Log.d(TAG," MEASURE_TIME Total write time "+ (t2-t1) + " size:"+ json.length()
                    + " compressedSize:"+ zippedJsonBytes.length);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(android.os.Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Parcelable.Creator<TransactionList> CREATOR = new Parcelable.Creator<TransactionList>() {
        public TransactionList createFromParcel(android.os.Parcel source) {
            long t1  = System.currentTimeMillis();
            TransactionList object = null;
            int bytesLen = source.readInt();
            byte[] compressedBytes = new byte[bytesLen];
            source.readByteArray(compressedBytes);
            // Only decompression and Gson parsing sit inside the try. A failure there is printed
            // and leaves object null, which is then returned; the readInt and readByteArray above
            // are outside it.
            try {
                String json = Utils.decompress(compressedBytes);
                Log.d(TAG," MEASURE_TIME Received bytes "+ bytesLen + " json size:"+ json.length());
                object = Utils.getGsonObject().fromJson(json, TransactionList.class);
                Log.d(TAG," Gson Json string size:"+ json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG," MEASURE_TIME Total read time "+ (t2-t1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;

        }

        // Parcelable needs this for typed arrays; every slot starts null.
        public TransactionList[] newArray(int arg0) {
            return new TransactionList[arg0];
        }
    };
}
