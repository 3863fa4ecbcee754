/*
 * Holds one transaction record (flags, timestamps, client context, funding source, links,
 * references, identifiers, amounts, status and signature bytes) as a mutable bean, and moves it
 * between Android components as a Parcelable. writeToParcel turns the whole object into JSON
 * through the object from Utils.getGsonObject, compresses it with Utils.compress, and writes the
 * compressed length followed by the bytes. CREATOR.createFromParcel reads those back in the same
 * order, checks the length, decompresses and parses the JSON into a new instance, and gives null
 * on a mismatch or any exception. readFromParcel reuses CREATOR and copies the result into the
 * existing instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Every instance field is a boxed or reference type, so a value the JSON lacked or the caller
 * never set reads back as null rather than false or 0.
 */
public class Transaction implements Parcelable {

    /**
     * Tag for the timing and size messages logged while parcelling; being static, it is not part
     * of an instance's state.
     */
    private static final String TAG = Transaction.class.getSimpleName();

    protected Boolean signatureCaptured;
    protected Boolean adjusted;
    protected Boolean authOnly;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    protected ClientContext context;
    protected FundingSource fundingSource;
    protected List<Link> links;
    protected List<TransactionReference> references;
    /**
     * Two identifier pairs sit side by side, numeric _id/_parentId and UUID id/parentId; each is
     * set and read on its own, and nothing in this class keeps one pair in step with the other.
     */
    protected Long _id;
    protected Long _parentId;
    protected Long customerUserId;
    protected ProcessorResponse processorResponse;
    protected String transactionNumber;
    protected String receiptEmailAddress;
    protected String notes;
    protected String approvalCode;
    protected TransactionAction action;
    protected TransactionAmounts amounts;
    protected TransactionStatus status;
    protected UUID id;
    protected UUID parentId;
    /**
     * Kept as a raw byte array; toString shows it the way Java prints arrays (type and hash code),
     * not its bytes, and the setter stores the caller's array as given.
     */
    protected byte[] signature;

    /**
     * Leaves every field null; callers fill the object through the setters or the full
     * constructor.
     */
    public Transaction() {
        super();
    }

    public Transaction(Boolean signatureCaptured,
                       Boolean adjusted, Boolean authOnly, Calendar createdAt,
                       Calendar updatedAt, ClientContext context,
                       FundingSource fundingSource, List<Link> links,
                       List<TransactionReference> references, Long _id,
                       Long _parentId, Long customerUserId,
                       ProcessorResponse processorResponse,
                       String transactionNumber, String receiptEmailAddress,
                       String notes, String approvalCode,
                       TransactionAction action, TransactionAmounts amounts,
                       TransactionStatus status, UUID id,
                       UUID parentId, byte[] signature) {
        // Chains to the no-argument constructor first; the lists, Calendars and signature array
        // are stored as given, so later changes made through the caller's references show up in
        // this object.
        this();
        this.signatureCaptured = signatureCaptured;
        this.adjusted = adjusted;
        this.authOnly = authOnly;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.context = context;
        this.fundingSource = fundingSource;
        this.links = links;
        this.references = references;
        this._id = _id;
        this._parentId = _parentId;
        this.customerUserId = customerUserId;
        this.processorResponse = processorResponse;
        this.transactionNumber = transactionNumber;
        this.receiptEmailAddress = receiptEmailAddress;
        this.notes = notes;
        this.approvalCode = approvalCode;
        this.action = action;
        this.amounts = amounts;
        this.status = status;
        this.id = id;
        this.parentId = parentId;
        this.signature = signature;
    }

    /**
     * Returns the boxed value, which is null when unset, so unboxing it straight into a boolean
     * would throw a NullPointerException; the same holds for isAdjusted and isAuthOnly.
     */
    public Boolean isSignatureCaptured() {
        return signatureCaptured;
    }

    public void setSignatureCaptured(Boolean signatureCaptured) {
        this.signatureCaptured = signatureCaptured;
    }

    public Boolean isAdjusted() {
        return adjusted;
    }

    public void setAdjusted(Boolean adjusted) {
        this.adjusted = adjusted;
    }

    public Boolean isAuthOnly() {
        return authOnly;
    }

