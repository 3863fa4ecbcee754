/*
 * Bundles a public key and a serial number with a PublicKeyVerificationData and parcels the whole
 * group as one compressed JSON payload. writeToParcel serializes the object with Gson from Utils,
 * compresses it, and writes the length plus the bytes. CREATOR undoes this, and readFromParcel
 * passes CREATOR's result to Utils.copyFields to fill an existing instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class PublicKeyRegistration implements Parcelable {
  private static final String TAG = PublicKeyRegistration.class.getSimpleName();

  /**
   * Serialized inside this object's JSON by Gson; its own writeToParcel and CREATOR are not called
   * when a registration is parceled.
   */
  protected PublicKeyVerificationData verificationData;
  protected String publicKey;
  protected String serialNumber;

  @SuppressWarnings({"UnusedDeclaration"})
  public PublicKeyRegistration(PublicKeyVerificationData verificationData, String publicKey, String serialNumber) {
    this();
    this.verificationData = verificationData;
    this.publicKey = publicKey;
    this.serialNumber = serialNumber;
  }

  public PublicKeyRegistration() {
  }

  public PublicKeyVerificationData getVerificationData() {
    return verificationData;
  }

  public void setVerificationData(PublicKeyVerificationData verificationData) {
    this.verificationData = verificationData;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }



  @Override
  public String toString() {
    // verificationData is printed through its own toString, which masks the mac, while publicKey
    // and serialNumber appear in full.
    return "PublicKeyRegistration [verificationData=" + verificationData + ", publicKey=" + publicKey + ", serialNumber=" + serialNumber + "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    long startTime = System.currentTimeMillis();
    try {
      String jsonObject = Utils.getGsonObject().toJson(this);
      byte[] compressed = Utils.compress(jsonObject);
      dest.writeInt(compressed.length);
      dest.writeByteArray(compressed);
      Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonObject.length() + " compressedSize:" + compressed.length);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  public static final Creator<PublicKeyRegistration> CREATOR = new Creator<PublicKeyRegistration>() {
    @Override
    public PublicKeyRegistration[] newArray(int size) {
      return new PublicKeyRegistration[size];
    }

    @Override
    public PublicKeyRegistration createFromParcel(Parcel source) {
      long startTime = System.currentTimeMillis();
      int compressedSize = source.readInt();
      // The array is sized from the int written ahead of it. readByteArray throws if that size
      // differs from the stored array length, and this read is outside the try.
      byte[] readBytes = new byte[compressedSize];
      source.readByteArray(readBytes);
      try {
        // Decompression or JSON errors are caught below and yield null instead of an exception.
        String jsonString = Utils.decompress(readBytes);
        Log.d(TAG, " MEASURE_TIME Received bytes " + compressedSize + " json size:" + jsonString.length());
        PublicKeyRegistration r = Utils.getGsonObject().fromJson(jsonString, PublicKeyRegistration.class);
        Log.d(TAG, " Gson Json string size:" + jsonString.length());
        Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTime));
        return r;
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
  };

  public void readFromParcel(Parcel in) {
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }
}
