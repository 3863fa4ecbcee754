/*
 * Holds a user's name parts, id, creation and update times, businesses, organizations and a
 * UserCredential, and parcels all of it as one compressed JSON blob. writeToParcel serializes the
 * object with the Utils Gson object, compresses the text, and writes the compressed length and
 * then the bytes. CREATOR reads them back in that order and parses a new User, which
 * readFromParcel copies onto this one. toString masks the first and last names and formats both
 * Calendars.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class User implements Parcelable {
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected List<Business> businesses;
    protected List<OrganizationWithRole> organizations;
    protected Long id;
    protected String firstName;
    protected String lastName;
    protected String middleName;
    /**
     * The credential's own toString masks its private values when this User is printed.
     */
    protected UserCredential credential;


    public User(Calendar createdAt, Calendar updatedAt, List<Business> businesses, List<OrganizationWithRole> organizations, Long id, String firstName, String lastName, String middleName, UserCredential credential) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.businesses = businesses;
        this.organizations = organizations;
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.credential = credential;
    }

    public User() {
        super();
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

    public List<Business> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(List<Business> businesses) {
        this.businesses = businesses;
    }

    public List<OrganizationWithRole> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List<OrganizationWithRole> organizations) {
        this.organizations = organizations;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public UserCredential getCredential() {
        return credential;
    }

    public void setCredential(UserCredential credential) {
        this.credential = credential;
    }

    public String toString() {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared. The pattern puts the month first and uses a 12-hour clock with AM/PM, so 14:05
        // prints as 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Null Calendars print as "null" instead of being formatted. First and last names show
        // only whether they are set, as ***masked***. middleName, id and the lists print as they
        // are, and the credential prints through its own masking toString.
        return "User [createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", businesses=" + businesses + ", organizations=" + organizations + ", id=" + id + ", firstName=" + (firstName == null ? "null" : "***masked***") + ", lastName=" + (lastName == null ? "null" : "***masked***") + ", middleName=" + middleName + ", credential=" + credential + "]";
    }

    private static final String TAG = "User";

    @Override
    public int describeContents() {
        // No file descriptors in the contents, so the mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        long t1  = System.currentTimeMillis();
        String json = null;
        byte[] zippedJsonBytes = null;
        try {

            // This works from the object's fields through Gson, not from toString, so the name
            // masking above does not apply to the parcelled JSON.
            json = Utils.getGsonObject().toJson(this);
            zippedJsonBytes = Utils.compress(json);
            // The length prefix must precede the bytes. CREATOR reads it to size the array that
            // readByteArray(byte[]) fills, and the two have to match exactly.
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

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(android.os.Parcel source) {
            long t1  = System.currentTimeMillis();
            User object = null;
            // Mirrors writeToParcel: the int length first, then exactly that many bytes.
            int bytesLen = source.readInt();
            byte[] compressedBytes = new byte[bytesLen];
            source.readByteArray(compressedBytes);
            // Only decompressing and parsing are guarded. On any exception there the trace is
            // printed and null is returned in place of a User.
            try {
                String json = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bytesLen + " json size:" + json.length());
                object = Utils.getGsonObject().fromJson(json, User.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (t2 - t1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;

        }

        // Lets Parcel build User[] arrays; all entries start null.
        public User[] newArray(int arg0) {
            return new User[arg0];
        }
    };
}