    public void setAuthOnly(Boolean authOnly) {
        this.authOnly = authOnly;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ClientContext getContext() {
        return context;
    }

    public void setContext(ClientContext context) {
        this.context = context;
    }

    public FundingSource getFundingSource() {
        return fundingSource;
    }

    public void setFundingSource(FundingSource fundingSource) {
        this.fundingSource = fundingSource;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public List<TransactionReference> getReferences() {
        return references;
    }

    public void setReferences(List<TransactionReference> references) {
        this.references = references;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long get_parentId() {
        return _parentId;
    }

    public void set_parentId(Long _parentId) {
        this._parentId = _parentId;
    }

    public Long getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(Long customerUserId) {
        this.customerUserId = customerUserId;
    }

    public ProcessorResponse getProcessorResponse() {
        return processorResponse;
    }

    public void setProcessorResponse(ProcessorResponse processorResponse) {
        this.processorResponse = processorResponse;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getReceiptEmailAddress() {
        return receiptEmailAddress;
    }

    public void setReceiptEmailAddress(String receiptEmailAddress) {
        this.receiptEmailAddress = receiptEmailAddress;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public TransactionAction getAction() {
        return action;
    }

    public void setAction(TransactionAction action) {
        this.action = action;
    }

    public TransactionAmounts getAmounts() {
        return amounts;
    }

    public void setAmounts(TransactionAmounts amounts) {
        this.amounts = amounts;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public UUID getParentId() {
        return parentId;
    }

    public void setParentId(UUID parentId) {
        this.parentId = parentId;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // A new formatter per call, with month/day/year, a 12-hour clock and an AM/PM marker, so a
        // time of 14:05 prints as 02:05 PM in an English locale; default locale and time zone
        // apply.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Only the two Calendars are formatted, and only when present; every other field goes
        // through string concatenation, so nested objects show their own toString and nulls print
        // as null.
        return "Transaction ["
                + "signatureCaptured="
                + signatureCaptured
                + ", adjusted="
                + adjusted
                + ", authOnly="
                + authOnly
                + ", createdAt="
                + (createdAt == null ? "null" : sdf.format(createdAt.getTime()))
                + ", updatedAt="
                + (updatedAt == null ? "null" : sdf.format(updatedAt.getTime()))
                + ", context="
                + context
                + ", fundingSource="
                + fundingSource
                + ", links="
                + links
                + ", references="
                + references
                + ", _id="
                + _id
                + ", _parentId="
                + _parentId
                + ", customerUserId="
                + customerUserId
                + ", processorResponse="
                + processorResponse
                + ", transactionNumber="
                + transactionNumber
                + ", receiptEmailAddress="
                + receiptEmailAddress
                + ", notes="
                + notes
                + ", approvalCode="
                + approvalCode
                + ", action="
                + action
                + ", amounts="
                + amounts
                + ", status="
                + status
                + ", id="
                + id
                + ", parentId="
                + parentId
                + ", signature="
                + signature
                + "]";
    }

    /**
     * 0 tells Android the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, an int length and then the byte array, is what CREATOR.createFromParcel
        // reads back; changing one side without the other breaks unparcelling.
        long startTime = System.currentTimeMillis();
        try {
            // The whole object, nested members included, goes into one JSON string, so nested
            // Parcelable members travel inside this JSON and their own writeToParcel is never
            // called.
            String data = Utils.getGsonObject().toJson(this);
            byte[] dataToSend = Utils.compress(data);
            int length = dataToSend.length;
            // This explicit length comes in addition to the one that writeByteArray records
            // itself; the reader compares the two and rejects the parcel when they differ.
            dest.writeInt(length);
            dest.writeByteArray(dataToSend);
            // Logs elapsed milliseconds, JSON length in characters and compressed length in bytes;
            // a 2,000-character JSON compressed to 600 bytes logs size:2000 compressedSize:600.
            Log.d(TAG, " MEASURE_TIME Total write time "
                    + (System.currentTimeMillis() - startTime) + " size:"
                    + data.length() + " compressedSize:" + dataToSend.length);
        } catch (IOException e) {
            // Compression runs before either write, so when it throws, dest gets nothing for this
            // object and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Android uses this static field to rebuild Transaction instances, and arrays of them, from a
     * parcel.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }

        public Transaction createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // Reads in the order writeToParcel wrote: the stored length first, then the array.
            int len = source.readInt();
            byte[] dataToReceive = source.createByteArray();
            // A null array, or one whose size differs from the stored length, ends the read with
            // null before any decompression; a stored 600 with a 599-byte array returns null.
            if (dataToReceive == null || dataToReceive.length != len) {
                return null;
            }
            try {
                // Decompression and JSON parsing share one catch of Exception, so a corrupt stream
                // or malformed JSON also yields null instead of reaching the caller as an
                // exception.
                String json = Utils.decompress(dataToReceive);
                Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:"
                        + json.length());
                Transaction object = Utils.getGsonObject().fromJson(json,
                        Transaction.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                Log.d(TAG,
                        " MEASURE_TIME Total read time "
                                + (System.currentTimeMillis() - startTime));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel source) {
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }
}
