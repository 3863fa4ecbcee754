package co.belvino.os.contentproviders.orders.transactionamounts;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code transactionamounts} table.
 */
public class TransactionamountsCursor extends AbstractCursor {
    public TransactionamountsCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * Get the {@code transactionid} value.
     * Cannot be {@code null}.
     */

    public String getTransactionid() {
        // Read directly with getString. The non-null promise comes only from putTransactionid
        // rejecting null, not from any check here.
        String res = getString(getCachedColumnIndexOrThrow(TransactionamountsColumns.TRANSACTIONID));
        return res;
    }

    /**
     * Get the {@code currency} value.
     * Cannot be {@code null}.
     */

    public String getCurrency() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionamountsColumns.CURRENCY));
        return res;
    }

    /**
     * Get the {@code transactionamount} value.
     * Can be {@code null}.
     */

    public Long getTransactionamount() {
        // getLongOrNull keeps SQL NULL apart from 0, which plain Cursor.getLong would return for a
        // NULL column. The other amount getters rely on the same distinction.
        Long res = getLongOrNull(TransactionamountsColumns.TRANSACTIONAMOUNT);
        return res;
    }

    /**
     * Get the {@code orderamount} value.
     * Can be {@code null}.
     */

    public Long getOrderamount() {
        Long res = getLongOrNull(TransactionamountsColumns.ORDERAMOUNT);
        return res;
    }

    /**
     * Get the {@code tipamount} value.
     * Can be {@code null}.
     */

    public Long getTipamount() {
        Long res = getLongOrNull(TransactionamountsColumns.TIPAMOUNT);
        return res;
    }

    /**
     * Get the {@code cashbackamount} value.
     * Can be {@code null}.
     */

    public Long getCashbackamount() {
        Long res = getLongOrNull(TransactionamountsColumns.CASHBACKAMOUNT);
        return res;
    }
}
