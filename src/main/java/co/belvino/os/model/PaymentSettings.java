/*
 * Turns the string attributes of a Business, and of its first Store when that store has devices,
 * into one object of typed payment options. The static create method does all the reading. For
 * each key it takes the store value when the store map holds the key, and otherwise the business
 * value. It then parses that string into a boolean, number, enum or text and stores it through the
 * matching setter. Keys that are absent or empty leave a default, either the field initializer or
 * a value chosen in create, and the two do not always agree.
 */
package co.belvino.os.model;

import android.text.TextUtils;
import android.util.Log;

import co.belvino.api.model.Business;
import co.belvino.api.model.Store;

import java.util.Map;

/**
 * Setters store values exactly as given, so a negative timeout or limit parsed in create is kept
 * unchanged; the only logic outside create is the signature threshold check and toString.
 */
public class PaymentSettings {
    private static final String TAG = "PaymentSettings";
    private boolean autoCapture = false;
    /**
     * No initializer, so Java's zero applies; create sets 0 explicitly when the attribute is
     * missing and leaves the zero in place when parsing fails.
     */
    private long skipSignatureAmount;
    private boolean gratuityEnabled = false;
    /**
     * Initialized true, a value that only instances built with new keep; see the missing-value
     * branch for enableCashback in create.
     */
    private boolean cashbackEnabled = true;
    /**
     * -1 survives create when cashbackAmountLimit is missing, empty or unparsable; any parsed
     * long, including other negative numbers, replaces it.
     */
    private long cashbackAmountLimit = -1;
    /**
     * Initialized false, but create sets it true when the disableDebit attribute is missing or
     * empty.
     */
    private boolean disableDebit = false;
    private boolean tipBeforeCardRead = false;
    private boolean offlineEnabled = false;
    private boolean voiceAuthEnabled = false;
    private boolean autoForwardTipScreen = false;
    /**
     * 10 * 1000 is 10000 milliseconds, ten seconds; create keeps it when the timeout attribute is
     * missing, empty or unparsable, and the receipt timeout below follows the same rule.
     */
    private long tipScreenTimeoutInMilliSecs = 10 * 1000;
    private boolean autoForwardReceiptScreen = false;
    private long receiptScreenTimeoutInMilliSecs = 10 * 1000;
    /**
     * The three offline limits have no initializer and end as 0 from create both when the
     * attribute is missing (explicit set) and when it fails to parse (zero left unchanged).
     */
    private int maxOfflineTransactions;
    private int maxOfflineTotal;
    private int maxOfflineTransactionValue;
    private boolean disableEMVCT = false;
    private boolean disableEMVCL = false;
    /**
     * Null until set; create always assigns SALE or AUTHORIZE, and toString depends on it being
     * non-null because it calls name() on it.
     */
    private PurchaseActionType purchaseAction;
    /**
     * Kept as-is unless create finds a non-empty paymentProcessor value; receiptService below
     * follows the same rule with its own key.
     */
    private String paymentProcessor = "co.belvino.services";
    private String receiptService = "co.belvino.services";
    /**
     * The support contacts stay null unless create finds a non-empty value, so callers of their
     * getters must handle null.
     */
    private String supportContactPhone = null;
    private String supportContactEmail = null;
    private boolean stopAfterCardReadRecords = false;
    /**
     * The default 2000 stays when transactionListLimitSize is missing, empty or not a valid int.
     */
    private int transactionListLimitSize = 2000;

