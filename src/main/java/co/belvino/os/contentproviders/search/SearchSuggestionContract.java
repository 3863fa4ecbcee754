package co.belvino.os.contentproviders.search;

import android.app.SearchManager;
import android.net.Uri;
import android.provider.BaseColumns;

public final class SearchSuggestionContract {

    public static final String AUTHORITY = "co.belvino.search";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final String ALL_TYPES = "ALL";
    public static final String SUGGEST_RESOURCE_TYPE_PRODUCTS = "PRODUCTS";
    public static final String SUGGEST_RESOURCE_TYPE_CUSTOMERS = "CUSTOMERS";
    public static final String SUGGEST_RESOURCE_TYPE_ORDERS = "ORDERS";
    public static final String SUGGEST_RESOURCE_TYPE_TRANSACTIONS = "TRANSACTIONS";

    /**
     * Projection of suggestion columns using the standard SearchManager names, with the
     * BaseColumns _ID first.
     */
    public static final String[] SearchSuggestionColumns = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_ICON_2};

    public static final String RESOURCE_TXT2 = "resource";
    /**
     * Selection with a single ? placeholder, so the matching selection arguments need exactly one
     * value, the row id.
     */
    public static final String SELECTION_ID_BASED = BaseColumns._ID + " = ? ";

    public static final String SEARCH_INTENT_RESULT = "searchResult";
    public static final String SEARCH_INTENT_QUERY = "searchQuery";

}
