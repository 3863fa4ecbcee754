/*
 * Holds a category's display order, its discount, product and tax lists, its identifiers and a
 * color as a mutable bean, and carries it between Android components as a Parcelable.
 * writeToParcel turns the whole object into JSON with the shared Gson instance from Utils and
 * compresses it. It then writes a count followed by the bytes. CREATOR reads both back in that
 * order and builds a new instance, and readFromParcel copies such an instance onto this one. Lists
 * are held by reference, not copied.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class Category implements Parcelable {
    private static final String TAG = Category.class.getSimpleName();

    protected Integer displayOrder;

    protected List<AvailableDiscount> availableDiscounts;

    protected List<CatalogItem> products;

    protected List<Tax> taxes;

    protected String id;

    protected String name;

    protected String parentCategoryId;

    protected String shortCode;

    protected String color;

    public Category(Integer displayOrder, List<AvailableDiscount> availableDiscounts, List<CatalogItem> products, List<Tax> taxes, String id, String name, String parentCategoryId, String shortCode, String color) {

        // The empty constructor does no work, so each field below ends up exactly as passed, nulls
        // included.
        this();

        this.displayOrder = displayOrder;
        this.availableDiscounts = availableDiscounts;
        this.products = products;
        this.taxes = taxes;
        this.id = id;
        this.name = name;
        this.parentCategoryId = parentCategoryId;
        this.shortCode = shortCode;
        this.color = color;
    }

    /**
     * Leaves every field null until the setters fill it in.
     */
    public Category() {

    }

    public Integer getDisplayOrder() {
        return this.displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<AvailableDiscount> getAvailableDiscounts() {
        return this.availableDiscounts;
    }

    public void setAvailableDiscounts(List<AvailableDiscount> availableDiscounts) {
        this.availableDiscounts = availableDiscounts;
    }

    public List<CatalogItem> getProducts() {
        return this.products;
    }

    public void setProducts(List<CatalogItem> products) {
        this.products = products;
    }

    public List<Tax> getTaxes() {
        return this.taxes;
    }

    public void setTaxes(List<Tax> taxes) {
        this.taxes = taxes;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCategoryId() {
        return this.parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getShortCode() {
        return this.shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Nested lists print through their elements' own toString, so output grows with the number of
     * products, discounts and taxes.
     */
    public String toString() {
        return "Category [displayOrder=" + displayOrder + ", availableDiscounts=" + availableDiscounts + ", products=" + products + ", taxes=" + taxes + ", id=" + id + ", name=" + name + ", parentCategoryId=" + parentCategoryId + ", shortCode=" + shortCode + ", color=" + color + "]";
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are flagged; only an int and a byte array are written.
        return 0;
    }

    // Parcelled as compressed Gson JSON, preceded by the compressed length
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // The entire object graph, including every product, discount and tax, goes into this
            // one string, so write cost grows with list sizes.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            // writeByteArray stores its own length as well; this extra int lets createFromParcel
            // size its buffer before reading the array.
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            // size counts JSON characters and compressedSize counts bytes; for example, a
            // 10000-character JSON shrunk to 1200 bytes logs size:10000 compressedSize:1200.
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) +  " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            // Only Utils.compress declares IOException here; when it throws, the trace is printed
            // and neither the int nor the array reaches dest.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        // Consumes the int and the array from the current position of in, so the parcel must be
        // positioned where writeToParcel began writing.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Creator<Category> CREATOR = new Creator() {
        // Used when an array of Category is unparcelled; every slot starts null.
        public Category[] newArray(int size) {
            return new Category[size];
        }

        public Category createFromParcel(Parcel in) {

            long start = System.currentTimeMillis();

            // Must be read before the array, mirroring the write order; a negative value makes the
            // allocation on the next line throw NegativeArraySizeException outside the try, so it
            // reaches the caller instead of producing null.
            int readSize = in.readInt();
            byte[] compressedData = new byte[readSize];
            // Fills the buffer sized from readSize; the array's own stored length is read here
            // too, so the two counts written by writeToParcel must agree.
            in.readByteArray(compressedData);
            try {
                String jsonString = Utils.decompress(compressedData);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize + " json size:" + jsonString.length());
                Category object = Utils.getGsonObject().fromJson(jsonString, Category.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };
}
