/*
 * Holds one statistics node (identifiers, a time unit, facet, layout, labels, a list of StatsItem
 * values and nested Stats breakdowns) and passes it through an Android Parcel. writeToParcel hands
 * the whole object to the shared Gson instance in one toJson call, compresses the JSON through
 * Utils and writes a length followed by the bytes. CREATOR reads them back in that order,
 * decompresses, and parses the JSON into a new Stats. readFromParcel reuses CREATOR and copies its
 * result onto an existing instance, so nested breakDowns and items travel inside the parent's JSON
 * string rather than through their own Parcelable code.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class Stats implements Parcelable {
    private static final String TAG = Stats.class.getSimpleName();
    /**
     * Child nodes of the same type, so a breakdown tree of any depth can be built; each child is
     * serialized inside its parent's JSON.
     */
    protected List<Stats> breakDowns;
    protected List<StatsItem> items;
    protected Long businessId;
    protected Long storeId;
    protected Long terminalId;
    protected Long date;
    protected StatTimeUnit timeUnit;
    protected StatsFacet facet;
    protected StatsLayout layout;
    protected String breakDownId;
    protected String type;
    protected String label;
    protected String heading;

    /**
     * Stores each argument by reference, so later changes to a caller's list show up in this
     * object.
     */
    public Stats(List<Stats> breakDowns, List<StatsItem> items, Long businessId, Long storeId, Long terminalId, Long date, StatTimeUnit timeUnit, StatsFacet facet, StatsLayout layout, String breakDownId, String type, String label, String heading) {
        this();
        this.breakDowns = breakDowns;
        this.items = items;
        this.businessId = businessId;
        this.storeId = storeId;
        this.terminalId = terminalId;
        this.date = date;
        this.timeUnit = timeUnit;
        this.facet = facet;
        this.layout = layout;
        this.breakDownId = breakDownId;
        this.type = type;
        this.label = label;
        this.heading = heading;
    }

    public Stats() {
    }

    public List<Stats> getBreakDowns() {
        return breakDowns;
    }

    public void setBreakDowns(List<Stats> breakDowns) {
        this.breakDowns = breakDowns;
    }

    public List<StatsItem> getItems() {
        return items;
    }

    public void setItems(List<StatsItem> items) {
        this.items = items;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public StatTimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(StatTimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public StatsFacet getFacet() {
        return facet;
    }

    public void setFacet(StatsFacet facet) {
        this.facet = facet;
    }

    public StatsLayout getLayout() {
        return layout;
    }

    public void setLayout(StatsLayout layout) {
        this.layout = layout;
    }

    public String getBreakDownId() {
        return breakDownId;
    }

    public void setBreakDownId(String breakDownId) {
        this.breakDownId = breakDownId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, so every nested Stats and StatsItem prints
        // recursively and a deep breakdown tree gives a long string.
        return "Stats [breakDowns=" + breakDowns + ", items=" + items + ", businessId=" + businessId + ", storeId=" + storeId + ", terminalId=" + terminalId + ", date=" + date + ", timeUnit=" + timeUnit + ", facet=" + facet + ", layout=" + layout + ", breakDownId=" + breakDownId + ", type=" + type + ", label=" + label + ", heading=" + heading + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        long startTime = System.currentTimeMillis();
        try {
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] b = Utils.compress(jsonString);
            // createFromParcel reads this int first to size its buffer, so the int and the array
            // must stay in this order. If toJson or compress throws an IOException, the catch
            // prints it and nothing is written for this object.
            dest.writeInt(b.length);
            dest.writeByteArray(b);
            // size counts JSON characters and compressedSize counts bytes, so size:4000
            // compressedSize:600 means the payload shrank to 600 bytes.
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + jsonString.length() + " compressedSize:" + b.length);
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

    public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
        public Stats[] newArray(int size) {
            return new Stats[size];
        }

        public Stats createFromParcel(Parcel dest) {
            long startTime = System.currentTimeMillis();

            // Allocates exactly the stored length. readByteArray then fills b and expects the
            // length stored with the array to equal b.length. Both reads sit outside the try, so
            // their failures reach the caller instead of giving null.
            int bufferSize = dest.readInt();
            byte[] b = new byte[bufferSize];
            dest.readByteArray(b);

            try {
                String json = Utils.decompress(b);
                Log.d(TAG, " MEASURE_TIME Received bytes " + bufferSize + " json size:" + json.length());
                Stats data = Utils.getGsonObject().fromJson(json, Stats.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long endTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (endTime - startTime));
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };
}