    // builds the settings from the store attributes, falling back to the business attributes
    public static PaymentSettings create(Business business) {
        // A null business yields null rather than a default-filled settings object, so callers of
        // create need a null check.
        if (business != null) {
            PaymentSettings paymentSettings = new PaymentSettings();

            // May be null; every lookup below tests it before use, so a business without
            // attributes only means there is no fallback value for any key.
            Map<String, String> businessAttributes = business.getAttributes();
            Map<String, String> attributeMap = null;
            // Only the first store in the list is consulted; further stores have no influence on
            // the result.
            if (business.getStores() != null &&
                    business.getStores().size() > 0) {
                Store store = business.getStores().get(0);

                // The store map is taken only if that first store has at least one device;
                // otherwise attributeMap stays null and every key below is read from the business
                // map alone.
                if (store.getStoreDevices() != null &&
                        store.getStoreDevices().size() > 0) {
                    if (store != null) {
                        attributeMap = store.getAttributes();
                    }
                }
            }

            // handle auto capture transactions (if business.attributes.autoCapture == 1 then auto captured transactions)
            String autoCapture = null;
            // Every key uses this lookup: containsKey on the store map decides the source, so a
            // store entry mapped to null or to an empty string hides the business value and the
            // setting falls back to its default. Example: store autoCapture set to empty and
            // business autoCapture set to 1 leave autoCapture false.
            if (attributeMap != null && attributeMap.containsKey("autoCapture")) {
                autoCapture = attributeMap.get("autoCapture");
            } else if (businessAttributes != null && businessAttributes.containsKey("autoCapture")) {
                autoCapture = businessAttributes.get("autoCapture");
            }

            // No else branch, so a missing or empty value keeps the field initializer false.
            if (!TextUtils.isEmpty(autoCapture)) {
                // Only the exact string 1 enables it; true or yes, which most other boolean keys
                // here accept, set false.
                if ("1".equals(autoCapture)) {
                    paymentSettings.setAutoCapture(true);
                } else {
                    paymentSettings.setAutoCapture(false);
                }
            }

            // handle purchase action
            String purchaseAction = null;
            if (attributeMap != null && attributeMap.containsKey("purchaseAction")) {
                purchaseAction = attributeMap.get("purchaseAction");
            } else if (businessAttributes != null && businessAttributes.containsKey("purchaseAction")) {
                purchaseAction = businessAttributes.get("purchaseAction");
            }

            if (!TextUtils.isEmpty(purchaseAction)) {
                // The comparison is exact and case-sensitive: SALE selects SALE, while sale, Sale
                // or any other non-empty text falls to AUTHORIZE.
                if ("SALE".equals(purchaseAction)) {
                    paymentSettings.setPurchaseAction(PaymentSettings.PurchaseActionType.SALE);
                } else {
                    paymentSettings.setPurchaseAction(PaymentSettings.PurchaseActionType.AUTHORIZE);
                }
            } else {
                // Missing or empty input also means AUTHORIZE, so after create purchaseAction is
                // never null.
                paymentSettings.setPurchaseAction(PaymentSettings.PurchaseActionType.AUTHORIZE);
            }

            // handle disable EMVCT transactions (if business.attributes.disableEMVCT == 1 or yes or true then EMV CT disabled)
            String disableEMVCT = null;
            if (attributeMap != null && attributeMap.containsKey("disableEMVCT")) {
                disableEMVCT = attributeMap.get("disableEMVCT");
            } else if (businessAttributes != null && businessAttributes.containsKey("disableEMVCT")) {
                disableEMVCT = businessAttributes.get("disableEMVCT");
            }

            if (!TextUtils.isEmpty(disableEMVCT)) {
                // Matching is case-sensitive, so True or YES count as false. Other non-empty
                // values set false explicitly, and a missing value keeps the field default false;
                // the disableEMVCL block below works the same way.
                if ("1".equals(disableEMVCT) || "true".equals(disableEMVCT) || "yes".equals(disableEMVCT)) {
                    paymentSettings.setDisableEMVCT(true);
                } else {
                    paymentSettings.setDisableEMVCT(false);
                }
            }

            // handle disable EMVCL transactions (if business.attributes.disableEMVCL == 1 or yes or true then EMV CL disabled)
            String disableEMVCL = null;
            if (attributeMap != null && attributeMap.containsKey("disableEMVCL")) {
                disableEMVCL = attributeMap.get("disableEMVCL");
            } else if (businessAttributes != null && businessAttributes.containsKey("disableEMVCL")) {
                disableEMVCL = businessAttributes.get("disableEMVCL");
            }

            if (!TextUtils.isEmpty(disableEMVCL)) {
                if ("1".equals(disableEMVCL) || "true".equals(disableEMVCL) || "yes".equals(disableEMVCL)) {
                    paymentSettings.setDisableEMVCL(true);
                } else {
                    paymentSettings.setDisableEMVCL(false);
                }
            }

            // handle skipSignatureAmount (signature required for transactions over that amount; defaults to 0)
            String skipSignatureAmount = null;
            if (attributeMap != null && attributeMap.containsKey("skipSignatureAmount")) {
                skipSignatureAmount = attributeMap.get("skipSignatureAmount");
            } else if (businessAttributes != null && businessAttributes.containsKey("skipSignatureAmount")) {
                skipSignatureAmount = businessAttributes.get("skipSignatureAmount");
            }

            // Long.parseLong accepts an optional sign followed by digits only, so 2500 parses
            // while 25.00, 2,500 or a value with surrounding spaces throws NumberFormatException.
            if (!TextUtils.isEmpty(skipSignatureAmount)) {
                try {
                    paymentSettings.setSkipSignatureAmount(Long.parseLong(skipSignatureAmount));
                } catch (NumberFormatException ne) {
                    Log.e(TAG, "Ignoring invalid value for skipSignatureAmount");
                }
            } else {
                paymentSettings.setSkipSignatureAmount(0L);
            }

            // check if cashback is enabled
            String enableCashback = null;
            if (attributeMap != null && attributeMap.containsKey("enableCashback")) {
                enableCashback = attributeMap.get("enableCashback");
            } else if (businessAttributes != null && businessAttributes.containsKey("enableCashback")) {
                enableCashback = businessAttributes.get("enableCashback");
            }

            if (!TextUtils.isEmpty(enableCashback)) {
                if ("1".equals(enableCashback) || "true".equals(enableCashback) || "yes".equals(enableCashback)) {
                    paymentSettings.setCashbackEnabled(true);
                } else {
                    paymentSettings.setCashbackEnabled(false);
                }
            } else {
                // Unlike the field initializer (true), a missing or empty enableCashback turns
                // cashback off for created settings. Only 1, true or yes turn it on.
                paymentSettings.setCashbackEnabled(false);
            }

            // check cashback limit
            String cashbackAmountLimit = null;
            if (attributeMap != null && attributeMap.containsKey("cashbackAmountLimit")) {
                cashbackAmountLimit = attributeMap.get("cashbackAmountLimit");
            } else if (businessAttributes != null && businessAttributes.containsKey("cashbackAmountLimit")) {
                cashbackAmountLimit = businessAttributes.get("cashbackAmountLimit");
            }

            // No else branch: a missing value keeps the initializer -1.
            if (!TextUtils.isEmpty(cashbackAmountLimit)) {
                try {
                    // A negative input such as -5 parses and replaces -1. A failure is logged at
                    // error level without the raw text, unlike the int fields further down.
                    paymentSettings.setCashbackAmountLimit(Long.parseLong(cashbackAmountLimit));
                } catch (NumberFormatException ne) {
                    Log.e(TAG, "Ignoring invalid value for cashbackAmountLimit");
                }
            }

            // check if debit is disabled
            String disableDebit = null;
            if (attributeMap != null && attributeMap.containsKey("disableDebit")) {
                disableDebit = attributeMap.get("disableDebit");
            } else if (businessAttributes != null && businessAttributes.containsKey("disableDebit")) {
                disableDebit = businessAttributes.get("disableDebit");
            }

            if (!TextUtils.isEmpty(disableDebit)) {
                if ("1".equals(disableDebit) || "true".equals(disableDebit) || "yes".equals(disableDebit)) {
                    paymentSettings.setDisableDebit(true);
                } else {
                    paymentSettings.setDisableDebit(false);
                }
            } else {
                // This sets true for a missing or empty attribute, the opposite of the field
                // initializer. Debit is therefore enabled only when disableDebit is present with a
                // value other than 1, true or yes, for example 0.
                paymentSettings.setDisableDebit(true);
            }

            // check if gratuity is enabled
            String enableGratuity = null;
            if (attributeMap != null && attributeMap.containsKey("enableGratuity")) {
                enableGratuity = attributeMap.get("enableGratuity");
            } else if (businessAttributes != null && businessAttributes.containsKey("enableGratuity")) {
                enableGratuity = businessAttributes.get("enableGratuity");
            }

            if (!TextUtils.isEmpty(enableGratuity)) {
                if ("1".equals(enableGratuity) || "true".equals(enableGratuity) || "yes".equals(enableGratuity)) {
                    paymentSettings.setGratuityEnabled(true);
                } else {
                    paymentSettings.setGratuityEnabled(false);
                }
            } else {
                // A missing gratuity value is set false explicitly, as are tipBeforeCardRead,
                // voice auth and stopAfterCardReadRecords below; each matches its field's
                // initializer.
                paymentSettings.setGratuityEnabled(false);
            }

            // handle tip before reading card (if business.attributes.tipBeforeCardRead == 1 or yes or true then tip before card read)
            String tipBeforeCardRead = null;
            if (attributeMap != null && attributeMap.containsKey("tipBeforeCardRead")) {
                tipBeforeCardRead = attributeMap.get("tipBeforeCardRead");
            } else if (businessAttributes != null && businessAttributes.containsKey("tipBeforeCardRead")) {
                tipBeforeCardRead = businessAttributes.get("tipBeforeCardRead");
            }

            if (!TextUtils.isEmpty(tipBeforeCardRead)) {
                // Same case-sensitive match on 1, true or yes; any other non-empty value, such as
                // on or Yes, gives false.
                if ("1".equals(tipBeforeCardRead) || "true".equals(tipBeforeCardRead) || "yes".equals(tipBeforeCardRead)) {
                    paymentSettings.setTipBeforeCardRead(true);
                } else {
                    paymentSettings.setTipBeforeCardRead(false);
                }
            } else {
                paymentSettings.setTipBeforeCardRead(false);
            }

            // check if voice auth is enabled
            String enableVoiceAuth = null;
            if (attributeMap != null && attributeMap.containsKey("enableVoiceAuth")) {
                enableVoiceAuth = attributeMap.get("enableVoiceAuth");
            } else if (businessAttributes != null && businessAttributes.containsKey("enableVoiceAuth")) {
                enableVoiceAuth = businessAttributes.get("enableVoiceAuth");
            }

            if (!TextUtils.isEmpty(enableVoiceAuth)) {
                if ("1".equals(enableVoiceAuth) || "true".equals(enableVoiceAuth) || "yes".equals(enableVoiceAuth)) {
                    paymentSettings.setVoiceAuthEnabled(true);
                } else {
                    paymentSettings.setVoiceAuthEnabled(false);
                }
            } else {
                paymentSettings.setVoiceAuthEnabled(false);
            }

            // check if processing stops after card read records
            String stopAfterCardReadRecords = null;
            if (attributeMap != null && attributeMap.containsKey("stopAfterCardReadRecords")) {
                stopAfterCardReadRecords = attributeMap.get("stopAfterCardReadRecords");
            } else if (businessAttributes != null && businessAttributes.containsKey("stopAfterCardReadRecords")) {
                stopAfterCardReadRecords = businessAttributes.get("stopAfterCardReadRecords");
            }

            if (!TextUtils.isEmpty(stopAfterCardReadRecords)) {
                if ("1".equals(stopAfterCardReadRecords) || "true".equals(stopAfterCardReadRecords) || "yes".equals(stopAfterCardReadRecords)) {
                    paymentSettings.setStopAfterCardReadRecords(true);
                } else {
                    paymentSettings.setStopAfterCardReadRecords(false);
                }
            } else {
                paymentSettings.setStopAfterCardReadRecords(false);
            }

            // handle auto-forwarding of the tip screen (if business.attributes.autoForwardTipScreen == 1 or yes or true)
            String autoForwardTipScreen = null;
            if (attributeMap != null && attributeMap.containsKey("autoForwardTipScreen")) {
                autoForwardTipScreen = attributeMap.get("autoForwardTipScreen");
            } else if (businessAttributes != null && businessAttributes.containsKey("autoForwardTipScreen")) {
                autoForwardTipScreen = businessAttributes.get("autoForwardTipScreen");
            }

            // No else branch: missing or empty input keeps the initializer false, with the same
            // outcome as the flags above that assign false explicitly.
            if (!TextUtils.isEmpty(autoForwardTipScreen)) {
                if ("1".equals(autoForwardTipScreen) ||
                        "true".equals(autoForwardTipScreen) ||
                        "yes".equals(autoForwardTipScreen)) {
                    paymentSettings.setAutoForwardTipScreen(true);
                } else {
                    paymentSettings.setAutoForwardTipScreen(false);
                }
            }

            // check the timeout for auto-forwarding tip screen if enabled
            String tipScreenTimeout = null;
            if (attributeMap != null && attributeMap.containsKey("tipScreenTimeoutInMilliSecs")) {
                tipScreenTimeout = attributeMap.get("tipScreenTimeoutInMilliSecs");
            } else if (businessAttributes != null && businessAttributes.containsKey("tipScreenTimeoutInMilliSecs")) {
                tipScreenTimeout = businessAttributes.get("tipScreenTimeoutInMilliSecs");
            }

            // The timeout is read whether or not auto-forwarding is enabled, so a configured value
            // is stored even when the tip screen is never forwarded automatically.
            if (!TextUtils.isEmpty(tipScreenTimeout)) {
                try {
                    // Any long is accepted, including 0 or negatives; for example 15000 sets
                    // fifteen seconds, while 15s fails to parse and leaves 10000.
                    paymentSettings.setTipScreenTimeoutInMilliSecs(Long.parseLong(tipScreenTimeout));
                } catch (NumberFormatException ne) {
                    Log.e(TAG, "Ignoring invalid value for tipScreenTimeoutInMilliSecs");
                }
            }

            // handle auto-forwarding to the receipt screen (if business.attributes.autoForwardReceiptScreen == 1 or yes or true)
            String autoForwardReceiptScreen = null;
            if (attributeMap != null && attributeMap.containsKey("autoForwardReceiptScreen")) {
                autoForwardReceiptScreen = attributeMap.get("autoForwardReceiptScreen");
            } else if (businessAttributes != null && businessAttributes.containsKey("autoForwardReceiptScreen")) {
                autoForwardReceiptScreen = businessAttributes.get("autoForwardReceiptScreen");

            }

            // Same shape as the tip screen flag: there is no else branch, so missing or empty
            // input keeps false.
            if (!TextUtils.isEmpty(autoForwardReceiptScreen)) {
                if ("1".equals(autoForwardReceiptScreen) ||
                        "true".equals(autoForwardReceiptScreen) ||
                        "yes".equals(autoForwardReceiptScreen)) {
                    paymentSettings.setAutoForwardReceiptScreen(true);
                } else {
                    paymentSettings.setAutoForwardReceiptScreen(false);
                }
            }

            // check the timeout for auto-forwarding receipt screen if enabled
            String receiptScreenTimeout = null;
            if (attributeMap != null && attributeMap.containsKey("receiptScreenTimeoutInMilliSecs")) {
                receiptScreenTimeout = attributeMap.get("receiptScreenTimeoutInMilliSecs");
            } else if (businessAttributes != null && businessAttributes.containsKey("receiptScreenTimeoutInMilliSecs")) {
                receiptScreenTimeout = businessAttributes.get("receiptScreenTimeoutInMilliSecs");
            }

            if (!TextUtils.isEmpty(receiptScreenTimeout)) {
                try {
                    // As with the tip screen, 5000 gives five seconds, and unparsable text keeps
                    // the 10000 default.
                    paymentSettings.setReceiptScreenTimeoutInMilliSecs(Long.parseLong(receiptScreenTimeout));
                } catch (NumberFormatException ne) {
                    Log.e(TAG, "Ignoring invalid value for receiptScreenTimeoutInMilliSecs");
                }
            }

            // handle offline transactions (if business.attributes.enableOffline == 1 then offline transactions enabled)
            String offlineEnabled = null;
            if (attributeMap != null && attributeMap.containsKey("enableOffline")) {
                offlineEnabled = attributeMap.get("enableOffline");
            } else if (businessAttributes != null && businessAttributes.containsKey("enableOffline")) {
                offlineEnabled = businessAttributes.get("enableOffline");
            }

            if (!TextUtils.isEmpty(offlineEnabled)) {
                // Like autoCapture, only the exact string 1 enables offline mode; true and yes set
                // false.
                if ("1".equals(offlineEnabled)) {
                    paymentSettings.setOfflineEnabled(true);
                } else {
                    paymentSettings.setOfflineEnabled(false);
                }
            }

            // handle max offline transactions (this limits how many offline transactions can be held offline)
            String maxOfflineTransactions = null;
            if (attributeMap != null && attributeMap.containsKey("maxOfflineTransactions")) {
                maxOfflineTransactions = attributeMap.get("maxOfflineTransactions");
            } else if (businessAttributes != null && businessAttributes.containsKey("maxOfflineTransactions")) {
                maxOfflineTransactions = businessAttributes.get("maxOfflineTransactions");
            }

            if (!TextUtils.isEmpty(maxOfflineTransactions)) {
                try {
                    // Integer.parseInt rejects values outside the int range, so 3000000000 is
                    // logged as invalid and the field stays 0.
                    paymentSettings.setMaxOfflineTransactions(Integer.parseInt(maxOfflineTransactions));
                } catch (NumberFormatException ne) {
                    // Int parse failures are logged at debug level and include the raw text,
                    // whereas the long fields above log at error level without it.
                    Log.d(TAG, "Invalid maxOfflineTransactions received (" + maxOfflineTransactions + ")");
                }
            } else {
                // The explicit 0 here equals the zero that the failure path leaves behind, so
                // missing and invalid input end the same way.
                paymentSettings.setMaxOfflineTransactions(0);
            }

            // handle max offline total (this limits how much all the offline transactions can total)
            String maxOfflineTotal = null;
            if (attributeMap != null && attributeMap.containsKey("maxOfflineTotal")) {
                maxOfflineTotal = attributeMap.get("maxOfflineTotal");
            } else if (businessAttributes != null && businessAttributes.containsKey("maxOfflineTotal")) {
                maxOfflineTotal = businessAttributes.get("maxOfflineTotal");
            }

            if (!TextUtils.isEmpty(maxOfflineTotal)) {
                try {
                    // Same parse and fallback as maxOfflineTransactions: a missing, empty or
                    // invalid value ends as 0.
                    paymentSettings.setMaxOfflineTotal(Integer.parseInt(maxOfflineTotal));
                } catch (NumberFormatException ne) {
                    Log.d(TAG, "Invalid maxOfflineTotal received (" + maxOfflineTotal + ")");
                }
            } else {
                paymentSettings.setMaxOfflineTotal(0);
            }

            // handle max offline transaction value (this limits how much any single transaction can be offline)
            String maxOfflineTransactionValue = null;
            if (attributeMap != null && attributeMap.containsKey("maxOfflineTransactionValue")) {
                maxOfflineTransactionValue = attributeMap.get("maxOfflineTransactionValue");
            } else if (businessAttributes != null && businessAttributes.containsKey("maxOfflineTransactionValue")) {
                maxOfflineTransactionValue = businessAttributes.get("maxOfflineTransactionValue");
            }

            if (!TextUtils.isEmpty(maxOfflineTransactionValue)) {
                try {
                    // A missing, empty or invalid value ends as 0, as for the two offline limits
                    // above.
                    paymentSettings.setMaxOfflineTransactionValue(Integer.parseInt(maxOfflineTransactionValue));
                } catch (NumberFormatException ne) {
                    Log.d(TAG, "Invalid maxOfflineTransactionValue received (" + maxOfflineTransactionValue + ")");
                }
            } else {
                paymentSettings.setMaxOfflineTransactionValue(0);
            }

            // handle payment processor
            String paymentProcessor = null;
            if (attributeMap != null && attributeMap.containsKey("paymentProcessor")) {
                paymentProcessor = attributeMap.get("paymentProcessor");
            } else if (businessAttributes != null && businessAttributes.containsKey("paymentProcessor")) {
                paymentProcessor = businessAttributes.get("paymentProcessor");
            }

            // If the value is empty, the "co.belvino.services" initializer stays, even when the
            // business map holds a value, because a present store key blocks the fallback.
            if (!TextUtils.isEmpty(paymentProcessor)) {
                paymentSettings.setPaymentProcessor(paymentProcessor);
            }

            // handle receipt service
            String receiptService = null;
            if (attributeMap != null && attributeMap.containsKey("receiptService")) {
                receiptService = attributeMap.get("receiptService");
            } else if (businessAttributes != null && businessAttributes.containsKey("receiptService")) {
                receiptService = businessAttributes.get("receiptService");
            }

            // If the value is empty, the "co.belvino.services" initializer stays.
            if (!TextUtils.isEmpty(receiptService)) {
                paymentSettings.setReceiptService(receiptService);
            }

            // handle support contact phone
            String supportContactPhone = null;
            if (attributeMap != null && attributeMap.containsKey("supportContactPhone")) {
                supportContactPhone = attributeMap.get("supportContactPhone");
            } else if (businessAttributes != null && businessAttributes.containsKey("supportContactPhone")) {
                supportContactPhone = businessAttributes.get("supportContactPhone");
            }

            // An empty or missing value keeps null; a non-empty value is stored as-is, with no
            // format check.
            if (!TextUtils.isEmpty(supportContactPhone)) {
                paymentSettings.setSupportContactPhone(supportContactPhone);
            }

            // handle support contact email
            String supportContactEmail = null;
            if (attributeMap != null && attributeMap.containsKey("supportContactEmail")) {
                supportContactEmail = attributeMap.get("supportContactEmail");
            } else if (businessAttributes != null && businessAttributes.containsKey("supportContactEmail")) {
                supportContactEmail = businessAttributes.get("supportContactEmail");
            }

            if (!TextUtils.isEmpty(supportContactEmail)) {
                paymentSettings.setSupportContactEmail(supportContactEmail);
            }

            // handle transaction list limit size
            String transactionListLimitSize = null;
            if (attributeMap != null && attributeMap.containsKey("transactionListLimitSize")) {
                transactionListLimitSize = attributeMap.get("transactionListLimitSize");
            } else if (businessAttributes != null && businessAttributes.containsKey("transactionListLimitSize")) {
                transactionListLimitSize = businessAttributes.get("transactionListLimitSize");
            }

            // There is no else branch, so both missing and invalid input keep the initializer
            // 2000. A parsed 0 or -1 is stored unchanged.
            if (!TextUtils.isEmpty(transactionListLimitSize)) {
                try {
                    paymentSettings.setTransactionListLimitSize(Integer.parseInt(transactionListLimitSize));
                } catch (NumberFormatException ne) {
                    Log.d(TAG, "Invalid transactionListLimitSize received (" + transactionListLimitSize + ")");
                }
            }

            // The log text is built through toString, which needs purchaseAction set; the purchase
            // action block above always assigns it.
            Log.d(TAG, "Payment Settings: " + paymentSettings.toString());

            // The result holds a value for every field: one read from the attributes, or the
            // default applied by create or by the initializers.
            return paymentSettings;
        } else {
            Log.e(TAG, "No business provided");
            // Logged at error level; callers get null instead of a default-filled object.
            return null;
        }
    }

