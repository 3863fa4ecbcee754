/*
 * Checks how PaymentSettings.create merges business and store attribute maps into typed settings.
 * Store attributes override business ones only when the first store has a device. Absent, empty or
 * unparseable values fall back to fixed defaults. Each flag accepts only its own spelling, and a
 * null business yields null. Each test builds a one-store Business, calls create once and reads
 * the resulting getters.
 */
package co.belvino.os.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.belvino.api.model.Business;
import co.belvino.api.model.Store;
import co.belvino.api.model.StoreDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    /**
     * Builds a business with a single store. Whether that store has a device is what decides if
     * its attributes take part in the merge.
     */
    private static Business business(Map<String, String> businessAttributes,
                                     Map<String, String> storeAttributes, boolean storeHasDevice) {
        Store store = new Store();
        store.setAttributes(storeAttributes);
        if (storeHasDevice) {
            store.setStoreDevices(Collections.singletonList(new StoreDevice()));
        }
        Business business = new Business();
        business.setAttributes(businessAttributes);
        business.setStores(Collections.singletonList(store));
        return business;
    }

    /**
     * Takes alternating keys and values; an even count is required because index i + 1 is read.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void storeAttributesWinWhenTheFirstStoreHasADevice() {
        // Store values replace business ones key by key. autoCapture "0" beats "1" and
        // skipSignatureAmount 2500 beats 1000, while purchaseAction and paymentProcessor exist
        // only in the business map and so pass through.
        Map<String, String> businessAttributes = map("autoCapture", "1", "purchaseAction", "SALE",
                "skipSignatureAmount", "1000", "paymentProcessor", "com.acquirer");
        Map<String, String> storeAttributes = map("autoCapture", "0", "skipSignatureAmount", "2500",
                "enableCashback", "true", "cashbackAmountLimit", "4000");

        PaymentSettings settings = PaymentSettings.create(
                business(businessAttributes, storeAttributes, true));

        assertFalse(settings.isAutoCapture());
        assertEquals(PaymentSettings.PurchaseActionType.SALE, settings.getPurchaseAction());
        assertEquals(2500, settings.getSkipSignatureAmount());
        assertTrue(settings.isCashbackEnabled());
        assertEquals(4000, settings.getCashbackAmountLimit());
        assertEquals("com.acquirer", settings.getPaymentProcessor());
        // A signature is required only above the skip amount: 2500 is not above 2500, but 2501 is.
        assertFalse(settings.isSignatureRequired(2500));
        assertTrue(settings.isSignatureRequired(2501));
    }

    @Test
    public void storeWithoutDeviceLeavesTheBusinessAttributes() {
        // The store has no device, so its "0" values are ignored and the business's "1" values
        // apply.
        PaymentSettings settings = PaymentSettings.create(business(
                map("autoCapture", "1", "enableOffline", "1", "maxOfflineTotal", "9000"),
                map("autoCapture", "0", "enableOffline", "0"), false));

        assertTrue(settings.isAutoCapture());
        assertTrue(settings.isOfflineEnabled());
        assertEquals(9000, settings.getMaxOfflineTotal());
    }

    @Test
    public void absentValuesTakeTheCreateDefaults() {
        // With both maps null, every setting comes from create's defaults. These include a
        // cashback limit of -1 and "co.belvino.services" as both payment processor and printer.
        PaymentSettings settings = PaymentSettings.create(business(null, null, true));

        assertFalse(settings.isAutoCapture());
        assertEquals(PaymentSettings.PurchaseActionType.AUTHORIZE, settings.getPurchaseAction());
        assertFalse(settings.isCashbackEnabled());
        assertTrue(settings.isDisableDebit());
        assertEquals(0, settings.getSkipSignatureAmount());
        assertEquals(-1, settings.getCashbackAmountLimit());
        assertEquals(10000, settings.getTipScreenTimeoutInMilliSecs());
        assertEquals(2000, settings.getTransactionListLimitSize());
        assertEquals("co.belvino.services", settings.getPaymentProcessor());
        assertEquals("co.belvino.services", settings.getPrinter());
        assertNull(settings.getSupportContactEmail());
        // The default skip amount is 0, so an amount of 0 needs no signature and an amount of 1
        // does.
        assertFalse(settings.isSignatureRequired(0));
        assertTrue(settings.isSignatureRequired(1));
    }

    @Test
    public void emptyStoreValueHidesTheBusinessValue() {
        // An empty store string still overrides the business value, and the setting then takes its
        // default. autoCapture ends false despite the business "1", and the printer reverts to the
        // default instead of "com.printer".
        PaymentSettings settings = PaymentSettings.create(business(
                map("autoCapture", "1", "disableDebit", "yes", "receiptService", "com.printer"),
                map("autoCapture", "", "disableDebit", "", "receiptService", ""), true));

        assertFalse(settings.isAutoCapture());
        assertTrue(settings.isDisableDebit());
        assertEquals("co.belvino.services", settings.getPrinter());
    }

    @Test
    public void flagsAcceptOnlyExactSpellings() {
        // Flags differ in what they accept. autoCapture takes "1" but not "true"; purchaseAction
        // needs "SALE" in upper case, so "sale" falls back to AUTHORIZE. disableEMVCT rejects
        // "TRUE" while disableEMVCL takes "yes"; enableGratuity takes "1" while enableOffline
        // rejects "yes".
        PaymentSettings settings = PaymentSettings.create(business(map(
                "autoCapture", "true", "purchaseAction", "sale", "disableEMVCT", "TRUE",
                "disableEMVCL", "yes", "enableGratuity", "1", "enableOffline", "yes"), null, false));

        assertFalse(settings.isAutoCapture());
        assertEquals(PaymentSettings.PurchaseActionType.AUTHORIZE, settings.getPurchaseAction());
        assertFalse(settings.isDisableEMVCT());
        assertTrue(settings.isDisableEMVCL());
        assertTrue(settings.isGratuityEnabled());
        assertFalse(settings.isOfflineEnabled());
    }

    @Test
    public void unparseableNumbersFallBack() {
        // Every number here fails to parse, including "99999999999", which is beyond int range.
        // Each setting takes its fallback, so the offline transaction cap becomes 0.
        PaymentSettings settings = PaymentSettings.create(business(map(
                "skipSignatureAmount", "ten", "cashbackAmountLimit", "lots",
                "tipScreenTimeoutInMilliSecs", "soon", "maxOfflineTransactions", "99999999999",
                "transactionListLimitSize", "all"), null, false));

        assertEquals(0, settings.getSkipSignatureAmount());
        assertEquals(-1, settings.getCashbackAmountLimit());
        assertEquals(10000, settings.getTipScreenTimeoutInMilliSecs());
        assertEquals(0, settings.getMaxOfflineTransactions());
        assertEquals(2000, settings.getTransactionListLimitSize());
    }

    @Test
    public void noBusinessGivesNoSettings() {
        // A null business returns null instead of a default settings object.
        assertNull(PaymentSettings.create(null));
    }
}
