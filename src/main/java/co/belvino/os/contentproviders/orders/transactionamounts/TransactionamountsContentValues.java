/*
 * Collects column values for a transactionamounts row in the inherited mContentValues through
 * chainable put methods, then writes them with update through a ContentResolver against the
 * table's content URI. The two text columns refuse null up front. Each amount column accepts null,
 * either through its put method or through a matching putXxxNull method.
 */
package co.belvino.os.contentproviders.orders.transactionamounts;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code transactionamounts} table.
 */
public class TransactionamountsContentValues extends AbstractContentValues {

    @Override
    public Uri uri() {
        return TransactionamountsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, TransactionamountsSelection where) {
        // A null selection object becomes a null where clause and null arguments. Otherwise its
        // sel() text and args() are passed together so each placeholder gets its value. Returns
        // the resolver's count of updated rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public TransactionamountsContentValues putTransactionid(String value) {
        // Null is refused here rather than stored, so a missing transaction id fails at the call
        // site. A later put of the same key replaces the earlier value.
        if (value == null) throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(TransactionamountsColumns.TRANSACTIONID, value);
        return this;
    }


    public TransactionamountsContentValues putCurrency(String value) {
        if (value == null) throw new IllegalArgumentException("value for currency must not be null");
        mContentValues.put(TransactionamountsColumns.CURRENCY, value);
        return this;
    }


    public TransactionamountsContentValues putTransactionamount(Long value) {
        // Passing null stores a null, the same as putTransactionamountNull. The amount is kept as
        // a Long with no scaling or currency handling applied here.
        mContentValues.put(TransactionamountsColumns.TRANSACTIONAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putTransactionamountNull() {
        mContentValues.putNull(TransactionamountsColumns.TRANSACTIONAMOUNT);
        return this;
    }

    public TransactionamountsContentValues putOrderamount(Long value) {
        mContentValues.put(TransactionamountsColumns.ORDERAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putOrderamountNull() {
        mContentValues.putNull(TransactionamountsColumns.ORDERAMOUNT);
        return this;
    }

    public TransactionamountsContentValues putTipamount(Long value) {
        mContentValues.put(TransactionamountsColumns.TIPAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putTipamountNull() {
        mContentValues.putNull(TransactionamountsColumns.TIPAMOUNT);
        return this;
    }

    public TransactionamountsContentValues putCashbackamount(Long value) {
        mContentValues.put(TransactionamountsColumns.CASHBACKAMOUNT, value);
        return this;
    }

    public TransactionamountsContentValues putCashbackamountNull() {
        mContentValues.putNull(TransactionamountsColumns.CASHBACKAMOUNT);
        return this;
    }
}