    public boolean isAutoCapture() {
        return autoCapture;
    }

    public void setAutoCapture(boolean autoCapture) {
        this.autoCapture = autoCapture;
    }

    public long getSkipSignatureAmount() {
        return skipSignatureAmount;
    }

    /**
     * No range check. With a threshold of -1, isSignatureRequired(0) returns true because 0 > -1.
     */
    public void setSkipSignatureAmount(long skipSignatureAmount) {
        this.skipSignatureAmount = skipSignatureAmount;
    }

    public boolean isGratuityEnabled() {
        return gratuityEnabled;
    }

    public void setGratuityEnabled(boolean gratuityEnabled) {
        this.gratuityEnabled = gratuityEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public void setOfflineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
    }

    public boolean isVoiceAuthEnabled() {
        return voiceAuthEnabled;
    }

    public void setVoiceAuthEnabled(boolean voiceAuthEnabled) {
        this.voiceAuthEnabled = voiceAuthEnabled;
    }

    public int getMaxOfflineTransactions() {
        return maxOfflineTransactions;
    }

    public void setMaxOfflineTransactions(int maxOfflineTransactions) {
        this.maxOfflineTransactions = maxOfflineTransactions;
    }

    public int getMaxOfflineTotal() {
        return maxOfflineTotal;
    }

