/*
 * Describes one placeholder entry of DukptData: a start and end position held as shorts, a field
 * length held as a byte, and which message field it refers to. It parcels itself the same way
 * DukptData does, as Gson JSON compressed by Utils behind a length int. createFromParcel returns
 * null on a bad length or any decoding error.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class DukptPlaceholderData implements Parcelable {
    /**
     * short limits positions to -32768..32767, and byte limits the field length to -128..127.
     */
    private short startPosition;
    private short endPosition;
    private byte messageFieldLength;
    private MessageFieldIDType messageFieldIdType;
    private final static String TAG = "Placeholder";

    public enum MessageFieldIDType {
        TRACK_ONE_DATA, CHECK_VALUE
    }

    public byte getMessageFieldLength() {
        return messageFieldLength;
    }

    public void setMessageFieldLength(byte messageFieldLength) {
        this.messageFieldLength = messageFieldLength;
    }

    public short getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(short startPosition) {
        this.startPosition = startPosition;
    }

    public MessageFieldIDType getMessageFieldIdType() {
        return messageFieldIdType;
    }

    public void setMessageFieldIdType(MessageFieldIDType messageFieldIdType) {
        this.messageFieldIdType = messageFieldIdType;
    }

    public short getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(short endPosition) {
        this.endPosition = endPosition;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Timing only feeds the debug log.
        long s = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(json);
            // The length prefix lets the reader check the size against the remaining bytes before
            // allocating.
            out.writeInt(compressed.length);
            out.writeByteArray(compressed);
            long e = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (e - s) + " size:"+json.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DukptPlaceholderData> CREATOR = new Creator() {
        public DukptPlaceholderData[] newArray(int size) {
            return new DukptPlaceholderData[size];
        }

        public DukptPlaceholderData createFromParcel(Parcel in) {

            long s = System.currentTimeMillis();
            int size = in.readInt();
            // Negative or oversized lengths return null without allocating.
            if (size < 0 || size > in.dataAvail()) {
                Log.e(TAG, "Invalid data size: " + size);
                return null;
            }
            byte[] compressed = new byte[size];
            in.readByteArray(compressed);
            try {
                String json = Utils.decompress(compressed);
                Log.d(TAG, " MEASURE_TIME Received bytes "+size+" json size:" + json.length());
                // Gson fills the fields from the JSON written by writeToParcel.
                DukptPlaceholderData data = Utils.getGsonObject().fromJson(json,
                        DukptPlaceholderData.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long e = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (e - s));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };
}
