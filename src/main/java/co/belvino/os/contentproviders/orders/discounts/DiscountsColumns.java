/*
 * Defines the content URI, column names, default sort and full projection of the discounts table,
 * and tests whether a projection names any of its columns. DiscountsContentValues, DiscountsCursor
 * and DiscountsSelection build on these constants to write, read and filter discount rows. Each
 * row can carry an order id, an order item id, a discount id, a custom name, an amount, a
 * percentage, a provider and a processor.
 */
package co.belvino.os.contentproviders.orders.discounts;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class DiscountsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";

    public static final String CONTENT_URI_BASE = "content://"
            + AUTHORITY;

    public static final String TABLE_NAME = "discounts";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    public static final String _ID = "_id";

    public static final String ORDERID = "orderid";

    public static final String ORDER_ITEM_ID = "order_item_id";

    public static final String DISCOUNTID = "discountid";

    public static final String CUSTOMNAME = "customname";

    public static final String AMOUNT = "amount";

    public static final String PERCENTAGE = "percentage";

    public static final String PROVIDER = "provider";

    public static final String PROCESSOR = "processor";

    /**
     * The table prefix keeps the _id sort key unambiguous if another table in the query has an _id
     * column.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID, TABLE_NAME + "." + DISCOUNTID, TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + ORDER_ITEM_ID, TABLE_NAME + "." + CUSTOMNAME, TABLE_NAME + "." + AMOUNT,
            TABLE_NAME + "." + PROVIDER, TABLE_NAME + "." + PROCESSOR, TABLE_NAME + "." + PERCENTAGE };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<String>();

    static {
        // ALL_COLUMNS holds the nine bare names in a different order from FULL_PROJECTION. The
        // order does not matter, because the set is only read by the membership test in
        // hasColumns.
        ALL_COLUMNS.add(_ID);

        ALL_COLUMNS.add(DISCOUNTID);

        ALL_COLUMNS.add(ORDERID);

        ALL_COLUMNS.add(ORDER_ITEM_ID);

        ALL_COLUMNS.add(CUSTOMNAME);

        ALL_COLUMNS.add(AMOUNT);
        ALL_COLUMNS.add(PERCENTAGE);


        ALL_COLUMNS.add(PROVIDER);

        ALL_COLUMNS.add(PROCESSOR);

    }

    /**
     * Returns true for a null projection, and otherwise only when some entry is a bare column
     * name. For example, {"amount"} gives true, while {"discounts.amount"} or an empty array gives
     * false, because prefixed names are not in the set.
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