    public void setMaxOfflineTotal(int maxOfflineTotal) {
        this.maxOfflineTotal = maxOfflineTotal;
    }

    public int getMaxOfflineTransactionValue() {
        return maxOfflineTransactionValue;
    }

    public void setMaxOfflineTransactionValue(int maxOfflineTransactionValue) {
        this.maxOfflineTransactionValue = maxOfflineTransactionValue;
    }

    public boolean isAutoForwardReceiptScreen() {
        return autoForwardReceiptScreen;
    }

    public void setAutoForwardReceiptScreen(boolean autoForwardReceiptScreen) {
        this.autoForwardReceiptScreen = autoForwardReceiptScreen;
    }

    public boolean isAutoForwardTipScreen() {
        return autoForwardTipScreen;
    }

    public void setAutoForwardTipScreen(boolean autoForwardTipScreen) {
        this.autoForwardTipScreen = autoForwardTipScreen;
    }

    public long getReceiptScreenTimeoutInMilliSecs() {
        return receiptScreenTimeoutInMilliSecs;
    }

    public void setReceiptScreenTimeoutInMilliSecs(long receiptScreenTimeoutInMilliSecs) {
        this.receiptScreenTimeoutInMilliSecs = receiptScreenTimeoutInMilliSecs;
    }

    public long getTipScreenTimeoutInMilliSecs() {
        return tipScreenTimeoutInMilliSecs;
    }

