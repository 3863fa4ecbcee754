/*
 * Exercises the typed helpers for the order tables: the ContentValues builders, the Selection
 * condition builders and the typed Cursor getters, all against the installed provider. Rows are
 * written with a builder's values() to its own uri(), then read back through a Selection's query.
 * Updates pass a Selection, or null, to a builder's update, which returns the number of rows
 * changed. The tests pin how nulls, multi-value arguments, chained conditions and comparison
 * operators turn into row matches, and that required setters reject null.
 */
package co.belvino.os.contentproviders.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;

import co.belvino.os.contentproviders.orders.base.AbstractContentValues;
import co.belvino.os.contentproviders.orders.customfundingsource.CustomFundingSourceContentValues;
import co.belvino.os.contentproviders.orders.customfundingsource.CustomFundingSourceCursor;
import co.belvino.os.contentproviders.orders.customfundingsource.CustomFundingSourceSelection;
import co.belvino.os.contentproviders.orders.discounts.DiscountsColumns;
import co.belvino.os.contentproviders.orders.discounts.DiscountsContentValues;
import co.belvino.os.contentproviders.orders.discounts.DiscountsCursor;
import co.belvino.os.contentproviders.orders.discounts.DiscountsSelection;
import co.belvino.os.contentproviders.orders.transactionamounts.TransactionamountsContentValues;
import co.belvino.os.contentproviders.orders.transactionamounts.TransactionamountsCursor;
import co.belvino.os.contentproviders.orders.transactionamounts.TransactionamountsSelection;
import co.belvino.os.contentproviders.orders.transactions.TransactionsColumns;
import co.belvino.os.contentproviders.orders.transactions.TransactionsContentValues;
import co.belvino.os.contentproviders.orders.transactions.TransactionsCursor;
import co.belvino.os.contentproviders.orders.transactions.TransactionsSelection;
import co.belvino.services.BelvinoContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrdersHelpersTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        BelvinoContentProvider.install();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Each builder carries its own table URI, so a single helper serves every table.
     */
    private void insert(AbstractContentValues values) {
        resolver.insert(values.uri(), values.values());
    }

    /**
     * The order item id is derived from the order id, so "o-2" becomes "item-o-2". The provider is
     * always "loyalty", which lets assertions check both without passing them in.
     */
    private void discount(String orderId, Long amount, Float percentage, String name) {
        insert(new DiscountsContentValues().putOrderid(orderId).putOrderItemId("item-" + orderId)
                .putAmount(amount).putPercentage(percentage).putCustomname(name)
                .putProvider("loyalty"));
    }

    /**
     * Queries with a null projection and the table's DEFAULT_ORDER. The list assertions compare
     * ordered lists, so they depend on that ordering putting "o-1" before "o-2" before "o-3".
     */
    private List<String> orderIds(DiscountsSelection selection) {
        List<String> ids = new ArrayList<>();
        DiscountsCursor cursor = selection.query(resolver, null, DiscountsColumns.DEFAULT_ORDER);
        while (cursor.moveToNext()) {
            ids.add(cursor.getOrderid());
        }
        cursor.close();
        return ids;
    }

    @Test
    public void transactionsRoundTripAndUpdate() {
        // The created time goes in as a Date and the updated time as raw milliseconds, yet both
        // are read back as Dates; 1_700_000_360_000 is 360 seconds after 1_700_000_000_000. The
        // customer user id of 0 is stored to show that zero stays distinct from null.
        insert(new TransactionsContentValues().putTransactionid("t-1").putOrderid("o-1")
                .putCreatedat(new Date(1_700_000_000_000L)).putUpdatedat(1_700_000_360_000L)
                .putSignaturecaptured(true).putDebit(false).putSignature(new byte[]{7, 8})
                .putCustomeruserid(0L).putNotes("gift"));
        // The second row sets some columns to null explicitly and leaves others unset. Both kinds
        // must read back as null from the nullable getters, not as 0, false or an empty array.
        insert(new TransactionsContentValues().putTransactionid("t-2").putCreatedatNull()
                .putSignaturecaptured(null).putOrderidNull());

        TransactionsCursor first = new TransactionsSelection().transactionid("t-1")
                .query(resolver, TransactionsColumns.FULL_PROJECTION);
        assertTrue(first.moveToFirst());
        assertEquals("o-1", first.getOrderid());
        assertEquals(new Date(1_700_000_000_000L), first.getCreatedat());
        assertEquals(new Date(1_700_000_360_000L), first.getUpdatedat());
        assertEquals(Boolean.TRUE, first.getSignaturecaptured());
        assertEquals(Boolean.FALSE, first.getDebit());
        assertArrayEquals(new byte[]{7, 8}, first.getSignature());
        assertEquals(Long.valueOf(0), first.getCustomeruserid());
        assertEquals("gift", first.getNotes());
        // The raw _ID is read here so that the update below can target this row through the id
        // condition.
        long id = first.getLong(first.getColumnIndexOrThrow(TransactionsColumns._ID));
        first.close();

        TransactionsCursor second = new TransactionsSelection().transactionid("t-2").query(resolver);
        assertTrue(second.moveToFirst());
        assertNull(second.getCreatedat());
        assertNull(second.getSignaturecaptured());
        assertNull(second.getDebit());
        assertNull(second.getCustomeruserid());
        assertNull(second.getSignature());
        second.close();

        // The update touches only the columns that were put, status and debit. The untouched
        // transaction id must survive, as the check on "t-1" below confirms.
        int updated = new TransactionsContentValues().putStatus("CAPTURED").putDebit(true)
                .update(resolver, new TransactionsSelection().id(id));
        assertEquals(1, updated);
        TransactionsCursor after = new TransactionsSelection().id(id).query(resolver);
        assertTrue(after.moveToFirst());
        assertEquals("CAPTURED", after.getStatus());
        assertEquals(Boolean.TRUE, after.getDebit());
        assertEquals("t-1", after.getTransactionid());
        after.close();
    }

    @Test
    public void transactionAmountsRoundTripWithNullsApartFromZero() {
        insert(new TransactionamountsContentValues().putTransactionid("t-1").putCurrency("EUR")
                .putTransactionamount(1250L).putTipamount(0L).putOrderamountNull());
        insert(new TransactionamountsContentValues().putTransactionid("t-2").putCurrency("USD")
                .putTransactionamount(99L).putCashbackamount(500L));

        // Several values for one condition match any of them; "t-9" matches nothing, so only the
        // "t-1" row comes back.
        TransactionamountsCursor cursor = new TransactionamountsSelection()
                .transactionid("t-1", "t-9").query(resolver);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("EUR", cursor.getCurrency());
        assertEquals(Long.valueOf(1250), cursor.getTransactionamount());
        // A tip put as 0 must read back as 0, while the order amount put as null and the cashback
        // amount never set both read back as null.
        assertEquals(Long.valueOf(0), cursor.getTipamount());
        assertNull(cursor.getOrderamount());
        assertNull(cursor.getCashbackamount());
        cursor.close();

        assertEquals(1, new TransactionamountsContentValues().putTipamount(150L)
                .update(resolver, new TransactionamountsSelection().transactionid("t-2")));
        TransactionamountsCursor updated = new TransactionamountsSelection().transactionid("t-2")
                .query(resolver);
        updated.moveToFirst();
        assertEquals(Long.valueOf(150), updated.getTipamount());
        updated.close();
    }

    @Test
    public void discountsAreSelectedByEachKindOfCondition() {
        // The three rows mix values and nulls: amounts 100, 250 and null; percentages null, 12.5
        // and 30; names "Happy hour", "Members" and null. The comparisons below are checked
        // against exactly these.
        discount("o-1", 100L, null, "Happy hour");
        discount("o-2", 250L, 12.5f, "Members");
        discount("o-3", null, 30f, null);

        DiscountsCursor cursor = new DiscountsSelection().orderid("o-2").query(resolver);
        cursor.moveToFirst();
        assertEquals("item-o-2", cursor.getOrderItemId());
        assertEquals(Long.valueOf(250), cursor.getAmount());
        assertEquals(Float.valueOf(12.5f), cursor.getPercentage());
        assertEquals("Members", cursor.getCustomname());
        assertEquals("loyalty", cursor.getProvider());
        assertNull(cursor.getProcessor());
        cursor.close();

        // A negated single value excludes that value. Here o-1 and o-3 both have non-null order
        // ids, so both pass.
        assertEquals(List.of("o-1", "o-3"), orderIds(new DiscountsSelection().orderidNot("o-2")));
        assertEquals(List.of("o-1", "o-3"), orderIds(new DiscountsSelection().orderid("o-1", "o-3")));
        // A negated list excludes every listed value, leaving only o-2.
        assertEquals(List.of("o-2"), orderIds(new DiscountsSelection().orderidNot("o-1", "o-3")));
        assertEquals(List.of("o-1"), orderIds(new DiscountsSelection().customnameLike("Happy%")));
        // Several LIKE patterns match any of them; "%" is the SQL wildcard, so "Mem%" picks up
        // "Members".
        assertEquals(List.of("o-1", "o-2"),
                orderIds(new DiscountsSelection().customnameLike("Happy%", "Mem%")));
        // Chained conditions must all hold. With amount > 100 and amount <= 250, o-1 fails at 100
        // and o-3 has a null amount, which no comparison matches, so only o-2 at 250 remains.
        assertEquals(List.of("o-2"), orderIds(new DiscountsSelection().amountGt(100).amountLtEq(250)));
        assertEquals(List.of("o-1", "o-2"), orderIds(new DiscountsSelection().amountGtEq(100)));
        // Only o-1 qualifies with 100 < 250; o-3's null amount is again excluded rather than
        // treated as zero.
        assertEquals(List.of("o-1"), orderIds(new DiscountsSelection().amountLt(250)));
        assertEquals(List.of("o-3"), orderIds(new DiscountsSelection().percentageGt(20f)));
        assertEquals(List.of("o-2"), orderIds(new DiscountsSelection().percentageLt(20f)));
        assertEquals(List.of("o-2", "o-3"), orderIds(new DiscountsSelection().percentageGtEq(12.5f)));
        assertEquals(List.of("o-2"), orderIds(new DiscountsSelection().percentage(12.5f)));
        assertEquals(List.of("o-2"), orderIds(new DiscountsSelection().percentageLtEq(12.5f)));
        // The not-equal test also drops the null amount of o-3, because in SQL a comparison with
        // null is never true.
        assertEquals(List.of("o-1"), orderIds(new DiscountsSelection().amountNot(250L)));
    }

    @Test
    public void nullValuesSelectIsNullAndIsNotNull() {
        discount("o-1", 100L, null, "Happy hour");
        discount("o-2", null, 30f, null);

        // A null argument turns the equality condition into an IS NULL test. A plain "= null"
        // would match nothing.
        assertEquals(List.of("o-2"), orderIds(new DiscountsSelection().amount((Long) null)));
        assertEquals(List.of("o-1"), orderIds(new DiscountsSelection().percentage((Float) null)));
        // Likewise, a null argument to the negated form selects rows whose name IS NOT NULL.
        assertEquals(List.of("o-1"), orderIds(new DiscountsSelection().customnameNot((String) null)));
        // A selection with no conditions returns every row.
        assertEquals(List.of("o-1", "o-2"), orderIds(new DiscountsSelection()));
    }

    @Test
    public void anEmptySelectionUpdatesEveryRow() {
        discount("o-1", 100L, null, null);
        discount("o-2", 200L, null, null);

        // An empty selection and a null selection both apply the update to all rows, and both
        // return the count of 2.
        assertEquals(2, new DiscountsContentValues().putProcessor("acquirer")
                .update(resolver, new DiscountsSelection()));
        assertEquals(2, new DiscountsContentValues().putCustomname("All")
                .update(resolver, null));
        // Both updates landed on both rows, so selecting on the two new values returns each order.
        assertEquals(List.of("o-1", "o-2"),
                orderIds(new DiscountsSelection().processor("acquirer").customname("All")));
    }

    @Test
    public void customFundingSourcesRoundTrip() {
        insert(new CustomFundingSourceContentValues().putTransactionid("t-1").putProvider("gift")
                .putAccountId("acct-9").putType("CARD").putProcessor("acq"));
        insert(new CustomFundingSourceContentValues().putTransactionid("t-2").putProvider("gift")
                .putAccountId("acct-7").putTypeNull());

        CustomFundingSourceCursor cursor = new CustomFundingSourceSelection()
                .transactionid("t-2").query(resolver);
        assertTrue(cursor.moveToFirst());
        assertEquals("acct-7", cursor.getAccountId());
        assertEquals("gift", cursor.getProvider());
        assertNull(cursor.getType());
        // The "t-1" row must not match the "t-2" condition, so exactly one row is returned.
        assertFalse(cursor.moveToNext());
        cursor.close();
    }

    @Test
    public void requiredValuesRejectNull() {
        // Each setter for a required column is expected to throw IllegalArgumentException on null.
        // fail() throws an AssertionError, which this catch does not swallow, so a setter that
        // accepts null fails the test.
        for (Runnable put : new Runnable[]{
                () -> new DiscountsContentValues().putOrderid(null),
                () -> new DiscountsContentValues().putOrderItemId(null),
                () -> new TransactionsContentValues().putTransactionid(null),
                () -> new TransactionamountsContentValues().putCurrency(null),
                () -> new CustomFundingSourceContentValues().putProvider(null),
                () -> new CustomFundingSourceContentValues().putAccountId(null)}) {
            try {
                put.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
