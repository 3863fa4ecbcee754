/*
 * Pairs a User with a UserRole and sends the pair through Android parcels as Gson JSON compressed
 * by Utils. The writer and CREATOR share one layout: an int byte count followed by that many
 * compressed bytes. Both sides must keep the count first and the bytes second for a read to line
 * up with a write. readFromParcel fills an existing instance by decoding through CREATOR and
 * copying the fields over.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * A user and their role.
 */
public class UserWithRole implements Parcelable {
    private static final String TAG = "UserWithRole";
    protected User user;
    /**
     * Like user, stored only as part of the JSON string, so both travel in one compressed payload.
     */
    protected UserRole role;

    public UserWithRole(User user, UserRole role) {
        this();
        this.user = user;
        this.role = role;
    }

    public UserWithRole() {
    }

    /**
     * @return the user
     */
    public User getUser() {
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * @return the role
     */
    public UserRole getRole() {
        return role;
    }

    /**
     * @param role the role to set
     */
    public void setRole(UserRole role) {
        this.role = role;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("UserWithRole [user=");
        // StringBuilder appends a null user or role as the text "null", so this never throws on
        // empty fields.
        builder.append(user);
        builder.append(", role=");
        builder.append(role);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserWithRole> CREATOR = new Parcelable.Creator<UserWithRole>() {
        @Override
        public UserWithRole[] newArray(int i) {
            return new UserWithRole[i];
        }

        @Override
        public UserWithRole createFromParcel(Parcel parcel) {
            // Used only to time the read for the debug log lines below.
            long startTime = System.currentTimeMillis();
            // Must mirror the writeInt in writeToParcel. A compressed size of 80 yields byte[80]
            // before readByteArray copies into it.
            int length = parcel.readInt();
            byte[] byteArray = new byte[length];
            parcel.readByteArray(byteArray);
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                UserWithRole result = Utils.getGsonObject().fromJson(json, UserWithRole.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTime));
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // Gson serializes both fields, including the nested user and role, in this single call
            // before compression.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // Writes the count first so the reader can size its array. An IOException from
            // compress skips both writes.
            parcel.writeInt(byteArray.length);
            parcel.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel parcel) {
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

}
