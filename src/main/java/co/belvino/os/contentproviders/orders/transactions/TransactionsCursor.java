package co.belvino.os.contentproviders.orders.transactions;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

import java.util.Date;

/**
 * Cursor wrapper for the {@code transactions} table.
 */
public class TransactionsCursor extends AbstractCursor {
    /**
     * Wraps a cursor over the transactions table. Every getter looks its column up by name through
     * the base class.
     */
    public TransactionsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code createdat} value.
     * Can be {@code null}.
     */

    public Date getCreatedat() {
        // Depends on the column holding milliseconds, the unit that both putCreatedat overloads
        // write. A value written in any other unit comes back as a wrong Date.
        Date res = getDate(TransactionsColumns.CREATEDAT);
        return res;
    }

    /**
     * Get the {@code updatedat} value.
     * Can be {@code null}.
     */

    public Date getUpdatedat() {
        // Same millisecond dependency as getCreatedat, matching both putUpdatedat overloads.
        Date res = getDate(TransactionsColumns.UPDATEDAT);
        return res;
    }

    /**
     * Get the {@code customeruserid} value.
     * Can be {@code null}.
     */

    public Long getCustomeruserid() {
        // getLongOrNull keeps NULL distinct from 0, which plain Cursor.getLong would return for a
        // NULL column.
        Long res = getLongOrNull(TransactionsColumns.CUSTOMERUSERID);
        return res;
    }

    /**
     * Get the {@code parentid} value.
     * Can be {@code null}.
     */

    public String getParentid() {
        // Cursor.getString returns null for a NULL column, so the nullable string getters need no
        // extra check.
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.PARENTID));
        return res;
    }

    /**
     * Get the {@code transactionid} value.
     * Cannot be {@code null}.
     */

    public String getTransactionid() {
        // This is the same read as the nullable strings. The non-null promise rests only on
        // putTransactionid rejecting null.
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.TRANSACTIONID));
        return res;
    }

    /**
     * Get the {@code orderid} value.
     * Can be {@code null}.
     */

    public String getOrderid() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.ORDERID));
        return res;
    }

    /**
     * Get the {@code transactionnumber} value.
     * Can be {@code null}.
     */

    public String getTransactionnumber() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.TRANSACTIONNUMBER));
        return res;
    }

    /**
     * Get the {@code receiptemailaddress} value.
     * Can be {@code null}.
     */

    public String getReceiptemailaddress() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.RECEIPTEMAILADDRESS));
        return res;
    }

    /**
     * Get the {@code status} value.
     * Can be {@code null}.
     */

    public String getStatus() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.STATUS));
        return res;
    }

    /**
     * Get the {@code action} value.
     * Can be {@code null}.
     */

    public String getAction() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.ACTION));
        return res;
    }

    /**
     * Get the {@code signaturecaptured} value.
     * Can be {@code null}.
     */

    public Boolean getSignaturecaptured() {
        // Boolean column read by name through the base class. It pairs with
        // putSignaturecaptured(Boolean), and getDebit works the same way.
        Boolean res = getBoolean(TransactionsColumns.SIGNATURECAPTURED);
        return res;
    }

    /**
     * Get the {@code signature} value.
     * Can be {@code null}.
     */

    public byte[] getSignature() {
        // Cursor.getBlob returns null for a NULL column, which matches what putSignatureNull
        // writes.
        byte[] res = getBlob(getCachedColumnIndexOrThrow(TransactionsColumns.SIGNATURE));
        return res;
    }

    /**
     * Get the {@code fundingsourcetype} value.
     * Can be {@code null}.
     */

    public String getFundingsourcetype() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.FUNDINGSOURCETYPE));
        return res;
    }

    /**
     * Get the {@code entrymode} value.
     * Can be {@code null}.
     */

    public String getEntrymode() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.ENTRYMODE));
        return res;
    }

    /**
     * Get the {@code customerpresencestatus} value.
     * Can be {@code null}.
     */

    public String getCustomerpresencestatus() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.CUSTOMERPRESENCESTATUS));
        return res;
    }

    /**
     * Get the {@code notes} value.
     * Can be {@code null}.
     */

    public String getNotes() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.NOTES));
        return res;
    }

    /**
     * Get the {@code emvdata} value.
     * Can be {@code null}.
     */

    public String getEmvdata() {
        String res = getString(getCachedColumnIndexOrThrow(TransactionsColumns.EMVDATA));
        return res;
    }

    /**
     * Get the {@code debit} value.
     * Can be {@code null}.
     */

    public Boolean getDebit() {
        Boolean res = getBoolean(TransactionsColumns.DEBIT);
        return res;
    }

}
