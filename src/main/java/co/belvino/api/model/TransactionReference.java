/*
 * Holds a reference made of an id, a customType string and a TransactionReferenceType, and parcels
 * it as compressed JSON. writeToParcel serializes the object with the Utils Gson object,
 * compresses the text, and writes the byte count and then the bytes. CREATOR reverses those steps
 * in the same order and returns a new instance, or null when decompressing or parsing fails.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class TransactionReference implements Parcelable {
    protected String id;
    protected String customType;
    protected TransactionReferenceType type;


    public TransactionReference(String id, String customType, TransactionReferenceType type) {
        this();
        this.id = id;
        this.customType = customType;
        this.type = type;
    }

    public TransactionReference() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public TransactionReferenceType getType() {
        return type;
    }

    public void setType(TransactionReferenceType type) {
        this.type = type;
    }

    public String toString() {
        return "TransactionReference [id=" + id + ", customType=" + customType
                + ", type=" + type + "]";
    }

    private static final String TAG = "TransactionReference";

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents-description bit mask stays 0.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        long t1  = System.currentTimeMillis();
        String json = null;
        byte[] zippedJsonBytes = null;
        try {

            json = Utils.getGsonObject().toJson(this);
            // An IOException from compression jumps to the catch below before anything is written
            // to the parcel.
            zippedJsonBytes = Utils.compress(json);
            // The explicit length prefix lets CREATOR allocate a matching array;
            // readByteArray(byte[]) rejects an array of any other size.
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

    public static final Parcelable.Creator<TransactionReference> CREATOR = new Parcelable.Creator<TransactionReference>() {
        public TransactionReference createFromParcel(android.os.Parcel source) {
            long t1  = System.currentTimeMillis();
            TransactionReference object = null;
            // Must match the order of writeToParcel: the int length first, then the byte array.
            int bytesLen = source.readInt();
            byte[] compressedBytes = new byte[bytesLen];
            source.readByteArray(compressedBytes);
            // Decompress and parse failures are caught and printed, leaving object null. An
            // exception from the two reads above is not caught here.
            try {
                String json = Utils.decompress(compressedBytes);
                Log.d(TAG," MEASURE_TIME Received bytes "+ bytesLen + " json size:"+ json.length());
                object = Utils.getGsonObject().fromJson(json, TransactionReference.class);
                Log.d(TAG," Gson Json string size:"+ json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG," MEASURE_TIME Total read time "+ (t2-t1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;

        }

        // Used by Parcel to allocate arrays of this type; elements start null.
        public TransactionReference[] newArray(int arg0) {
            return new TransactionReference[arg0];
        }
    };
}
