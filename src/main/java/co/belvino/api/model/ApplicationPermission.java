/*
 * Pairs a resource string with a list of action strings, with plain accessors. It is parceled as a
 * whole: writeToParcel encodes it to JSON with Utils' shared Gson, compresses it, and writes the
 * length and then the bytes. CREATOR checks the length against the remaining data, decompresses
 * and parses it, and returns null on any failure. readFromParcel copies a decoded instance into
 * this one.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class ApplicationPermission implements Parcelable {


    private static final String TAG = ApplicationPermission.class.getSimpleName();
    /**
     * Returned and stored by reference, with no copy, so callers share this list with the object.
     */
    protected List<String> actions;
    protected String resource;

    public ApplicationPermission(List<String> actions, String resource) {
        this();
        this.actions = actions;
        this.resource = resource;
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public ApplicationPermission() {
    }

    /**
     * 
     * @return
     *     The actions
     */
    public List<String> getActions() {
        return actions;
    }

    /**
     * 
     * @param actions
     *     The actions
     */
    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    /**
     * 
     * @return
     *     The resource
     */
    public String getResource() {
        return resource;
    }

    /**
     * 
     * @param resource
     *     The resource
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        return "ApplicationPermission [actions=" + actions + ", resource=" + resource + "]";
    }


    public static final Creator<ApplicationPermission> CREATOR = new Creator<ApplicationPermission>() {


        public ApplicationPermission createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            int byteLength = source.readInt();
            // A negative prefix, or one beyond dataAvail(), returns null without reading further.
            if (byteLength < 0 || byteLength > source.dataAvail()) {
                return null;
            }
            byte [] barray = new byte[byteLength];
            source.readByteArray(barray);
            try {
                String jsonString = Utils.decompress(barray);
                Log.d(TAG, " MEASURE_TIME Received bytes "+byteLength +" json size:"+jsonString.length());
                // A new instance is parsed from the decompressed JSON. A malformed payload throws
                // into the catch below.
                ApplicationPermission appList = Utils.getGsonObject().fromJson(jsonString, ApplicationPermission.class);
                Log.d(TAG, " Gson Json string size:"+jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time "+(System.currentTimeMillis()-startTime));
                return appList;
            } catch (Exception e) {
                // The error is printed and null is returned after the catch.
                e.printStackTrace();
            }
            return null;
        }


        public ApplicationPermission[] newArray(int size) {
            return new ApplicationPermission[size];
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
            // Both fields are encoded into one JSON string before compression.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte [] barray = Utils.compress(jsonString);
            // The byte count goes first so that CREATOR can validate it and allocate an array of
            // exactly that size.
            dest.writeInt(barray.length);
            dest.writeByteArray(barray);
            Log.d(TAG, " MEASURE_TIME Total write time "+(System.currentTimeMillis()-startTime) + " size:"+jsonString.length() + " compressedSize:"+barray.length);
        } catch (IOException ex) {
            // On IOException nothing is written for this object.
            ex.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in) {
        // Fills this instance from the next encoded permission in the parcel via Utils.copyFields.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

}
