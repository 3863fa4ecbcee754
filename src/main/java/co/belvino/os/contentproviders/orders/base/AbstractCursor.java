package co.belvino.os.contentproviders.orders.base;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the typed cursors: reads columns by name, caching each column's index, and keeps NULL
 * apart from 0 and false.
 */
public abstract class AbstractCursor extends CursorWrapper {

    private final Map<String, Integer> mColumnIndexes = new HashMap<>();

    public AbstractCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Throws IllegalArgumentException when the column is not in the result.
     */
    public int getCachedColumnIndexOrThrow(String colName) {
        Integer index = mColumnIndexes.get(colName);
        if (index == null) {
            index = getColumnIndexOrThrow(colName);
            mColumnIndexes.put(colName, index);
        }
        return index;
    }

    public Long getLongOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getLong(index);
    }

    public Float getFloatOrNull(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getFloat(index);
    }

    /**
     * The column holds milliseconds since the epoch.
     */
    public Date getDate(String colName) {
        Long millis = getLongOrNull(colName);
        return millis == null ? null : new Date(millis);
    }

    /**
     * The column holds 1 for true and 0 for false.
     */
    public Boolean getBoolean(String colName) {
        int index = getCachedColumnIndexOrThrow(colName);
        return isNull(index) ? null : getInt(index) != 0;
    }
}
