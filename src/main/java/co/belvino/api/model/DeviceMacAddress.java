/*
 * Writes and reads an instance as a counted block of compressed Gson JSON. writeToParcel produces
 * the count and the bytes, and CREATOR consumes them in the same order, so both sides must keep
 * using the same Utils helpers.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * Parcels as compressed Gson JSON like the other models.
 */
public class DeviceMacAddress implements Parcelable {
    /**
     * Log tag shared by the read and the write error paths.
     */
    private static final String TAG = "DeviceMacAddress";

    public DeviceMacAddress() {

    }

    public static final Parcelable.Creator<DeviceMacAddress> CREATOR = new Parcelable.Creator<DeviceMacAddress>() {
        public DeviceMacAddress createFromParcel(Parcel in) {
            // Reads the count that writeToParcel wrote first; a count of 40 passes the check only
            // if at least 40 bytes remain after it.
            int b = in.readInt();
            // Negative or oversized counts return null before allocating.
            if (b < 0 || b > in.dataAvail()) {
                return null;
            }
            byte[] inputBytes = new byte[b];
            in.readByteArray(inputBytes);
            try {
                return Utils.getGsonObject().fromJson(Utils.decompress(inputBytes), DeviceMacAddress.class);
            } catch (Exception e) {
                Log.e(TAG, "Unable to read parcel", e);
                return null;
            }
        }

        public DeviceMacAddress[] newArray(int size) {
            return new DeviceMacAddress[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Gson serializes this object, and Utils.compress turns the JSON into the bytes that
            // are counted and written.
            byte[] bytes = Utils.compress(Utils.getGsonObject().toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // If compression fails, the error is only logged and nothing is written for this
            // object.
            Log.e(TAG, "Unable to write parcel", e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
