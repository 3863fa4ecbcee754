/*
 * Holds one catalog entry (display order, discounts, an id and a color) and passes it between
 * Android components as a Parcelable. writeToParcel turns the object into JSON with the Gson
 * instance from Utils, compresses it and writes a length-prefixed byte array. CREATOR reverses
 * those steps, and readFromParcel copies a CREATOR result into an existing instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class CatalogItem implements Parcelable {
    private static final String TAG = CatalogItem.class.getSimpleName();

    /**
     * Boxed, so it can be null when no order has been set.
     */
    protected Integer displayOrder;
    protected List<AvailableDiscount> availableDiscounts;
    protected String id;
    protected String color;

    /**
     * Arguments are stored as given; the discount list is kept by reference, not copied.
     */
    public CatalogItem(Integer displayOrder, List<AvailableDiscount> availableDiscounts, String id, String color) {
        this();
        this.displayOrder = displayOrder;
        this.availableDiscounts = availableDiscounts;
        this.id = id;
        this.color = color;
    }

    public CatalogItem() {
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<AvailableDiscount> getAvailableDiscounts() {
        return availableDiscounts;
    }

    public void setAvailableDiscounts(List<AvailableDiscount> availableDiscounts) {
        this.availableDiscounts = availableDiscounts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "CatalogItem [displayOrder=" + displayOrder + ", availableDiscounts=" + availableDiscounts + ", id=" + id
                + ", color=" + color + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        long t = System.currentTimeMillis();
        String jsonStr;
        try {
            // The discount list is nested inside this JSON rather than written separately.
            jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressedBytes = Utils.compress(jsonStr);
            // Length first, then bytes: CREATOR reads the int to size the array it fills, so the
            // two sides must keep this order. For example, a 40-byte compressed result is written
            // as 40 followed by 40 bytes.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t)
                    + " size:" + jsonStr.length() + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // A compression failure leaves nothing written for this item; the error is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel parcel) {
        Utils.copyFields(CREATOR.createFromParcel(parcel), this);
    }

    public static final Parcelable.Creator<CatalogItem> CREATOR= new Parcelable.Creator<CatalogItem>() {
        public CatalogItem createFromParcel(Parcel parcel) {
            CatalogItem bd;
            long t = System.currentTimeMillis();
            // Read outside the try, so a bad length or array read propagates instead of returning
            // null.
            int size = parcel.readInt();
            byte[] compressedBytes = new byte[size];
            parcel.readByteArray(compressedBytes);
            try {
                String jsonStr = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonStr.length());
                // Parsing creates a new CatalogItem; fields absent from the JSON stay null.
                bd = Utils.getGsonObject().fromJson(jsonStr, CatalogItem.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - t));
                return (bd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only reached when decompression or parsing threw.
            return null;
        }

        public CatalogItem[] newArray(int size) {
            // Slots start as null.
            return new CatalogItem[size];
        }
    };
}
