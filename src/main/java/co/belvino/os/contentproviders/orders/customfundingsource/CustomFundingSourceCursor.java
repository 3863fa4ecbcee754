package co.belvino.os.contentproviders.orders.customfundingsource;

import android.database.Cursor;

import co.belvino.os.contentproviders.orders.base.AbstractCursor;

/**
 * Typed reader over a customfundingsource query result. Each getter looks its column up by name
 * through the base class.
 */
public class CustomFundingSourceCursor extends
        AbstractCursor {
    public CustomFundingSourceCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code transactionid} value. Cannot be {@code null}.
     */

    public String getTransactionid() {
        // Throws if transactionid is not in the query's projection. The non-null promise rests on
        // putTransactionid rejecting null, not on this read.
        String res = getString(getCachedColumnIndexOrThrow(CustomFundingSourceColumns.TRANSACTIONID));
        return res;
    }

    /**
     * Get the {@code provider} value. Cannot be {@code null}.
     */

    public String getProvider() {
        String res = getString(getCachedColumnIndexOrThrow(CustomFundingSourceColumns.PROVIDER));
        return res;
    }

    /**
     * Get the {@code processor} value. Can be {@code null}.
     */

    public String getProcessor() {
        String res = getString(getCachedColumnIndexOrThrow(CustomFundingSourceColumns.PROCESSOR));
        return res;
    }

    /**
     * Get the {@code accountid} value. Cannot be {@code null}.
     */

    public String getAccountId() {
        String res = getString(getCachedColumnIndexOrThrow(CustomFundingSourceColumns.ACCOUNT_ID));
        return res;
    }

    /**
     * Get the {@code type} value. Can be {@code null}.
     */

    public String getType() {
        String res = getString(getCachedColumnIndexOrThrow(CustomFundingSourceColumns.TYPE));
        return res;
    }
}
