package co.belvino.os.contentproviders.orders.transactionamounts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection builder for the {@code transactionamounts} table.
 */
public class TransactionamountsSelection extends AbstractSelection<TransactionamountsSelection> {
    @Override
    public Uri uri() {
        return TransactionamountsColumns.CONTENT_URI;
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
     * @return A {@link TransactionamountsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionamountsCursor query(ContentResolver contentResolver, String[] projection,
            String sortOrder) {
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) {
            return null;
        }
        return new TransactionamountsCursor(cursor);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     */
    public TransactionamountsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     */
    public TransactionamountsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    public TransactionamountsSelection id(long... value) {
        addEquals(TransactionamountsColumns._ID, toObjectArray(value));
        return this;
    }

    public TransactionamountsSelection transactionid(String... value) {
        addEquals(TransactionamountsColumns.TRANSACTIONID, value);
        return this;
    }
}
