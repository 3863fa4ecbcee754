/*
 * Carries the data for adjusting a transaction (EMV data, a receipt email address, transaction
 * amounts and signature bytes) and moves it between Android components as a Parcelable.
 * writeToParcel turns the object into JSON with the Utils Gson instance, compresses it and writes
 * a length int, then the bytes. CREATOR reads in that order and rebuilds the object, and
 * readFromParcel reuses CREATOR.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class AdjustTransactionRequest implements Parcelable {

    private static final String TAG = AdjustTransactionRequest.class.getSimpleName();

    /**
     * Reconstructs a request from a length-prefixed compressed JSON blob. It returns null when the
     * length is out of range or when decompressing or parsing throws, and only the stack trace
     * records why.
     */
    public static final Creator<AdjustTransactionRequest> CREATOR = new Creator<AdjustTransactionRequest>() {

        @Override
        public AdjustTransactionRequest[] newArray(final int size) {
            return new AdjustTransactionRequest[size];
        }

        @Override
        public AdjustTransactionRequest createFromParcel(final Parcel source) {
            long startTime = System.currentTimeMillis();
            int dataBytesLen = source.readInt();
            // Stops before allocating when the stored count is negative or exceeds the bytes left;
            // 800 claimed with 64 available returns null.
            if (dataBytesLen < 0 || dataBytesLen > source.dataAvail()) {
                Log.e(TAG, "Invalid data length " + dataBytesLen);
                return null;
            }
            // Must match the recorded array length exactly, since readByteArray checks the sizes
            // against each other.
            byte[] buffer = new byte[dataBytesLen];
            source.readByteArray(buffer);

            try {
                String jsonReceived = Utils.decompress(buffer);
                Log.d(TAG, " MEASURE_TIME Received bytes " + dataBytesLen
                        + " json size:" + jsonReceived.length());

                AdjustTransactionRequest adjusttransactionrequest = Utils.getGsonObject().fromJson(
                        jsonReceived, AdjustTransactionRequest.class);

                Log.d(TAG, " Gson Json string size:" + jsonReceived.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - startTime));
                return adjusttransactionrequest;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    };
    protected EMVData emvData;
    protected String receiptEmailAddress;
    protected TransactionAmounts amounts;
    /**
     * Held by reference: the constructor, setter and getter share the caller's array rather than
     * copying it, so later edits are seen in this request and the next parcel write.
     */
    protected byte[] signature;

    public AdjustTransactionRequest(EMVData emvData, String receiptEmailAddress,
            TransactionAmounts amounts, byte[] signature) {
        this();
        this.emvData = emvData;
        this.receiptEmailAddress = receiptEmailAddress;
        this.amounts = amounts;
        this.signature = signature;
    }

    public AdjustTransactionRequest() {
    }

    public EMVData getEmvData() {
        return emvData;
    }

    public void setEmvData(EMVData emvData) {
        this.emvData = emvData;
    }

    public String getReceiptEmailAddress() {
        return receiptEmailAddress;
    }

    public void setReceiptEmailAddress(String receiptEmailAddress) {
        this.receiptEmailAddress = receiptEmailAddress;
    }

    public TransactionAmounts getAmounts() {
        return amounts;
    }

    public void setAmounts(TransactionAmounts amounts) {
        this.amounts = amounts;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "AdjustTransactionRequest [emvData=" + emvData + ", receiptEmailAddress="
                + receiptEmailAddress + ", amounts=" + amounts + ", signature=" + signature + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the object as compressed JSON
        long startTime = System.currentTimeMillis();
        try {
            // The JSON covers every instance field, including the nested EMVData and
            // TransactionAmounts, and the compressed bytes follow a length int, the order CREATOR
            // relies on.
            String transactionJson = Utils.getGsonObject().toJson(this);
            byte[] data = Utils.compress(transactionJson);
            dest.writeInt(data.length);
            dest.writeByteArray(data);

            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - startTime) + " size:"
                    + transactionJson.length() + " compressedSize:" + data.length);
        } catch (IOException e) {
            // Reached when JSON building or compression throws IOException; writeInt has not run,
            // so no bytes for this request reach the parcel.
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        // Reuses the CREATOR decoding, including its length check and null result, then passes the
        // new instance and this to Utils.copyFields.
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }
}
