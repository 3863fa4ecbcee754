package co.belvino.services;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import co.belvino.os.contentproviders.BusinessContract;
import co.belvino.os.contentproviders.CustomerContract;
import co.belvino.os.contentproviders.orders.customfundingsource.CustomFundingSourceColumns;
import co.belvino.os.contentproviders.orders.discounts.DiscountsColumns;
import co.belvino.os.contentproviders.orders.transactionamounts.TransactionamountsColumns;
import co.belvino.os.contentproviders.orders.transactions.TransactionsColumns;
import co.belvino.os.contentproviders.search.SearchSuggestionContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's content providers: one SQLite database in memory that serves the
 * tables of the orders authority and, registered under their own authorities, those of
 * BusinessContract, CustomerContract and SearchSuggestionContract. Each table is named by its URI
 * path (the search authority's, which has none, by the authority's last segment) and built from
 * the columns the SDK publishes for it; _id is the row id. query, insert, update and delete run
 * with the selection and arguments they are given.
 */
public class BelvinoContentProvider extends ContentProvider {

    /**
     * Columns the orders helpers write as numbers or bytes; the rest take what they are given.
     */
    private static final List<String> INTEGER_COLUMNS = Arrays.asList("createdat", "updatedat",
            "customeruserid", "signaturecaptured", "debit", "transactionamount", "orderamount",
            "tipamount", "cashbackamount", "amount");

    private SQLiteDatabase db;

    public static BelvinoContentProvider install() {
        BelvinoContentProvider provider = Robolectric.setupContentProvider(
                BelvinoContentProvider.class, TransactionsColumns.AUTHORITY);
        for (String authority : new String[]{BusinessContract.AUTHORITY, CustomerContract.AUTHORITY,
                SearchSuggestionContract.AUTHORITY}) {
            ShadowContentResolver.registerProviderInternal(authority, provider);
        }
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        createTable(TransactionsColumns.TABLE_NAME, TransactionsColumns.FULL_PROJECTION);
        createTable(TransactionamountsColumns.TABLE_NAME, TransactionamountsColumns.FULL_PROJECTION);
        createTable(DiscountsColumns.TABLE_NAME, DiscountsColumns.FULL_PROJECTION);
        createTable(CustomFundingSourceColumns.TABLE_NAME, CustomFundingSourceColumns.FULL_PROJECTION);
        for (Class<?> contract : new Class<?>[]{BusinessContract.class, CustomerContract.class}) {
            for (Class<?> table : contract.getClasses()) {
                try {
                    createTable(tableOf((Uri) table.getField("CONTENT_URI").get(null)),
                            (String[]) table.getField("PROJECTION_ALL").get(null));
                } catch (NoSuchFieldException e) {
                    // a column interface, not a table
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        createTable(tableOf(SearchSuggestionContract.CONTENT_URI),
                SearchSuggestionContract.SearchSuggestionColumns);
        return true;
    }

    /**
     * Projection entries may be qualified ("transactions.createdat") or aliased ("... AS _id").
     */
    private void createTable(String name, String[] projection) {
        StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(name)
                .append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String entry : projection) {
            String column = entry.substring(entry.lastIndexOf(' ') + 1);
            column = column.substring(column.lastIndexOf('.') + 1);
            if (!column.equals("_id")) {
                sql.append(", \"").append(column).append('"')
                        .append(INTEGER_COLUMNS.contains(column) ? " INTEGER"
                                : column.equals("percentage") ? " REAL"
                                : column.equals("signature") ? " BLOB" : "");
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String tableOf(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (!path.isEmpty()) {
            return path.get(0);
        }
        String authority = uri.getAuthority();
        return authority.substring(authority.lastIndexOf('.') + 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(tableOf(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(tableOf(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(tableOf(uri), values, selection, selectionArgs);
    }
}
