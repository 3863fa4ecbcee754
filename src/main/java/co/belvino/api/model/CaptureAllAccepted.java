/*
 * Pairs a request ID string with an authorization transaction UUID and carries them across parcels
 * as compressed Gson JSON. writeToParcel writes an int byte count and then the bytes. CREATOR
 * reads the same two items in that order and parses them, and readFromParcel copies CREATOR's
 * result into an existing instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.UUID;

public class CaptureAllAccepted implements Parcelable {

    private static final String TAG = "CaptureAllAccepted";
    protected String requestId;
    protected UUID authTransactionId;

    public CaptureAllAccepted(String requestId, UUID authTransactionId) {
        // The empty constructor called by this() sets nothing, so both values come only from the
        // arguments.
        this();
        this.requestId = requestId;
        this.authTransactionId = authTransactionId;
    }

    public CaptureAllAccepted() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public UUID getAuthTransactionId() {
        return authTransactionId;
    }

    public void setAuthTransactionId(UUID authTransactionId) {
        this.authTransactionId = authTransactionId;
    }

    @Override
    public String toString() {
        // A null requestId or authTransactionId prints as "null".
        return "CaptureAllAccepted [requestId=" + requestId + ", authTransactionId=" + authTransactionId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // Written ahead of the bytes so CREATOR knows how large an array to hand
            // readByteArray. For an 80-byte payload, both the count and writeByteArray's own
            // prefix read 80.
            out.writeInt(byteArray.length);
            out.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            // A compression failure is only printed; nothing for this object reaches the parcel.
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel parcel) {
        // Relies on the parcel being positioned at the count written by writeToParcel, since
        // CREATOR reads from there.
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    public static final Creator<CaptureAllAccepted> CREATOR = new Creator<CaptureAllAccepted>() {
        @Override
        public CaptureAllAccepted[] newArray(int size) {
            return new CaptureAllAccepted[size];
        }

        @Override
        public CaptureAllAccepted createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            CaptureAllAccepted instance;
            int newSize = in.readInt();
            // The array size comes straight from the parcel. A negative count throws before the
            // try, so it is not turned into null.
            byte[] byteArray = new byte[newSize];
            in.readByteArray(byteArray);
            try {
                String jsonString;
                jsonString = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + newSize + " json size:" + jsonString.length());
                instance = Utils.getGsonObject().fromJson(jsonString, CaptureAllAccepted.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return instance;
            } catch (Exception e) {
                // Decompression or JSON errors are printed here, and the method then returns null.
                e.printStackTrace();
            }
            return null;
        }
    };
}
