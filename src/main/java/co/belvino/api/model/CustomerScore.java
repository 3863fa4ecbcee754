/*
 * Pairs a BigDecimal score with a CustomerScoreType and lets the pair cross component boundaries
 * as a Parcelable. The parcel form is the object's JSON from the Utils Gson object, passed through
 * Utils.compress and written as a length-prefixed byte array. CREATOR undoes those steps in
 * reverse order and returns null when the length is out of range or decoding throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.math.BigDecimal;

public class CustomerScore implements Parcelable {

    protected BigDecimal score;
    protected CustomerScoreType type;

    public CustomerScore(BigDecimal score, CustomerScoreType type) {
        this();
        this.score = score;
        this.type = type;
    }

    public CustomerScore() {
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public CustomerScoreType getType() {
        return type;
    }

    public void setType(CustomerScoreType type) {
        this.type = type;
    }

    /**
     * Each field goes through StringBuilder.append(Object), so a null score or type prints as the
     * text null, and a score built from 12.50 keeps its scale and prints as 12.50.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomerScore").append(" [");
        sb.append("score=").append(score);
        sb.append(", type=").append(type);

        return sb.append("]").toString();
    }

    /**
     * ********************* Parcelable related code **********************
     **/

    private static final String TAG = "CustomerScore";

    public static final Parcelable.Creator<CustomerScore> CREATOR = new Parcelable.Creator<CustomerScore>() {
        public CustomerScore createFromParcel(Parcel source) {
            long sTime = System.currentTimeMillis();
            int length = source.readInt();
            // A negative length, or one larger than the unread bytes, cannot describe an array
            // that is actually there, so the method stops before allocating and the caller
            // receives null.
            if (length < 0 || length > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[length];
            CustomerScore object;
            source.readByteArray(bytes);
            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                object = Utils.getGsonObject().fromJson(json, CustomerScore.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long eTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (eTime - sTime));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public CustomerScore[] newArray(int size) {
            return new CustomerScore[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        long sTime = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(json);

            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            long eTime = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (eTime - sTime) + " size:" + json.length() + " compressedSize:"
                    + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The decoded instance is a separate object; its fields reach this one only through
     * Utils.copyFields, which receives null when CREATOR rejects the data.
     */
    public void readFromParcel(Parcel source) {
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }

}
