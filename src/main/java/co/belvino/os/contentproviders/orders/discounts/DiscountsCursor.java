package co.belvino.os.contentproviders.orders.discounts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Typed reader over a discounts query result. The String getters throw if their column is not in
 * the projection.
 */
public class DiscountsCursor extends
        AbstractCursor {
    public DiscountsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code orderid} value. Cannot be {@code null}.
     */

    public String getOrderid() {
        String res = getString(getCachedColumnIndexOrThrow(DiscountsColumns.ORDERID));
        return res;
    }

    /**
     * No null promise is documented for order_item_id, although putOrderItemId rejects null on
     * write.
     */
    public String getOrderItemId() {
        String res =
                getString(getCachedColumnIndexOrThrow(DiscountsColumns.ORDER_ITEM_ID));
        return res;
    }


    public String getDiscountId() {
        String res = getString(getCachedColumnIndexOrThrow(DiscountsColumns.DISCOUNTID));
        return res;
    }


    /**
     * Get the {@code provider} value. Cannot be {@code null}.
     */

    public String getProvider() {
        String res = getString(getCachedColumnIndexOrThrow(DiscountsColumns.PROVIDER));
        return res;
    }

    /**
     * Get the {@code processor} value. Can be {@code null}.
     */

    public String getProcessor() {
        String res = getString(getCachedColumnIndexOrThrow(DiscountsColumns.PROCESSOR));
        return res;
    }

    /**
     * Get the {@code customname} value. Can be {@code null}.
     */

    public String getCustomname() {
        String res = getString(getCachedColumnIndexOrThrow(DiscountsColumns.CUSTOMNAME));
        return res;
    }

    /**
     * Get the {@code amount} value. Can be {@code null}.
     */

    public Long getAmount() {
        // getLongOrNull keeps a NULL amount distinct from 0. Cursor.getLong would typically give 0
        // for NULL.
        Long res = getLongOrNull(DiscountsColumns.AMOUNT);
        return res;
    }

    /**
     * Get the {@code percentage} value. Can be {@code null}.
     */

    public Float getPercentage() {
        // getFloatOrNull keeps a NULL percentage distinct from 0.0.
        Float res = getFloatOrNull(DiscountsColumns.PERCENTAGE);
        return res;
    }
}
