/*
 * A list of Application records bundled with a list of Link objects and a count, with getters and
 * setters. It is parceled like the other model classes: the whole object is turned into JSON by
 * Utils' shared Gson, compressed, and written as an int length plus a byte array. CREATOR reads
 * that back into a new instance, and readFromParcel copies the result into an existing one. The
 * nested applications travel inside this one JSON string, so their own parcel methods are never
 * invoked.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class ApplicationList implements Parcelable {

    private static final String TAG = ApplicationList.class.getSimpleName();
    protected List<Application> applications;
    protected List<Link> links;
    /**
     * A boxed Long that stays null unless it is set or present in the JSON. Nothing here ties it
     * to the size of applications.
     */
    protected Long count;

    public ApplicationList(List<Application> applications, List<Link> links, Long count) {
        this();
        this.applications = applications;
        this.links = links;
        this.count = count;
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public ApplicationList() {
    }

    /**
     * 
     * @return
     *     The applications
     */
    public List<Application> getApplications() {
        return applications;
    }

    /**
     * 
     * @param applications
     *     The applications
     */
    public void setApplications(List<Application> applications) {
        this.applications = applications;
    }

    /**
     * 
     * @return
     *     The links
     */
    public List<Link> getLinks() {
        return links;
    }

    /**
     * 
     * @param links
     *     The links
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * 
     * @return
     *     The count
     */
    public Long getCount() {
        return count;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(Long count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ApplicationList [applications=" + applications + ", links=" + links + ", count=" + count + "]";
    }

    public static final Creator<ApplicationList> CREATOR = new Creator<ApplicationList>() {


        public ApplicationList createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            int byteLength = source.readInt();
            // Stops before reading the array when the prefix is negative, for example -1, or
            // larger than dataAvail(), and returns null.
            if (byteLength < 0 || byteLength > source.dataAvail()) {
                return null;
            }
            byte [] barray = new byte[byteLength];
            source.readByteArray(barray);
            try {
                // Reverses writeToParcel's compression. A decompression or parse failure ends in
                // the catch and yields null.
                String jsonString = Utils.decompress(barray);
                Log.d(TAG, " MEASURE_TIME Received bytes "+byteLength +" json size:"+jsonString.length());
                ApplicationList appList = Utils.getGsonObject().fromJson(jsonString, ApplicationList.class);
                Log.d(TAG, " Gson Json string size:"+jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time "+(System.currentTimeMillis()-startTime));
                return appList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        public ApplicationList[] newArray(int size) {
            return new ApplicationList[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // The Application elements and Link entries are encoded inline as part of this JSON.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte [] barray = Utils.compress(jsonString);
            // The count precedes the array so that the reader can check and size its buffer first.
            dest.writeInt(barray.length);
            dest.writeByteArray(barray);
            Log.d(TAG, " MEASURE_TIME Total write time "+(System.currentTimeMillis()-startTime) + " size:"+jsonString.length() + " compressedSize:"+barray.length);
        } catch (IOException ex) {
            // On IOException this object writes nothing to dest, and the exception is only
            // printed.
            ex.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in) {
        // Copies the fields of the freshly decoded instance onto this one through
        // Utils.copyFields. By the time it runs, CREATOR has already consumed the length prefix
        // and the array from the parcel.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

}
