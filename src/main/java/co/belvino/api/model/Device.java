/*
 * Holds a device's type, its list of MAC address entries and an id, and moves them across a Parcel
 * as compressed JSON. writeToParcel serializes with the Utils Gson instance, compresses, and
 * writes the byte count followed by the bytes. CREATOR reads them back in that order and parses a
 * new Device, and readFromParcel copies that result onto this object.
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

public class Device implements Parcelable {

    private static final String TAG = "Device";

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        public Device createFromParcel(android.os.Parcel in) {
            long start = System.currentTimeMillis();

            int size = in.readInt();
            // A negative count, or one past the data left in the parcel, ends decoding with null
            // before any allocation.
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
                // macAddresses comes back as DeviceMacAddress objects because Gson uses the
                // field's declared element type.
                Device data = gson.fromJson(jsonString, Device.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                long end = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (end - start));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
  @Getter @Setter protected DeviceType deviceType;
  @Getter @Setter protected List<DeviceMacAddress> macAddresses;
  @Getter @Setter protected Long id;

  /**
   * Keeps the given list reference rather than a copy.
   */
  public Device(DeviceType deviceType, List<DeviceMacAddress> macAddresses, Long id) {
    this();
    this.deviceType = deviceType;
    this.macAddresses = macAddresses;
    this.id = id;
  }

  public Device() {
    super();
  }

  public String toString() {
    return "Device [deviceType=" + deviceType + ", " +
        "macAddresses=" + macAddresses + ", id=" + id + "]";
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
      // The count is written first so the reader can size its array to match the length that
      // writeByteArray also records.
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
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }

  /**
   * 0 means no file descriptors are part of the parcelled content.
   */
  public int describeContents() {
    return 0;
  }
}
