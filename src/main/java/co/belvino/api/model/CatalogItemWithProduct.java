/*
 * Holds one catalog entry that embeds its full Product instead of a product id, with display
 * order, discounts and a color, and passes it between Android components as a Parcelable.
 * writeToParcel turns the object, product included, into JSON with the Gson instance from Utils,
 * compresses it and writes a length-prefixed byte array. CREATOR reads that array back,
 * decompresses it and parses the JSON, and readFromParcel copies a CREATOR result into an existing
 * instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class CatalogItemWithProduct implements Parcelable {
    private static final String TAG = CatalogItemWithProduct.class.getSimpleName();

    protected Integer displayOrder;
    protected List<AvailableDiscount> availableDiscounts;
    /**
     * The whole product object is held here, unlike CatalogItem, which keeps only an id.
     */
    protected Product product;
    protected String color;

    /**
     * Arguments are kept as given; the list and the product are shared by reference with the
     * caller.
     */
    public CatalogItemWithProduct(Integer displayOrder, List<AvailableDiscount> availableDiscounts, Product product, String color) {
        this();
        this.displayOrder = displayOrder;
        this.availableDiscounts = availableDiscounts;
        this.product = product;
        this.color = color;
    }

    public CatalogItemWithProduct() {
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

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "CatalogItemWithProduct [displayOrder=" + displayOrder + ", availableDiscounts=" + availableDiscounts
                + ", product=" + product + ", color=" + color + "]";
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
            // The Product is written as part of this JSON rather than through any parcel code of
            // its own, so every field Gson sees on it adds to the compressed size.
            jsonStr = Utils.getGsonObject().toJson(this);
            byte[] compressedBytes = Utils.compress(jsonStr);
            // CREATOR reads this int to size the array it then fills, so the length must come
            // before the bytes.
            parcel.writeInt(compressedBytes.length);
            parcel.writeByteArray(compressedBytes);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t)
                    + " size:" + jsonStr.length() + " compressedSize:" + compressedBytes.length);
        } catch (IOException e) {
            // When compression fails nothing has been written; the exception is printed and the
            // parcel gets no entry for this object.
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

    public static final Parcelable.Creator<CatalogItemWithProduct> CREATOR= new Parcelable.Creator<CatalogItemWithProduct>() {
        public CatalogItemWithProduct createFromParcel(Parcel parcel) {
            CatalogItemWithProduct bd;
            long t = System.currentTimeMillis();
            // Read outside the try, so a wrong or negative length throws to the caller instead of
            // producing null.
            int size = parcel.readInt();
            byte[] compressedBytes = new byte[size];
            parcel.readByteArray(compressedBytes);
            try {
                String jsonStr = Utils.decompress(compressedBytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonStr.length());
                // A fresh instance comes from the JSON; its product is a new object, not the one
                // that was written.
                bd = Utils.getGsonObject().fromJson(jsonStr, CatalogItemWithProduct.class);
                Log.d(TAG, " Gson Json string size:" + jsonStr.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - t));
                return (bd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null follows any caught decompression or parse error.
            return null;
        }

        public CatalogItemWithProduct[] newArray(int size) {
            // Slots start as null.
            return new CatalogItemWithProduct[size];
        }
    };
}