    public void setTipScreenTimeoutInMilliSecs(long tipScreenTimeoutInMilliSecs) {
        // create passes through any long it parses, so 0 or a negative timeout can arrive here
        // unchanged.
        this.tipScreenTimeoutInMilliSecs = tipScreenTimeoutInMilliSecs;
    }

    public boolean isDisableEMVCL() {
        return disableEMVCL;
    }

    public void setDisableEMVCL(boolean disableEMVCL) {
        this.disableEMVCL = disableEMVCL;
    }

    public boolean isDisableEMVCT() {
        return disableEMVCT;
    }

    public void setDisableEMVCT(boolean disableEMVCT) {
        this.disableEMVCT = disableEMVCT;
    }

    /**
     * The check is strictly greater than the threshold. With skipSignatureAmount 2500, an amount
     * of 2500 returns false and 2501 returns true. With the default 0, every positive amount needs
     * a signature and 0 does not.
     */
    public boolean isSignatureRequired(long amount) {
        return amount > skipSignatureAmount;
    }

    public PurchaseActionType getPurchaseAction() {
        return purchaseAction;
    }

    public void setPurchaseAction(PurchaseActionType purchaseAction) {
        this.purchaseAction = purchaseAction;
    }

    public boolean isTipBeforeCardRead() {
        return tipBeforeCardRead;
    }

