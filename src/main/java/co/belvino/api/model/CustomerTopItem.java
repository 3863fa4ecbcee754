/*
 * Holds a BigDecimal count with its UnitOfMeasure, product and variation ids, first and last
 * purchase times, and a name. The ids and times are boxed Long, so each may be null, and the
 * constructor stores nulls as given. The object travels as a Parcelable by turning itself into
 * JSON through the Utils Gson object, compressing it with Utils.compress and writing a
 * length-prefixed byte array. CREATOR decodes in the reverse order, and readFromParcel copies a
 * freshly decoded instance into this one.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.math.BigDecimal;

public class CustomerTopItem implements Parcelable {

    protected BigDecimal count;
    protected Long productId;
    protected Long variationId;
    /**
     * firstPurchasedAt and lastPurchasedAt are plain Long values; the code here applies no unit,
     * zone or check that first comes before last.
     */
    protected Long firstPurchasedAt;
    protected Long lastPurchasedAt;
    protected String name;
    protected UnitOfMeasure countUnit;

    public CustomerTopItem(BigDecimal count, Long productId, Long variationId, Long firstPurchasedAt, Long lastPurchasedAt, String name,
            UnitOfMeasure countUnit) {
        this();
        this.count = count;
        this.productId = productId;
        this.variationId = variationId;
        this.firstPurchasedAt = firstPurchasedAt;
        this.lastPurchasedAt = lastPurchasedAt;
        this.name = name;
        this.countUnit = countUnit;
    }

    public CustomerTopItem() {
    }

    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getVariationId() {
        return variationId;
    }

    public void setVariationId(Long variationId) {
        this.variationId = variationId;
    }

    public Long getFirstPurchasedAt() {
        return firstPurchasedAt;
    }

    public void setFirstPurchasedAt(Long firstPurchasedAt) {
        this.firstPurchasedAt = firstPurchasedAt;
    }

    public Long getLastPurchasedAt() {
        return lastPurchasedAt;
    }

    public void setLastPurchasedAt(Long lastPurchasedAt) {
        this.lastPurchasedAt = lastPurchasedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UnitOfMeasure getCountUnit() {
        return countUnit;
    }

    public void setCountUnit(UnitOfMeasure countUnit) {
        this.countUnit = countUnit;
    }

    /**
     * The two purchase times print as raw numbers and the count through BigDecimal.toString, so a
     * count of 0.5 appears as 0.5 and any null field appears as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomerTopItem").append(" [");
        sb.append("count=").append(count);
        sb.append(", productId=").append(productId);
        sb.append(", variationId=").append(variationId);
        sb.append(", firstPurchasedAt=").append(firstPurchasedAt);
        sb.append(", lastPurchasedAt=").append(lastPurchasedAt);
        sb.append(", name=").append(name);
        sb.append(", countUnit=").append(countUnit);

        return sb.append("]").toString();
    }

    /**
     * ********************* Parcelable related code **********************
     **/

    private static final String TAG = "CustomerTopItem";

    public static final Parcelable.Creator<CustomerTopItem> CREATOR = new Parcelable.Creator<CustomerTopItem>() {
        public CustomerTopItem createFromParcel(Parcel source) {
            long sTime = System.currentTimeMillis();
            int length = source.readInt();
            // Guards the allocation below: with 200 unread bytes, any stored length from 0 to 200
            // passes, while -1 or 201 returns null.
            if (length < 0 || length > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[length];
            CustomerTopItem object;
            source.readByteArray(bytes);
            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                object = Utils.getGsonObject().fromJson(json, CustomerTopItem.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long eTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (eTime - sTime));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public CustomerTopItem[] newArray(int size) {
            return new CustomerTopItem[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * sTime and eTime wrap the JSON build, the compression and both writes, so the logged write
     * time is their combined milliseconds; the log also sets the JSON length in chars against the
     * compressed byte count.
     */
    public void writeToParcel(Parcel dest, int flags) {
        long sTime = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(json);

            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            long eTime = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (eTime - sTime) + " size:" + json.length() + " compressedSize:"
                    + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses CREATOR so the length check and decoding live in one place; a null result from a
     * rejected parcel is passed on to Utils.copyFields unchanged.
     */
    public void readFromParcel(Parcel source) {
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }

}
