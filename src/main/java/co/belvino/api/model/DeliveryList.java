/*
 * Wraps a list of Delivery records together with a list of links, and moves the pair across a
 * Parcel as compressed JSON. Gson serializes the whole tree, nested deliveries included, through
 * their fields, so Delivery's own writeToParcel is never used; the Parcel holds only one length
 * and one compressed byte block. CREATOR decodes that block, and readFromParcel copies the decoded
 * lists onto this instance.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class DeliveryList implements Parcelable {

    private static final String TAG = "DeliveryList";

    public static final Parcelable.Creator<DeliveryList> CREATOR = new Parcelable.Creator<DeliveryList>() {
        public DeliveryList createFromParcel(android.os.Parcel in) {
            long start = System.currentTimeMillis();

            int size = in.readInt();
            // Bounds the length by the remaining parcel data; a bad length gives null.
            if (size < 0 || size > in.dataAvail()) {
                Log.e(TAG, "Invalid parcel data size: " + size);
                return null;
            }
            byte[] bytes = new byte[size];
            in.readByteArray(bytes);

            String jsonString = null;
            try {
                jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonString.length());
                Gson gson = Utils.getGsonObject();
                // Gson builds each element of deliveries as a Delivery from the list's declared
                // element type.
                DeliveryList data = gson.fromJson(jsonString, DeliveryList.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                long end = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (end - start));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public DeliveryList[] newArray(int size) {
            return new DeliveryList[size];
        }
    };
  @Getter @Setter protected List<Delivery> deliveries;
  @Getter @Setter protected List<Link> links;

  public DeliveryList(List<Delivery> deliveries, List<Link> links) {
    this();
    this.deliveries = deliveries;
    this.links = links;
  }

  public DeliveryList() {
    super();
  }

  public String toString() {
    // Each element prints through its own toString, so every delivery shows its full field
    // listing.
    return "DeliveryList [deliveries=" + deliveries + ", links=" + links + "]";
  }

  /**
   * Custom serialization
   */
  @Override
  public void writeToParcel(android.os.Parcel parcel, int i) {
    long start = System.currentTimeMillis();
    try {
      Gson gson = Utils.getGsonObject();
      String json = gson.toJson(this);
      byte dataOut[] = Utils.compress(json);
      // Writing the length first lets the reader allocate an array of exactly that size for
      // readByteArray.
      parcel.writeInt(dataOut.length);
      parcel.writeByteArray(dataOut);
      long end = System.currentTimeMillis();
      Log.d(TAG, " MEASURE_TIME Total write time " + (end - start) + " size:" + json.length() +
          " compressedSize:" + dataOut.length);
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  public void readFromParcel(android.os.Parcel in) {
    // Overwrites both lists with the decoded ones.
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }

  public int describeContents() {
    return 0;
  }
}
