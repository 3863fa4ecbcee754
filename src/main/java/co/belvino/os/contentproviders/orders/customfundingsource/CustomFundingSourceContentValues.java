/*
 * Gathers column values for customfundingsource rows through put methods that each return this, so
 * calls can be chained before update is called. uri() sends every write to
 * CustomFundingSourceColumns.CONTENT_URI. update passes values() together with the selection
 * string and arguments taken from a CustomFundingSourceSelection.
 */
package co.belvino.os.contentproviders.orders.customfundingsource;

import android.content.ContentResolver;
import android.net.Uri;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;

public class CustomFundingSourceContentValues extends
        AbstractContentValues {
    @Override
    public Uri uri() {
        return CustomFundingSourceColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given
     * selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver,
            CustomFundingSourceSelection where) {
        // Returns the row count reported by the content resolver. When where is null, both the
        // selection and its arguments are passed as null, so this method adds no filter and the
        // provider behind uri() decides which rows change.
        return contentResolver.update(uri(), values(),
                where == null ? null : where.sel(),
                where == null ? null : where.args());
    }

    /**
     * transactionid, provider and accountid reject null with IllegalArgumentException before
     * anything is stored. Values already put by earlier chained calls stay in place.
     */
    public CustomFundingSourceContentValues putTransactionid(String value) {
        if (value == null) {
            throw new IllegalArgumentException(
                    "value for transactionid must not be null");
        }
        mContentValues.put(CustomFundingSourceColumns.TRANSACTIONID, value);
        return this;
    }

    public CustomFundingSourceContentValues putProvider(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for provider must not be null");
        }
        mContentValues.put(CustomFundingSourceColumns.PROVIDER, value);
        return this;
    }

    /**
     * processor has no null check, so putProcessor(null) stores a null value instead of throwing.
     */
    public CustomFundingSourceContentValues putProcessor(String value) {
        mContentValues.put(CustomFundingSourceColumns.PROCESSOR, value);
        return this;
    }

    public CustomFundingSourceContentValues putAccountId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value for accountid must not be null");
        }
        mContentValues.put(CustomFundingSourceColumns.ACCOUNT_ID, value);
        return this;
    }

    public CustomFundingSourceContentValues putType(String value) {
        mContentValues.put(CustomFundingSourceColumns.TYPE, value);
        return this;
    }

    /**
     * Stores an explicit null for type; putType(null) has the same effect.
     */
    public CustomFundingSourceContentValues putTypeNull() {
        mContentValues.putNull(CustomFundingSourceColumns.TYPE);
        return this;
    }
}
