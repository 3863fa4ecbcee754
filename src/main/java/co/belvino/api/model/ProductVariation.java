/*
 * Carries one attribute–value pair and parcels it as compressed JSON instead of field by field.
 * writeToParcel turns the whole object into JSON with the shared Gson from Utils, compresses it,
 * and writes a length followed by the bytes. CREATOR reverses those steps, and readFromParcel
 * reuses CREATOR to refresh an existing instance. Each direction logs its elapsed milliseconds and
 * sizes at debug level.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class ProductVariation implements Parcelable {
  private static final String TAG = ProductVariation.class.getSimpleName();

  protected String attribute;
  protected String value;

  @SuppressWarnings({"UnusedDeclaration"})
  public ProductVariation(String attribute, String value) {
    this();
    this.attribute = attribute;
    this.value = value;
  }

  public ProductVariation() {
  }

  public String getAttribute() {
    return attribute;
  }

  public void setAttribute(String attribute) {
    this.attribute = attribute;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }



  @Override
  public String toString() {
    return "ProductVariation [attribute=" + attribute + ", value=" + value + "]";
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
      // The extra length lets the reader size its array before readByteArray, which needs an array
      // of exactly the stored length; for 37 compressed bytes the reader allocates 37.
      dest.writeInt(compressed.length);
      dest.writeByteArray(compressed);
      Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonObject.length() + " compressedSize:" + compressed.length);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  public static final Creator<ProductVariation> CREATOR = new Creator<ProductVariation>() {
    @Override
    public ProductVariation[] newArray(int size) {
      return new ProductVariation[size];
    }

    @Override
    public ProductVariation createFromParcel(Parcel source) {
      long startTime = System.currentTimeMillis();
      int compressedSize = source.readInt();
      byte[] readBytes = new byte[compressedSize];
      source.readByteArray(readBytes);
      // The length and byte reads sit outside the try, so a malformed parcel throws from them.
      // Only decompression and Gson failures are caught, and those make this return null.
      try {
        String jsonString = Utils.decompress(readBytes);
        Log.d(TAG, " MEASURE_TIME Received bytes " + compressedSize + " json size:" + jsonString.length());
        ProductVariation r = Utils.getGsonObject().fromJson(jsonString, ProductVariation.class);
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
