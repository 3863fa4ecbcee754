/*
 * Holds the data of one delivery: when it was created and updated, its status and attempt count,
 * related links, the hook, application, resource and event type it refers to, a secret, and
 * business and store UUIDs. It crosses a Parcel as compressed JSON. writeToParcel serializes every
 * field with the Gson instance from Utils, compresses the text, and writes the byte count before
 * the bytes. CREATOR reads the count, refuses an out-of-range value, then decompresses and parses
 * a new Delivery; readFromParcel runs CREATOR and copies the result onto this object.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

public class Delivery implements Parcelable {

    private static final String TAG = "Delivery";

    /**
     * Decodes what writeToParcel wrote, and returns null rather than throwing when the length is
     * bad or the content fails to decompress or parse.
     */
    public static final Parcelable.Creator<Delivery> CREATOR = new Parcelable.Creator<Delivery>() {
        public Delivery createFromParcel(android.os.Parcel in) {
            long start = System.currentTimeMillis();

            int size = in.readInt();
            // A count below zero or above dataAvail cannot come from a valid write, so it is
            // refused before any allocation.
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
                // Gson fills the nested List<Link> using the field's declared element type, so
                // links come back as Link objects.
                Delivery data = gson.fromJson(jsonString, Delivery.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                long end = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (end - start));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };
  @Getter @Setter protected Calendar createdAt;
  @Getter @Setter protected Calendar updatedAt;
  @Getter @Setter protected DeliveryStatus status;
  @Getter @Setter protected Integer attempt;
  @Getter @Setter protected List<Link> links;
  @Getter @Setter protected String id;
  @Getter @Setter protected String deviceId;
  @Getter @Setter protected String deliveryUrl;
  @Getter @Setter protected String hookId;
  @Getter @Setter protected String applicationId;
  @Getter @Setter protected String resource;
  @Getter @Setter protected String resourceId;
  @Getter @Setter protected String eventType;
  @Getter @Setter protected String secret;
  @Getter @Setter protected UUID businessId;
  @Getter @Setter protected UUID storeId;

  /**
   * Stores every argument as given, lists and calendars included, so later changes to those
   * objects are visible through this Delivery.
   */
  public Delivery(Calendar createdAt, Calendar updatedAt, DeliveryStatus status, Integer attempt, List<Link> links, String id,
      String deviceId, String deliveryUrl, String hookId, String applicationId, String resource, String resourceId,
      String eventType, String secret, UUID businessId, UUID storeId) {
    this();
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.status = status;
    this.attempt = attempt;
    this.links = links;
    this.id = id;
    this.deviceId = deviceId;
    this.deliveryUrl = deliveryUrl;
    this.hookId = hookId;
    this.applicationId = applicationId;
    this.resource = resource;
    this.resourceId = resourceId;
    this.eventType = eventType;
    this.secret = secret;
    this.businessId = businessId;
    this.storeId = storeId;
  }

  public Delivery() {
    super();
  }

  @Override
  public String toString() {
    // Both calendars use a 12-hour clock with AM/PM, so 21:30 shows as 09:30 PM; a null calendar
    // prints as null.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    return "Delivery [createdAt=" + (createdAt == null ? "null" : dateFormat.format(createdAt.getTime())) + ", " +
        "updatedAt=" + (updatedAt == null ? "null" : dateFormat.format(updatedAt.getTime()))
        + ", status=" + status
        + ", attempt=" + attempt
        + ", links=" + links
        + ", id=" + id
        + ", deviceId=" + deviceId
        + ", deliveryUrl=" + deliveryUrl
        + ", hookId=" + hookId
        + ", applicationId=" + applicationId
        + ", resource=" + resource
        + ", resourceId=" + resourceId
        + ", eventType=" + eventType
        + ", secret=" + secret
        + ", businessId=" + businessId
        + ", storeId=" + storeId + "]";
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
      // The length comes before the array so that CREATOR can size its buffer to exactly
      // dataOut.length, which readByteArray requires.
      parcel.writeInt(dataOut.length);
      parcel.writeByteArray(dataOut);
      long end = System.currentTimeMillis();
      Log.d(TAG, " MEASURE_TIME Total write time " + (end - start) + " size:" + json.length() +
          " compressedSize:" + dataOut.length);
    } catch (IOException ioe) {
      // On IOException the parcel receives nothing for this object, and the exception is only
      // printed.
      ioe.printStackTrace();
    }
  }

  /**
   * Replaces this object's fields with the decoded ones; the parcel position advances past both
   * the length and the bytes.
   */
  public void readFromParcel(android.os.Parcel in) {
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }

  public int describeContents() {
    return 0;
  }
}
