package co.belvino.os.contentproviders.orders.discounts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Fluent builder for conditions on discounts. The self type parameter lets inherited methods
 * return this subclass.
 */
public class DiscountsSelection extends
        AbstractSelection<DiscountsSelection> {
    @Override
    public Uri uri() {
        return DiscountsColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause
     *                        (excluding the ORDER BY itself). Passing null will use the default
     *                        sort order, which may be unordered.
     * @return A {@link DiscountsCursor} object, which is positioned before
     * the first entry, or null.
     */
    public DiscountsCursor query(ContentResolver contentResolver, String[] projection,
            String sortOrder) {
        // sel() and args() come from the same object so the placeholders match the arguments.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query can return null, for example when the provider cannot be reached.
        // Callers get that null instead of a wrapped cursor.
        if (cursor == null) {
            return null;
        }
        return new DiscountsCursor(cursor);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @return A {@link DiscountsCursor} object, which is positioned before
     * the first entry, or null.
     */
    public DiscountsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     *
     * @param contentResolver The content resolver to query.
     * @return A {@link DiscountsCursor} object, which is positioned before
     * the first entry, or null.
     */
    public DiscountsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    /**
     * Primitive longs are boxed by toObjectArray before going to addEquals.
     */
    public DiscountsSelection id(long... value) {
        addEquals(DiscountsColumns._ID, toObjectArray(value));
        return this;
    }

    public DiscountsSelection orderid(String... value) {
        addEquals(DiscountsColumns.ORDERID, value);
        return this;
    }

    public DiscountsSelection orderidNot(String... value) {
        addNotEquals(DiscountsColumns.ORDERID, value);
        return this;
    }

    public DiscountsSelection orderidLike(String... value) {
        addLike(DiscountsColumns.ORDERID, value);
        return this;
    }

    /**
     * order_item_id has only the equals form. There is no Not or Like variant as orderid has.
     */
    public DiscountsSelection orderItemId(String... value) {
        addEquals(DiscountsColumns.ORDER_ITEM_ID, value);
        return this;
    }

    public DiscountsSelection customname(String... value) {
        addEquals(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    public DiscountsSelection customnameNot(String... value) {
        addNotEquals(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    public DiscountsSelection customnameLike(String... value) {
        addLike(DiscountsColumns.CUSTOMNAME, value);
        return this;
    }

    /**
     * amount equality takes boxed Longs, while the range forms below take one primitive long each.
     */
    public DiscountsSelection amount(Long... value) {
        addEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsSelection amountNot(Long... value) {
        addNotEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    /**
     * Each range call adds one condition. For example, amountGtEq(100).amountLt(500) adds two
     * conditions on amount.
     */
    public DiscountsSelection amountGt(long value) {
        addGreaterThan(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsSelection amountGtEq(long value) {
        addGreaterThanOrEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsSelection amountLt(long value) {
        addLessThan(DiscountsColumns.AMOUNT, value);
        return this;
    }

    public DiscountsSelection amountLtEq(long value) {
        addLessThanOrEquals(DiscountsColumns.AMOUNT, value);
        return this;
    }

    /**
     * Float equality matches only stored values that compare exactly equal after float conversion.
     * A value such as 0.1f can therefore miss rows that appear equal.
     */
    public DiscountsSelection percentage(Float... value) {
        addEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageNot(Float... value) {
        addNotEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    /**
     * The range forms take a primitive float, so one call compares against exactly one value.
     */
    public DiscountsSelection percentageGt(float value) {
        addGreaterThan(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageGtEq(float value) {
        addGreaterThanOrEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageLt(float value) {
        addLessThan(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection percentageLtEq(float value) {
        addLessThanOrEquals(DiscountsColumns.PERCENTAGE, value);
        return this;
    }

    public DiscountsSelection provider(String... value) {
        addEquals(DiscountsColumns.PROVIDER, value);
        return this;
    }

    public DiscountsSelection providerNot(String... value) {
        addNotEquals(DiscountsColumns.PROVIDER, value);
        return this;
    }

    public DiscountsSelection providerLike(String... value) {
        addLike(DiscountsColumns.PROVIDER, value);
        return this;
    }

    public DiscountsSelection processor(String... value) {
        addEquals(DiscountsColumns.PROCESSOR, value);
        return this;
    }

    public DiscountsSelection processorNot(String... value) {
        addNotEquals(DiscountsColumns.PROCESSOR, value);
        return this;
    }

    public DiscountsSelection processorLike(String... value) {
        addLike(DiscountsColumns.PROCESSOR, value);
        return this;
    }
}
