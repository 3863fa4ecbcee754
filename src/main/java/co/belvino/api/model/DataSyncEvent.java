/*
 * Records a timestamped change of one DataSyncEventType to a resource named by a string and a
 * string id, tagged with a business UUID. Unlike the compressed-JSON classes in this package, it
 * writes each field straight to the Parcel in a fixed order and reads them back in that same
 * order. CREATOR only builds an empty instance and calls readFromParcel, so the field order lives
 * in writeToParcel and readFromParcel alone.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class DataSyncEvent implements Parcelable {

    protected Calendar timestamp;
    protected DataSyncEventType type;
    protected String resource;
    protected String resourceId;
    protected UUID businessId;

    public DataSyncEvent(Calendar timestamp, DataSyncEventType type, String resource, String resourceId,
            UUID businessId) {
        this();
        this.timestamp = timestamp;
        this.type = type;
        this.resource = resource;
        this.resourceId = resourceId;
        this.businessId = businessId;
    }

    public DataSyncEvent() {
    }

    public Calendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;
    }

    public DataSyncEventType getType() {
        return type;
    }

    public void setType(DataSyncEventType type) {
        this.type = type;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // A new SimpleDateFormat is built per call; it formats the Calendar's instant in the
        // formatter's default zone, so the Calendar's own zone is not shown, and hh with a gives a
        // 12-hour clock with an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder sb = new StringBuilder();
        sb.append("DataSyncEvent").append(" [");
        sb.append("timestamp=").append(timestamp == null ? "null" : sdf.format(timestamp.getTime()));
        sb.append(", type=").append(type);
        sb.append(", resource=").append(resource);
        sb.append(", resourceId=").append(resourceId);
        sb.append(", businessId=").append(businessId);

        return sb.append("]").toString();
    }

    /**
     * ********************* Parcelable related code **********************
     **/
    public static final Parcelable.Creator<DataSyncEvent> CREATOR = new Parcelable.Creator<DataSyncEvent>() {
        public DataSyncEvent createFromParcel(Parcel source) {
            DataSyncEvent dataSyncEvent = new DataSyncEvent();

            dataSyncEvent.readFromParcel(source);

            return dataSyncEvent;
        }

        public DataSyncEvent[] newArray(int size) {
            return new DataSyncEvent[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(timestamp);
        // The enum goes out by ordinal with -1 for null, so with the current constants CREATED is
        // 0, UPDATED 1 and DELETED 2; reordering or inserting constants in DataSyncEventType
        // changes these numbers.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(resource);
        dest.writeString(resourceId);
        // The UUID travels as its string form, or null when absent, and is parsed back with
        // UUID.fromString.
        dest.writeString(businessId != null ? businessId.toString() : null);
    }

    public void readFromParcel(Parcel source) {
        // Reads must follow the write order exactly: the Serializable Calendar, the ordinal int,
        // the two strings, then the UUID string.
        timestamp = (Calendar) source.readSerializable();

        int tmpDataSyncEventType = source.readInt();
        // A stored 1 becomes values()[1], which is UPDATED; -1 restores null.
        type = tmpDataSyncEventType == -1 ? null : DataSyncEventType.values()[tmpDataSyncEventType];
        resource = source.readString();
        resourceId = source.readString();
        String tmpUUID = source.readString();
        // When the UUID string is null, businessId keeps its previous value instead of being
        // cleared; on a fresh instance from CREATOR that value is null.
        if (null != tmpUUID)
            businessId = UUID.fromString(tmpUUID);
    }

}
