/*
 * Holds a cancel reason and EMV data and passes them between components as Gson JSON, compressed
 * and written as an int byte count followed by the bytes. CREATOR reverses those steps, and
 * readFromParcel copies CREATOR's result into this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class CancelRequest implements Parcelable {

    private static final String TAG = "CancelRequest";
    protected CancelReason cancelReason;
    protected EMVData emvData;

    /**
     * Both references are stored as given, with no copy; null is accepted for either.
     */
    public CancelRequest(CancelReason cancelReason, EMVData emvData) {
        this();
        this.cancelReason = cancelReason;
        this.emvData = emvData;
    }

    public CancelRequest() {
    }

    public CancelReason getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(CancelReason cancelReason) {
        this.cancelReason = cancelReason;
    }

    public EMVData getEmvData() {
        return emvData;
    }

    public void setEmvData(EMVData emvData) {
        this.emvData = emvData;
    }

    @Override
    public String toString() {
        return "CancelRequest [cancelReason=" + cancelReason + ", emvData=" + emvData + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // Both nested objects are written into this one JSON string by Gson, so their own
            // Parcelable code, if any, is not used here.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // The leading count lets CREATOR size its array before readByteArray. For a 64-byte
            // payload, the reader allocates exactly 64 bytes.
            out.writeInt(byteArray.length);
            out.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a fresh instance through CREATOR from the parcel's current position, then passes it to
     * Utils.copyFields with this as the target.
     */
    public void readFromParcel(Parcel parcel) {
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    public static final Creator<CancelRequest> CREATOR = new Creator<CancelRequest>() {
        @Override
        public CancelRequest[] newArray(int size) {
            return new CancelRequest[size];
        }

        @Override
        public CancelRequest createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            CancelRequest instance;
            // A count that is negative, or that differs from the array's stored length, throws
            // here, outside the try below.
            int newSize = in.readInt();
            byte[] byteArray = new byte[newSize];
            in.readByteArray(byteArray);
            try {
                String jsonString;
                // A decompression or parsing failure is printed and ends in the null return at the
                // bottom, not an exception.
                jsonString = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + newSize + " json size:" + jsonString.length());
                instance = Utils.getGsonObject().fromJson(jsonString, CancelRequest.class);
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
