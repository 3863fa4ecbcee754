package co.belvino.os.contentproviders.orders.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the typed selection builders. Each condition is joined to the ones before it with AND,
 * and every value is bound as a "?" argument. One value compares with =, several with IN; no value,
 * or a single null value, tests IS NULL.
 *
 * @param <T> the subclass, which each condition method returns for chaining
 */
public abstract class AbstractSelection<T extends AbstractSelection<T>> {

    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>();

    /**
     * The content URI of the table this selection is for.
     */
    public abstract Uri uri();

    private void startCondition() {
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
    }

    private void addIn(String column, Object[] value, boolean not) {
        startCondition();
        mSelection.append(column);
        if (value == null || value.length == 0 || (value.length == 1 && value[0] == null)) {
            mSelection.append(not ? " IS NOT NULL" : " IS NULL");
            return;
        }
        if (value.length == 1) {
            mSelection.append(not ? "<>?" : "=?");
        } else {
            mSelection.append(not ? " NOT IN (" : " IN (");
            for (int i = 0; i < value.length; i++) {
                mSelection.append(i == 0 ? "?" : ",?");
            }
            mSelection.append(')');
        }
        for (Object v : value) {
            mSelectionArgs.add(String.valueOf(v));
        }
    }

    protected void addEquals(String column, Object[] value) {
        addIn(column, value, false);
    }

    protected void addNotEquals(String column, Object[] value) {
        addIn(column, value, true);
    }

    /**
     * Several patterns match when any one of them does.
     */
    protected void addLike(String column, String[] values) {
        startCondition();
        mSelection.append('(');
        for (int i = 0; i < values.length; i++) {
            mSelection.append(i == 0 ? "" : " OR ").append(column).append(" LIKE ?");
            mSelectionArgs.add(values[i]);
        }
        mSelection.append(')');
    }

    private void addComparison(String column, String operator, Object value) {
        startCondition();
        mSelection.append(column).append(operator).append('?');
        mSelectionArgs.add(String.valueOf(value));
    }

    protected void addGreaterThan(String column, Object value) {
        addComparison(column, ">", value);
    }

    protected void addGreaterThanOrEquals(String column, Object value) {
        addComparison(column, ">=", value);
    }

    protected void addLessThan(String column, Object value) {
        addComparison(column, "<", value);
    }

    protected void addLessThanOrEquals(String column, Object value) {
        addComparison(column, "<=", value);
    }

    protected static Object[] toObjectArray(long... array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            res[i] = array[i];
        }
        return res;
    }

    /**
     * The WHERE clause without "WHERE", or null when there is no condition.
     */
    public String sel() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    /**
     * The arguments for the clause's "?", in order, or null when there are none.
     */
    public String[] args() {
        return mSelectionArgs.isEmpty() ? null : mSelectionArgs.toArray(new String[0]);
    }
}
