package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * A product variant. A variant can represent the product differences such as Size, Color and so on.
 */
@SuppressWarnings("unused")
public class Variant implements Parcelable {
    private static final String TAG = "Variant";
    /**
     * This is boxed so that "not set" stays distinct from false. A caller that unboxes a null
     * value gets a NullPointerException.
     */
    protected Boolean defaultVariant;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected CurrencyAmount price;
    protected List<Inventory> inventory;
    protected List<ProductVariation> variations;
    protected String sku;

    public Variant(Boolean defaultVariant, Calendar createdAt, Calendar updatedAt, CurrencyAmount price, List<Inventory> inventory, List<ProductVariation> variations, String sku) {
        this();
        this.defaultVariant = defaultVariant;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.price = price;
        this.inventory = inventory;
        this.variations = variations;
        this.sku = sku;
    }

    public Variant() {
    }

    /**
     * Is this variant default or not?
     */
    public Boolean isDefaultVariant() {
        return defaultVariant;
    }

    /**
     * Is this variant default or not?
     *
     * @param defaultVariant new value for defaultVariant
     */
    public void setDefaultVariant(Boolean defaultVariant) {
        this.defaultVariant = defaultVariant;
    }

    /**
     * Time stamp on creation.
     */
    public Calendar getCreatedAt() {
        return createdAt;
    }

    /**
     * Time stamp on creation.
     *
     * @param createdAt new value for createdAt
     */
    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Time stamp on updating.
     */
    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Time stamp on updating.
     *
     * @param updatedAt new value for updatedAt
     */
    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The price to be paid for this product variant.
     */
    public CurrencyAmount getPrice() {
        return price;
    }

    /**
     * The price to be paid for this product variant.
     *
     * @param price new value for price
     */
    public void setPrice(CurrencyAmount price) {
        this.price = price;
    }

    /**
     * Inventory information.
     */
    public List<Inventory> getInventory() {
        return inventory;
    }

    /**
     * Inventory information.
     *
     * @param inventory new value for inventory
     */
    public void setInventory(List<Inventory> inventory) {
        this.inventory = inventory;
    }

    /**
     * The list of variations this variant contains.
     */
    public List<ProductVariation> getVariations() {
        return variations;
    }

    /**
     * The list of variations this variant contains.
     *
     * @param variations new value for variations
     */
    public void setVariations(List<ProductVariation> variations) {
        this.variations = variations;
    }

    /**
     * The stock keeping unit reference for this product variant.
     */
    public String getSku() {
        return sku;
    }

    /**
     * The stock keeping unit reference for this product variant.
     *
     * @param sku new value for sku
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. The pattern uses hh, a 12-hour clock, paired with the AM/PM marker
        // a. Formatting uses the JVM's default time zone, not the Calendar's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder builder = new StringBuilder();
        builder.append("Variant [defaultVariant=");
        builder.append(defaultVariant);
        builder.append(", createdAt=");
        // Each timestamp is null-checked separately because calling getTime() on a null Calendar
        // throws.
        builder.append(this.createdAt == null ? "null" : sdf.format(this.createdAt.getTime()));
        builder.append(", updatedAt=");
        builder.append(this.updatedAt == null ? "null" : sdf.format(this.updatedAt.getTime()));
        builder.append(", price=");
        builder.append(price);
        builder.append(", inventory=");
        builder.append(inventory);
        builder.append(", variations=");
        builder.append(variations);
        builder.append(", sku=");
        builder.append(sku);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Variant> CREATOR = new Parcelable.Creator<Variant>() {
        @Override
        public Variant[] newArray(int i) {
            return new Variant[i];
        }

        @Override
        public Variant createFromParcel(Parcel parcel) {
            long startTime = System.currentTimeMillis();
            // The count has to be read first because readByteArray needs an array of exactly the
            // stored length.
            int length = parcel.readInt();
            byte[] byteArray = new byte[length];
            parcel.readByteArray(byteArray);
            try {
                String json = Utils.decompress(byteArray);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                Variant result = Utils.getGsonObject().fromJson(json, Variant.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - startTime));
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // Gson also serializes the nested price, inventory and variations, so the blob grows
            // with the length of the lists.
            String json = Utils.getGsonObject().toJson(this);
            byte[] byteArray = Utils.compress(json);
            parcel.writeInt(byteArray.length);
            parcel.writeByteArray(byteArray);
            // json.length() counts UTF-16 chars, while compressedSize counts bytes, so the two
            // sizes are in different units.
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - startTime) + " size:" + json.length() + " compressedSize:" + byteArray.length);
        } catch (IOException e) {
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

}
