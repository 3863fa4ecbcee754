/*
 * Groups a recipient component, a ttl, an id, a collapse key, a data string, device and serial
 * identifiers, a sender and two UUIDs into a mutable bean, and moves it across Android components
 * as a Parcelable. The object is turned into JSON with the Gson instance from Utils, compressed,
 * and written as a count followed by the bytes. CREATOR reads both back in that order and parses a
 * new CloudMessage, or returns null on failure. readFromParcel copies that result onto this
 * instance.
 */
package co.belvino.api.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.UUID;

public class CloudMessage implements Parcelable {
    private static final String TAG = CloudMessage.class.getSimpleName();

    /**
     * Serialized with the rest of the object by Gson rather than through the parcel form of
     * ComponentName, so its round trip depends on how that Gson instance handles the type.
     */
    protected ComponentName recipient;

    protected Integer ttl;

    protected String id;

    protected String collapseKey;

    /**
     * Stored as an opaque String that nothing here parses; it is embedded in the JSON, so a large
     * payload enlarges the compressed parcel.
     */
    protected String data;

    protected String deviceId;

    protected String serialNum;

    protected String sender;

    protected UUID businessId;

    protected UUID storeId;

    public CloudMessage(ComponentName recipient, Integer ttl, String id, String collapseKey, String data, String deviceId, String serialNum, String sender, UUID businessId, UUID storeId) {

        // The empty constructor does nothing, so every field takes the given argument, nulls
        // included; ttl is a boxed Integer and may be null.
        this();

        this.recipient = recipient;
        this.ttl = ttl;
        this.id = id;
        this.collapseKey = collapseKey;
        this.data = data;
        this.deviceId = deviceId;
        this.serialNum = serialNum;
        this.sender = sender;
        this.businessId = businessId;
        this.storeId = storeId;
    }

    public CloudMessage() {

    }

    public ComponentName getRecipient() {
        return this.recipient;
    }

    public void setRecipient(ComponentName recipient) {
        this.recipient = recipient;
    }

    public Integer getTtl() {
        return this.ttl;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCollapseKey() {
        return this.collapseKey;
    }

    public void setCollapseKey(String collapseKey) {
        this.collapseKey = collapseKey;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNum() {
        return this.serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public UUID getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    public UUID getStoreId() {
        return this.storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    public String toString() {
        // data is printed in full, so the output length follows its size.
        return "CloudMessage [recipient=" + recipient + ", ttl=" + ttl + ", id=" + id + ", collapseKey=" + collapseKey + ", data=" + data + ", deviceId=" + deviceId + ", serialNum=" + serialNum + ", sender=" + sender + ", businessId=" + businessId + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptor is written.
        return 0;
    }

    // Parcelled as compressed Gson JSON, preceded by the compressed length
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            // Count first: CREATOR reads this int and allocates exactly that many bytes; for 640
            // compressed bytes it writes 640, then the array.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            // The first figure is milliseconds, size is the JSON character count and
            // compressedSize the byte count, so their ratio shows how well data compressed.
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) +  " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // Reached only if compression fails; the trace is printed and nothing of this object
            // enters dest.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        // Advances in past the count and the array, so any reads that follow start after this
        // object's data.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Creator<CloudMessage> CREATOR = new Creator() {
        public CloudMessage[] newArray(int size) {
            // Used by the framework for typed arrays of CloudMessage; slots start null.
            return new CloudMessage[size];
        }

        public CloudMessage createFromParcel(Parcel in) {

            long start = System.currentTimeMillis();

            // Mirrors the write order in writeToParcel; a negative value throws when allocating
            // below, before the try, and propagates to the caller.
            int readSize = in.readInt();
            byte[] compressedData = new byte[readSize];
            in.readByteArray(compressedData);
            try {
                String jsonString = Utils.decompress(compressedData);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize + " json size:" + jsonString.length());
                // Gson fills fields by JSON key; keys absent from the JSON leave their fields
                // null.
                CloudMessage object = Utils.getGsonObject().fromJson(jsonString, CloudMessage.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                // Decompression and parse errors of any Exception type are printed and swallowed,
                // and the caller gets null.
                e.printStackTrace();
                return null;
            }
        }
    };
}
