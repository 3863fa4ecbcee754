/*
 * Describes a span of records either by two Long bounds or by two transaction UUIDs, tagged with a
 * CaptureAllRangeType, and carries it across parcels as compressed Gson JSON. writeToParcel writes
 * an int byte count followed by the bytes. CREATOR reads them back in the same order, decompresses
 * and parses them. readFromParcel copies CREATOR's result into this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.UUID;

public class CaptureAllRange implements Parcelable {

    private static final String TAG = "CaptureAllRange";
    protected CaptureAllRangeType type;
    /**
     * Boxed Long, so a bound can be null, which is distinct from 0. The class enforces no order
     * between the two bounds, and it does not tie type to which pair is filled.
     */
    protected Long startTimeSec;
    protected Long endTimeSec;
    protected UUID firstTransactionId;
    protected UUID lastTransactionId;

    /**
     * Every value is stored as passed, so a caller may set only the pair that matches type and
     * leave the rest null.
     */
    public CaptureAllRange(CaptureAllRangeType type, Long startTimeSec, Long endTimeSec, UUID firstTransactionId, UUID lastTransactionId) {
        this();
        this.type = type;
        this.startTimeSec = startTimeSec;
        this.endTimeSec = endTimeSec;
        this.firstTransactionId = firstTransactionId;
        this.lastTransactionId = lastTransactionId;
    }

    public CaptureAllRange() {
    }

    public CaptureAllRangeType getType() {
        return type;
    }

    public void setType(CaptureAllRangeType type) {
        this.type = type;
    }

    public Long getStartTimeSec() {
        return startTimeSec;
    }

    public void setStartTimeSec(Long startTimeSec) {
        this.startTimeSec = startTimeSec;
    }

    public Long getEndTimeSec() {
        return endTimeSec;
    }

    public void setEndTimeSec(Long endTimeSec) {
        this.endTimeSec = endTimeSec;
    }

    public UUID getFirstTransactionId() {
        return firstTransactionId;
    }

    public void setFirstTransactionId(UUID firstTransactionId) {
        this.firstTransactionId = firstTransactionId;
    }

    public UUID getLastTransactionId() {
        return lastTransactionId;
    }

    public void setLastTransactionId(UUID lastTransactionId) {
        this.lastTransactionId = lastTransactionId;
    }

    @Override
    public String toString() {
        // A null bound or ID prints as "null", which keeps unset values visible when logged.
        return "CaptureAllRange [type=" + type + ", startTimeSec=" + startTimeSec + ", endTimeSec=" + endTimeSec + ", firstTransactionId=" + firstTransactionId + ", lastTransactionId=" + lastTransactionId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // All five fields go into one JSON string built by the shared Gson instance, so the
            // wire form follows Gson's handling of CaptureAllRangeType and UUID.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // The explicit count lets CREATOR allocate a matching array. For a 40-byte payload, it
            // allocates 40 bytes and readByteArray checks its own prefix against that.
            out.writeInt(byteArray.length);
            out.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            // On a compression failure, the stack trace is printed and nothing is written.
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel parcel) {
        // CREATOR reads the count and the array from the parcel's current position, then
        // Utils.copyFields takes its result with this as the target.
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    public static final Creator<CaptureAllRange> CREATOR = new Creator<CaptureAllRange>() {
        @Override
        public CaptureAllRange[] newArray(int size) {
            return new CaptureAllRange[size];
        }

        @Override
        public CaptureAllRange createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            CaptureAllRange instance;
            int newSize = in.readInt();
            // newSize is trusted as read. A negative value throws NegativeArraySizeException here,
            // and a mismatch throws in readByteArray, both outside the try.
            byte[] byteArray = new byte[newSize];
            in.readByteArray(byteArray);
            try {
                String jsonString;
                // Only these steps are guarded. If decompression or parsing fails, the exception
                // is printed and null is returned.
                jsonString = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + newSize + " json size:" + jsonString.length());
                instance = Utils.getGsonObject().fromJson(jsonString, CaptureAllRange.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };
}