    public void setTipBeforeCardRead(boolean tipBeforeCardRead) {
        this.tipBeforeCardRead = tipBeforeCardRead;
    }

    public String getPaymentProcessor() {
        return paymentProcessor;
    }

    public void setPaymentProcessor(String paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

    /**
     * Returns the receiptService field, the value written by setReceiptService and by create from
     * the receiptService key.
     */
    public String getPrinter() {
        return receiptService;
    }

    /**
     * Writes the same field that getPrinter reads; create calls it only with a non-empty value,
     * but direct callers may pass any string, including null.
     */
    public void setReceiptService(String printer) {
        this.receiptService = printer;
    }

    public String getSupportContactPhone() {
        return supportContactPhone;
    }

    public void setSupportContactPhone(String supportContactPhone) {
        this.supportContactPhone = supportContactPhone;
    }

    public String getSupportContactEmail() {
        return supportContactEmail;
    }

    public void setSupportContactEmail(String supportContactEmail) {
        this.supportContactEmail = supportContactEmail;
    }

    public boolean isStopAfterCardReadRecords() {
        return stopAfterCardReadRecords;
    }

    public void setStopAfterCardReadRecords(boolean stopAfterCardReadRecords) {
        this.stopAfterCardReadRecords = stopAfterCardReadRecords;
    }

    public boolean isCashbackEnabled() {
        return cashbackEnabled;
    }

    public void setCashbackEnabled(boolean cashbackEnabled) {
        this.cashbackEnabled = cashbackEnabled;
    }

    /**
     * Returns -1 when create found no valid cashbackAmountLimit value.
     */
    public long getCashbackAmountLimit() {
        return cashbackAmountLimit;
    }

    public void setCashbackAmountLimit(long cashbackAmountLimit) {
        this.cashbackAmountLimit = cashbackAmountLimit;
    }

    public boolean isDisableDebit() {
        return disableDebit;
    }

    public void setDisableDebit(boolean disableDebit) {
        this.disableDebit = disableDebit;
    }

    public int getTransactionListLimitSize() {
        return transactionListLimitSize;
    }

    public void setTransactionListLimitSize(int transactionListLimitSize) {
        // create calls this only after a successful parse, so for created settings the value is
        // either 2000 or a parsed int.
        this.transactionListLimitSize = transactionListLimitSize;
    }

    @Override
    public String toString() {
        // Includes every field. purchaseAction.name() throws NullPointerException when
        // purchaseAction was never set, so objects built with new need setPurchaseAction before
        // they are logged.
        return "PaymentSettings{" +
                "autoCapture=" + autoCapture +
                ", skipSignatureAmount=" + skipSignatureAmount +
                ", gratuityEnabled=" + gratuityEnabled +
                ", tipBeforeCardRead=" + tipBeforeCardRead +
                ", offlineEnabled=" + offlineEnabled +
                ", voiceAuthEnabled=" + voiceAuthEnabled +
                ", maxOfflineTransactions=" + maxOfflineTransactions +
                ", maxOfflineTotal=" + maxOfflineTotal +
                ", maxOfflineTransactionValue=" + maxOfflineTransactionValue +
                ", autoForwardTipScreen=" + autoForwardTipScreen +
                ", tipScreenTimeoutInMilliSecs=" + tipScreenTimeoutInMilliSecs +
                ", autoForwardReceiptScreen=" + autoForwardReceiptScreen +
                ", receiptScreenTimeoutInMilliSecs=" + receiptScreenTimeoutInMilliSecs +
                ", disableEMVCT=" + disableEMVCT +
                ", disableEMVCL=" + disableEMVCL +
                ", purchaseAction=" + purchaseAction.name() +
                ", paymentProcessor=" + paymentProcessor +
                ", receiptService=" + receiptService +
                ", supportContactPhone=" + supportContactPhone +
                ", supportContactEmail=" + supportContactEmail +
                ", stopAfterCardReadRecords=" + stopAfterCardReadRecords +
                ", transactionListLimitSize=" + transactionListLimitSize +
                '}';
    }

    /**
     * create maps only the exact text SALE to SALE; every other case, including a missing value,
     * ends up AUTHORIZE.
     */
    public enum PurchaseActionType {
        SALE,
        AUTHORIZE;
    }

}
