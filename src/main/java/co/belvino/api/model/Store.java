/*
 * Describes a store (location, devices, processor and acquirer, status, several identifiers,
 * currency and time zone fields) and parcels it by the same JSON-and-compress scheme as Stats and
 * StatsItem. writeToParcel serializes the object through the shared Gson instance into one
 * compressed byte array, preceded by its length. CREATOR reverses those steps and returns null
 * when the bytes cannot be decompressed or parsed. readFromParcel runs CREATOR and copies its
 * result onto this object. toString hides the contents of attributes and phone, while the parcel
 * carries them through Gson like every other field.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store implements Parcelable {
    private static final String TAG = Store.class.getSimpleName();
    protected Address address;
    protected Boolean fixedLocation;
    protected Float longitude;
    protected Float latitude;
    protected List<StoreDevice> storeDevices;
    /**
     * _id (a Long) and id (a UUID) are separate fields with separate accessors, and no code in
     * this class keeps them in step.
     */
    protected Long _id;
    protected Map<String, String> attributes;
    protected Map<String, String> processorData;
    protected Phone phone;
    protected Processor acquirer;
    protected Processor processor;
    protected StoreStatus status;
    protected String externalStoreId;
    protected String gatewayStoreId;
    protected String displayName;
    protected String currency;
    /**
     * timeZone and timezone are two distinct fields with their own accessors; the constructor
     * takes both, and neither is derived from the other.
     */
    protected String timeZone;
    protected String timezone;
    protected String catalogId;
    protected UUID id;

    /**
     * Assigns each argument by reference, so the lists and maps are shared with the caller.
     * timeZone and timezone are adjacent String parameters, so passing them in swapped order still
     * compiles.
     */
    public Store(Address address, Boolean fixedLocation, Float longitude, Float latitude, List<StoreDevice> storeDevices, Long _id, Map<String, String> attributes, Map<String, String> processorData, Phone phone, Processor acquirer, Processor processor, StoreStatus status, String externalStoreId, String gatewayStoreId, String displayName, String currency, String timeZone, String timezone, String catalogId, UUID id) {
        this();
        this.address = address;
        this.fixedLocation = fixedLocation;
        this.longitude = longitude;
        this.latitude = latitude;
        this.storeDevices = storeDevices;
        this._id = _id;
        this.attributes = attributes;
        this.processorData = processorData;
        this.phone = phone;
        this.acquirer = acquirer;
        this.processor = processor;
        this.status = status;
        this.externalStoreId = externalStoreId;
        this.gatewayStoreId = gatewayStoreId;
        this.displayName = displayName;
        this.currency = currency;
        this.timeZone = timeZone;
        this.timezone = timezone;
        this.catalogId = catalogId;
        this.id = id;
    }

    public Store() {
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Returns the boxed value, which is null when unset; unboxing that null into a boolean throws
     * a NullPointerException.
     */
    public Boolean isFixedLocation() {
        return fixedLocation;
    }

    public void setFixedLocation(Boolean fixedLocation) {
        this.fixedLocation = fixedLocation;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public List<StoreDevice> getStoreDevices() {
        return storeDevices;
    }

    public void setStoreDevices(List<StoreDevice> storeDevices) {
        this.storeDevices = storeDevices;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getProcessorData() {
        return processorData;
    }

    public void setProcessorData(Map<String, String> processorData) {
        this.processorData = processorData;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public StoreStatus getStatus() {
        return status;
    }

    public void setStatus(StoreStatus status) {
        this.status = status;
    }

    public String getExternalStoreId() {
        return externalStoreId;
    }

    public void setExternalStoreId(String externalStoreId) {
        this.externalStoreId = externalStoreId;
    }

    public String getGatewayStoreId() {
        return gatewayStoreId;
    }

    public void setGatewayStoreId(String gatewayStoreId) {
        this.gatewayStoreId = gatewayStoreId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // attributes and phone print as ***masked*** when non-null and as null otherwise, so their
        // contents never reach a log through toString. The remaining fields, including
        // processorData and the nested objects, print through their own toString.
        return "Store [address=" + address + ", fixedLocation=" + fixedLocation + ", longitude=" + longitude + ", latitude=" + latitude + ", storeDevices=" + storeDevices + ", _id=" + _id + ", attributes=" + (attributes == null ? "null" : "***masked***") + ", processorData=" + processorData + ", phone=" + (phone != null ? "***masked***" : "null") + ", acquirer=" + acquirer + ", processor=" + processor + ", status=" + status + ", externalStoreId=" + externalStoreId + ", gatewayStoreId=" + gatewayStoreId + ", displayName=" + displayName + ", currency=" + currency + ", timeZone=" + timeZone + ", timezone=" + timezone + ", catalogId=" + catalogId + ", id=" + id + "]";
    }

    @Override
    public int describeContents() {
        // 0: only an int and a byte array go into the parcel, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        long startTime = System.currentTimeMillis();
        try {
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] b = Utils.compress(jsonString);
            // createFromParcel reads this int before the array to size its buffer, so the two
            // writes must stay in this order. An IOException from toJson or compress lands in the
            // catch, which prints it and writes nothing.
            dest.writeInt(b.length);
            dest.writeByteArray(b);
            // size is the JSON length in characters and compressedSize the byte count, so
            // size:2000 compressedSize:500 shows a four-to-one reduction.
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonString.length() + " compressedSize:" + b.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
        public Store[] newArray(int size) {
            return new Store[size];
        }

        public Store createFromParcel(Parcel dest) {
            long startTime = System.currentTimeMillis();

            // Allocates exactly the stored length. readByteArray then fills b and checks the
            // length stored with it against b.length. Both reads are outside the try, so their
            // failures reach the caller rather than producing null.
            int bufferSize = dest.readInt();
            byte[] b = new byte[bufferSize];
            dest.readByteArray(b);

            try {
                String json = Utils.decompress(b);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bufferSize + " json size:" + json.length());
                // Gson builds the Store from the decompressed JSON in one call, including the
                // nested address, phone, processors and device list.
                Store data = Utils.getGsonObject().fromJson(json, Store.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long endTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (endTime - startTime));
                return data;
            } catch (Exception e) {
                // Any exception from decompression or parsing is printed and turned into a null
                // result.
                e.printStackTrace();
                return null;
            }
        }
    };
}
