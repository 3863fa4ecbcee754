/*
 * Holds one schedule window (start and end calendar moments, start and end hours, a repeat flag, a
 * RepeatType and an every array) and passes it between Android components as a Parcelable.
 * writeToParcel serializes the object to JSON with the shared Gson from Utils, runs it through
 * Utils.compress, and writes the byte count followed by the bytes. CREATOR and readFromParcel
 * reverse those steps in the same order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class ActiveTime implements Parcelable {

    private static final String TAG = ActiveTime.class.getSimpleName();

    /**
     * Reads an int length and then the byte array, mirroring writeToParcel. Any exception while
     * decompressing or parsing is printed and yields null, so callers of createFromParcel must
     * handle a null result.
     */
    public static final Creator<ActiveTime> CREATOR = new Creator<ActiveTime>() {

        @Override
        public ActiveTime[] newArray(final int size) {
            return new ActiveTime[size];
        }

        @Override
        public ActiveTime createFromParcel(final Parcel source) {
            long startTime = System.currentTimeMillis();
            int dataBytesLen = source.readInt();
            // Checks the length before allocating: a read value of 5000 with only 300 bytes left
            // returns null without reading further.
            if (dataBytesLen < 0 || dataBytesLen > source.dataAvail()) {
                Log.e(TAG, "Invalid data length " + dataBytesLen);
                return null;
            }
            // Sized from the separate prefix so it matches the array length that writeByteArray
            // recorded, which readByteArray requires.
            byte[] buffer = new byte[dataBytesLen];
            source.readByteArray(buffer);

            try {
                String jsonReceived = Utils.decompress(buffer);
                Log.d(TAG, " MEASURE_TIME Received bytes " + dataBytesLen
                        + " json size:" + jsonReceived.length());

                ActiveTime activetime = Utils.getGsonObject().fromJson(jsonReceived,
                        ActiveTime.class);

                Log.d(TAG, " Gson Json string size:" + jsonReceived.length());
                Log.d(TAG, " MEASURE_TIME Total read time "
                        + (System.currentTimeMillis() - startTime));
                return activetime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    };
    /**
     * Boxed, so a value absent from the JSON stays null, and unboxing the result of isRepeat or
     * the hour getters can throw.
     */
    protected Boolean repeat;
    protected Calendar startAt;
    protected Calendar endAt;
    protected Long startHour;
    protected Long endHour;
    protected RepeatType repeatType;
    /**
     * Kept by reference, so edits to the array after setEvery or getEvery change this object and
     * the next parcel write.
     */
    protected long[] every;

    public ActiveTime(Boolean repeat, Calendar startAt, Calendar endAt,
            Long startHour, Long endHour, RepeatType repeatType, long[] every) {
        this();
        this.repeat = repeat;
        this.startAt = startAt;
        this.endAt = endAt;
        this.startHour = startHour;
        this.endHour = endHour;
        this.repeatType = repeatType;
        this.every = every;
    }

    public ActiveTime() {
    }

    public Boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(Boolean repeat) {
        this.repeat = repeat;
    }

    public Calendar getStartAt() {
        return startAt;
    }

    public void setStartAt(Calendar startAt) {
        this.startAt = startAt;
    }

    public Calendar getEndAt() {
        return endAt;
    }

    public void setEndAt(Calendar endAt) {
        this.endAt = endAt;
    }

    public Long getStartHour() {
        return startHour;
    }

    public void setStartHour(Long startHour) {
        this.startHour = startHour;
    }

    public Long getEndHour() {
        return endHour;
    }

    public void setEndHour(Long endHour) {
        this.endHour = endHour;
    }

    public RepeatType getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(RepeatType repeatType) {
        this.repeatType = repeatType;
    }

    public long[] getEvery() {
        return every;
    }

    public void setEvery(long[] every) {
        this.every = every;
    }

    @Override
    public String toString() {
        // Builds a new formatter on each call with a 12-hour clock and AM/PM marker; a null
        // startAt or endAt prints as null.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "ActiveTime [repeat=" + repeat + ", startAt="
                + (startAt == null ? "null" : sdf.format(startAt.getTime())) + ", endAt="
                + (endAt == null ? "null" : sdf.format(endAt.getTime()))
                + ", startHour=" + startHour + ", endHour=" + endHour + ", repeatType="
                + repeatType + ", every=" + Arrays.toString(every) + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the object as compressed JSON
        long startTime = System.currentTimeMillis();
        try {
            // If toJson or compress throws IOException, the trace is printed and nothing is
            // written for this object, because both calls come before writeInt.
            String transactionJson = Utils.getGsonObject().toJson(this);
            byte[] data = Utils.compress(transactionJson);
            dest.writeInt(data.length);
            dest.writeByteArray(data);

            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - startTime) + " size:"
                    + transactionJson.length() + " compressedSize:" + data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        // Decodes a fresh instance through CREATOR and passes it with this to Utils.copyFields, so
        // filling an existing object goes through the same length check and decoding.
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }
}
