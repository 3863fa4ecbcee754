/*
 * Defines the content URI, column names, default sort and full projection of the
 * customfundingsource table, and tests whether a projection names any of its columns. The matching
 * content-values, cursor and selection classes use CONTENT_URI and these bare column names to
 * write, read and filter rows.
 */
package co.belvino.os.contentproviders.orders.customfundingsource;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class CustomFundingSourceColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://"
            + AUTHORITY;

    public static final String TABLE_NAME = "customfundingsource";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = "_id";

    public static final String TRANSACTIONID = "transactionid";

    public static final String PROVIDER = "provider";

    public static final String PROCESSOR = "processor";

    public static final String ACCOUNT_ID = "accountid";

    public static final String TYPE = "type";

    /**
     * The sort key is prefixed with the table name so it stays unambiguous when another table in
     * the query also has an _id.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + TRANSACTIONID, TABLE_NAME + "." + PROVIDER,
            TABLE_NAME + "." + PROCESSOR, TABLE_NAME + "." + ACCOUNT_ID, TABLE_NAME + "." + TYPE };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        ALL_COLUMNS.add(_ID);

        ALL_COLUMNS.add(TRANSACTIONID);

        ALL_COLUMNS.add(PROVIDER);

        ALL_COLUMNS.add(PROCESSOR);

        ALL_COLUMNS.add(ACCOUNT_ID);

        ALL_COLUMNS.add(TYPE);

    }

    /**
     * Returns true for a null projection, and otherwise only when at least one entry is a bare
     * column name. For example, {"type", "x"} gives true, while {"x"}, an empty array or a
     * prefixed "customfundingsource.type" gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) {
            return true;
        }

        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) {
                return true;
            }
        }
        return false;
    }
}
