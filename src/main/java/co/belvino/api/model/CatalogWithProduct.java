/*
 * Holds one catalog in the expanded form, with items and categories that embed their products,
 * plus timestamps, discounts, taxes, identifiers and a business UUID, and passes it between
 * Android components as a Parcelable. writeToParcel turns the whole object tree into one JSON
 * string with the Gson instance from Utils, compresses it and writes a length-prefixed byte array.
 * CREATOR reads and decompresses that array and parses it, and readFromParcel reuses CREATOR to
 * refresh an existing instance. This form has no price book id field.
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

public class CatalogWithProduct implements Parcelable {
    private static final String TAG = CatalogWithProduct.class.getSimpleName();

    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected List<AvailableDiscount> availableDiscounts;
    /**
     * Entries carry full Product objects, so this payload grows with every product's data, unlike
     * Catalog's id-only items.
     */
    protected List<CatalogItemWithProduct> products;
    /**
     * Categories use the product-embedding variant, so the same product can appear in both lists
     * and is serialized in each.
     */
    protected List<CategoryWithProduct> categories;
    protected List<Tax> taxes;
    protected String id;
    protected String name;
    protected UUID businessId;

    /**
     * Takes nine values, with no price book id; lists are kept by reference, and the this() call
     * runs the empty constructor and adds nothing.
     */
    public CatalogWithProduct(Calendar createdAt, Calendar updatedAt, List<AvailableDiscount> availableDiscounts, List<CatalogItemWithProduct> products, List<CategoryWithProduct> categories, List<Tax> taxes, String id, String name, UUID businessId) {
        this();
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.availableDiscounts = availableDiscounts;
        this.products = products;
        this.categories = categories;
        this.taxes = taxes;
        this.id = id;
        this.name = name;
        this.businessId = businessId;
    }

    public CatalogWithProduct() {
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

    public List<CatalogItemWithProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CatalogItemWithProduct> products) {
        this.products = products;
    }

    public List<CategoryWithProduct> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryWithProduct> categories) {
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

    public UUID getBusinessId() {
        return businessId;
    }

    public void setBusinessId(UUID businessId) {
        this.businessId = businessId;
    }

    @Override
    public String toString() {
        // A fresh formatter on each call, using the default locale and time zone rather than each
        // Calendar's own zone; 09:30 in the evening prints as 09:30 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Null timestamps print as null; lists print through their elements' toString, which for
        // products can be long.
        return "CatalogWithProduct [createdAt=" + (createdAt == null ? "null" : sdf.format(createdAt.getTime())) + ", updatedAt=" +
                (updatedAt == null ? "null" : sdf.format(updatedAt.getTime())) + ", availableDiscounts=" + availableDiscounts + ", products=" + products + ", categories=" + categories + ", taxes=" + taxes + ", id=" + id
                + ", name=" + name + ", businessId=" + businessId + "]";
    }

    @Override
    public int describeContents() {
        // Zero: only an int and a byte array are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        long t = System.currentTimeMillis();
        String jsonStr;
        try {
            // The embedded products and categories all go into this single JSON string.
            jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressedBytes = Utils.compress(jsonStr);
            // CREATOR reads this length to size the array it fills, so the int must come before
            // the bytes; a payload compressed to 12,000 bytes writes 12000 and then those bytes.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t)
                    + " size:" + jsonStr.length() + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // A compression failure leaves nothing written for this object; the error is only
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

    public static final Parcelable.Creator<CatalogWithProduct> CREATOR= new Parcelable.Creator<CatalogWithProduct>() {
        public CatalogWithProduct createFromParcel(Parcel parcel) {
            CatalogWithProduct bd;
            long t = System.currentTimeMillis();
            // Outside the try: a bad or negative length throws to the caller instead of yielding
            // null.
            int size = parcel.readInt();
            byte[] compressedBytes = new byte[size];
            parcel.readByteArray(compressedBytes);
            try {
                String jsonStr = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonStr.length());
                // Gson rebuilds the whole tree as new objects; fields missing from the JSON stay
                // null.
                bd = Utils.getGsonObject().fromJson(jsonStr, CatalogWithProduct.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - t));
                return (bd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only reached after a caught decompression or parse error.
            return null;
        }

        public CatalogWithProduct[] newArray(int size) {
            // Slots start as null.
            return new CatalogWithProduct[size];
        }
    };

}
