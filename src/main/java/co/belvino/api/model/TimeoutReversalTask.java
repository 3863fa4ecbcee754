/*
 * Holds the data of a timeout reversal for an earlier transaction: its amount, id, timestamp,
 * action, STAN and currency, plus business, store, employee, instrument, device and terminal
 * identifiers. It moves this data across an Android Parcel one field at a time. writeToParcel and
 * readFromParcel walk the fields in the same fixed order. CREATOR builds an empty instance and
 * fills it through readFromParcel, so a field added or removed has to change both methods at the
 * same position.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeoutReversalTask implements Parcelable {

    /**
     * Every field is a reference type and can be null. The parcel code keeps that null through
     * writeValue, writeString, writeSerializable and writeParcelable, and through a -1 marker for
     * the enum.
     */
    protected Boolean credit;
    protected Calendar originalTransactionTimestamp;
    protected FundingSourceEntryDetails entryDetails;
    protected Long businessId;
    protected Long storeId;
    protected Long originalTransactionAmount;
    protected Long originalTransactionId;
    protected Long originalTenderCreditDebitId;
    protected Long employeeUserId;
    protected Long financialInstrumentId;
    protected String originalStan;
    protected String originalCurrency;
    protected String mid;
    protected String tid;
    protected String gatewayTid;
    protected String storeDeviceId;
    protected TransactionAction originalTransactionAction;

    /**
     * Assigns every field directly; objects are stored as given, so a Calendar passed here is
     * shared with the caller, not copied.
     */
    public TimeoutReversalTask(Boolean credit, Calendar originalTransactionTimestamp, FundingSourceEntryDetails entryDetails, Long businessId, Long storeId, Long originalTransactionAmount, Long originalTransactionId, Long originalTenderCreditDebitId, Long employeeUserId, Long financialInstrumentId, String originalStan, String originalCurrency, String mid, String tid, String gatewayTid, String storeDeviceId, TransactionAction originalTransactionAction) {
        this();
        this.credit = credit;
        this.originalTransactionTimestamp = originalTransactionTimestamp;
        this.entryDetails = entryDetails;
        this.businessId = businessId;
        this.storeId = storeId;
        this.originalTransactionAmount = originalTransactionAmount;
        this.originalTransactionId = originalTransactionId;
        this.originalTenderCreditDebitId = originalTenderCreditDebitId;
        this.employeeUserId = employeeUserId;
        this.financialInstrumentId = financialInstrumentId;
        this.originalStan = originalStan;
        this.originalCurrency = originalCurrency;
        this.mid = mid;
        this.tid = tid;
        this.gatewayTid = gatewayTid;
        this.storeDeviceId = storeDeviceId;
        this.originalTransactionAction = originalTransactionAction;
    }

    public TimeoutReversalTask() {
    }

    /**
     * Returns the boxed flag, which may be null; using it directly as a boolean condition then
     * throws NullPointerException.
     */
    public Boolean isCredit() {
        return this.credit;
    }

    public void setCredit(Boolean credit) {
        this.credit = credit;
    }

    public Calendar getOriginalTransactionTimestamp() {
        return this.originalTransactionTimestamp;
    }

    /**
     * Only the reference is kept, so later changes to the caller's Calendar also change this
     * task's timestamp.
     */
    public void setOriginalTransactionTimestamp(Calendar originalTransactionTimestamp) {
        this.originalTransactionTimestamp = originalTransactionTimestamp;
    }

    public FundingSourceEntryDetails getEntryDetails() {
        return this.entryDetails;
    }

    public void setEntryDetails(FundingSourceEntryDetails entryDetails) {
        this.entryDetails = entryDetails;
    }

    public Long getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getOriginalTransactionAmount() {
        return this.originalTransactionAmount;
    }

    public void setOriginalTransactionAmount(Long originalTransactionAmount) {
        this.originalTransactionAmount = originalTransactionAmount;
    }

    public Long getOriginalTransactionId() {
        return this.originalTransactionId;
    }

    public void setOriginalTransactionId(Long originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public Long getOriginalTenderCreditDebitId() {
        return this.originalTenderCreditDebitId;
    }

    public void setOriginalTenderCreditDebitId(Long originalTenderCreditDebitId) {
        this.originalTenderCreditDebitId = originalTenderCreditDebitId;
    }

    public Long getEmployeeUserId() {
        return this.employeeUserId;
    }

    public void setEmployeeUserId(Long employeeUserId) {
        this.employeeUserId = employeeUserId;
    }

    public Long getFinancialInstrumentId() {
        return this.financialInstrumentId;
    }

    public void setFinancialInstrumentId(Long financialInstrumentId) {
        this.financialInstrumentId = financialInstrumentId;
    }

    public String getOriginalStan() {
        return this.originalStan;
    }

    public void setOriginalStan(String originalStan) {
        this.originalStan = originalStan;
    }

    public String getOriginalCurrency() {
        return this.originalCurrency;
    }

    public void setOriginalCurrency(String originalCurrency) {
        this.originalCurrency = originalCurrency;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTid() {
        return this.tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getGatewayTid() {
        return this.gatewayTid;
    }

    public void setGatewayTid(String gatewayTid) {
        this.gatewayTid = gatewayTid;
    }

    public String getStoreDeviceId() {
        return this.storeDeviceId;
    }

    public void setStoreDeviceId(String storeDeviceId) {
        this.storeDeviceId = storeDeviceId;
    }

    public TransactionAction getOriginalTransactionAction() {
        return this.originalTransactionAction;
    }

    public void setOriginalTransactionAction(TransactionAction originalTransactionAction) {
        this.originalTransactionAction = originalTransactionAction;
    }

    public String toString() {
        // A new formatter is built on each call. The pattern gives a 12-hour clock with an AM/PM
        // marker and no seconds or zone, so 14:05 prints as 02:05 PM. The Date from getTime() is
        // formatted in the default time zone, not the Calendar's own zone, and the marker text
        // follows the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder result = new StringBuilder();
        result.append("TimeoutReversalTask");
        result.append(" [");
        result.append("credit=");
        result.append(this.credit);
        result.append(", originalTransactionTimestamp=");
        // A null timestamp prints as the text null. The other fields go through
        // StringBuilder.append, which prints null the same way. No field is masked.
        result.append(this.originalTransactionTimestamp == null ? "null" : sdf.format(this.originalTransactionTimestamp.getTime()));
        result.append(", entryDetails=");
        result.append(this.entryDetails);
        result.append(", businessId=");
        result.append(this.businessId);
        result.append(", storeId=");
        result.append(this.storeId);
        result.append(", originalTransactionAmount=");
        result.append(this.originalTransactionAmount);
        result.append(", originalTransactionId=");
        result.append(this.originalTransactionId);
        result.append(", originalTenderCreditDebitId=");
        result.append(this.originalTenderCreditDebitId);
        result.append(", employeeUserId=");
        result.append(this.employeeUserId);
        result.append(", financialInstrumentId=");
        result.append(this.financialInstrumentId);
        result.append(", originalStan=");
        result.append(this.originalStan);
        result.append(", originalCurrency=");
        result.append(this.originalCurrency);
        result.append(", mid=");
        result.append(this.mid);
        result.append(", tid=");
        result.append(this.tid);
        result.append(", gatewayTid=");
        result.append(this.gatewayTid);
        result.append(", storeDeviceId=");
        result.append(this.storeDeviceId);
        result.append(", originalTransactionAction=");
        result.append(this.originalTransactionAction);
        result.append("]");
        return result.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format: readFromParcel must read the same types in the
     * same order, or every later field is misread. writeValue tags each Boolean and Long with its
     * type, so null and non-null values both round-trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.credit);
        // The Calendar goes through Java serialization as a whole object, not as a millisecond
        // value.
        dest.writeSerializable(this.originalTransactionTimestamp);
        // Passes flags 0 to the nested parcelable, not the flags this method received.
        dest.writeParcelable(this.entryDetails, 0);
        dest.writeValue(this.businessId);
        dest.writeValue(this.storeId);
        dest.writeValue(this.originalTransactionAmount);
        dest.writeValue(this.originalTransactionId);
        dest.writeValue(this.originalTenderCreditDebitId);
        dest.writeValue(this.employeeUserId);
        dest.writeValue(this.financialInstrumentId);
        dest.writeString(this.originalStan);
        dest.writeString(this.originalCurrency);
        dest.writeString(this.mid);
        dest.writeString(this.tid);
        dest.writeString(this.gatewayTid);
        dest.writeString(this.storeDeviceId);
        // The enum travels as its ordinal, with -1 standing for null; the constant at position 2
        // is written as 2. Reordering or inserting constants in TransactionAction changes which
        // constant an already written number maps back to.
        dest.writeInt(this.originalTransactionAction == null ? -1 : this.originalTransactionAction.ordinal());
    }

    /**
     * Reads in exactly the order writeToParcel writes. The class loaders passed to readValue and
     * readParcelable resolve the stored types.
     */
    public void readFromParcel(Parcel source) {
        this.credit = ((Boolean) source.readValue(Boolean.class.getClassLoader()));
        this.originalTransactionTimestamp = ((Calendar) source.readSerializable());
        this.entryDetails = source.readParcelable(FundingSourceEntryDetails.class.getClassLoader());
        this.businessId = ((Long) source.readValue(Long.class.getClassLoader()));
        this.storeId = ((Long) source.readValue(Long.class.getClassLoader()));
        this.originalTransactionAmount = ((Long) source.readValue(Long.class.getClassLoader()));
        this.originalTransactionId = ((Long) source.readValue(Long.class.getClassLoader()));
        this.originalTenderCreditDebitId = ((Long) source.readValue(Long.class.getClassLoader()));
        this.employeeUserId = ((Long) source.readValue(Long.class.getClassLoader()));
        this.financialInstrumentId = ((Long) source.readValue(Long.class.getClassLoader()));
        this.originalStan = source.readString();
        this.originalCurrency = source.readString();
        this.mid = source.readString();
        this.tid = source.readString();
        this.gatewayTid = source.readString();
        this.storeDeviceId = source.readString();
        int tmpOriginalTransactionAction = source.readInt();
        // -1 maps back to null. Any other number indexes values(), so a number outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        this.originalTransactionAction = (tmpOriginalTransactionAction == -1 ? null : TransactionAction.values()[tmpOriginalTransactionAction]);
    }

    public static final Creator<TimeoutReversalTask> CREATOR = new Creator<TimeoutReversalTask>() {
        public TimeoutReversalTask createFromParcel(Parcel source) {
            // Starts from the empty constructor so readFromParcel can assign every field in place,
            // not through the full constructor.
            TimeoutReversalTask instance = new TimeoutReversalTask();
            instance.readFromParcel(source);
            return instance;
        }

        public TimeoutReversalTask[] newArray(int size) {
            return new TimeoutReversalTask[size];
        }
    };
}
