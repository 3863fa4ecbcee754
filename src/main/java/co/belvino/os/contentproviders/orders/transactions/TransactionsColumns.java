/*
 * Defines the column names, content URI, default sort order and full projection for the
 * transactions table, and checks whether a projection names any of those columns.
 * TransactionsContentValues and TransactionsCursor read and write through these names. A second
 * URI under the same authority addresses a separate path alongside the table.
 */
package co.belvino.os.contentproviders.orders.transactions;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;
import java.util.Set;

public class TransactionsColumns implements BaseColumns {
    public static final String AUTHORITY = "co.belvino.os.contentproviders.orders";
    public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;
    public static final String TABLE_NAME = "transactions";
    /**
     * Shares its authority with the transactionamounts table, so both tables are reached through
     * the same provider and differ only in the path segment.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE + "/" + TABLE_NAME);

    /**
     * Primary key.
     */
    public static final String _ID = BaseColumns._ID;

    public static final String CREATEDAT = "createdat";

    public static final String UPDATEDAT = "updatedat";

    public static final String CUSTOMERUSERID = "customeruserid";

    public static final String PARENTID = "parentid";

    public static final String TRANSACTIONID = "transactionid";

    public static final String ORDERID = "orderid";

    public static final String TRANSACTIONNUMBER = "transactionnumber";

    public static final String RECEIPTEMAILADDRESS = "receiptemailaddress";

    public static final String STATUS = "status";

    public static final String ACTION = "action";

    public static final String SIGNATURECAPTURED = "signaturecaptured";

    public static final String SIGNATURE = "signature";

    public static final String FUNDINGSOURCETYPE = "fundingsourcetype";

    public static final String ENTRYMODE = "entrymode";

    public static final String CUSTOMERPRESENCESTATUS = "customerpresencestatus";

    public static final String NOTES = "notes";

    public static final String EMVDATA = "emvdata";

    public static final String DEBIT = "debit";

    /**
     * Sorts by the table-qualified _id, which stays unambiguous if a query also includes columns
     * from another table.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;

    // @formatter:off
    public static final String[] FULL_PROJECTION = new String[] {
            TABLE_NAME + "." + _ID + " AS " + _ID,
            TABLE_NAME + "." + CREATEDAT,
            TABLE_NAME + "." + UPDATEDAT,
            TABLE_NAME + "." + CUSTOMERUSERID,
            TABLE_NAME + "." + PARENTID,
            TABLE_NAME + "." + TRANSACTIONID,
            TABLE_NAME + "." + ORDERID,
            TABLE_NAME + "." + TRANSACTIONNUMBER,
            TABLE_NAME + "." + RECEIPTEMAILADDRESS,
            TABLE_NAME + "." + STATUS,
            TABLE_NAME + "." + ACTION,
            TABLE_NAME + "." + SIGNATURECAPTURED,
            TABLE_NAME + "." + SIGNATURE,
            TABLE_NAME + "." + FUNDINGSOURCETYPE,
            TABLE_NAME + "." + ENTRYMODE,
            TABLE_NAME + "." + CUSTOMERPRESENCESTATUS,
            TABLE_NAME + "." + NOTES,
            TABLE_NAME + "." + EMVDATA,
            TABLE_NAME + "." + DEBIT
    };
    // @formatter:on

    private static final Set<String> ALL_COLUMNS = new HashSet<>();

    static {
        // Holds the bare column names, while FULL_PROJECTION lists them qualified. A column added
        // to one list needs adding to the other, and to the matching ContentValues and cursor
        // methods.
        ALL_COLUMNS.add(_ID);
        ALL_COLUMNS.add(CREATEDAT);
        ALL_COLUMNS.add(UPDATEDAT);
        ALL_COLUMNS.add(CUSTOMERUSERID);
        ALL_COLUMNS.add(PARENTID);
        ALL_COLUMNS.add(TRANSACTIONID);
        ALL_COLUMNS.add(ORDERID);
        ALL_COLUMNS.add(TRANSACTIONNUMBER);
        ALL_COLUMNS.add(RECEIPTEMAILADDRESS);
        ALL_COLUMNS.add(STATUS);
        ALL_COLUMNS.add(ACTION);
        ALL_COLUMNS.add(SIGNATURECAPTURED);
        ALL_COLUMNS.add(SIGNATURE);
        ALL_COLUMNS.add(FUNDINGSOURCETYPE);
        ALL_COLUMNS.add(ENTRYMODE);
        ALL_COLUMNS.add(CUSTOMERPRESENCESTATUS);
        ALL_COLUMNS.add(NOTES);
        ALL_COLUMNS.add(EMVDATA);
        ALL_COLUMNS.add(DEBIT);
    }

    /**
     * Returns true for a null projection, or as soon as any entry exactly equals a bare column
     * name. {"notes"} gives true, while {"transactions.notes"} and an empty array give false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (ALL_COLUMNS.contains(c)) return true;
        }
        return false;
    }

    /**
     * Path segment for a second URI. Its text differs from the constant's name, and it appears in
     * neither ALL_COLUMNS nor FULL_PROJECTION, so hasColumns and the full projection do not cover
     * it.
     */
    public static final String TRXN_WITH_AMOUNT_AND_CARD = "trxn_with_amnt_and_card";
    public static final Uri CONTENT_URI_TRXN_WITH_AMOUNT_AND_CARD = Uri.parse(CONTENT_URI_BASE + "/" + TRXN_WITH_AMOUNT_AND_CARD);
}
