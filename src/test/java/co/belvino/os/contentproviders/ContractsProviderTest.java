/*
 * Checks that rows inserted through the app's content resolver come back from a query under each
 * contract's full projection, in the projection's column order. Each test calls roundTrip, which
 * inserts a row, selects it by id and checks the cursor's shape. The tests then read individual
 * values back either by column name or by fixed position. setUp installs the provider before each
 * test, so every test starts from the resolver that the install makes reachable.
 */
package co.belvino.os.contentproviders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import co.belvino.os.contentproviders.search.SearchSuggestionContract;
import co.belvino.services.BelvinoContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractsProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The provider must be installed before the resolver is fetched and queried; otherwise
        // inserts and queries to the contract URIs have nothing registered to answer them.
        BelvinoContentProvider.install();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Takes alternating key and value strings, so ("a", "1", "b", "2") becomes {a=1, b=2}. The
     * count must be even, since each step reads index i + 1.
     */
    private static ContentValues values(String... keysAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return values;
    }

    /**
     * Inserts the row, then reads it back by its _ID with the contract's id selection.
     */
    private Cursor roundTrip(Uri uri, String[] projection, String selectionById, ContentValues row) {
        // A filler row goes in first so the table holds two rows. The later count of 1 then shows
        // that the id selection really filters, rather than just returning the only row present.
        resolver.insert(uri, values("_id", "1"));
        // The id is taken from the last path segment of the URI that insert returns, and it
        // becomes the single argument bound into the contract's id selection.
        long id = ContentUris.parseId(resolver.insert(uri, row));
        Cursor cursor = resolver.query(uri, projection, selectionById,
                new String[]{String.valueOf(id)}, null);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        // The cursor must expose exactly the requested columns in the requested order, which is
        // what makes the positional reads in the tests below valid.
        assertArrayEquals(projection, cursor.getColumnNames());
        return cursor;
    }

    @Test
    public void businessRowsComeBackUnderTheirProjection() {
        Cursor store = roundTrip(BusinessContract.Stores.CONTENT_URI,
                BusinessContract.Stores.PROJECTION_ALL, BusinessContract.SELECTION_ID_BASED,
                values(BusinessContract.Stores.DISPLAY_NAME, "Main street",
                        BusinessContract.Stores.CURRENCY, "EUR"));
        assertEquals("Main street", store.getString(store.getColumnIndexOrThrow(
                BusinessContract.Stores.DISPLAY_NAME)));
        store.close();

        Cursor business = roundTrip(BusinessContract.Businesses.CONTENT_URI,
                BusinessContract.Businesses.PROJECTION_ALL, BusinessContract.SELECTION_ID_BASED,
                values(BusinessContract.Businesses.LEGAL_NAME, "Belvino Wines"));
        assertEquals("Belvino Wines", business.getString(business.getColumnIndexOrThrow(
                BusinessContract.Businesses.LEGAL_NAME)));
        business.close();
    }

    @Test
    public void customerRowsComeBackUnderTheirProjection() {
        Cursor customer = roundTrip(CustomerContract.Customers.CONTENT_URI,
                CustomerContract.Customers.PROJECTION_ALL, CustomerContract.SELECTION_ID_BASED,
                values(CustomerContract.Customers.FIRST_NAME, "Ana",
                        CustomerContract.Customers.LAST_NAME, "Silva"));
        // Reads by position, so this relies on PROJECTION_ALL placing the last name at index 2.
        assertEquals("Silva", customer.getString(2));
        customer.close();

        Cursor email = roundTrip(CustomerContract.CustomerEmails.CONTENT_URI,
                CustomerContract.CustomerEmails.PROJECTION_ALL, CustomerContract.SELECTION_ID_BASED,
                values(CustomerContract.CustomerEmails.EMAIL, "ana@belvino.co",
                        CustomerContract.CustomerEmails.PRIMARY, "1"));
        assertEquals("ana@belvino.co", email.getString(email.getColumnIndexOrThrow(
                CustomerContract.CustomerEmails.EMAIL)));
        email.close();
    }

    @Test
    public void searchSuggestionsComeBackUnderTheirColumns() {
        Cursor suggestion = roundTrip(SearchSuggestionContract.CONTENT_URI,
                SearchSuggestionContract.SearchSuggestionColumns,
                SearchSuggestionContract.SELECTION_ID_BASED,
                values(SearchManager.SUGGEST_COLUMN_TEXT_1, "Merlot",
                        SearchManager.SUGGEST_COLUMN_TEXT_2,
                        SearchSuggestionContract.SUGGEST_RESOURCE_TYPE_PRODUCTS));
        // Index 1 of SearchSuggestionColumns is expected to hold SUGGEST_COLUMN_TEXT_1, and index
        // 2 to hold SUGGEST_COLUMN_TEXT_2.
        assertEquals("Merlot", suggestion.getString(1));
        // The resource-type constant was stored in text 2, so this also pins its value to
        // "PRODUCTS".
        assertEquals("PRODUCTS", suggestion.getString(2));
        suggestion.close();
    }
}
