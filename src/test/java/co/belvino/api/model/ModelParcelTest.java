/*
 * Checks that model objects survive being written to a Parcel and read back, the way they travel
 * between processes. roundTrip builds a new object with a model's CREATOR, and refresh overwrites
 * an existing object with readFromParcel. Calendar fields are built in a zone other than the
 * test's default so that assertSameInstantAndZone can confirm both the instant and the zone
 * survive. The last tests write parcels by hand, each with an int size and a byte array, to check
 * that bad input gives null or leaves the fields unchanged.
 */
package co.belvino.api.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Robolectric provides a working Parcel on the JVM, so these round trips run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {

    /**
     * Writes the value and then reads it back with the creator of the expected type, so a writer
     * and a reader that disagree show up as wrong or missing fields.
     */
    public static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start; without this the reader would begin at the end of the written
            // data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Releases the Parcel even when writing or reading throws.
            parcel.recycle();
        }
    }

    /** Writes value as it crosses a process and hands the parcel to a model's readFromParcel. */
    private static void refresh(Parcelable value, Consumer<Parcel> readFromParcel) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // The target model reads the same bytes that roundTrip would hand to a CREATOR, but
            // into an existing object.
            readFromParcel.accept(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A Calendar with milliseconds, in a zone other than the test's default one (UTC). */
    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static void assertSameInstantAndZone(Calendar expected, Calendar actual) {
        // Comparing only the instant would miss a zone lost in transit, because the same millis
        // print differently in each zone.
        assertEquals(expected.getTimeInMillis(), actual.getTimeInMillis());
        assertEquals(expected.getTimeZone().getID(), actual.getTimeZone().getID());
    }

    @Test
    public void transactionCrossesAParcelWithAllFields() {
        Transaction transaction = new Transaction();
        transaction.setId(UUID.randomUUID());
        transaction.set_id(42L);
        transaction.setAuthOnly(true);
        // The 250 ms part checks that milliseconds are kept and not rounded to seconds.
        transaction.setCreatedAt(at(1_700_000_000_250L));
        transaction.setNotes("table 4");
        transaction.setSignature(new byte[]{1, 2, 3});
        TransactionAmounts amounts = new TransactionAmounts();
        amounts.setTransactionAmount(1250L);
        amounts.setTipAmount(200L);
        amounts.setCurrency("USD");
        transaction.setAmounts(amounts);

        // A transaction with nested amounts, a UUID, a byte array and a Calendar covers nested
        // Parcelables as well as plain fields.
        Transaction back = roundTrip(transaction, Transaction.CREATOR);

        assertEquals(transaction.getId(), back.getId());
        assertEquals(Long.valueOf(42), back.get_id());
        // Boxed values come back as boxed equals, so a Boolean or Long that was set must not read
        // back as null.
        assertEquals(Boolean.TRUE, back.isAuthOnly());
        assertSameInstantAndZone(transaction.getCreatedAt(), back.getCreatedAt());
        assertEquals("table 4", back.getNotes());
        assertArrayEquals(new byte[]{1, 2, 3}, back.getSignature());
        assertEquals(Long.valueOf(1250), back.getAmounts().getTransactionAmount());
        assertEquals(Long.valueOf(200), back.getAmounts().getTipAmount());
        assertEquals("USD", back.getAmounts().getCurrency());
        // Status was never set, so it must stay null rather than take a default value.
        assertNull(back.getStatus());
    }

    @Test
    public void businessCrossesAParcelWithStoresDevicesAndAttributes() {
        StoreDevice device = new StoreDevice();
        device.setDeviceId("urn:tid:1");
        device.setLastSeenAt(at(1_600_000_000_250L));
        device.setStoreId(UUID.randomUUID());
        Store store = new Store();
        store.setDisplayName("Main street");
        // Nests a list of devices inside a list of stores inside the business, so that lists and
        // maps are tested at each level.
        store.setStoreDevices(Collections.singletonList(device));
        store.setAttributes(Collections.singletonMap("autoCapture", "1"));
        Business business = new Business();
        business.setId(UUID.randomUUID());
        business.setLegalName("Belvino Wines");
        business.setActiveSince(at(1_500_000_000_250L));
        Map<String, String> attributes = new HashMap<>();
        attributes.put("enableCashback", "yes");
        business.setAttributes(attributes);
        business.setStores(Collections.singletonList(store));

        // One write covers the whole tree, and the reader has to rebuild every level from the same
        // Parcel.
        Business back = roundTrip(business, Business.CREATOR);

        assertEquals(business.getId(), back.getId());
        assertEquals("Belvino Wines", back.getLegalName());
        assertSameInstantAndZone(business.getActiveSince(), back.getActiveSince());
        // Map equality compares the entries, so the HashMap only needs the same keys and values
        // back.
        assertEquals(attributes, back.getAttributes());
        Store storeBack = back.getStores().get(0);
        assertEquals("Main street", storeBack.getDisplayName());
        assertEquals("1", storeBack.getAttributes().get("autoCapture"));
        StoreDevice deviceBack = storeBack.getStoreDevices().get(0);
        assertEquals("urn:tid:1", deviceBack.getDeviceId());
        // The device's store UUID has to survive the two levels of nesting below the business.
        assertEquals(device.getStoreId(), deviceBack.getStoreId());
        assertSameInstantAndZone(device.getLastSeenAt(), deviceBack.getLastSeenAt());
    }

    @Test
    public void storeDeviceCrossesAParcelOnItsOwn() {
        StoreDevice device = new StoreDevice();
        device.setSerialNumber("EMU123");
        device.setProcessorData(Collections.singletonMap("mid", "0042"));
        // A device written on its own, outside a store, has to read back with its serial number,
        // its processor map and its numeric id.
        device.set_id(7L);

        StoreDevice back = roundTrip(device, StoreDevice.CREATOR);

        assertEquals("EMU123", back.getSerialNumber());
        assertEquals("0042", back.getProcessorData().get("mid"));
        assertEquals(Long.valueOf(7), back.get_id());
    }

    /**
     * Each model below is read into a fresh instance with readFromParcel and must then hold the
     * values that writeToParcel wrote.
     */
    @Test
    public void readFromParcelRefreshesAModelWithWhatWriteToParcelWrote() {
        Transaction transaction = new Transaction();
        transaction.setNotes("table 4");
        transaction.setCreatedAt(at(1_700_000_000_250L));
        Transaction refreshed = new Transaction();
        // Set only on the target, so this value would survive if readFromParcel merged fields
        // instead of replacing them.
        refreshed.setApprovalCode("old");
        refresh(transaction, refreshed::readFromParcel);
        assertEquals("table 4", refreshed.getNotes());
        assertSameInstantAndZone(transaction.getCreatedAt(), refreshed.getCreatedAt());
        // The source had no approval code, so after the refresh "old" has to be gone:
        // readFromParcel replaces every field, unset ones included.
        assertNull(refreshed.getApprovalCode());

        TransactionAmounts amounts = new TransactionAmounts();
        amounts.setTipAmount(200L);
        amounts.setCurrency("USD");
        TransactionAmounts amountsBack = new TransactionAmounts();
        refresh(amounts, amountsBack::readFromParcel);
        assertEquals(Long.valueOf(200), amountsBack.getTipAmount());
        assertEquals("USD", amountsBack.getCurrency());

        TransactionAmountsSummary summary = new TransactionAmountsSummary();
        summary.setCapturedCount(3);
        summary.setCapturedTotals(amounts);
        TransactionAmountsSummary summaryBack = new TransactionAmountsSummary();
        // Covers a summary that nests amounts, so readFromParcel has to rebuild the child object
        // as well as the count.
        refresh(summary, summaryBack::readFromParcel);
        assertEquals(Integer.valueOf(3), summaryBack.getCapturedCount());
        assertEquals("USD", summaryBack.getCapturedTotals().getCurrency());

        UserCredentialRequest request = new UserCredentialRequest();
        request.setNewPrivateCredentialValue("s3cret");
        UserCredentialRequest requestBack = new UserCredentialRequest();
        refresh(request, requestBack::readFromParcel);
        assertEquals("s3cret", requestBack.getNewPrivateCredentialValue());

        User user = new User();
        user.setFirstName("Ana");
        UserWithRole withRole = new UserWithRole();
        withRole.setUser(user);
        UserWithRole withRoleBack = new UserWithRole();
        refresh(withRole, withRoleBack::readFromParcel);
        assertEquals("Ana", withRoleBack.getUser().getFirstName());

        UserSignup signup = new UserSignup();
        signup.setSignupCode("JOIN-1");
        signup.setUser(user);
        UserSignup signupBack = new UserSignup();
        // The signup carries the same user object that the role test used, to check a nested user
        // under a second parent type.
        refresh(signup, signupBack::readFromParcel);
        assertEquals("JOIN-1", signupBack.getSignupCode());
        assertEquals("Ana", signupBack.getUser().getFirstName());

        DiscoveryService service = new DiscoveryService();
        service.setName("orders");
        service.setParameters(Collections.singletonMap("version", "2"));
        DiscoveryService serviceBack = new DiscoveryService();
        refresh(service, serviceBack::readFromParcel);
        assertEquals("orders", serviceBack.getName());
        assertEquals("2", serviceBack.getParameters().get("version"));

        EBTDetails ebt = new EBTDetails();
        ebt.setElectronicVoucherApprovalCode("A1");
        EBTDetails ebtBack = new EBTDetails();
        refresh(ebt, ebtBack::readFromParcel);
        assertEquals("A1", ebtBack.getElectronicVoucherApprovalCode());

        EMVData emv = new EMVData();
        emv.setEmvTags(Collections.singletonMap("9F02", "000000001250"));
        EMVData emvBack = new EMVData();
        refresh(emv, emvBack::readFromParcel);
        // Compares the whole tag map, so any key or value that is altered in transit fails the
        // check.
        assertEquals(emv.getEmvTags(), emvBack.getEmvTags());

        CustomerScore score = new CustomerScore();
        score.setScore(new BigDecimal("0.75"));
        CustomerScore scoreBack = new CustomerScore();
        refresh(score, scoreBack::readFromParcel);
        // BigDecimal equals compares scale as well as value, so 0.75 has to come back with two
        // decimal places.
        assertEquals(new BigDecimal("0.75"), scoreBack.getScore());

        CustomerTopItem topItem = new CustomerTopItem();
        topItem.setName("Merlot");
        CustomerTopItem topItemBack = new CustomerTopItem();
        refresh(topItem, topItemBack::readFromParcel);
        assertEquals("Merlot", topItemBack.getName());

        CustomerUpdate update = new CustomerUpdate();
        update.setUpdateFirstName("Ana");
        CustomerUpdate updateBack = new CustomerUpdate();
        refresh(update, updateBack::readFromParcel);
        assertEquals("Ana", updateBack.getUpdateFirstName());
    }

    @Test
    public void readFromParcelKeepsTheFieldsWhenTheParcelCantBeRead() {
        Parcel parcel = Parcel.obtain();
        // The size prefix 4 matches the four bytes that follow, so only the content cannot be
        // read.
        parcel.writeInt(4);
        parcel.writeByteArray(new byte[]{9, 9, 9, 9});
        parcel.setDataPosition(0);
        Transaction transaction = new Transaction();
        transaction.setNotes("table 4");
        // The test expects the failed read to leave the existing fields as they were, rather than
        // clearing them or throwing.
        transaction.readFromParcel(parcel);
        parcel.recycle();
        assertEquals("table 4", transaction.getNotes());
    }

    @Test
    public void badSizePrefixesReadBackAsNull() {
        Parcel oversized = Parcel.obtain();
        // 1 << 20 is 1,048,576, and no bytes follow this size at all. The creator has to answer
        // null rather than try to read that much.
        oversized.writeInt(1 << 20);
        oversized.setDataPosition(0);
        assertNull(Email.CREATOR.createFromParcel(oversized));
        oversized.recycle();

        Parcel negative = Parcel.obtain();
        negative.writeInt(-5);
        negative.setDataPosition(0);
        // A negative size must also give null, not an exception.
        assertNull(Email.CREATOR.createFromParcel(negative));
        negative.recycle();

        Parcel mismatched = Parcel.obtain();
        // The prefix says 3 bytes but the array holds 2, so the stated and actual lengths differ.
        mismatched.writeInt(3);
        mismatched.writeByteArray(new byte[]{1, 2});
        mismatched.setDataPosition(0);
        assertNull(Transaction.CREATOR.createFromParcel(mismatched));
        mismatched.recycle();
    }

    @Test
    public void bytesThatAreNotCompressedJsonReadBackAsNull() {
        Parcel parcel = Parcel.obtain();
        // The length is consistent here, so the null below can only come from content the model
        // cannot decode.
        parcel.writeInt(4);
        parcel.writeByteArray(new byte[]{9, 9, 9, 9});
        parcel.setDataPosition(0);
        // A CREATOR returns null for content it cannot read, and readFromParcel leaves the object
        // unchanged, as the earlier test showed.
        assertNull(Transaction.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
