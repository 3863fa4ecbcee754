/*
 * Carries a signup code together with a User and moves both across Android parcels as one
 * compressed JSON blob. writeToParcel turns the whole object into JSON with the shared Gson
 * instance from Utils, compresses it, then writes a length prefix followed by the bytes. CREATOR
 * reads those two items back in the same order and rebuilds a fresh instance with Gson.
 * readFromParcel reuses CREATOR and copies the result into an existing object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class UserSignup implements Parcelable {
    private static final String TAG = "UserSignup";
    protected String signupCode;
    /**
     * Not parcelled by a writer of its own: Gson serializes it inside this object's JSON.
     */
    protected User user;

    public UserSignup(String signupCode, User user) {
        this();
        this.signupCode = signupCode;
        this.user = user;
    }

    public UserSignup() {
    }

    /**
     * Signup code.
     */
    public String getSignupCode() {
        return signupCode;
    }

    /**
     * Signup code.
     *
     * @param signupCode new value for signupCode
     */
    public void setSignupCode(String signupCode) {
        this.signupCode = signupCode;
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

    @Override
    public String toString() {
        return "UserSignup [signupCode=" + signupCode + ", user=" + user + "]";
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled content holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<UserSignup> CREATOR = new Parcelable.Creator<UserSignup>() {
        @Override
        public UserSignup[] newArray(int i) {
            return new UserSignup[i];
        }

        @Override
        public UserSignup createFromParcel(Parcel parcel) {
            long startTime = System.currentTimeMillis();
            // The length written by writeToParcel sizes the buffer. For a 120-byte compressed
            // payload the reader allocates byte[120], and readByteArray fills exactly that.
            int length = parcel.readInt();
            byte[] byteArray = new byte[length];
            parcel.readByteArray(byteArray);
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                UserSignup result = Utils.getGsonObject().fromJson(json, UserSignup.class);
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
            // The length goes before the bytes because createFromParcel needs it to allocate its
            // buffer. If compress throws, neither the length nor the bytes are written.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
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
