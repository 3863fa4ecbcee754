/*
 * Checks that capability providers, accessory providers, provider filters, printed receipts and
 * DUKPT data keep their fields through roundTrip with each type's CREATOR. For the two provider
 * types, the copy must also equal the original and share its hash code. Null lists come back as
 * null, except the capability provider's attributes, which come back empty. The CREATORs must
 * reject out-of-range enum ordinals with BadParcelableException, and the filter constructor must
 * refuse a null type.
 */
package co.belvino.os.model;

import static co.belvino.api.model.ModelParcelTest.roundTrip;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.util.Pair;

import co.belvino.api.model.Address;
import co.belvino.api.model.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ProviderRecordParcelTest {

    /**
     * Builds a loyalty provider with a null logo, two entry methods in a fixed order, one
     * attribute and id 3. The equality test below builds a second one from the same values.
     */
    private static CapabilityProvider capabilityProvider() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("region", "EU");
        CapabilityProvider provider = new CapabilityProvider(CapabilityType.LOYALTY, "urn:aid:loyal",
                "Loyal", null, "com.loyal", "com.loyal.Service",
                Arrays.asList(EntryMethod.QRCODE, EntryMethod.MANUAL), attributes);
        provider.setId(3);
        return provider;
    }

    @Test
    public void capabilityProviderCrossesAParcelAndKeysCachesAlike() {
        CapabilityProvider provider = capabilityProvider();
        // Key info is set after construction, so it is carried by the parcel separately from the
        // constructor arguments.
        provider.setKeyInfo(Collections.singletonList(new CapabilityProviderKeyInfo()));

        CapabilityProvider back = roundTrip(provider, CapabilityProvider.CREATOR);

        assertEquals(3, back.getId());
        assertEquals("Loyal", back.getProviderName());
        assertEquals(Arrays.asList(EntryMethod.QRCODE, EntryMethod.MANUAL), back.getEntryMethods());
        assertEquals("EU", back.getAttributes().get("region"));
        assertEquals(1, back.getKeyInfo().size());
        assertNull(back.getLogo());
        // Equality and hash codes must match across the parcel, so a copy can stand in for the
        // original as a key.
        assertEquals(provider, back);
        assertEquals(provider.hashCode(), back.hashCode());
        CapabilityProvider other = capabilityProvider();
        // Changing only the class name must break equality, so the class name is part of what
        // equals compares.
        other.setClassName("com.loyal.Other");
        assertFalse(provider.equals(other));
    }

    @Test
    public void capabilityProviderWithoutListsReadsBackEmptyAttributes() {
        // Both the entry-method list and the attribute map are passed as null.
        CapabilityProvider provider = new CapabilityProvider(CapabilityType.RECEIPT, "a", "n", null,
                "p", "c", null, null);

        CapabilityProvider back = roundTrip(provider, CapabilityProvider.CREATOR);

        assertNull(back.getEntryMethods());
        // A null attribute map reads back as an empty map, unlike the entry methods and key info,
        // which stay null.
        assertTrue(back.getAttributes().isEmpty());
        assertNull(back.getKeyInfo());
    }

    @Test
    public void accessoryProviderCrossesAParcelAndKeysCachesAlike() {
        AccessoryProvider provider = new AccessoryProvider(AccessoryType.PRINTER, "Printer",
                "com.print", "com.print.Service", "urn:aid:print");
        provider.setConnectionStatus(true);

        AccessoryProvider back = roundTrip(provider, AccessoryProvider.CREATOR);

        assertEquals(AccessoryType.PRINTER, back.getAccessoryType());
        assertEquals("Printer", back.getProviderName());
        assertTrue(back.isConnected());
        assertEquals(provider, back);
        assertEquals(provider.hashCode(), back.hashCode());
    }

    @Test
    public void filterCrossesAParcel() {
        // Filter attributes are an ordered list of pairs, not a map, and the checks below read the
        // first pair's first and second values.
        ArrayList<Pair<String, String>> attributes = new ArrayList<>();
        attributes.add(new Pair<>("region", "EU"));
        CapabilityProviderFilter filter = new CapabilityProviderFilter(CapabilityType.TRANSACTION,
                EntryMethod.CARDREAD, attributes);
        filter.setProvider("com.loyal");
        filter.setMatchFirst6(411111);
        filter.setMatchString("VISA");

        CapabilityProviderFilter back = roundTrip(filter, CapabilityProviderFilter.CREATOR);

        assertEquals(CapabilityType.TRANSACTION, back.getType());
        assertEquals(EntryMethod.CARDREAD, back.getEntryMethod());
        assertEquals("com.loyal", back.getProvider());
        assertEquals(411111, back.getMatchFirst6());
        assertEquals("VISA", back.getMatchString());
        assertEquals("region", back.getAttributes().get(0).first);
        assertEquals("EU", back.getAttributes().get(0).second);
        // A filter built without attributes reads back null attributes, in contrast to
        // CapabilityProvider's empty map.
        assertNull(roundTrip(new CapabilityProviderFilter(CapabilityType.DISCOUNT, (EntryMethod) null),
                CapabilityProviderFilter.CREATOR).getAttributes());
    }

    @Test
    public void filterNeedsAType() {
        try {
            // Passing a null type must throw IllegalArgumentException at construction.
            new CapabilityProviderFilter(null, EntryMethod.MANUAL);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void outOfRangeOrdinalsAreRejected() {
        // Writes an int and a string, then a type ordinal equal to values().length, which is one
        // past the last valid ordinal. The test expects CapabilityProvider's CREATOR to read the
        // ordinal in that position and refuse it.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0);
        parcel.writeString("app");
        parcel.writeInt(CapabilityType.values().length);
        // The parcel must be rewound before reading, or the CREATOR would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        try {
            CapabilityProvider.CREATOR.createFromParcel(parcel);
            fail();
        } catch (BadParcelableException expected) {
        } finally {
            // The obtained parcel is recycled in finally, so it is returned even when the
            // assertion fails.
            parcel.recycle();
        }

        Parcel accessory = Parcel.obtain();
        accessory.writeInt(0);
        accessory.writeString("app");
        // A negative ordinal must be rejected too, not only one past the top.
        accessory.writeInt(-2);
        accessory.setDataPosition(0);
        try {
            AccessoryProvider.CREATOR.createFromParcel(accessory);
            fail();
        } catch (BadParcelableException expected) {
        } finally {
            accessory.recycle();
        }
    }

    @Test
    public void printedReceiptCrossesAParcel() {
        PrintedReceipt receipt = new PrintedReceipt();
        receipt.setBusinessName("Belvino Wines");
        receipt.setStoreAddress(new Address());
        receipt.setPhone(new Phone());
        // The second constructor argument sets invertColor; the header line is created inverted.
        receipt.setHeader(Collections.singletonList(new PrintedReceiptLine("WELCOME", true)));
        receipt.setBody(Arrays.asList(new PrintedReceiptLine("Merlot 12.50", false),
                new PrintedReceiptLine()));

        PrintedReceipt back = roundTrip(receipt, PrintedReceipt.CREATOR);

        assertEquals("Belvino Wines", back.getBusinessName());
        assertNotNull(back.getStoreAddress());
        assertNotNull(back.getPhone());
        assertEquals("WELCOME", back.getHeader().get(0).getText());
        assertTrue(back.getHeader().get(0).invertColor());
        assertEquals("Merlot 12.50", back.getBody().get(0).getText());
        assertFalse(back.getBody().get(1).invertColor());
        // The footer and header image were never set, and both must come back as null, not as
        // empty values.
        assertNull(back.getFooter());
        assertNull(back.getHeaderImage());
    }

    @Test
    public void dukptDataCrossesAParcelWithItsPlaceholders() {
        DukptPlaceholderData placeholder = new DukptPlaceholderData();
        // The position setters take shorts and the field length takes a byte, hence the casts.
        // Reading them back compares them as plain numbers.
        placeholder.setStartPosition((short) 4);
        placeholder.setEndPosition((short) 20);
        placeholder.setMessageFieldLength((byte) 16);
        placeholder.setMessageFieldIdType(DukptPlaceholderData.MessageFieldIDType.CHECK_VALUE);
        DukptData data = new DukptData();
        data.setEncryptionAlgorithm(DukptData.EncryptionAlgorithm.TRIPLE_DES);
        data.setEncryptionMode(DukptData.EncryptionMode.CBC);
        data.setPaddingAlgorithm(DukptData.PaddingAlgorithm.PKCS5);
        data.setDataToEncrypt(new byte[]{0x41, 0x42});
        data.setDukptPlaceholderDataList(Collections.singletonList(placeholder));

        DukptData back = roundTrip(data, DukptData.CREATOR);

        assertEquals(DukptData.EncryptionAlgorithm.TRIPLE_DES, back.getEncryptionAlgorithm());
        assertEquals(DukptData.EncryptionMode.CBC, back.getEncryptionMode());
        assertEquals(DukptData.PaddingAlgorithm.PKCS5, back.getPaddingAlgorithm());
        assertArrayEquals(new byte[]{0x41, 0x42}, back.getDataToEncrypt());
        DukptPlaceholderData placeholderBack = back.getDukptPlaceholderDataList().get(0);
        assertEquals(4, placeholderBack.getStartPosition());
        assertEquals(20, placeholderBack.getEndPosition());
        assertEquals(16, placeholderBack.getMessageFieldLength());
        assertEquals(DukptPlaceholderData.MessageFieldIDType.CHECK_VALUE,
                placeholderBack.getMessageFieldIdType());

        // A placeholder must also survive roundTrip with its own CREATOR, outside a DukptData
        // list.
        DukptPlaceholderData alone = roundTrip(placeholder, DukptPlaceholderData.CREATOR);
        assertEquals(20, alone.getEndPosition());
    }
}
