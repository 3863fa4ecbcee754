/*
 * Holds a user credential: a public type and value, a private value with its salt, and an id. It
 * parcels them as one compressed JSON blob. writeToParcel serializes the object with the Utils
 * Gson object, compresses the text, and writes the compressed length and then the bytes. CREATOR
 * reads them back in that order and parses a new instance, or returns null if decompressing or
 * parsing fails. toString masks the private value and the salt.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class UserCredential implements Parcelable {
    protected CredentialType publicCredentialType;
    protected Long id;
    protected String publicCredentialValue;
    protected String privateCredentialValue;
    protected String privateCredentialSalt;


    public UserCredential(CredentialType publicCredentialType, Long id, String publicCredentialValue, String privateCredentialValue, String privateCredentialSalt) {
        this();
        this.publicCredentialType = publicCredentialType;
        this.id = id;
        this.publicCredentialValue = publicCredentialValue;
        this.privateCredentialValue = privateCredentialValue;
        this.privateCredentialSalt = privateCredentialSalt;
    }

    public UserCredential() {
        super();
    }

    public CredentialType getPublicCredentialType() {
        return publicCredentialType;
    }

    public void setPublicCredentialType(CredentialType publicCredentialType) {
        this.publicCredentialType = publicCredentialType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPublicCredentialValue() {
        return publicCredentialValue;
    }

    public void setPublicCredentialValue(String publicCredentialValue) {
        this.publicCredentialValue = publicCredentialValue;
    }

    public String getPrivateCredentialValue() {
        return privateCredentialValue;
    }

    public void setPrivateCredentialValue(String privateCredentialValue) {
        this.privateCredentialValue = privateCredentialValue;
    }

    public String getPrivateCredentialSalt() {
        return privateCredentialSalt;
    }

    public void setPrivateCredentialSalt(String privateCredentialSalt) {
        this.privateCredentialSalt = privateCredentialSalt;
    }

    public String toString() {
        // Each private field prints as "null" when unset and as ***masked*** otherwise, so the
        // output shows whether it is present but not its content. The type, id and public value
        // are printed as stored.
        return "UserCredential [publicCredentialType=" + publicCredentialType + ", id=" + id + ", publicCredentialValue=" + publicCredentialValue + ", privateCredentialValue=" + (privateCredentialValue == null ? "null" : "***masked***") + ", privateCredentialSalt=" + (privateCredentialSalt == null ? "null" : "***masked***") + "]";
    }

    private static final String TAG = "UserCredential";

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only an int and a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        long t1  = System.currentTimeMillis();
        String json = null;
        byte[] zippedJsonBytes = null;
        try {

            // Serializes from the fields through Gson, not via toString, so the masking in
            // toString does not reach the parcel contents.
            json = Utils.getGsonObject().toJson(this);
            zippedJsonBytes = Utils.compress(json);
            // CREATOR reads this int to size its buffer before reading the array.
            // readByteArray(byte[]) throws if the sizes differ, so these writes and those reads
            // must stay in the same order.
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

    public static final Parcelable.Creator<UserCredential> CREATOR = new Parcelable.Creator<UserCredential>() {
        public UserCredential createFromParcel(android.os.Parcel source) {
            long t1  = System.currentTimeMillis();
            UserCredential object = null;
            // The length read here is the one written first by writeToParcel.
            int bytesLen = source.readInt();
            byte[] compressedBytes = new byte[bytesLen];
            source.readByteArray(compressedBytes);
            // Decompress and parse errors are caught and printed, and null comes back. The readInt
            // and readByteArray calls above are outside the try.
            try {
                String json = Utils.decompress(compressedBytes);
                Log.d(TAG," MEASURE_TIME Received bytes "+ bytesLen + " json size:"+ json.length());
                object = Utils.getGsonObject().fromJson(json, UserCredential.class);
                Log.d(TAG," Gson Json string size:"+ json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG," MEASURE_TIME Total read time "+ (t2-t1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;

        }

        // Parcelable array factory; every element starts null.
        public UserCredential[] newArray(int arg0) {
            return new UserCredential[arg0];
        }
    };
}
