/*
 * Holds a sentiment result, a BigDecimal confidence and a mood string, and sends it across an
 * Android Parcel as compressed JSON, not field by field. writeToParcel turns the object into JSON
 * with the shared Gson object from Utils, compresses it, and writes a length followed by the
 * bytes. CREATOR reverses those steps. readFromParcel reuses CREATOR and copies the result into an
 * existing instance, so writer and reader must keep the same int-then-bytes layout.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.math.BigDecimal;

public class TextSentiment implements Parcelable {

    /**
     * Log tag for the debug lines that report timing and sizes during parcel work.
     */
    private static final String TAG = "TextSentiment";
    protected BigDecimal confidence;
    protected String mood;

    public TextSentiment(BigDecimal confidence, String mood) {
        this();
        this.confidence = confidence;
        this.mood = mood;
    }

    public TextSentiment() {
    }

    public BigDecimal getConfidence() {
        return this.confidence;
    }

    public void setConfidence(BigDecimal confidence) {
        this.confidence = confidence;
    }

    public String getMood() {
        return this.mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("TextSentiment");
        result.append(" [");
        result.append("confidence=");
        result.append(this.confidence);
        result.append(", mood=");
        result.append(this.mood);
        result.append("]");
        return result.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The length goes first so createFromParcel can allocate an array of exactly that size before
     * readByteArray fills it. If compression throws IOException, the stack trace is printed and
     * nothing is written for this object.
     */
    public void writeToParcel(Parcel dest, int flags) {
        long t1 = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(json);
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            long t2 = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (t2 - t1) + " size:" + json.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void readFromParcel(Parcel source) {
        // Decodes a fresh instance from the parcel and hands it to Utils.copyFields together with
        // this, so the values land in an object that already exists.
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }

    public static final Creator<TextSentiment> CREATOR = new Creator<TextSentiment>() {
        public TextSentiment createFromParcel(Parcel source) {
            long t1 = System.currentTimeMillis();
            int size = source.readInt();
            byte bytes[] = new byte[size];
            source.readByteArray(bytes);
            try {
            String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes "+size+" json size:" + json.length());
                TextSentiment object = Utils.getGsonObject().fromJson(json, TextSentiment.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long t2 = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (t2 - t1));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public TextSentiment[] newArray(int size) {
            return new TextSentiment[size];
        }
    };
}
