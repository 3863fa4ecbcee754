/*
 * Collects fixed values shared across the app: keys for extras, cache entries and request
 * parameters, an account type with its token type and option key, version numbers and one
 * placeholder Account. Nothing here holds state, and the outer class, Params and Accounts have
 * private constructors, so their members are only read statically.
 */
package co.belvino.os;

import android.accounts.Account;

public class Constants
{
    private Constants()
    {
    }

    /**
     * Extras and Cache are inner, not static, classes, but each member is a compile-time String
     * constant, which Java allows there, so callers read Constants.Extras.ORDER without any
     * instance.
     */
    public final class Extras
    {
        public static final String ORDER = "order";
        public static final String PAYMENT = "payment";
        public static final String MESSAGE = "message";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PRODUCT_QUANTITY = "product_quantity";
        public static final String PRODUCT_SKU = "product_sku";
        public static final String PRODUCT_ID = "product_id";
        public static final String ORDER_ID = "order_id";
        public static final String SHOW_ON_SECOND_SCREEN = "show_second_screen";
    }

    public final class Cache
    {
        public static final String REGISTER_CATALOG = "register_catalog";

        public static final String CATALOG_WITH_PRODUCT = "catalog_with_product";

        /**
         * Concatenated after REGISTER_CATALOG it would give register_catalog_created_at.
         */
        public static final String EXPIRATION_KEY_SEGMENT = "_created_at";
    }

    // API version
    public static final int API_VERSION = 1;

    // BELVINO REST API version
    public static final String BELVINO_REST_API_VERSION = "1.2";

    public static final class Params
    {
        public static final String TRANSACTION_ID = "transactionId";
        public static final String REFERENCE_ID = "referenceId";
        public static final String ORDER_ID = "orderId";

        private Params()
        {
        }
    }

    // Account types
    public static class Accounts
    {
        public static final String BELVINO_ACCOUNT_TYPE = "co.belvino";
        public static final String BELVINO_AUTH_TOKEN = "authtoken_jwt";
        public static final String OPTION_VERIFY_ONLY = "OPTION_VERIFY_ONLY";
        /**
         * Built once, when the class loads. It uses BELVINO_ACCOUNT_TYPE, so it equals any Account
         * that has the same name and type.
         */
        public static final Account BELVINO_UNKNOWN_ACCOUNT =
                new Account("-dummy-", Accounts.BELVINO_ACCOUNT_TYPE);

        private Accounts()
        {
        }
    }

    /**
     * Ends with a colon, so prefix plus an id such as 42 reads urn:tid:42.
     */
    public static final String STORE_DEVICE_ID_PREFIX = "urn:tid:";
}
