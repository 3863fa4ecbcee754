package co.belvino.os.contentproviders.orders.customfundingsource;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Fluent builder for conditions on customfundingsource. The self type parameter lets inherited
 * methods return this subclass for chaining.
 */
public class CustomFundingSourceSelection extends
        AbstractSelection<CustomFundingSourceSelection> {
    @Override
    public Uri uri() {
        return CustomFundingSourceColumns.CONTENT_URI;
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
     * @return A {@link CustomFundingSourceCursor} object, which is positioned before
     * the first entry, or null.
     */
    public CustomFundingSourceCursor query(ContentResolver contentResolver, String[] projection,
            String sortOrder) {
        // sel() and args() are passed from the same object so the placeholders in the clause line
        // up with the argument array.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query can return null, for example when the provider cannot be reached.
        // This method passes that null on instead of wrapping it, so callers must check.
        if (cursor == null) {
            return null;
        }
        return new CustomFundingSourceCursor(cursor);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all
     *                        columns, which is inefficient.
     * @return A {@link CustomFundingSourceCursor} object, which is positioned before
     * the first entry, or null.
     */
    public CustomFundingSourceCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves ordering to the provider.
        return query(contentResolver, projection, null);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     *
     * @param contentResolver The content resolver to query.
     * @return A {@link CustomFundingSourceCursor} object, which is positioned before
     * the first entry, or null.
     */
    public CustomFundingSourceCursor query(ContentResolver contentResolver) {
        // A null projection requests every column.
        return query(contentResolver, null);
    }

    /**
     * id takes primitive longs. toObjectArray boxes them so they go through the same addEquals
     * path as the string columns.
     */
    public CustomFundingSourceSelection id(long... value) {
        addEquals(CustomFundingSourceColumns._ID, toObjectArray(value));
        return this;
    }

    /**
     * Each string column has an equals, a Not and a Like form. Every form accepts any number of
     * values and returns this for chaining.
     */
    public CustomFundingSourceSelection transactionid(String... value) {
        addEquals(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    public CustomFundingSourceSelection transactionidNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    public CustomFundingSourceSelection transactionidLike(String... value) {
        addLike(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    public CustomFundingSourceSelection provider(String... value) {
        addEquals(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    public CustomFundingSourceSelection providerNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    public CustomFundingSourceSelection providerLike(String... value) {
        addLike(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    public CustomFundingSourceSelection processor(String... value) {
        addEquals(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    public CustomFundingSourceSelection processorNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    public CustomFundingSourceSelection processorLike(String... value) {
        addLike(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    public CustomFundingSourceSelection accountid(String... value) {
        addEquals(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceSelection accountidNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceSelection accountidLike(String... value) {
        addLike(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceSelection type(String... value) {
        addEquals(CustomFundingSourceColumns.TYPE, value);
        return this;
    }

    public CustomFundingSourceSelection typeNot(String... value) {
        addNotEquals(CustomFundingSourceColumns.TYPE, value);
        return this;
    }

    public CustomFundingSourceSelection typeLike(String... value) {
        addLike(CustomFundingSourceColumns.TYPE, value);
        return this;
    }
}
