/*
 * Holds an AuthorizationListType together with a list of UUIDs. Like the sibling model classes, it
 * parcels itself as compressed JSON: it writes an int byte count and then the bytes. CREATOR
 * reverses that into a new instance, returning null when the count is out of range or decoding
 * fails. readFromParcel copies such an instance into an existing object, and toString prints both
 * fields unmasked.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class AuthorizationList implements Parcelable {

    private static final String TAG = AuthorizationList.class.getSimpleName();
    protected AuthorizationListType type;
    /**
     * The getter and setter share this list reference directly. Each UUID is written through Gson
     * as part of the JSON.
     */
    protected List<UUID> ids;

    public AuthorizationList(AuthorizationListType type, List<UUID> ids) {
        this();
        this.type = type;
        this.ids = ids;
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public AuthorizationList() {
    }

    /**
     * 
     * @return
     *     The type
     */
    public AuthorizationListType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(AuthorizationListType type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The ids
     */
    public List<UUID> getIds() {
        return ids;
    }

    /**
     * 
     * @param ids
     *     The ids
     */
    public void setIds(List<UUID> ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "AuthorizationList [type=" + type + ", ids=" + ids + "]";
    }


    public static final Creator<AuthorizationList> CREATOR = new Creator<AuthorizationList>() {


        public AuthorizationList createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            int byteLength = source.readInt();
            // The count must lie between 0 and dataAvail(). For example, a count of 300 with 120
            // bytes left returns null before allocating.
            if (byteLength < 0 || byteLength > source.dataAvail()) {
                return null;
            }
            byte [] barray = new byte[byteLength];
            source.readByteArray(barray);
            try {
                // Decompresses the payload written by writeToParcel. Exceptions from here or from
                // parsing go to the catch.
                String jsonString = Utils.decompress(barray);
                Log.d(TAG, " MEASURE_TIME Received bytes "+byteLength +" json size:"+jsonString.length());
                AuthorizationList authListFull = Utils.getGsonObject().fromJson(jsonString, AuthorizationList.class);
                Log.d(TAG, " Gson Json string size:"+jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time "+(System.currentTimeMillis()-startTime));
                return authListFull;
            } catch (Exception e) {
                // The error is only printed, and control reaches return null.
                e.printStackTrace();
            }
            return null;
        }


        public AuthorizationList[] newArray(int size) {
            return new AuthorizationList[size];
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
            // The type and the whole id list go into one JSON string.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte [] barray = Utils.compress(jsonString);
            // The length prefix lets the reader size its array before readByteArray.
            dest.writeInt(barray.length);
            dest.writeByteArray(barray);
            Log.d(TAG, " MEASURE_TIME Total write time "+(System.currentTimeMillis()-startTime) + " size:"+jsonString.length() + " compressedSize:"+barray.length);
        } catch (IOException ex) {
            // If compression fails, dest receives nothing for this object.
            ex.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in) {
        // Copies a freshly decoded instance into this one. CREATOR has consumed the prefix and the
        // bytes by then.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

}
