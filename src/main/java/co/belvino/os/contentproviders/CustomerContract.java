/*
 * Defines a second provider contract, for customers and for each customer's emails, cards, scores
 * and top items. Unlike the business contract, the column interfaces here do not extend
 * BaseColumns. Instead, each of the five table classes implements its own columns interface
 * together with CommonColumns, which supplies _ID, CREATED_AT and UPDATED_AT. As a result every
 * PROJECTION_ALL starts with _ID and ends with the two timestamps. The one-row MIME type is named
 * CONTENT_CUSTOMER_TYPE in every class.
 */
package co.belvino.os.contentproviders;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CustomerContract
{
    /**
     * Differs from the business authority, so these URIs never share a host with the business
     * tables' URIs.
     */
    public static final String AUTHORITY =
            "co.belvino.customers";

    public static final Uri CONTENT_URI =
            Uri.parse("content://" + AUTHORITY);

    /**
     * Takes one argument, the row's _id, exactly like the business contract's selection.
     */
    public static final String SELECTION_ID_BASED =
            BaseColumns._ID + " = ? ";

    /**
     * Declaring the timestamps once keeps their names identical in all five tables. Because each
     * class also implements a second interface, a constant added here under a name the other
     * interface already uses would make class-qualified references ambiguous and stop compiling.
     */
    public interface CommonColumns extends BaseColumns
    {
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
    }

    public interface CustomerColumns
    {
        String FIRST_NAME = "FIRST_NAME";
        String LAST_NAME = "LAST_NAME";
        String MIDDLE_NAME = "MIDDLE_NAME";
        String MIDDLE_INITIAL = "MIDDLE_INITIAL";
        String NICK_NAME = "NICK_NAME";
        String BUSINESS_ID = "BUSINESS_ID";
        String TOTAL_ORDERS = "TOTAL_ORDERS";
        String CUSTOMER_SINCE = "CUSTOMER_SINCE";
        String SPENT_SO_FAR = "SPENT_SO_FAR";
    }

    public interface CustomerTopItemsColumns
    {
        String CUSTOMER_ID = "CUSTOMER_ID";
        String PRODUCT_ID = "PRODUCT_ID";
        String VARIATION_ID = "VARIATION_ID";
        String NAME = "NAME";
        String COUNT = "COUNT";
        String UNIT_OF_MEASURE = "UNIT_OF_MEASURE";
        String FIRST_PURCHASED_AT = "FIRST_PURCHASED_AT";
        String LAST_PURCHASED_AT = "LAST_PURCHASED_AT";
    }

    public interface CustomerScoresColumns
    {
        String CUSTOMER_ID = "CUSTOMER_ID";
        String TYPE = "TYPE";
        String SCORE = "SCORE";
    }

    public interface CustomerCardColumns
    {
        String CUSTOMER_ID = "CUSTOMER_ID";
        String TYPE = "TYPE";
        String NUMBER = "NUMBER";
        String NAME = "NAME";
        String EXP_MONTH = "EXP_MONTH";
        String EXP_YEAR = "EXP_YEAR";
        String TRACK1 = "TRACK1";
        String TRACK2 = "TRACK2";
        String STATUS = "STATUS";
        String FIRST_SIX = "FIRST_SIX";
        String LAST_FOUR = "LAST_FOUR";
    }

    public interface CustomerEmailColumns
    {
        String CUSTOMER_ID = "CUSTOMER_ID";
        String TYPE = "TYPE";
        String EMAIL = "EMAIL";
        /**
         * The Java name is PRIMARY, but the stored column is PRIMARY_EMAIL, and hand-written SQL
         * or keys need the string value.
         */
        String PRIMARY = "PRIMARY_EMAIL";
    }

    public static final class CustomerEmails
            implements CustomerEmailColumns, CommonColumns
    {
        protected static final String TABLE_NAME = "CUSTOMER_EMAILS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(CustomerContract.CONTENT_URI,
                        "customeremail");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_customeremail";

        public static final String CONTENT_CUSTOMER_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_customeremail";

        /**
         * Evaluates to TYPE DESC. CustomerCards.TYPE and CustomerEmails.TYPE both hold TYPE, so
         * email rows sort by their own TYPE column.
         */
        public static final String SORT_CUSTOMER_EMAILS_DEFAULT =
                CustomerCards.TYPE + " DESC";

        /**
         * Seven entries: _ID, CUSTOMER_ID, TYPE, EMAIL, PRIMARY at index 4, then CREATED_AT and
         * UPDATED_AT.
         */
        public final static String[] PROJECTION_ALL = {
                CustomerEmails._ID,
                CustomerEmails.CUSTOMER_ID,
                CustomerEmails.TYPE,
                CustomerEmails.EMAIL,
                CustomerEmails.PRIMARY,
                CustomerEmails.CREATED_AT,
                CustomerEmails.UPDATED_AT
        };
    }

    public static final class CustomerCards
            implements CustomerCardColumns, CommonColumns
    {
        protected static final String TABLE_NAME = "CUSTOMER_CARDS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(CustomerContract.CONTENT_URI,
                        "customercard");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_customercard";

        public static final String CONTENT_CUSTOMER_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_customercard";

        /**
         * Evaluates to NAME DESC, ordering card rows by the NAME column from Z to A.
         */
        public static final String SORT_CUSTOMER_TOP_ITEMS_DEFAULT =
                CustomerCards.NAME + " DESC";

        /**
         * Fourteen entries: _ID, the eleven card columns in declaration order, then the two
         * timestamps at indices 12 and 13.
         */
        public final static String[] PROJECTION_ALL = {
                CustomerCards._ID,
                CustomerCards.CUSTOMER_ID,
                CustomerCards.TYPE,
                CustomerCards.NUMBER,
                CustomerCards.NAME,
                CustomerCards.EXP_MONTH,
                CustomerCards.EXP_YEAR,
                CustomerCards.TRACK1,
                CustomerCards.TRACK2,
                CustomerCards.STATUS,
                CustomerCards.FIRST_SIX,
                CustomerCards.LAST_FOUR,
                CustomerCards.CREATED_AT,
                CustomerCards.UPDATED_AT
        };
    }

    /**
     * Defines no default sort, so callers choose their own order for score rows.
     */
    public static final class CustomerScores
            implements CustomerScoresColumns, CommonColumns
    {
        protected static final String TABLE_NAME = "CUSTOMER_SCORES";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(CustomerContract.CONTENT_URI,
                        "customerscores");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_customerscores";

        public static final String CONTENT_CUSTOMER_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_customerscores";


        /**
         * Six entries: _ID, CUSTOMER_ID, TYPE, SCORE and the two timestamps.
         */
        public final static String[] PROJECTION_ALL = {
                CustomerScores._ID,
                CustomerScores.CUSTOMER_ID,
                CustomerScores.TYPE,
                CustomerScores.SCORE,
                CustomerScores.CREATED_AT,
                CustomerScores.UPDATED_AT
        };
    }

    public static final class CustomerTopItems
            implements CustomerTopItemsColumns, CommonColumns
    {
        protected static final String TABLE_NAME = "CUSTOMER_TOP_ITEMS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(CustomerContract.CONTENT_URI,
                        "customertopitems");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_customertopitems";

        public static final String CONTENT_CUSTOMER_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_customertopitems";

        /**
         * Evaluates to NAME DESC, ordering top items by item name from Z to A.
         */
        public static final String SORT_CUSTOMER_TOP_ITEMS_DEFAULT =
                CustomerTopItems.NAME + " DESC";

        /**
         * Eleven entries. COUNT at index 5 and the two purchase times at 7 and 8 come before the
         * shared timestamps.
         */
        public final static String[] PROJECTION_ALL = {
                CustomerTopItems._ID,
                CustomerTopItems.CUSTOMER_ID,
                CustomerTopItems.PRODUCT_ID,
                CustomerTopItems.VARIATION_ID,
                CustomerTopItems.NAME,
                CustomerTopItems.COUNT,
                CustomerTopItems.UNIT_OF_MEASURE,
                CustomerTopItems.FIRST_PURCHASED_AT,
                CustomerTopItems.LAST_PURCHASED_AT,
                CustomerTopItems.CREATED_AT,
                CustomerTopItems.UPDATED_AT
        };
    }

    public static final class Customers
            implements CustomerColumns, CommonColumns
    {
        protected static final String TABLE_NAME = "CUSTOMERS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(CustomerContract.CONTENT_URI, "customers");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_customers";

        public static final String CONTENT_CUSTOMER_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_customers";

        /**
         * Evaluates to LAST_NAME DESC, Z first, the reverse of the LAST_NAME ASC used for business
         * users.
         */
        public static final String SORT_ORDER_DEFAULT =
                Customers.LAST_NAME + " DESC";

        /**
         * Twelve entries. BUSINESS_ID sits at index 6, and TOTAL_ORDERS, CUSTOMER_SINCE and
         * SPENT_SO_FAR at 7 to 9, before the timestamps at 10 and 11.
         */
        public final static String[] PROJECTION_ALL = {
                Customers._ID,
                Customers.FIRST_NAME,
                Customers.LAST_NAME,
                Customers.MIDDLE_NAME,
                Customers.MIDDLE_INITIAL,
                Customers.NICK_NAME,
                Customers.BUSINESS_ID,
                Customers.TOTAL_ORDERS,
                Customers.CUSTOMER_SINCE,
                Customers.SPENT_SO_FAR,
                Customers.CREATED_AT,
                Customers.UPDATED_AT
        };
    }
}
