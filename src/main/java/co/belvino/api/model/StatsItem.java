/*
 * Pairs an Integer value with a label and parcels it the same way Stats does. The item becomes
 * Gson JSON, is compressed through Utils and is written as a length and a byte array. CREATOR
 * reads these back in that order, and readFromParcel delegates to CREATOR and copies the parsed
 * fields onto this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class StatsItem implements Parcelable {
    private static final String TAG = StatsItem.class.getSimpleName();
    /**
     * Boxed, so an item built with the no-arg constructor has null here rather than 0.
     */
    protected Integer value;
    protected String label;

    public StatsItem(Integer value, String label) {
        this();
        this.value = value;
        this.label = label;
    }

    public StatsItem() {
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "StatsItem [value=" + value + ", label=" + label + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        long startTime = System.currentTimeMillis();
        try {
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] b = Utils.compress(jsonString);
            // Length first, then the array, because createFromParcel sizes its buffer from this
            // int. An IOException from toJson or compress is printed and leaves nothing written.
            dest.writeInt(b.length);
            dest.writeByteArray(b);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonString.length() + " compressedSize:" + b.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Parcelable.Creator<StatsItem> CREATOR = new Parcelable.Creator<StatsItem>() {
        public StatsItem[] newArray(int size) {
            return new StatsItem[size];
        }

        public StatsItem createFromParcel(Parcel dest) {
            long startTime = System.currentTimeMillis();

            // The buffer length comes from the int written first, and readByteArray expects the
            // array's stored length to match it. Only a decompression or parse failure inside the
            // try returns null.
            int bufferSize = dest.readInt();
            byte[] b = new byte[bufferSize];
            dest.readByteArray(b);

            try {
                String json = Utils.decompress(b);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bufferSize + " json size:" + json.length());
                StatsItem data = Utils.getGsonObject().fromJson(json, StatsItem.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long endTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (endTime - startTime));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };
}
