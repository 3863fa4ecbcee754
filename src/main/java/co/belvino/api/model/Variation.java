package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("unused")
public class Variation implements Parcelable {
    private static final String TAG = "Variation";
    protected List<String> values;
    protected String attribute;

    /**
     * The list reference is stored as given, so later changes to the caller's list show up here.
     */
    public Variation(List<String> values, String attribute) {
        this();
        this.values = values;
        this.attribute = attribute;
    }

    public Variation() {
    }

    /**
     * The list of values for an attribute.
     */
    public List<String> getValues() {
        return values;
    }

    /**
     * The list of values for an attribute.
     *
     * @param values new value for values
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * The attribute value name. For example "Size".
     */
    public String getAttribute() {
        return attribute;
    }

    /**
     * The attribute value name. For example "Size".
     *
     * @param attribute new value for attribute
     */
    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Variation [values=");
        builder.append(values);
        builder.append(", attribute=");
        builder.append(attribute);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Variation> CREATOR = new Parcelable.Creator<Variation>() {
        @Override
        public Variation[] newArray(int i) {
            return new Variation[i];
        }

        @Override
        public Variation createFromParcel(Parcel parcel) {
            long startTime = System.currentTimeMillis();
            // The count has to be read first because readByteArray needs an array of exactly the
            // stored length.
            int length = parcel.readInt();
            byte[] byteArray = new byte[length];
            parcel.readByteArray(byteArray);
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                Variation result = Utils.getGsonObject().fromJson(json, Variation.class);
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
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            parcel.writeInt(byteArray.length);
            parcel.writeByteArray(byteArray);
            // json.length() counts UTF-16 chars, while compressedSize counts bytes. For example,
            // 200 chars of JSON might log a compressedSize of 90.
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
