/*
 * Holds a discovery endpoint, a string-to-string parameter map and a name, and moves them between
 * Android components as a Parcelable. writeToParcel turns the whole object into JSON with the Gson
 * instance from Utils, passes it through Utils.compress, and writes the byte count followed by the
 * bytes. CREATOR.createFromParcel reads the same two items in the same order and rebuilds an
 * object. It returns null on a bad count or on any decoding failure. readFromParcel reuses CREATOR
 * and copies the result into this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.Map;

public class DiscoveryService implements Parcelable {
    private static final String TAG = "DiscoveryService";

    /**
     * Stores the map as given, not a copy, so changes the caller makes to it later show up here
     * and in the JSON that writeToParcel writes.
     */
    public DiscoveryService(DiscoveryEndpoint endPoint,
                            Map<String, String> parameters, String name) {
        this();
        this.endPoint = endPoint;
        this.parameters = parameters;
        this.name = name;
    }

    public DiscoveryService() {

    }

    /**
     * Gson reads and writes these fields by reflection, so they, not the getters, decide what goes
     * into the parcel.
     */
    protected DiscoveryEndpoint endPoint;
    protected Map<String, String> parameters;
    protected String name;

    public DiscoveryEndpoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(DiscoveryEndpoint endPoint) {
        this.endPoint = endPoint;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DiscoveryService [endPoint=" + endPoint + ", parameters=" + parameters + ", name=" + name + "]";
    }

    public static final Parcelable.Creator<DiscoveryService> CREATOR = new Parcelable.Creator<DiscoveryService>() {
        public DiscoveryService createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            int b = in.readInt();
            // The count must lie between zero and the bytes still unread. For example, a count of
            // 120 with only 80 bytes left returns null before a 120-byte buffer is allocated.
            if (b < 0 || b > in.dataAvail()) {
                return null;
            }
            byte[] inputBytes = new byte[b];
            in.readByteArray(inputBytes);

            String inJson = null;
            try {
                inJson = Utils.decompress(inputBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + b + " json size:" + inJson.length());
                DiscoveryService object = Utils.getGsonObject().fromJson(inJson, DiscoveryService.class);
                Log.d(TAG, " Gson Json string size:" + inJson.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public DiscoveryService[] newArray(int size) {
            return new DiscoveryService[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            String data = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(data);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + data.length() + " compressedSize:" + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries only bytes, no file descriptors.
        return 0;
    }

}
