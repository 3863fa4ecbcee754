/*
 * Holds one catalog (timestamps, discount, item, category and tax lists, identifiers and a
 * business UUID) and passes it between Android components as a Parcelable. writeToParcel turns the
 * whole object tree into one JSON string with the Gson instance from Utils, compresses it and
 * writes a length-prefixed byte array. CREATOR reads that array back, decompresses it and parses
 * the JSON, and readFromParcel reuses CREATOR to refresh an existing instance. Nested items travel
 * inside that JSON, so their own parcel code is not run here.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Catalog implements Parcelable {
    /**
     * Log tag for the timing and size lines written by the parcel methods.
     */
    private static final String TAG = Catalog.class.getSimpleName();

    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected List<AvailableDiscount> availableDiscounts;
    /**
     * Each entry holds an item id and display data rather than a full product; CatalogWithProduct
     * is the shape that embeds Product objects.
     */
    protected List<CatalogItem> products;
    protected List<Category> categories;
    protected List<Tax> taxes;
    protected String id;
    protected String name;
    protected String priceBookId;
    protected UUID businessId;

    /**
     * Stores each argument as given, lists by reference, so later changes the caller makes to a
     * passed list also show in this catalog. The this() call runs the empty no-argument
     * constructor and adds nothing.
     */
    public Catalog(Calendar createdAt, Calendar updatedAt, List<AvailableDiscount> availableDiscounts, List<CatalogItem> products, List<Category> categories, List<Tax> taxes, String id, String name, String priceBookId, UUID businessId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.availableDiscounts = availableDiscounts;
        this.products = products;
        this.categories = categories;
        this.taxes = taxes;
        this.id = id;
        this.name = name;
        this.priceBookId = priceBookId;
        this.businessId = businessId;
    }

    public Catalog() {
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<AvailableDiscount> getAvailableDiscounts() {
        return availableDiscounts;
    }

    public void setAvailableDiscounts(List<AvailableDiscount> availableDiscounts) {
        this.availableDiscounts = availableDiscounts;
    }

    public List<CatalogItem> getProducts() {
        return products;
    }

    public void setProducts(List<CatalogItem> products) {
        this.products = products;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<Tax> taxes) {
        this.taxes = taxes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceBookId() {
        return priceBookId;
    }

    public void setPriceBookId(String priceBookId) {
        this.priceBookId = priceBookId;
    }

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call. It uses the default locale and time zone, not the
        // Calendar's own zone, because only getTime() is passed in; with the 12-hour hh and the a
        // marker, 14:05 prints as 02:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Null timestamps print as the word null instead of throwing; the lists print through
        // their elements' own toString.
        return "Catalog [createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" +
                (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", availableDiscounts=" + availableDiscounts + ", products=" + products + ", categories=" + categories + ", taxes=" + taxes + ", id=" + id
                + ", name=" + name + ", priceBookId=" + priceBookId + ", businessId=" + businessId + "]";
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries only an int and a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        long t = System.currentTimeMillis();
        String jsonStr;
        try {
            // The whole object, nested lists included, becomes one JSON string, so the children's
            // own writeToParcel is never called.
            jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressedBytes = Utils.compress(jsonStr);
            // The length goes first because CREATOR reads it to size the array it then fills with
            // readByteArray. For example, JSON that compresses to 900 bytes writes 900 and then
            // those 900 bytes, and both sides must keep this order.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t)
                    + " size:" + jsonStr.length() + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // If compression throws, neither the length nor the bytes have been written yet, and
            // the error is only printed.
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

    public static final Parcelable.Creator<Catalog> CREATOR= new Parcelable.Creator<Catalog>() {
        public Catalog createFromParcel(Parcel parcel) {
            Catalog bd;
            long t = System.currentTimeMillis();
            // The length and array reads sit outside the try, so a parcel whose next value is not
            // this pair fails here and the exception propagates.
            int size = parcel.readInt();
            byte[] compressedBytes = new byte[size];
            parcel.readByteArray(compressedBytes);
            try {
                // Decompression and Gson errors are both caught below and turned into a null
                // result.
                String jsonStr = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonStr.length());
                // Gson builds a fresh Catalog from the JSON; any field missing from it stays null.
                bd = Utils.getGsonObject().fromJson(jsonStr, Catalog.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - t));
                return (bd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after a caught exception, so CREATOR callers, readFromParcel among
            // them, get null.
            return null;
        }

        public Catalog[] newArray(int size) {
            // Every slot starts as null.
            return new Catalog[size];
        }
    };
}
