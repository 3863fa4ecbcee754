/*
 * Wraps a list of CancelDetails so the list can travel between components as a single compressed
 * JSON payload. writeToParcel serializes the whole list with Gson, compresses it and writes a byte
 * count then the bytes. CREATOR and readFromParcel read that layout back.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class CancelTransactionResponse implements Parcelable {

    private static final String TAG = "CancelTransactionResponse";
    protected List<CancelDetails> transactions;

    public CancelTransactionResponse(List<CancelDetails> transactions) {
        this();
        // The caller's list itself is kept, not a copy, so later changes to it show up in the next
        // writeToParcel.
        this.transactions = transactions;
    }

    public CancelTransactionResponse() {
    }

    public List<CancelDetails> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<CancelDetails> transactions) {
        this.transactions = transactions;
    }

    @Override
    public String toString() {
        // The list's toString calls each CancelDetails.toString in turn, so a large list makes a
        // long string.
        return "CancelTransactionResponse [transactions=" + transactions + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // The list and each CancelDetails in it are nested inside this one JSON string, so
            // three entries become one payload. CancelDetails.writeToParcel is not called for
            // them.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // The count is read first by CREATOR to allocate an array that readByteArray then
            // fills.
            out.writeInt(byteArray.length);
            out.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel parcel) {
        // Consumes one count-and-array pair from the parcel and copies the rebuilt object into
        // this one through Utils.copyFields.
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    public static final Creator<CancelTransactionResponse> CREATOR = new Creator<CancelTransactionResponse>() {
        @Override
        public CancelTransactionResponse[] newArray(int size) {
            return new CancelTransactionResponse[size];
        }

        @Override
        public CancelTransactionResponse createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            CancelTransactionResponse instance;
            int newSize = in.readInt();
            byte[] byteArray = new byte[newSize];
            in.readByteArray(byteArray);
            try {
                String jsonString;
                jsonString = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + newSize + " json size:" + jsonString.length());
                // Gson rebuilds the list from the declared List<CancelDetails> type of the field.
                instance = Utils.getGsonObject().fromJson(jsonString, CancelTransactionResponse.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when decompression or parsing throws.
            return null;
        }
    };
}
