/*
 * Collects column values for a transactions row in the inherited mContentValues through chainable
 * put methods, then writes them with update through a ContentResolver against the table's content
 * URI. Only transactionid refuses null. Every other column takes null through its put method or
 * through a putXxxNull method. The two timestamp columns accept either a Date, stored as epoch
 * milliseconds, or a raw Long.
 */
package co.belvino.os.contentproviders.orders.transactions;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

import java.util.Date;

/**
 * Content values wrapper for the {@code transactions} table.
 */
public class TransactionsContentValues extends AbstractContentValues {

    @Override
    public Uri uri() {
        return TransactionsColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, TransactionsSelection where) {
        // A null selection object becomes a null clause and null arguments. Otherwise sel() and
        // args() go in together so each placeholder gets its value. Returns the resolver's count
        // of updated rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public TransactionsContentValues putCreatedat(Date value) {
        // Converts with getTime, so a Date 1500 ms after the epoch is stored as 1500L. A null Date
        // is stored as null instead of throwing.
        mContentValues.put(TransactionsColumns.CREATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public TransactionsContentValues putCreatedatNull() {
        mContentValues.putNull(TransactionsColumns.CREATEDAT);
        return this;
    }

    /**
     * Takes milliseconds as given, matching what the Date overload stores. A bare
     * putCreatedat(null) does not compile because both overloads fit, so use putCreatedatNull
     * instead.
     */
    public TransactionsContentValues putCreatedat(Long value) {
        mContentValues.put(TransactionsColumns.CREATEDAT, value);
        return this;
    }

    public TransactionsContentValues putUpdatedat(Date value) {
        mContentValues.put(TransactionsColumns.UPDATEDAT, value == null ? null : value.getTime());
        return this;
    }

    public TransactionsContentValues putUpdatedatNull() {
        mContentValues.putNull(TransactionsColumns.UPDATEDAT);
        return this;
    }

    /**
     * Works like the createdat Long overload: pass epoch milliseconds, and call putUpdatedatNull
     * for null, since putUpdatedat(null) is ambiguous between the Date and Long forms.
     */
    public TransactionsContentValues putUpdatedat(Long value) {
        mContentValues.put(TransactionsColumns.UPDATEDAT, value);
        return this;
    }

    public TransactionsContentValues putCustomeruserid(Long value) {
        mContentValues.put(TransactionsColumns.CUSTOMERUSERID, value);
        return this;
    }

    public TransactionsContentValues putCustomeruseridNull() {
        mContentValues.putNull(TransactionsColumns.CUSTOMERUSERID);
        return this;
    }

    /**
     * Unlike putTransactionid, this id column accepts null, so a row can be written without a
     * parent.
     */
    public TransactionsContentValues putParentid(String value) {
        mContentValues.put(TransactionsColumns.PARENTID, value);
        return this;
    }

    public TransactionsContentValues putParentidNull() {
        mContentValues.putNull(TransactionsColumns.PARENTID);
        return this;
    }


    public TransactionsContentValues putTransactionid(String value) {
        // The only put in this class that refuses null, so its methods cannot clear a row's
        // transaction id by passing null.
        if (value == null) throw new IllegalArgumentException("value for transactionid must not be null");
        mContentValues.put(TransactionsColumns.TRANSACTIONID, value);
        return this;
    }

    public TransactionsContentValues putOrderid(String value) {
        mContentValues.put(TransactionsColumns.ORDERID, value);
        return this;
    }

    public TransactionsContentValues putOrderidNull() {
        mContentValues.putNull(TransactionsColumns.ORDERID);
        return this;
    }

    public TransactionsContentValues putTransactionnumber(String value) {
        mContentValues.put(TransactionsColumns.TRANSACTIONNUMBER, value);
        return this;
    }

    public TransactionsContentValues putTransactionnumberNull() {
        mContentValues.putNull(TransactionsColumns.TRANSACTIONNUMBER);
        return this;
    }

    public TransactionsContentValues putReceiptemailaddress(String value) {
        mContentValues.put(TransactionsColumns.RECEIPTEMAILADDRESS, value);
        return this;
    }

    public TransactionsContentValues putReceiptemailaddressNull() {
        mContentValues.putNull(TransactionsColumns.RECEIPTEMAILADDRESS);
        return this;
    }

    public TransactionsContentValues putStatus(String value) {
        mContentValues.put(TransactionsColumns.STATUS, value);
        return this;
    }

    public TransactionsContentValues putStatusNull() {
        mContentValues.putNull(TransactionsColumns.STATUS);
        return this;
    }

    public TransactionsContentValues putAction(String value) {
        mContentValues.put(TransactionsColumns.ACTION, value);
        return this;
    }

    public TransactionsContentValues putActionNull() {
        mContentValues.putNull(TransactionsColumns.ACTION);
        return this;
    }

    public TransactionsContentValues putSignaturecaptured(Boolean value) {
        // The Boolean is put into ContentValues as a Boolean object and is not converted to 0 or 1
        // here. Null is kept as null.
        mContentValues.put(TransactionsColumns.SIGNATURECAPTURED, value);
        return this;
    }

    public TransactionsContentValues putSignaturecapturedNull() {
        mContentValues.putNull(TransactionsColumns.SIGNATURECAPTURED);
        return this;
    }

    public TransactionsContentValues putSignature(byte[] value) {
        // Stores the raw bytes as a blob value. Passing null gives the same result as
        // putSignatureNull.
        mContentValues.put(TransactionsColumns.SIGNATURE, value);
        return this;
    }

    public TransactionsContentValues putSignatureNull() {
        mContentValues.putNull(TransactionsColumns.SIGNATURE);
        return this;
    }

    public TransactionsContentValues putFundingsourcetype(String value) {
        mContentValues.put(TransactionsColumns.FUNDINGSOURCETYPE, value);
        return this;
    }

    public TransactionsContentValues putFundingsourcetypeNull() {
        mContentValues.putNull(TransactionsColumns.FUNDINGSOURCETYPE);
        return this;
    }

    public TransactionsContentValues putEntrymode(String value) {
        mContentValues.put(TransactionsColumns.ENTRYMODE, value);
        return this;
    }

    public TransactionsContentValues putEntrymodeNull() {
        mContentValues.putNull(TransactionsColumns.ENTRYMODE);
        return this;
    }


    public TransactionsContentValues putCustomerpresencestatus(String value) {
        mContentValues.put(TransactionsColumns.CUSTOMERPRESENCESTATUS, value);
        return this;
    }

    public TransactionsContentValues putCustomerpresencestatusNull() {
        mContentValues.putNull(TransactionsColumns.CUSTOMERPRESENCESTATUS);
        return this;
    }


    public TransactionsContentValues putNotes(String value) {
        mContentValues.put(TransactionsColumns.NOTES, value);
        return this;
    }

    public TransactionsContentValues putNotesNull() {
        mContentValues.putNull(TransactionsColumns.NOTES);
        return this;
    }
    /**
     * Stored as text exactly as given. No parsing or checking of the content happens here.
     */
    public TransactionsContentValues putEmvdata(String value) {
        mContentValues.put(TransactionsColumns.EMVDATA, value);
        return this;
    }

    public TransactionsContentValues putEmvdataNull() {
        mContentValues.putNull(TransactionsColumns.EMVDATA);
        return this;
    }

    public TransactionsContentValues putDebit(Boolean value) {
        // Like putSignaturecaptured, the Boolean goes in unconverted, and null stores a null.
        mContentValues.put(TransactionsColumns.DEBIT, value);
        return this;
    }

    public TransactionsContentValues putDebitNull() {
        mContentValues.putNull(TransactionsColumns.DEBIT);
        return this;
    }
}
