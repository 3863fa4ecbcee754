/*
 * Carries an old and a new pair of public and private credential values together with a public
 * credential type, and parcels them as one compressed JSON blob. writeToParcel serializes the
 * object with the Utils Gson object, compresses the text, and writes the compressed length and
 * then the bytes. CREATOR reads them back in that order and parses a new instance, which
 * readFromParcel copies onto an existing one. toString shows both public values but masks both
 * private ones.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class UserCredentialRequest implements Parcelable {
    /**
     * One type covers both the old and the new public value; there is no separate type for each
     * pair.
     */
    protected CredentialType publicCredentialType;
    protected String oldPublicCredentialValue;
    protected String oldPrivateCredentialValue;
    protected String newPublicCredentialValue;
    protected String newPrivateCredentialValue;


    public UserCredentialRequest(CredentialType publicCredentialType, String oldPublicCredentialValue, String oldPrivateCredentialValue, String newPublicCredentialValue, String newPrivateCredentialValue) {
        this();
        this.publicCredentialType = publicCredentialType;
        this.oldPublicCredentialValue = oldPublicCredentialValue;
        this.oldPrivateCredentialValue = oldPrivateCredentialValue;
        this.newPublicCredentialValue = newPublicCredentialValue;
        this.newPrivateCredentialValue = newPrivateCredentialValue;
    }

    public UserCredentialRequest() {
        super();
    }

    public CredentialType getPublicCredentialType() {
        return publicCredentialType;
    }

    public void setPublicCredentialType(CredentialType publicCredentialType) {
        this.publicCredentialType = publicCredentialType;
    }

    public String getOldPublicCredentialValue() {
        return oldPublicCredentialValue;
    }

    public void setOldPublicCredentialValue(String oldPublicCredentialValue) {
        this.oldPublicCredentialValue = oldPublicCredentialValue;
    }

    public String getOldPrivateCredentialValue() {
        return oldPrivateCredentialValue;
    }

    public void setOldPrivateCredentialValue(String oldPrivateCredentialValue) {
        this.oldPrivateCredentialValue = oldPrivateCredentialValue;
    }

    public String getNewPublicCredentialValue() {
        return newPublicCredentialValue;
    }

    public void setNewPublicCredentialValue(String newPublicCredentialValue) {
        this.newPublicCredentialValue = newPublicCredentialValue;
    }

    public String getNewPrivateCredentialValue() {
        return newPrivateCredentialValue;
    }

    public void setNewPrivateCredentialValue(String newPrivateCredentialValue) {
        this.newPrivateCredentialValue = newPrivateCredentialValue;
    }

    public String toString() {
        // Old and new private values print as "null" when unset and as ***masked*** otherwise;
        // both public values and the type print as stored. For example, with an old private value
        // set and no new one, the output holds oldPrivateCredentialValue=***masked*** and
        // newPrivateCredentialValue=null.
        return "UserCredentialRequest [publicCredentialType=" + publicCredentialType + ", oldPublicCredentialValue=" + oldPublicCredentialValue + ", oldPrivateCredentialValue=" + (oldPrivateCredentialValue == null ? "null" : "***masked***") + ", newPublicCredentialValue=" + newPublicCredentialValue + ", newPrivateCredentialValue=" + (newPrivateCredentialValue == null ? "null" : "***masked***") + "]";
    }

    private static final String TAG = "UserCredentialRequest";

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        long t1  = System.currentTimeMillis();
        String json = null;
        byte[] zippedJsonBytes = null;
        try {

            // Gson reads the fields directly, so the toString masking has no effect on what is
            // parcelled.
            json = Utils.getGsonObject().toJson(this);
            zippedJsonBytes = Utils.compress(json);
            // Length before bytes. CREATOR sizes its array from this int, and
            // readByteArray(byte[]) throws unless the array length matches what was stored.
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

    public static final Parcelable.Creator<UserCredentialRequest> CREATOR = new Parcelable.Creator<UserCredentialRequest>() {
        public UserCredentialRequest createFromParcel(android.os.Parcel source) {
            long t1  = System.currentTimeMillis();
            UserCredentialRequest object = null;
            // Same order as writeToParcel: length, then the byte array sized from it.
            int bytesLen = source.readInt();
            byte[] compressedBytes = new byte[bytesLen];
            source.readByteArray(compressedBytes);
            // A failure while decompressing or parsing is printed and leaves object null, so
            // callers get null. Failures of the reads above are not caught.
            try {
                String json = Utils.decompress(compressedBytes);
                Log.d(TAG," MEASURE_TIME Received bytes "+ bytesLen + " json size:"+ json.length());
                object = Utils.getGsonObject().fromJson(json, UserCredentialRequest.class);
                Log.d(TAG," Gson Json string size:"+ json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG," MEASURE_TIME Total read time "+ (t2-t1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;

        }

        // Used by Parcel for UserCredentialRequest[] arrays; slots start null.
        public UserCredentialRequest[] newArray(int arg0) {
            return new UserCredentialRequest[arg0];
        }
    };
}
