/*
 * Gathers what a capture-all call needs: an include/exclude authorization list, a CaptureAllRange,
 * a list of CaptureRequest entries, an employee ID, a device ID and a store ID. The whole graph
 * travels between components as one compressed Gson JSON payload. writeToParcel writes an int byte
 * count then the bytes, CREATOR reads and parses them in that order, and readFromParcel copies
 * CREATOR's result into this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CaptureAllRequest implements Parcelable {

    private static final String TAG = "CaptureAllRequest";
    protected AuthorizationList includeExcludeList;
    protected CaptureAllRange range;
    protected List<CaptureRequest> captureList;
    protected Long employeeUserId;
    protected String storeDeviceId;
    protected UUID storeId;

    public CaptureAllRequest(AuthorizationList includeExcludeList, CaptureAllRange range, List<CaptureRequest> captureList, Long employeeUserId, String storeDeviceId, UUID storeId) {
        // The empty constructor sets nothing, so each argument, null included, is stored as given.
        // The range and list objects are kept by reference, not copied.
        this();
        this.includeExcludeList = includeExcludeList;
        this.range = range;
        this.captureList = captureList;
        this.employeeUserId = employeeUserId;
        this.storeDeviceId = storeDeviceId;
        this.storeId = storeId;
    }

    public CaptureAllRequest() {
    }

    public AuthorizationList getIncludeExcludeList() {
        return includeExcludeList;
    }

    public void setIncludeExcludeList(AuthorizationList includeExcludeList) {
        this.includeExcludeList = includeExcludeList;
    }

    public CaptureAllRange getRange() {
        return range;
    }

    public void setRange(CaptureAllRange range) {
        this.range = range;
    }

    /**
     * Returns the same list object the request holds, so edits through it change what the next
     * writeToParcel sends.
     */
    public List<CaptureRequest> getCaptureList() {
        return captureList;
    }

    public void setCaptureList(List<CaptureRequest> captureList) {
        this.captureList = captureList;
    }

    public Long getEmployeeUserId() {
        return employeeUserId;
    }

    public void setEmployeeUserId(Long employeeUserId) {
        this.employeeUserId = employeeUserId;
    }

    public String getStoreDeviceId() {
        return storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }

    public UUID getStoreId() {
        return storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        // Nested objects contribute their own toString output, so the range and each
        // CaptureRequest appear inline, and null fields show as "null".
        return "CaptureAllRequest [includeExcludeList=" + includeExcludeList + ", range=" + range + ", captureList=" + captureList + ", employeeUserId=" + employeeUserId + ", storeDeviceId=" + storeDeviceId + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // The range, the authorization list and every CaptureRequest are nested in this single
            // JSON string, so their own Parcelable code is not used here.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            // The count precedes the bytes so CREATOR can allocate an array that readByteArray
            // will accept. A 500-byte payload is written as 500, then 500 again from
            // writeByteArray, then the bytes.
            out.writeInt(byteArray.length);
            out.writeByteArray(byteArray);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
            // A compression failure is printed, and the method returns without writing this
            // object.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel parcel) {
        // The parcel must be positioned at the count that writeToParcel wrote, because CREATOR
        // begins reading there.
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    /**
     * Android finds this static field by name. newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<CaptureAllRequest> CREATOR = new Creator<CaptureAllRequest>() {
        @Override
        public CaptureAllRequest[] newArray(int size) {
            return new CaptureAllRequest[size];
        }

        @Override
        public CaptureAllRequest createFromParcel(Parcel in) {
            long start = System.currentTimeMillis();
            CaptureAllRequest instance;
            // Read outside the try, so a negative count or a length that disagrees with
            // readByteArray's prefix throws to the caller instead of producing null.
            int newSize = in.readInt();
            byte[] byteArray = new byte[newSize];
            in.readByteArray(byteArray);
            try {
                String jsonString;
                // Decompression and parsing are the guarded steps. Either one failing leads to the
                // printed trace and the null below.
                jsonString = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + newSize + " json size:" + jsonString.length());
                instance = Utils.getGsonObject().fromJson(jsonString, CaptureAllRequest.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after a guarded step throws, so a well-formed payload never yields null
            // here.
            return null;
        }
    };

}
