/*
 * Defines the column names, content URI, default sort order and full projection for the
 * transactionamounts table, and checks whether a projection names any of its columns. The
 * ContentValues and cursor wrappers in this package read and write through these constants.
 */
package co.belvino.os.contentproviders.orders.transactionamounts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class TransactionamountsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final String TABLE_NAME = "transactionamounts";
    /**
     * Built from the authority, a slash and the table name, so it shares its authority with the
     * transactions table's URI and differs only in the path.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String TRANSACTIONID = "transactionid";

    public static final String CURRENCY = "currency";

    public static final String TRANSACTIONAMOUNT = "transactionamount";

    public static final String ORDERAMOUNT = "orderamount";

    public static final String TIPAMOUNT = "tipamount";

    public static final String CASHBACKAMOUNT = "cashbackamount";

    /**
     * Qualified with the table name so the sort stays unambiguous if a query also pulls an _id
     * from another table.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + CURRENCY,
            TABLE_NAME + "." + TRANSACTIONAMOUNT,
            TABLE_NAME + "." + ORDERAMOUNT,
            TABLE_NAME + "." + TIPAMOUNT,
            TABLE_NAME + "." + CASHBACKAMOUNT
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    static {
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(CURRENCY);
        ALL_COLUMNS.add(TRANSACTIONAMOUNT);
        ALL_COLUMNS.add(ORDERAMOUNT);
        ALL_COLUMNS.add(TIPAMOUNT);
        ALL_COLUMNS.add(CASHBACKAMOUNT);
    }

    /**
     * Returns true for a null projection, or as soon as any entry exactly equals a bare column
     * name. For example {"foo", "tipamount"} gives true, while {"transactionamounts.tipamount"}
     * and an empty array give false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }

}
