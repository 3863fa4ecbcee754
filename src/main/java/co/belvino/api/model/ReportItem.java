/*
 * Describes one generated report: a time span, when it was generated, its type and title, and two
 * stored URLs. It parcels itself as compressed JSON rather than field by field. writeToParcel
 * serializes with the Gson from Utils, compresses the text, and writes the length plus the bytes,
 * and CREATOR and readFromParcel read that format back. Both directions log timings at debug
 * level.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class ReportItem implements Parcelable {
  private static final String TAG = ReportItem.class.getSimpleName();

  /**
   * The three times are boxed Long, so each may be null when unset; toString then prints null for
   * them.
   */
  protected Long start_date;
  protected Long end_date;
  protected Long generated_at;
  protected String report_type;
  protected String title;
  protected String google_url;
  protected String s3_url;

  /**
   * Arguments are taken in field order and stored as given, with no checks on the span or the
   * URLs.
   */
  @SuppressWarnings({"UnusedDeclaration"})
  public ReportItem(Long start_date, Long end_date, Long generated_at, String report_type, String title, String google_url, String s3_url) {
    this();
    this.start_date = start_date;
    this.end_date = end_date;
    this.generated_at = generated_at;
    this.report_type = report_type;
    this.title = title;
    this.google_url = google_url;
    this.s3_url = s3_url;
  }

  public ReportItem() {
  }

  public Long getStart_date() {
    return start_date;
  }

  public void setStart_date(Long start_date) {
    this.start_date = start_date;
  }

  public Long getEnd_date() {
    return end_date;
  }

  public void setEnd_date(Long end_date) {
    this.end_date = end_date;
  }

  public Long getGenerated_at() {
    return generated_at;
  }

  public void setGenerated_at(Long generated_at) {
    this.generated_at = generated_at;
  }

  public String getReport_type() {
    return report_type;
  }

  public void setReport_type(String report_type) {
    this.report_type = report_type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getGoogle_url() {
    return google_url;
  }

  public void setGoogle_url(String google_url) {
    this.google_url = google_url;
  }

  public String getS3_url() {
    return s3_url;
  }

  public void setS3_url(String s3_url) {
    this.s3_url = s3_url;
  }



  @Override
  public String toString() {
    return "ReportItem [start_date=" + start_date + ", end_date=" + end_date + ", generated_at=" + generated_at + ", report_type=" + report_type + ", title=" + title + ", google_url=" + google_url + ", s3_url=" + s3_url + "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    long startTime = System.currentTimeMillis();
    try {
      // The whole object is serialized in one call, so this method lists no fields and needs no
      // edit when fields change.
      String jsonObject = Utils.getGsonObject().toJson(this);
      byte[] compressed = Utils.compress(jsonObject);
      // Written ahead of the array so that createFromParcel can allocate the exact size
      // readByteArray expects.
      dest.writeInt(compressed.length);
      dest.writeByteArray(compressed);
      // Logs elapsed milliseconds, the JSON length in characters and the compressed length in
      // bytes; a write that started at 1000 and ended at 1012 logs a write time of 12.
      Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonObject.length() + " compressedSize:" + compressed.length);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static final Creator<ReportItem> CREATOR = new Creator<ReportItem>() {
    @Override
    public ReportItem[] newArray(int size) {
      return new ReportItem[size];
    }

    @Override
    public ReportItem createFromParcel(Parcel source) {
      long startTime = System.currentTimeMillis();
      int compressedSize = source.readInt();
      // A negative or oversized stored length fails here, outside the try, and propagates to the
      // caller.
      byte[] readBytes = new byte[compressedSize];
      source.readByteArray(readBytes);
      try {
        String jsonString = Utils.decompress(readBytes);
        Log.d(TAG, " MEASURE_TIME Received bytes " + compressedSize + " json size:" + jsonString.length());
        ReportItem r = Utils.getGsonObject().fromJson(jsonString, ReportItem.class);
        Log.d(TAG, " Gson Json string size:" + jsonString.length());
        Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTime));
        return r;
      } catch (Exception e) {
        e.printStackTrace();
        // Decompression or parse failures return null instead of a ReportItem.
        return null;
      }
    }
  };

  public void readFromParcel(Parcel in) {
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }
}
