/*
 * Bundles an acquirer Processor, a StoreDevice and an external store id into one request object
 * and parcels it as compressed JSON. writeToParcel serializes the whole object with the Utils Gson
 * object, compresses the text, and writes the compressed length and then the bytes. CREATOR reads
 * the two back in the same order and parses them into a new instance. readFromParcel copies that
 * instance onto an existing one.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class UpdateStoreDeviceRequest implements Parcelable {
    protected Processor acquirer;
    /**
     * Nested objects are written as part of this object's JSON string, not through separate Parcel
     * calls.
     */
    protected StoreDevice storeDevice;
    protected String externalStoreId;


    public UpdateStoreDeviceRequest(Processor acquirer, StoreDevice storeDevice, String externalStoreId) {
        this();
        this.acquirer = acquirer;
        this.storeDevice = storeDevice;
        this.externalStoreId = externalStoreId;
    }

    public UpdateStoreDeviceRequest() {
        super();
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public StoreDevice getStoreDevice() {
        return storeDevice;
    }

    public void setStoreDevice(StoreDevice storeDevice) {
        this.storeDevice = storeDevice;
    }

    public String getExternalStoreId() {
        return externalStoreId;
    }

    public void setExternalStoreId(String externalStoreId) {
        this.externalStoreId = externalStoreId;
    }

    public String toString() {
        return "UpdateStoreDeviceRequest [acquirer=" + acquirer + ", storeDevice=" + storeDevice + ", externalStoreId=" + externalStoreId + "]";
    }

    private static final String TAG = "UpdateStoreDeviceRequest";

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel needs special marshalling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        long t1  = System.currentTimeMillis();
        String json = null;
        byte[] zippedJsonBytes = null;
        try {

            json = Utils.getGsonObject().toJson(this);
            // The log below compares json.length(), a character count of the uncompressed text,
            // with the byte length that Utils.compress returned.
            zippedJsonBytes = Utils.compress(json);
            // Length first, then bytes. CREATOR relies on this order to size its buffer, and
            // readByteArray(byte[]) throws on a size mismatch.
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

    public static final Parcelable.Creator<UpdateStoreDeviceRequest> CREATOR = new Parcelable.Creator<UpdateStoreDeviceRequest>() {
        public UpdateStoreDeviceRequest createFromParcel(android.os.Parcel source) {
            long t1  = System.currentTimeMillis();
            UpdateStoreDeviceRequest object = null;
            // Allocates a buffer of the length written by writeToParcel; readByteArray then copies
            // the stored bytes into it.
            int bytesLen = source.readInt();
            byte[] compressedBytes = new byte[bytesLen];
            source.readByteArray(compressedBytes);
            // Any exception from decompressing or from Gson is printed and the method returns
            // null. Exceptions from the reads above propagate to the caller.
            try {
                String json = Utils.decompress(compressedBytes);
                Log.d(TAG," MEASURE_TIME Received bytes "+ bytesLen + " json size:"+ json.length());
                object = Utils.getGsonObject().fromJson(json, UpdateStoreDeviceRequest.class);
                Log.d(TAG," Gson Json string size:"+ json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG," MEASURE_TIME Total read time "+ (t2-t1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;

        }

        public UpdateStoreDeviceRequest[] newArray(int arg0) {
            return new UpdateStoreDeviceRequest[arg0];
        }
    };
}
