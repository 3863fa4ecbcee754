/*
 * Holds the result of one cancel operation in nine plain fields and moves the whole object between
 * Android components as one compressed JSON payload. writeToParcel turns the object into JSON with
 * the Gson instance from Utils, compresses it, and writes an int byte count followed by the byte
 * array. CREATOR reads those two items back, decompresses and parses them. readFromParcel runs
 * CREATOR and hands the result to Utils.copyFields with this object as the target, so writer and
 * reader must agree on that order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.UUID;

public class CancelDetails implements Parcelable {

    private static final String TAG = "CancelDetails";
    protected ProcessorResponse cancelProcessorResponse;
    protected String storeDeviceId;
    protected String developerMessage;
    protected TransactionAction originalTransactionAction;
    protected TransactionStatus originalTransactionStatus;
    protected UUID originalTransactionId;
    protected UUID cancelTransactionId;
    protected UUID businessId;
    protected UUID storeId;

    public CancelDetails(ProcessorResponse cancelProcessorResponse, String storeDeviceId,
                         String developerMessage, TransactionAction originalTransactionAction,
                         TransactionStatus originalTransactionStatus, UUID originalTransactionId,
                         UUID cancelTransactionId, UUID businessId, UUID storeId) {
        // this() runs the empty no-argument constructor, so each argument is stored exactly as
        // passed, null included, with no checks or copies.
        this();
        this.cancelProcessorResponse = cancelProcessorResponse;
        this.storeDeviceId = storeDeviceId;
        this.developerMessage = developerMessage;
        this.originalTransactionAction = originalTransactionAction;
        this.originalTransactionStatus = originalTransactionStatus;
        this.originalTransactionId = originalTransactionId;
        this.cancelTransactionId = cancelTransactionId;
        this.businessId = businessId;
        this.storeId = storeId;
    }

    public CancelDetails() {
    }

    public ProcessorResponse getCancelProcessorResponse() {
        return cancelProcessorResponse;
    }

    public void setCancelProcessorResponse(ProcessorResponse cancelProcessorResponse) {
        this.cancelProcessorResponse = cancelProcessorResponse;
    }

    public String getStoreDeviceId() {
        return storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public TransactionAction getOriginalTransactionAction() {
        return originalTransactionAction;
    }

    public void setOriginalTransactionAction(TransactionAction originalTransactionAction) {
        this.originalTransactionAction = originalTransactionAction;
    }

    public TransactionStatus getOriginalTransactionStatus() {
        return originalTransactionStatus;
    }

    public void setOriginalTransactionStatus(TransactionStatus originalTransactionStatus) {
        this.originalTransactionStatus = originalTransactionStatus;
    }

    public UUID getOriginalTransactionId() {
        return originalTransactionId;
    }

    public void setOriginalTransactionId(UUID originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public UUID getCancelTransactionId() {
        return cancelTransactionId;
    }

    public void setCancelTransactionId(UUID cancelTransactionId) {
        this.cancelTransactionId = cancelTransactionId;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    public UUID getStoreId() {
        return storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        // Fields are joined by string concatenation, so a null field shows as "null" and each UUID
        // prints in its hyphenated form.
        return "CancelDetails [cancelProcessorResponse=" + cancelProcessorResponse + ", storeDeviceId=" + storeDeviceId + ", developerMessage=" + developerMessage + ", originalTransactionAction=" + originalTransactionAction + ", originalTransactionStatus=" + originalTransactionStatus + ", originalTransactionId=" + originalTransactionId + ", cancelTransactionId=" + cancelTransactionId + ", businessId=" + businessId + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The timing and sizes go only to the debug log. json.length() counts characters, so a
        // 900-character JSON compressed to 310 bytes logs size:900 compressedSize:310.
        long startTime = System.currentTimeMillis();
        try {
            // Every field, including the nested processor response, goes into this one string, so
            // a new field changes what is parcelled without any edit here.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // The count comes first because CREATOR needs an array of exactly this length before
            // readByteArray. writeByteArray adds its own length as well, so a 310-byte payload is
            // written as 310, then 310 again, then the bytes.
            out.writeInt(byteArray.length);
            out.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            // If compress throws, the stack trace is printed and the method returns normally,
            // having written nothing for this object.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel parcel) {
        // CREATOR consumes the count and the array from the parcel's current position, so the
        // parcel must sit where writeToParcel started.
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<CancelDetails> CREATOR = new Creator<CancelDetails>() {
        @Override
        public CancelDetails[] newArray(int size) {
            return new CancelDetails[size];
        }

        @Override
        public CancelDetails createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            CancelDetails instance;
            // These reads sit outside the try. A negative count throws NegativeArraySizeException,
            // and readByteArray throws if its stored length differs from newSize, so such errors
            // reach the caller instead of yielding null.
            int newSize = in.readInt();
            byte[] byteArray = new byte[newSize];
            in.readByteArray(byteArray);
            try {
                String jsonString;
                // Only decompression and parsing are guarded. Any exception from them is printed,
                // and the method falls through to return null.
                jsonString = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + newSize + " json size:" + jsonString.length());
                instance = Utils.getGsonObject().fromJson(jsonString, CancelDetails.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };
}
