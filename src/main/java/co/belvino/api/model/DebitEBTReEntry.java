/*
 * Carries the reference data of an earlier transaction (its creation time, network id, trace
 * number, retrieval reference number and approval code) and moves it between Android components
 * through a Parcel. writeToParcel turns the object into JSON with the shared Gson instance from
 * Utils, compresses it, and writes the compressed length followed by the bytes. CREATOR reverses
 * this in the same order: it reads the length, checks it against the bytes left, then decompresses
 * and parses a new instance. readFromParcel reuses CREATOR and copies the parsed fields onto the
 * existing object.
 */
package co.belvino.api.model;

import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import lombok.Getter;
import lombok.Setter;

public class DebitEBTReEntry implements Parcelable {

    private static final String TAG = "DebitEBTReEntry";

    public static final Parcelable.Creator<DebitEBTReEntry> CREATOR = new Parcelable.Creator<DebitEBTReEntry>() {
        public DebitEBTReEntry createFromParcel(android.os.Parcel in) {
            long start = System.currentTimeMillis();

            int size = in.readInt();
            // Rejects a negative length, or one larger than the unread bytes, before allocating,
            // so a corrupt length cannot request a huge array; the caller then gets null.
            if (size < 0 || size > in.dataAvail()) {
                Log.e(TAG, "Invalid parcel data size: " + size);
                return null;
            }
            // The array must be exactly the written length, since readByteArray also compares it
            // with the length stored by writeByteArray.
            byte[] bytes = new byte[size];
            in.readByteArray(bytes);

            String jsonString = null;
            try {
                jsonString = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonString.length());
                Gson gson = Utils.getGsonObject();
                DebitEBTReEntry data = gson.fromJson(jsonString, DebitEBTReEntry.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                long end = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (end - start));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public DebitEBTReEntry[] newArray(int size) {
            return new DebitEBTReEntry[size];
        }
    };
  @Getter @Setter protected Calendar origCreatedAt;
  @Getter @Setter protected String origNetworkId;
  @Getter @Setter protected String origTraceNumber;
  @Getter @Setter protected String origRetrievalRefNumber;
  @Getter @Setter protected String origApprovalCode;

  public DebitEBTReEntry(
      Calendar origCreatedAt,
      String origNetworkId,
      String origTraceNumber,
      String origRetrievalRefNumber,
      String origApprovalCode
  ) {
    this();
    this.origCreatedAt = origCreatedAt;
    this.origNetworkId = origNetworkId;
    this.origTraceNumber = origTraceNumber;
    this.origRetrievalRefNumber = origRetrievalRefNumber;
    this.origApprovalCode = origApprovalCode;
  }

  public DebitEBTReEntry() {
    super();
  }

  @Override
  public String toString() {
    // Uses a 12-hour pattern with an AM/PM marker, so a time of 15:05 prints as 03:05 PM.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    return "DebitEBTReEntry [origCreatedAt=" + (origCreatedAt == null ? "null" : dateFormat.format(origCreatedAt.getTime())) +
        ", origNetworkId=" + origNetworkId + ", origTraceNumber=" + origTraceNumber +
        ", origRetrievalRefNumber=" + origRetrievalRefNumber + ", origApprovalCode=" + origApprovalCode + "]";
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
      // The compressed length goes first because CREATOR reads it to size its array before calling
      // readByteArray.
      parcel.writeInt(dataOut.length);
      parcel.writeByteArray(dataOut);
      long end = System.currentTimeMillis();
      Log.d(TAG, " MEASURE_TIME Total write time " + (end - start) + " size:" + json.length() +
          " compressedSize:" + dataOut.length);
    } catch (IOException ioe) {
      // If compression throws, nothing is written for this object.
      ioe.printStackTrace();
    }
  }

  public void readFromParcel(android.os.Parcel in) {
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }

  public int describeContents() {
    return 0;
  }
}
