/*
 * Defines the contract for one content provider authority: the base URI, a shared id selection,
 * and one pair of types per table. In each pair, an interface extending BaseColumns names the
 * table's columns. A final class implementing that interface adds the table name, a content URI
 * one path segment below the base, MIME types for many rows and for one row, sometimes a default
 * ORDER BY clause, and PROJECTION_ALL. A client queries with a table's CONTENT_URI and
 * PROJECTION_ALL, plus SELECTION_ID_BASED and one argument for a single row. Only constants live
 * here, with no state and no required call order.
 */
package co.belvino.os.contentproviders;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BusinessContract
{
    /**
     * Every URI in this contract is built from this authority, through CONTENT_URI, so changing it
     * moves all ten tables at once.
     */
    public static final String AUTHORITY =
            "co.belvino.business";

    public static final Uri CONTENT_URI =
            Uri.parse("content://" + AUTHORITY);

    /**
     * Holds exactly one placeholder, so the selection arguments must be a one-element array
     * holding the row's _id. The trailing space lets further SQL such as AND STATUS = ? be
     * appended directly.
     */
    public static final String SELECTION_ID_BASED =
            BaseColumns._ID + " = ? ";

    /**
     * Extending BaseColumns adds _ID, whose value is _id, and _COUNT, which is why every table
     * class below can list _ID first in its projection.
     */
    public interface AccessTokenColumns extends BaseColumns
    {
        String BUSINESS_ID = "BUSINESS_ID";
        String USER_ID = "USER_ID";
        String ACCESS_TOKEN = "ACCESS_TOKEN";
        String REFRESH_TOKEN = "REFRESH_TOKEN";
        String TOKEN_TYPE = "TOKEN_TYPE";
        String EXPIRY_TIME = "EXPIRY_TIME";
        String USER_ROLE = "USER_ROLE";
        String USER_TYPE = "USER_TYPE";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
    }

    public interface CredentialColumns extends BaseColumns
    {
        String BUSINESS_ID = "BUSINESS_ID";
        String USER_ID = "USER_ID";
        String PUB_CRED_TYPE = "PUB_CRED_TYPE";
        String PUB_CRED_VALUE = "PUB_CRED_VALUE";
        String PVT_CRED_VALUE = "PVT_CRED_VALUE";
        String PVT_CRED_SALT = "PVT_CRED_SALT";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
    }

    public interface BusinessUserColumns extends BaseColumns
    {
        String BUSINESS_ID = "BUSINESS_ID";
        String FIRST_NAME = "FIRST_NAME";
        String LAST_NAME = "LAST_NAME";
        String MIDDLE_NAME = "MIDDLE_NAME";
        String NICK_NAME = "NICK_NAME";
        String STATUS = "STATUS";
        String ROLE = "ROLE";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
    }

    public interface PhoneColumns extends BaseColumns
    {
        String BUSINESS_ID = "BUSINESS_ID";
        String STORE_ID = "STORE_ID";
        String ITU_COUNTRY_CODE = "ITU_COUNTRY_CODE";
        String AREA_CODE = "AREA_CODE";
        String LOCAL_PHONE_NUMBER = "LOCAL_PHONE_NUMBER";
        String EXTENSION_NUMBER = "EXTENSION_NUMBER";
        String TYPE = "TYPE";
        String STATUS = "STATUS";
    }

    public interface AddressColumns extends BaseColumns
    {
        String BUSINESS_ID = "BUSINESS_ID";
        String STORE_ID = "STORE_ID";
        String LINE1 = "LINE1";
        String LINE2 = "LINE2";
        String CITY = "CITY";
        String TERRITORY_TYPE = "TERRITORY_TYPE";
        String TERRITORY = "TERRITORY";
        String POSTAL_CODE = "POSTAL_CODE";
        String POSTAL_CODE_EXT = "POSTAL_CODE_EXT";
        String COUNTRY_CODE = "COUNTRY_CODE";
        String STATUS = "STATUS";
    }

    public interface TerminalMacAddressColumns extends BaseColumns
    {
        String DEVICE_ID = "DEVICE_ID";
        String MAC_ADDRESS = "MAC_ADDRESS";
        String NETWORK_INTERFACE = "NETWORK_INTERFACE";
        String IP_ADDRESS = "IP_ADDRESS";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
    }

    public interface TerminalColumns extends BaseColumns
    {
        String STORE_ID = "STORE_ID";
        String DEVICE_ID = "DEVICE_ID";
        String EXTERNAL_TERMINAL_ID = "EXTERNAL_TERMINAL_ID";
        String CATALOG_ID = "CATALOG_ID";
        String STATUS = "STATUS";
        String NAME = "NAME";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
    }

    /**
     * ID, whose value is ID, is a column separate from the inherited _ID, whose value is _id. Both
     * are projected, so code reading a store's key has to choose one explicitly.
     */
    public interface StoreColumns extends BaseColumns
    {
        String ID = "ID";
        String BUSINESS_ID = "BUSINESS_ID";
        String EXTERNAL_STORE_ID = "EXTERNAL_STORE_ID";
        String DISPLAY_NAME = "DISPLAY_NAME";
        String CURRENCY = "CURRENCY";
        String CATALOG_ID = "CATALOG_ID";
        String LATITUDE = "LATITUDE";
        String LONGITUDE = "LONGITUDE";
        String STATUS = "STATUS";
        String FLAGS = "FLAGS";
        String TIME_ZONE = "TIME_ZONE";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
        String ACQUIRER = "ACQUIRER";
        String ACQUIRER_TYPE = "ACQUIRER_TYPE";
    }

    public interface AttributeColumns extends BaseColumns
    {
        String BUSINESS_ID = "BUSINESS_ID";
        String STORE_ID = "STORE_ID";
        String NAME = "NAME";
        String VALUE = "VALUE";
    }

    /**
     * As with stores, ID and _ID are two distinct columns of this table.
     */
    public interface BusinessColumns extends BaseColumns
    {
        String ID = "ID";
        String LEGAL_NAME = "LEGAL_NAME";
        String BUSINESS_URL = "BUSINESS_URL";
        String INDUSTRY_TYPE = "INDUSTRY_TYPE";
        String DOING_BUSINESS_AS = "DOING_BUSINESS_AS";
        String EMAIL_ADDRESS = "EMAIL_ADDRESS";
        String STATUS = "STATUS";
        /**
         * The Java names are long, but the stored column names are MCC and SIC. Any raw SQL or
         * hand-written key must use those short strings.
         */
        String MERCHANT_CATEGORY_CODE = "MCC";
        String STANDARD_INDUSTRIAL_CLASSIFICATION = "SIC";
        String DESCRIPTION = "DESCRIPTION";
        String EXTERNAL_MERCHANT_ID = "EXTERNAL_MERCHANT_ID";
        String TIME_ZONE = "TIME_ZONE";
        String LOGO_URL = "LOGO_URL";
        String ACTIVE_SINCE = "ACTIVE_SINCE";
        String CREATED_AT = "CREATED_AT";
        String UPDATED_AT = "UPDATED_AT";
        String TYPE = "TYPE";
        String ACQUIRER = "ACQUIRER";
        String ACQUIRER_TYPE = "ACQUIRER_TYPE";
    }

    /**
     * Implementing the columns interface lets members of this class use column names unqualified,
     * as Terminals does in SORT_ORDER_DEFAULT. Java resolves AccessTokens.ACCESS_TOKEN and
     * AccessTokenColumns.ACCESS_TOKEN to the same constant.
     */
    public static final class AccessTokens implements AccessTokenColumns
    {
        /**
         * Protected on a member of a final nested class amounts to package access here. Classes in
         * this package can read the real table name, while clients elsewhere see only the URI.
         */
        protected static final String TABLE_NAME = "ACCESS_TOKENS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI,
                        "accesstokens");

        /**
         * Follows Android's vnd.android.cursor convention: the dir type describes a cursor of any
         * number of rows, and the item type below describes one row. The two literals fold into a
         * single constant at compile time.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_accesstokens";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_accesstokens";

        /**
         * The array order becomes the column order of a cursor queried with it: index 0 is _ID, 3
         * is ACCESS_TOKEN and 6 is EXPIRY_TIME. Inserting an entry shifts the index of every later
         * column for code that reads by position.
         */
        public static final String[] PROJECTION_ALL = {
                AccessTokens._ID,
                AccessTokens.BUSINESS_ID,
                AccessTokens.USER_ID,
                AccessTokens.ACCESS_TOKEN,
                AccessTokens.REFRESH_TOKEN,
                AccessTokens.TOKEN_TYPE,
                AccessTokens.EXPIRY_TIME,
                AccessTokens.USER_ROLE,
                AccessTokens.USER_TYPE,
                AccessTokens.CREATED_AT,
                AccessTokens.UPDATED_AT
        };
    }

    public static final class UserCredentials implements CredentialColumns
    {
        protected static final String TABLE_NAME = "USER_CREDENTIAL";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI,
                        "usercredentials");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.co.belvino" +
                        ".copilot.provider_usercredentials";

        /**
         * This item subtype ends in provider_credentials, while the dir subtype ends in
         * provider_usercredentials. Neither can be derived from the other by swapping dir for
         * item.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.co.belvino" +
                        ".copilot.provider_credentials";

        /**
         * Nine entries, in the interface's declaration order with _ID first. PVT_CRED_VALUE and
         * PVT_CRED_SALT sit at indices 5 and 6.
         */
        public static final String[] PROJECTION_ALL = {
                UserCredentials._ID,
                UserCredentials.BUSINESS_ID,
                UserCredentials.USER_ID,
                UserCredentials.PUB_CRED_TYPE,
                UserCredentials.PUB_CRED_VALUE,
                UserCredentials.PVT_CRED_VALUE,
                UserCredentials.PVT_CRED_SALT,
                UserCredentials.CREATED_AT,
                UserCredentials.UPDATED_AT
        };
    }

    public static final class BusinessUsers implements BusinessUserColumns
    {
        protected static final String TABLE_NAME = "USERS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI, "users");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_users";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_users";

        /**
         * Evaluates to LAST_NAME ASC, an ORDER BY clause listing users by last name from A to Z.
         * It has no tie-breaker, so users with equal last names come back in no defined order.
         */
        public static final String SORT_ORDER_DEFAULT = BusinessUsers.LAST_NAME
                + " ASC";

        /**
         * Ten entries: _ID, then every BusinessUserColumns constant in declaration order.
         */
        public static final String[] PROJECTION_ALL = {
                BusinessUsers._ID,
                BusinessUsers.BUSINESS_ID,
                BusinessUsers.FIRST_NAME,
                BusinessUsers.LAST_NAME,
                BusinessUsers.MIDDLE_NAME,
                BusinessUsers.NICK_NAME,
                BusinessUsers.STATUS,
                BusinessUsers.ROLE,
                BusinessUsers.CREATED_AT,
                BusinessUsers.UPDATED_AT
        };
    }


    public static final class Phone implements PhoneColumns
    {
        protected static final String TABLE_NAME = "PHONE";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI, "phone");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_phone";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_phone";

        /**
         * The literal _id equals the value of BaseColumns._ID, so rows come back with the highest
         * row id first. Because it is written as a literal, it would not follow a renamed
         * constant.
         */
        public static final String SORT_ORDER_DEFAULT = "_id DESC";

        /**
         * Nine entries: _ID, the two owner ids BUSINESS_ID and STORE_ID, then the number parts and
         * TYPE and STATUS.
         */
        public static final String[] PROJECTION_ALL = {
                Phone._ID,
                Phone.BUSINESS_ID,
                Phone.STORE_ID,
                Phone.ITU_COUNTRY_CODE,
                Phone.AREA_CODE,
                Phone.LOCAL_PHONE_NUMBER,
                Phone.EXTENSION_NUMBER,
                Phone.TYPE,
                Phone.STATUS
        };
    }

    public static final class Address implements AddressColumns
    {
        protected static final String TABLE_NAME = "ADDRESS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI, "address");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_address";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_address";

        /**
         * Same clause as Phone, so the highest _id comes first.
         */
        public static final String SORT_ORDER_DEFAULT = "_id DESC";

        /**
         * Twelve entries. POSTAL_CODE and POSTAL_CODE_EXT are separate columns, at indices 8 and
         * 9.
         */
        public static final String[] PROJECTION_ALL = {
                Address._ID,
                Address.BUSINESS_ID,
                Address.STORE_ID,
                Address.LINE1,
                Address.LINE2,
                Address.CITY,
                Address.TERRITORY_TYPE,
                Address.TERRITORY,
                Address.POSTAL_CODE,
                Address.POSTAL_CODE_EXT,
                Address.COUNTRY_CODE,
                Address.STATUS
        };
    }

    public static final class TerminalMacAddresses implements
            TerminalMacAddressColumns
    {
        protected static final String TABLE_NAME = "TERMINAL_MAC_ADDRESSES";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI,
                        "macaddresses");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_macaddresses";

        /**
         * The item subtype is singular, provider_macaddress, while the dir subtype is plural. Code
         * comparing MIME types has to use each constant as written.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_macaddress";

        /**
         * CREATED_AT resolves through the implemented interface, so this is CREATED_AT DESC, which
         * puts the newest rows first when CREATED_AT holds sortable times.
         */
        public static final String SORT_ORDER_DEFAULT = CREATED_AT + " DESC";

        /**
         * Seven entries, with no store or business id. DEVICE_ID at index 1 is the only id column
         * besides _ID.
         */
        public static final String[] PROJECTION_ALL = {
                TerminalMacAddresses._ID,
                TerminalMacAddresses.DEVICE_ID,
                TerminalMacAddresses.MAC_ADDRESS,
                TerminalMacAddresses.NETWORK_INTERFACE,
                TerminalMacAddresses.IP_ADDRESS,
                TerminalMacAddresses.CREATED_AT,
                TerminalMacAddresses.UPDATED_AT
        };
    }

    public static final class Terminals implements TerminalColumns
    {
        protected static final String TABLE_NAME = "TERMINALS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI, "terminals");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_terminals";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_terminals";

        /**
         * The same CREATED_AT DESC clause as TerminalMacAddresses, applied to TERMINALS.
         */
        public static final String SORT_ORDER_DEFAULT = CREATED_AT + " DESC";

        /**
         * Nine entries. STORE_ID at index 1 and CATALOG_ID at index 4 use the same column names as
         * in StoreColumns.
         */
        public static final String[] PROJECTION_ALL = {
                Terminals._ID,
                Terminals.STORE_ID,
                Terminals.DEVICE_ID,
                Terminals.EXTERNAL_TERMINAL_ID,
                Terminals.CATALOG_ID,
                Terminals.STATUS,
                Terminals.NAME,
                Terminals.CREATED_AT,
                Terminals.UPDATED_AT
        };
    }

    public static final class Attributes implements AttributeColumns
    {
        protected static final String TABLE_NAME = "ATTRIBUTES";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI,
                        "attributes");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_attributes";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_attribute";

        /**
         * A literal equal to NAME plus DESC, ordering attributes by name from Z to A. Renaming the
         * NAME constant would not change this string.
         */
        public static final String SORT_ORDER_DEFAULT = "NAME DESC";

        /**
         * Five entries: _ID, the owning BUSINESS_ID and STORE_ID, and the NAME and VALUE pair.
         */
        public static final String[] PROJECTION_ALL = {
                Attributes._ID,
                Attributes.BUSINESS_ID,
                Attributes.STORE_ID,
                Attributes.NAME,
                Attributes.VALUE
        };
    }

    public static final class Stores implements StoreColumns
    {
        protected static final String TABLE_NAME = "STORES";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI, "stores");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_stores";

        /**
         * The item subtype is singular, provider_store, unlike the plural dir subtype above.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_store";

        /**
         * CREATED_AT DESC, as for terminals.
         */
        public static final String SORT_ORDER_DEFAULT = CREATED_AT + " DESC";

        /**
         * Sixteen entries, with _ID at index 0 and ID at index 1. A cursor from this projection
         * therefore carries both keys.
         */
        public static final String[] PROJECTION_ALL = {
                Stores._ID,
                Stores.ID,
                Stores.BUSINESS_ID,
                Stores.EXTERNAL_STORE_ID,
                Stores.DISPLAY_NAME,
                Stores.CURRENCY,
                Stores.CATALOG_ID,
                Stores.LATITUDE,
                Stores.LONGITUDE,
                Stores.STATUS,
                Stores.FLAGS,
                Stores.TIME_ZONE,
                Stores.CREATED_AT,
                Stores.UPDATED_AT,
                Stores.ACQUIRER,
                Stores.ACQUIRER_TYPE
        };
    }

    /**
     * Unlike most table classes here, this one defines no SORT_ORDER_DEFAULT. A query without its
     * own sort order gets whatever default the provider applies.
     */
    public static final class Businesses implements BusinessColumns
    {
        protected static final String TABLE_NAME = "BUSINESS";

        public static final Uri CONTENT_URI =
                Uri.withAppendedPath(BusinessContract.CONTENT_URI, "business");

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd" +
                        ".co.belvino.copilot.provider_business";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd" +
                        ".co.belvino.copilot.provider_business";

        /**
         * Twenty entries: _ID plus all nineteen BusinessColumns constants in declaration order.
         * MCC is at index 8 and SIC at index 9.
         */
        public static final String[] PROJECTION_ALL = {
                Businesses._ID,
                Businesses.ID,
                Businesses.LEGAL_NAME,
                Businesses.BUSINESS_URL,
                Businesses.INDUSTRY_TYPE,
                Businesses.DOING_BUSINESS_AS,
                Businesses.EMAIL_ADDRESS,
                Businesses.STATUS,
                Businesses.MERCHANT_CATEGORY_CODE,
                Businesses.STANDARD_INDUSTRIAL_CLASSIFICATION,
                Businesses.DESCRIPTION,
                Businesses.EXTERNAL_MERCHANT_ID,
                Businesses.TIME_ZONE,
                Businesses.LOGO_URL,
                Businesses.ACTIVE_SINCE,
                Businesses.CREATED_AT,
                Businesses.UPDATED_AT,
                Businesses.TYPE,
                Businesses.ACQUIRER,
                Businesses.ACQUIRER_TYPE
        };
    }
}
