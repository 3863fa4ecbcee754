/*
 * Models one activity record with an action, source, user, rating, sentiment, text, image URL,
 * sensor and external ids, network interface, three timestamps and business and store UUIDs, and
 * lets Android pass it as a Parcelable. The whole object travels as a single compressed JSON blob
 * rather than field by field. writeToParcel serializes with the Gson instance from Utils,
 * compresses the string and writes a length int followed by the bytes. CREATOR reads that length,
 * checks it against the bytes left, decompresses and parses back into a new instance.
 * readFromParcel reuses CREATOR and copies the result into this.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class ActivityFeed implements Parcelable {

    private static final String TAG = ActivityFeed.class.getSimpleName();

    /**
     * Expects the exact layout writeToParcel produces: an int byte count, then the byte array
     * holding compressed JSON. A bad length returns null at once; any exception from
     * Utils.decompress or Gson is printed and also returns null.
     */
    public static final Creator<ActivityFeed> CREATOR = new Creator<ActivityFeed>() {

        @Override
        public ActivityFeed[] newArray(final int size) {
            return new ActivityFeed[size];
        }

        @Override
        public ActivityFeed createFromParcel(final Parcel source) {
            long startTime = System.currentTimeMillis();
            int dataBytesLen = source.readInt();
            // Guards the allocation: a negative count, or one such as 10000 when only 2000 bytes
            // remain in the parcel, is logged and returns null.
            if (dataBytesLen < 0 || dataBytesLen > source.dataAvail()) {
                Log.e(TAG, "Invalid data length " + dataBytesLen);
                return null;
            }
            // The buffer length has to equal the count writeByteArray stored, because
            // readByteArray compares the two.
            byte[] buffer = new byte[dataBytesLen];
            source.readByteArray(buffer);

            try {
                String jsonReceived = Utils.decompress(buffer);
                // The json size in this log and the next is a character count of the decompressed
                // string, not a byte count.
                Log.d(TAG, " MEASURE_TIME Received bytes " + dataBytesLen
                        + " json size:" + jsonReceived.length());

                ActivityFeed activityfeed = Utils.getGsonObject().fromJson(jsonReceived,
                        ActivityFeed.class);

                Log.d(TAG, " Gson Json string size:" + jsonReceived.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - startTime));
                return activityfeed;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    };
    protected ActivityAction action;
    protected ActivitySource source;
    protected ActivityUser activityUser;
    /**
     * BigDecimal keeps the rating's decimal digits exactly through the JSON round trip, unlike a
     * binary floating-point type.
     */
    protected BigDecimal rating;
    /**
     * Boxed like the other wrapper fields, so isNewMacAddress can return null and must not be
     * unboxed without a check.
     */
    protected Boolean newMacAddress;
    /**
     * These three Calendar fields are the only ones toString formats; each prints as null when
     * unset.
     */
    protected Calendar actionAt;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected Long id;
    protected NetworkInterfaceType networkInterface;
    protected String sensorId;
    protected String externalId;
    protected String text;
    protected String imageUrl;
    protected TextSentiment sentiment;
    protected UUID businessId;
    protected UUID storeId;

    /**
     * Arguments are assigned in the same order as the field declarations, and every field,
     * including the UUIDs and Calendars, is stored as given without copying.
     */
    public ActivityFeed(ActivityAction action, ActivitySource source,
            ActivityUser activityUser, BigDecimal rating, Boolean newMacAddress, Calendar actionAt,
            Calendar createdAt, Calendar updatedAt, Long id, NetworkInterfaceType networkInterface,
            String sensorId, String externalId, String text, String imageUrl,
            TextSentiment sentiment, UUID businessId, UUID storeId) {
        // Runs the empty no-arg constructor, the same one Gson can use when it builds an instance
        // in createFromParcel.
        this();
        this.action = action;
        this.source = source;
        this.activityUser = activityUser;
        this.rating = rating;
        this.newMacAddress = newMacAddress;
        this.actionAt = actionAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.networkInterface = networkInterface;
        this.sensorId = sensorId;
        this.externalId = externalId;
        this.text = text;
        this.imageUrl = imageUrl;
        this.sentiment = sentiment;
        this.businessId = businessId;
        this.storeId = storeId;
    }

    public ActivityFeed() {
    }

    public ActivityAction getAction() {
        return action;
    }

    public void setAction(ActivityAction action) {
        this.action = action;
    }

    public ActivitySource getSource() {
        return source;
    }

    public void setSource(ActivitySource source) {
        this.source = source;
    }

    public ActivityUser getActivityUser() {
        return activityUser;
    }

    public void setActivityUser(ActivityUser activityUser) {
        this.activityUser = activityUser;
    }

    public BigDecimal getRating() {
        return rating;
    }

    public void setRating(BigDecimal rating) {
        this.rating = rating;
    }

    public Boolean isNewMacAddress() {
        return newMacAddress;
    }

    public void setNewMacAddress(Boolean newMacAddress) {
        this.newMacAddress = newMacAddress;
    }

    public Calendar getActionAt() {
        return actionAt;
    }

    public void setActionAt(Calendar actionAt) {
        this.actionAt = actionAt;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public NetworkInterfaceType getNetworkInterface() {
        return networkInterface;
    }

    public void setNetworkInterface(NetworkInterfaceType networkInterface) {
        this.networkInterface = networkInterface;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public TextSentiment getSentiment() {
        return sentiment;
    }

    public void setSentiment(TextSentiment sentiment) {
        this.sentiment = sentiment;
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
        // A local formatter is created on every call; the pattern gives month/day/year with a
        // 12-hour time and AM/PM marker, for example 03/07/2021 04:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "ActivityFeed [action=" + action + ", source=" + source + ", activityUser="
                + activityUser + ", rating=" + rating + ", newMacAddress=" + newMacAddress
                + ", actionAt="
                + (actionAt == null ? "null" : sdf.format(actionAt.getTime()))
                + ", createdAt="
                + (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
                + ", updatedAt="
                + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", id=" + id
                + ", networkInterface=" + networkInterface + ", sensorId=" + sensorId
                + ", externalId=" + externalId + ", text=" + text + ", imageUrl=" + imageUrl
                + ", sentiment=" + sentiment + ", businessId=" + businessId
                + ", storeId=" + storeId
                + "]";
    }

    @Override
    public int describeContents() {
        // No file descriptors go into the parcel, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the object as compressed JSON
        long startTime = System.currentTimeMillis();
        try {
            // Serializes all instance fields to JSON, compresses them, then writes the length
            // before the bytes; CREATOR depends on that order.
            String transactionJson = Utils.getGsonObject().toJson(this);
            byte[] data = Utils.compress(transactionJson);
            dest.writeInt(data.length);
            dest.writeByteArray(data);

            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - startTime) + " size:"
                    + transactionJson.length() + " compressedSize:" + data.length);
        } catch (IOException e) {
            // An IOException from toJson or compress is only printed, and because it happens
            // before writeInt, this object adds nothing to the parcel.
            e.printStackTrace();
        }
    }

    /**
     * Inside this method the parameter source is the Parcel and hides the ActivitySource field of
     * the same name. A freshly decoded instance from CREATOR and this are handed to
     * Utils.copyFields.
     */
    public void readFromParcel(Parcel source) {
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }
}
