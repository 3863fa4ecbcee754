/*
 * Pairs a key serial number with a mac value and parcels them as compressed JSON through the
 * shared Gson and compress helpers in Utils. Writing goes JSON, compress, length, bytes. CREATOR
 * reads the length and bytes, decompresses and parses them, and readFromParcel reuses CREATOR.
 * toString hides the mac.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class PublicKeyVerificationData implements Parcelable {
  private static final String TAG = PublicKeyVerificationData.class.getSimpleName();

  protected String keySerialNumber;
  protected String mac;

  @SuppressWarnings({"UnusedDeclaration"})
  public PublicKeyVerificationData(String keySerialNumber, String mac) {
    this();
    this.keySerialNumber = keySerialNumber;
    this.mac = mac;
  }

  public PublicKeyVerificationData() {
  }

  public String getKeySerialNumber() {
    return keySerialNumber;
  }

  public void setKeySerialNumber(String keySerialNumber) {
    this.keySerialNumber = keySerialNumber;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }



  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PublicKeyVerificationData [");
    sb.append("keySerialNumber=").append(this.keySerialNumber);
    // Only whether mac is set is shown: a null mac prints null and any non-null value prints
    // ***masked***, so this string never contains the mac itself.
    sb.append(", mac=").append(this.mac == null ? "null" : "***masked***");
    sb.append("]");
    return sb.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    long startTime = System.currentTimeMillis();
    try {
      // The JSON is built by Gson from the object, not from toString, so the masking above does
      // not apply to the parceled data.
      String jsonObject = Utils.getGsonObject().toJson(this);
      byte[] compressed = Utils.compress(jsonObject);
      dest.writeInt(compressed.length);
      dest.writeByteArray(compressed);
      Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonObject.length() + " compressedSize:" + compressed.length);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  public static final Creator<PublicKeyVerificationData> CREATOR = new Creator<PublicKeyVerificationData>() {
    @Override
    public PublicKeyVerificationData[] newArray(int size) {
      return new PublicKeyVerificationData[size];
    }

    @Override
    public PublicKeyVerificationData createFromParcel(Parcel source) {
      long startTime = System.currentTimeMillis();
      int compressedSize = source.readInt();
      // Sized from the length written before the array so that readByteArray finds a matching
      // array; with 52 compressed bytes both counts read 52.
      byte[] readBytes = new byte[compressedSize];
      source.readByteArray(readBytes);
      try {
        String jsonString = Utils.decompress(readBytes);
        Log.d(TAG, " MEASURE_TIME Received bytes " + compressedSize + " json size:" + jsonString.length());
        PublicKeyVerificationData r = Utils.getGsonObject().fromJson(jsonString, PublicKeyVerificationData.class);
        Log.d(TAG, " Gson Json string size:" + jsonString.length());
        Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTime));
        return r;
      } catch (Exception e) {
        // Any decompression or Gson failure ends here, and the caller receives null rather than an
        // exception.
        e.printStackTrace();
        return null;
      }
    }
  };

  public void readFromParcel(Parcel in) {
    // The values come from a freshly decoded instance via Utils.copyFields, so the read format is
    // defined once, in CREATOR.
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }
}
