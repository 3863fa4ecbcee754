package co.belvino.os.contentproviders.orders.transactions;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractSelection;

/**
 * Selection builder for the {@code transactions} table.
 */
public class TransactionsSelection extends AbstractSelection<TransactionsSelection> {
    @Override
    public Uri uri() {
        return TransactionsColumns.CONTENT_URI;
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
     * @return A {@link TransactionsCursor} object, which is positioned before the first entry, or null.
     */
    public TransactionsCursor query(ContentResolver contentResolver, String[] projection,
            String sortOrder) {
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) {
            return null;
        }
        return new TransactionsCursor(cursor);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     */
    public TransactionsCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    /**
     * Convenience method for calling {@link #query(ContentResolver, String[], String)}
     */
    public TransactionsCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null);
    }

    public TransactionsSelection id(long... value) {
        addEquals(TransactionsColumns._ID, toObjectArray(value));
        return this;
    }

    public TransactionsSelection transactionid(String... value) {
        addEquals(TransactionsColumns.TRANSACTIONID, value);
        return this;
    }
}
