/*
 * Gathers discount column values through put methods that each return this, so calls can be
 * chained before update sends them to DiscountsColumns.CONTENT_URI. Only orderid and order_item_id
 * are checked for null. The remaining setters store whatever they get, and customname, amount and
 * percentage also have explicit null setters.
 */
package co.belvino.os.contentproviders.orders.discounts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

public class DiscountsContentValues extends
        AbstractContentValues {
    @Override
    public Uri uri() {
        return DiscountsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given
     * selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, DiscountsSelection where) {
        // Returns the number of rows the content resolver reports as updated. A null where sends a
        // null selection and null arguments, so this method adds no row filter.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(),
                where == null ? null : where.args());
    }

    /**
     * A null orderid throws IllegalArgumentException and leaves the stored values unchanged.
     */
    public DiscountsContentValues putOrderid(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for orderid must not be null");
        }
        mContentValues.put(DiscountsColumns.ORDERID, value);
        return this;
    }

    /**
     * The order_item_id column is also required here, and a null value is rejected in the same
     * way.
     */
    public DiscountsContentValues putOrderItemId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for order_item_id must not be null");
        }
        mContentValues.put(DiscountsColumns.ORDER_ITEM_ID, value);
        return this;
    }


    public DiscountsContentValues putCustomname(String value) {
        mContentValues.put(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    public DiscountsContentValues putCustomnameNull() {
        mContentValues.putNull(DiscountsColumns.CUSTOMNAME);
        return this;
    }

    /**
     * amount is stored as a Long, so putAmount(null) writes a null value, just as putAmountNull
     * does.
     */
    public DiscountsContentValues putAmount(Long value) {
        mContentValues.put(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsContentValues putAmountNull() {
        mContentValues.putNull(DiscountsColumns.AMOUNT);
        return this;
    }

    /**
     * percentage is stored as a Float, unlike the whole-number amount, and a null Float stores a
     * null value.
     */
    public DiscountsContentValues putPercentage(Float value) {
        mContentValues.put(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsContentValues putPercentageNull() {
        mContentValues.putNull(DiscountsColumns.PERCENTAGE);
        return this;
    }

    /**
     * provider, processor and discountid have no null check and no separate null setter, so
     * passing null stores a null value.
     */
    public DiscountsContentValues putProvider(String value) {
        mContentValues.put(DiscountsColumns.PROVIDER, value);
        return this;
    }

    public DiscountsContentValues putProcessor(String value) {
        mContentValues.put(DiscountsColumns.PROCESSOR, value);
        return this;
    }

    public DiscountsContentValues putDiscountId(String value) {
        mContentValues.put(DiscountsColumns.DISCOUNTID, value);
        return this;
    }

}
