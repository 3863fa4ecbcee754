package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

/**
 * Contains verification data that can be used for increased security.
 */
@SuppressWarnings("unused")
public class VerificationData implements Parcelable {
    private static final String TAG = "VerificationData";
    /**
     * Billing address, cvData, additionalIdRefNumber and pin are masked in toString. Only
     * additionalIdType and keySerialNumber are ever printed.
     */
    protected Address cardHolderBillingAddress;
    protected AdditionalIdType additionalIdType;
    protected String cvData;
    protected String additionalIdRefNumber;
    protected String pin;
    protected String keySerialNumber;

    public VerificationData(Address cardHolderBillingAddress, AdditionalIdType additionalIdType, String cvData, String additionalIdRefNumber, String pin, String keySerialNumber) {
        this();
        this.cardHolderBillingAddress = cardHolderBillingAddress;
        this.additionalIdType = additionalIdType;
        this.cvData = cvData;
        this.additionalIdRefNumber = additionalIdRefNumber;
        this.pin = pin;
        this.keySerialNumber = keySerialNumber;
    }

    public VerificationData() {
    }

    /**
     * The card holder's billing address.
     */
    public Address getCardHolderBillingAddress() {
        return cardHolderBillingAddress;
    }

    /**
     * The card holder's billing address.
     *
     * @param cardHolderBillingAddress new value for cardHolderBillingAddress
     */
    public void setCardHolderBillingAddress(Address cardHolderBillingAddress) {
        this.cardHolderBillingAddress = cardHolderBillingAddress;
    }

    /**
     * The additional Id type.
     */
    public AdditionalIdType getAdditionalIdType() {
        return additionalIdType;
    }

    /**
     * The additional Id type.
     *
     * @param additionalIdType new value for additionalIdType
     */
    public void setAdditionalIdType(AdditionalIdType additionalIdType) {
        this.additionalIdType = additionalIdType;
    }

    /**
     * Card verification data.
     */
    public String getCvData() {
        return cvData;
    }

    /**
     * Card verification data.
     *
     * @param cvData new value for cvData
     */
    public void setCvData(String cvData) {
        this.cvData = cvData;
    }

    /**
     * Reference number of the additional ID.
     */
    public String getAdditionalIdRefNumber() {
        return additionalIdRefNumber;
    }

    /**
     * Reference number of the additional ID.
     *
     * @param additionalIdRefNumber new value for additionalIdRefNumber
     */
    public void setAdditionalIdRefNumber(String additionalIdRefNumber) {
        this.additionalIdRefNumber = additionalIdRefNumber;
    }

    /**
     * Personal Identification Number for verification
     */
    public String getPin() {
        return pin;
    }

    /**
     * Personal Identification Number for verification
     *
     * @param pin new value for pin
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Key serial number.
     */
    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    /**
     * Key serial number.
     *
     * @param keySerialNumber new value for keySerialNumber
     */
    public void setKeySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
    }

    @Override
    public String toString() {
        // Each masked field still shows "null" when it is unset, so its presence is visible but
        // its content is not. Any new sensitive field needs the same treatment here.
        StringBuilder builder = new StringBuilder();
        builder.append("VerificationData [cardHolderBillingAddress=");
        builder.append(this.cardHolderBillingAddress == null ? "null" : "***masked***");
        builder.append(", additionalIdType=");
        builder.append(additionalIdType);
        builder.append(", cvData=");
        builder.append(this.cvData == null ? "null" : "***masked***");
        builder.append(", additionalIdRefNumber=");
        builder.append(this.additionalIdRefNumber == null ? "null" : "***masked***");
        builder.append(", pin=");
        builder.append(this.pin == null ? "null" : "***masked***");
        builder.append(", keySerialNumber=");
        builder.append(keySerialNumber);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VerificationData> CREATOR = new Parcelable.Creator<VerificationData>() {
        @Override
        public VerificationData[] newArray(int i) {
            return new VerificationData[i];
        }

        @Override
        public VerificationData createFromParcel(Parcel parcel) {
            long startTime = System.currentTimeMillis();
            // The count has to be read first because readByteArray needs an array of exactly the
            // stored length.
            int length = parcel.readInt();
            byte[] byteArray = new byte[length];
            parcel.readByteArray(byteArray);
            try {
                String json = Utils.decompress(byteArray);
                // These logs carry only sizes and elapsed milliseconds, never field contents.
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                VerificationData result = Utils.getGsonObject().fromJson(json, VerificationData.class);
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
            // Masking applies only to toString. This JSON carries every field, including pin and
            // cvData, in full.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            parcel.writeInt(byteArray.length);
            parcel.writeByteArray(byteArray);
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
