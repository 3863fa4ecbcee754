/*
 * Holds a signature and a public key hash and parcels them as compressed JSON. writeToParcel
 * serializes the object with the Gson from Utils, compresses the text, and writes the compressed
 * length and then the byte array. CREATOR reads those two items back, decompresses and parses
 * them. readFromParcel routes through CREATOR, so both read paths share one decoder.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class ProviderVerification implements Parcelable {
  private static final String TAG = ProviderVerification.class.getSimpleName();

  protected String signature;
  protected String publicKeyHash;

  @SuppressWarnings({"UnusedDeclaration"})
  public ProviderVerification(String signature, String publicKeyHash) {
    this();
    this.signature = signature;
    this.publicKeyHash = publicKeyHash;
  }

  public ProviderVerification() {
  }

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getPublicKeyHash() {
    return publicKeyHash;
  }

  public void setPublicKeyHash(String publicKeyHash) {
    this.publicKeyHash = publicKeyHash;
  }



  @Override
  public String toString() {
    return "ProviderVerification [signature=" + signature + ", publicKeyHash=" + publicKeyHash + "]";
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
      // writeByteArray stores its own length too, so the payload is the int written here, then
      // that array length, then the bytes; createFromParcel must consume the same sequence.
      dest.writeByteArray(compressed);
      Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonObject.length() + " compressedSize:" + compressed.length);
    } catch (IOException e) {
      // On an IOException the trace is printed and the method returns, writing nothing for this
      // object.
      e.printStackTrace();
    }
  }


  public static final Creator<ProviderVerification> CREATOR = new Creator<ProviderVerification>() {
    @Override
    public ProviderVerification[] newArray(int size) {
      return new ProviderVerification[size];
    }

    @Override
    public ProviderVerification createFromParcel(Parcel source) {
      long startTime = System.currentTimeMillis();
      int compressedSize = source.readInt();
      byte[] readBytes = new byte[compressedSize];
      source.readByteArray(readBytes);
      try {
        String jsonString = Utils.decompress(readBytes);
        Log.d(TAG, " MEASURE_TIME Received bytes " + compressedSize + " json size:" + jsonString.length());
        ProviderVerification r = Utils.getGsonObject().fromJson(jsonString, ProviderVerification.class);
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
    // A fresh instance is decoded by CREATOR and handed with this object to Utils.copyFields, so
    // the parcel format lives only in CREATOR; that instance is null when decoding fails.
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }
}
