package co.belvino.os.contentproviders.orders.base;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Base of the typed ContentValues builders: the values collected so far and the table's URI.
 */
public abstract class AbstractContentValues {

    protected final ContentValues mContentValues = new ContentValues();

    /**
     * The content URI of the table these values are for.
     */
    public abstract Uri uri();

    public ContentValues values() {
        return mContentValues;
    }
}
