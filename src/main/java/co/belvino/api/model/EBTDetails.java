/*
 * Holds an EBT type and an electronic voucher's serial number and approval code, and passes them
 * between Android components as a Parcelable. The object travels as one compressed JSON block.
 * writeToParcel writes its byte count and then the bytes. CREATOR reads the count, checks it,
 * reads the bytes, decompresses them and lets Gson rebuild the object. readFromParcel calls
 * CREATOR and copies the rebuilt fields onto this instance, so both paths depend on the same write
 * order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class EBTDetails implements Parcelable {
    private static final String TAG = "EBTDetails";

    /**
     * Calls the empty constructor first. The empty constructor is also the one Gson can use when
     * CREATOR rebuilds an object from JSON.
     */
    public EBTDetails(EBTType type, String electronicVoucherSerialNumber,
                      String electronicVoucherApprovalCode) {
        this();
        this.type = type;
        this.electronicVoucherSerialNumber = electronicVoucherSerialNumber;
        this.electronicVoucherApprovalCode = electronicVoucherApprovalCode;
    }

    public EBTDetails() {

    }

    protected EBTType type;
    protected String electronicVoucherSerialNumber;
    protected String electronicVoucherApprovalCode;

    public EBTType getType() {
        return type;
    }

    public void setType(EBTType type) {
        this.type = type;
    }

    public String getElectronicVoucherSerialNumber() {
        return electronicVoucherSerialNumber;
    }

    public void setElectronicVoucherSerialNumber(
            String electronicVoucherSerialNumber) {
        this.electronicVoucherSerialNumber = electronicVoucherSerialNumber;
    }

    public String getElectronicVoucherApprovalCode() {
        return electronicVoucherApprovalCode;
    }

    public void setElectronicVoucherApprovalCode(
            String electronicVoucherApprovalCode) {
        this.electronicVoucherApprovalCode = electronicVoucherApprovalCode;
    }

    @Override
    public String toString() {
        return "EBTDetails [type=" + type + ", electronicVoucherSerialNumber="
                + electronicVoucherSerialNumber
                + ", electronicVoucherApprovalCode="
                + electronicVoucherApprovalCode + "]";
    }

    public static final Parcelable.Creator<EBTDetails> CREATOR = new Parcelable.Creator<EBTDetails>() {
        public EBTDetails createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            int b = in.readInt();
            if (b < 0 || b > in.dataAvail()) {
                return null;
            }
            // The buffer is sized to the count just read. Parcel.readByteArray fills it only when
            // its length equals the length that writeByteArray stored ahead of the bytes.
            byte[] inputBytes = new byte[b];
            in.readByteArray(inputBytes);

            String inJson = null;
            try {
                inJson = Utils.decompress(inputBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + b + " json size:" + inJson.length());
                EBTDetails object = Utils.getGsonObject().fromJson(inJson, EBTDetails.class);
                Log.d(TAG, " Gson Json string size:" + inJson.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public EBTDetails[] newArray(int size) {
            return new EBTDetails[size];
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
        // Reads one block from the parcel's current position, so it must be called where
        // writeToParcel's count was written.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
