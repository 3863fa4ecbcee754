/*
 * Holds a business user role with start and end values, and carries them between Android
 * components as a Parcelable. writeToParcel serialises the object to JSON with the Gson instance
 * from Utils, compresses it, and writes the length followed by the bytes. CREATOR reads those two
 * items back, decompresses and parses them. It returns null if the length is out of range or if
 * any step fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class EmploymentDetails implements Parcelable {
    private static final String TAG = "EmploymentDetails";

    public EmploymentDetails(BusinessUserRole role, Long startAt, Long endAt) {
        this();
        this.role = role;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    public EmploymentDetails() {

    }

    protected BusinessUserRole role;
    /**
     * These are Long wrappers, so a missing start or end stays null through the JSON round trip
     * rather than turning into zero.
     */
    protected Long startAt;
    protected Long endAt;

    public BusinessUserRole getRole() {
        return role;
    }

    public void setRole(BusinessUserRole role) {
        this.role = role;
    }

    public Long getStartAt() {
        return startAt;
    }

    public void setStartAt(Long startAt) {
        this.startAt = startAt;
    }

    public Long getEndAt() {
        return endAt;
    }

    public void setEndAt(Long endAt) {
        this.endAt = endAt;
    }

    @Override
    public String toString() {
        // Prints the raw start and end numbers as stored, with no formatting.
        return "EmploymentDetails [role=" + role + ", startAt=" + startAt
                + ", endAt=" + endAt + "]";
    }

    public static final Parcelable.Creator<EmploymentDetails> CREATOR = new Parcelable.Creator<EmploymentDetails>() {
        public EmploymentDetails createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            int b = in.readInt();
            if (b < 0 || b > in.dataAvail()) {
                return null;
            }
            byte[] inputBytes = new byte[b];
            in.readByteArray(inputBytes);

            String inJson = null;
            try {
                inJson = Utils.decompress(inputBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + b + " json size:" + inJson.length());
                EmploymentDetails object = Utils.getGsonObject().fromJson(inJson, EmploymentDetails.class);
                Log.d(TAG, " Gson Json string size:" + inJson.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                // Catching Exception here covers decompression and parse errors alike. The caller
                // receives null, and only the stack trace records why.
                e.printStackTrace();
                return null;
            }
        }

        public EmploymentDetails[] newArray(int size) {
            return new EmploymentDetails[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            String data = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(data);
            // The length is written first because createFromParcel needs it to size its buffer
            // before reading the bytes.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + data.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

}
