/*
 * Holds one email address record (primary flag, creation and update times, status, type, id and
 * address) and carries it between Android components as a Parcelable. writeToParcel encodes the
 * whole object as JSON with the Gson instance from Utils, compresses it, and writes the byte count
 * before the bytes. CREATOR reads that count and rejects it if it is negative or larger than what
 * the parcel has left. It then decompresses and parses, returning null on any failure. toString
 * keeps the address itself out of its output.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Email implements Parcelable {
    private static final String TAG = "Email";

    /**
     * Each argument is a wrapper or object type, so any of them may be null. Nothing here checks
     * or copies them, and the two Calendar objects are shared with the caller.
     */
    public Email(Boolean primary, Calendar createdAt, Calendar updatedAt,
                 EmailStatus status, EmailType type, Long id, String emailAddress) {
        this();
        this.primary = primary;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.type = type;
        this.id = id;
        this.emailAddress = emailAddress;
    }

    public Email() {

    }

    protected Boolean primary;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected EmailStatus status;
    protected EmailType type;
    protected Long id;
    protected String emailAddress;

    /**
     * Returns the Boolean wrapper as stored, which is null when the flag was never set. Unboxing
     * it into a boolean would then throw.
     */
    public Boolean isPrimary() {
        return primary;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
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

    public EmailStatus getStatus() {
        return status;
    }

    public void setStatus(EmailStatus status) {
        this.status = status;
    }

    public EmailType getType() {
        return type;
    }

    public void setType(EmailType type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public String toString() {

        // A new formatter on each call keeps this method free of shared SimpleDateFormat state.
        // The pattern is 12-hour with an AM/PM marker, so 14:05 prints as 02:05 PM. Times are
        // shown in the formatter's default time zone, not the Calendar's own.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Only whether the address is present is shown: a non-null address prints as ***masked***,
        // so output built from toString does not contain it.
        return "Email [primary=" + primary + ", createdAt="
                + (createdAt == null ? "null" : format.format(createdAt.getTime())) + ", updatedAt="
                + (updatedAt == null ? "null" : format.format(updatedAt.getTime())) + ", status=" + status
                + ", type=" + type + ", id=" + id + ", emailAddress="
                + (emailAddress != null ? "***masked***" : "null")
                + "]";
    }

    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        public Email createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            int b = in.readInt();
            // Bounds the count before allocation: a count of 200 when dataAvail reports 150
            // returns null.
            if (b < 0 || b > in.dataAvail()) {
                return null;
            }
            byte[] inputBytes = new byte[b];
            in.readByteArray(inputBytes);

            String inJson = null;
            try {
                inJson = Utils.decompress(inputBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + b + " json size:" + inJson.length());
                Email object = Utils.getGsonObject().fromJson(inJson, Email.class);
                Log.d(TAG, " Gson Json string size:" + inJson.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            String data = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(data);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + data.length() + " compressedSize:" + bytes.length);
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

    @Override
    public int describeContents() {
        return 0;
    }

}
