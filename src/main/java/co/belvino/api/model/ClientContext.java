/*
 * Groups a business type, a local transmission time, an employee id, device and store identifiers,
 * the mid, tid and mcc strings, a transaction instruction and a source into a mutable bean whose
 * source defaults to INSTORE. It crosses Android component boundaries as a Parcelable. It
 * serializes itself to JSON through the Gson instance from Utils, compresses that string and
 * writes a count followed by the bytes. CREATOR reads these back and parses a new instance, and
 * readFromParcel copies that result onto an existing one.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

/**
 * Model class : ClientContext
 */
public class ClientContext implements Parcelable {

    private static final String TAG = ClientContext.class.getSimpleName();

    protected BusinessType businessType;

    /**
     * Kept as a Calendar with its own time zone, but toString formats only the instant, so the
     * printed hour follows the device's default zone.
     */
    protected Calendar transmissionAtLocal;

    protected Long employeeUserId;

    protected String storeDeviceId;

    protected String mid;

    protected String tid;

    protected String mcc;

    protected TransactionInstruction transactionInstruction;

    /**
     * Default for objects made with the no-arg constructor; if Gson builds through that
     * constructor and the JSON has no source key, INSTORE stays.
     */
    protected TransactionSource source = TransactionSource.INSTORE;

    protected UUID businessId;

    protected UUID storeId;

    public ClientContext() {

    }

    public ClientContext(BusinessType businessType, Calendar transmissionAtLocal, Long employeeUserId, String storeDeviceId, String mid, String tid, String mcc, TransactionInstruction transactionInstruction, TransactionSource source, UUID businessId, UUID storeId) {
        // Runs the field initializers first, so source holds INSTORE until the assignments below
        // replace it.
        this();
        this.businessType = businessType;
        this.transmissionAtLocal = transmissionAtLocal;
        this.employeeUserId = employeeUserId;
        this.storeDeviceId = storeDeviceId;
        this.mid = mid;
        this.tid = tid;
        this.mcc = mcc;
        this.transactionInstruction = transactionInstruction;
        // Overwrites the INSTORE default even when the argument is null, leaving source null in
        // that case.
        this.source = source;
        this.businessId = businessId;
        this.storeId = storeId;
    }

    public BusinessType getBusinessType() {
        return this.businessType;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public Calendar getTransmissionAtLocal() {
        return this.transmissionAtLocal;
    }

    public void setTransmissionAtLocal(Calendar transmissionAtLocal) {
        this.transmissionAtLocal = transmissionAtLocal;
    }

    public Long getEmployeeUserId() {
        return this.employeeUserId;
    }

    public void setEmployeeUserId(Long employeeUserId) {
        this.employeeUserId = employeeUserId;
    }

    public String getStoreDeviceId() {
        return this.storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMcc() {
        return this.mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public TransactionInstruction getTransactionInstruction() {
        return this.transactionInstruction;
    }

    public void setTransactionInstruction(TransactionInstruction transactionInstruction) {
        this.transactionInstruction = transactionInstruction;
    }

    public TransactionSource getSource() {
        return this.source;
    }

    public void setSource(TransactionSource source) {
        this.source = source;
    }

    public UUID getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    public UUID getStoreId() {
        return this.storeId;
    }

    public void setStoreId(UUID storeId) {
        this.storeId = storeId;
    }

    public String toString() {
        // A new formatter is made on each call with the default locale and zone; hh is the 12-hour
        // hour, so 15:05 prints as 03:05 PM after the date part.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // A null transmissionAtLocal prints as the word null rather than being formatted; getTime
        // drops the Calendar's zone, so the formatter's default zone decides the hour shown.
        return "ClientContext [businessType=" + businessType + ", transmissionAtLocal=" + (transmissionAtLocal == null ? "null" : dateFormat.format(transmissionAtLocal.getTime())) + ", employeeUserId=" + employeeUserId + ", storeDeviceId=" + storeDeviceId + ", mid=" + mid + ", tid=" + tid + ", mcc=" + mcc + ", transactionInstruction=" + transactionInstruction + ", source=" + source + ", businessId=" + businessId + ", storeId=" + storeId + "]";
    }

    @Override
    public int describeContents() {
        // Zero, as only an int and a byte array are written.
        return 0;
    }

    // Parcelled as compressed Gson JSON, preceded by the compressed length
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // Every field, including the UUIDs, the enums and the Calendar, goes into one JSON
            // string; CREATOR relies on the same Gson instance to parse them back.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            // Count goes first so CREATOR can allocate the buffer; writeByteArray then repeats the
            // length ahead of the bytes.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) + " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // Reached only when compression fails; the trace is printed and no data is written,
            // leaving dest without this object.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        // Reads from the current position of in, so it must be called where the output of
        // writeToParcel starts.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Creator<ClientContext> CREATOR = new Creator() {
        public ClientContext[] newArray(int size) {
            // Used by the framework for arrays of ClientContext; slots start null.
            return new ClientContext[size];
        }

        public ClientContext createFromParcel(Parcel in) {

            long start = System.currentTimeMillis();

            // Mirrors the write order; a negative count makes the allocation below throw outside
            // the try, so it propagates instead of giving null.
            int readSize = in.readInt();
            byte[] compressedData = new byte[readSize];
            // Fills exactly readSize bytes, e.g. a stored 500 yields a 500-byte buffer for
            // decompression.
            in.readByteArray(compressedData);
            try {
                String jsonString = Utils.decompress(compressedData);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize + " json size:" + jsonString.length());
                // Gson sets only the fields present in the JSON; a missing key leaves that field
                // as the constructor Gson used left it.
                ClientContext object = Utils.getGsonObject().fromJson(jsonString, ClientContext.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                // Any decompression or parsing error ends here, so createFromParcel yields null
                // instead of a ClientContext.
                e.printStackTrace();
                return null;
            }
        }
    };
}
