/*
 * Wraps a map of EMV tag strings to values and carries it between Android components as a
 * Parcelable. writeToParcel serialises the object to JSON with the Gson instance from Utils,
 * compresses it, and writes the compressed length and then the bytes. CREATOR reads them back in
 * that order, decompresses and parses them. It returns null when the length is out of range or
 * when any step throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.Map;

public class EMVData implements Parcelable {
    private static final String TAG = "EMVData";

    /**
     * Keeps the caller's map itself, so entries added to it later are also what the next
     * writeToParcel serialises.
     */
    public EMVData(Map<String, String> emvTags) {
        this();
        this.emvTags = emvTags;
    }

    public EMVData() {

    }

    protected Map<String, String> emvTags;

    public Map<String, String> getEmvTags() {
        return emvTags;
    }

    public void setEmvTags(Map<String, String> emvTags) {
        this.emvTags = emvTags;
    }

    @Override
    public String toString() {
        return "EMVData [emvTags=" + emvTags + "]";
    }

    public static final Parcelable.Creator<EMVData> CREATOR = new Parcelable.Creator<EMVData>() {
        public EMVData createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            int b = in.readInt();
            // A negative count, or one larger than dataAvail, means the parcel cannot hold the
            // block, so no array is allocated and null is returned.
            if (b < 0 || b > in.dataAvail()) {
                return null;
            }
            byte[] inputBytes = new byte[b];
            in.readByteArray(inputBytes);

            String inJson = null;
            try {
                inJson = Utils.decompress(inputBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + b + " json size:" + inJson.length());
                EMVData object = Utils.getGsonObject().fromJson(inJson, EMVData.class);
                Log.d(TAG, " Gson Json string size:" + inJson.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public EMVData[] newArray(int size) {
            return new EMVData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            String data = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(data);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + data.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in) {
        // Takes the object CREATOR builds from the parcel and copies its fields onto this one
        // through Utils.copyFields.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
