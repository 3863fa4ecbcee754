/*
 * Carries settings for an encryption request: algorithm, cipher mode, padding, the bytes to
 * encrypt and a list of placeholder descriptors. Instead of writing fields one by one, it crosses
 * processes as a Gson JSON string compressed by Utils. The nested placeholder list therefore
 * travels inside that JSON rather than through its own Parcelable code. Reading reverses these
 * steps and returns null on any failure.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class DukptData implements Parcelable {
    private final static String TAG = DukptData.class.getSimpleName();

    public enum EncryptionAlgorithm {
        DES, TRIPLE_DES;
    }

    public enum EncryptionMode {
        ECB, CBC;
    }

    public enum PaddingAlgorithm {
        PKCS5, PKCS7, ZERO_PADDING, ;
    }

    private List<DukptPlaceholderData> dukptPlaceholderDataList;
    private EncryptionAlgorithm encryptionAlgorithm;
    private EncryptionMode encryptionMode;
    private PaddingAlgorithm paddingAlgorithm;
    private byte[] dataToEncrypt;

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public void setEncryptionAlgorithm(EncryptionAlgorithm encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public EncryptionMode getEncryptionMode() {
        return encryptionMode;
    }

    public void setEncryptionMode(EncryptionMode encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    public PaddingAlgorithm getPaddingAlgorithm() {
        return paddingAlgorithm;
    }

    public void setPaddingAlgorithm(PaddingAlgorithm paddingAlgorithm) {
        this.paddingAlgorithm = paddingAlgorithm;
    }

    public byte[] getDataToEncrypt() {
        return dataToEncrypt;
    }

    public void setDataToEncrypt(byte[] dataToEncrypt) {
        this.dataToEncrypt = dataToEncrypt;
    }

    public List<DukptPlaceholderData> getDukptPlaceholderDataList() {
        return dukptPlaceholderDataList;
    }

    public void setDukptPlaceholderDataList(List<DukptPlaceholderData> dukptPlaceholderDataList) {
        this.dukptPlaceholderDataList = dukptPlaceholderDataList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // s and e bracket the work only for the debug timing log.
        long s = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(json);
            // The length is written before the array so the reader can check and size its buffer;
            // writeByteArray adds its own length prefix as well.
            out.writeInt(compressed.length);
            out.writeByteArray(compressed);
            long e = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (e - s) + " size:"+json.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DukptData> CREATOR = new Creator() {
        public DukptData[] newArray(int size) {
            return new DukptData[size];
        }

        public DukptData createFromParcel(Parcel in) {

            long s = System.currentTimeMillis();
            int size = in.readInt();
            // A negative size, or one larger than the remaining bytes, returns null before any
            // allocation, so the buffer never exceeds what the parcel still holds.
            if (size < 0 || size > in.dataAvail()) {
                Log.e(TAG, "Invalid data size: " + size);
                return null;
            }
            byte[] compressed = new byte[size];
            // readByteArray also reads the array's own length prefix written by writeByteArray.
            in.readByteArray(compressed);
            try {
                String json = Utils.decompress(compressed);
                Log.d(TAG, " MEASURE_TIME Received bytes "+size+" json size:" + json.length());
                // Gson rebuilds the whole object, including the placeholder list, from the JSON
                // produced in writeToParcel.
                DukptData dukptData = Utils.getGsonObject().fromJson(json,
                        DukptData.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long e = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (e - s));
                return dukptData;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };
}
