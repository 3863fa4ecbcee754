/*
 * Holds the fields of a processor's reply and moves them across Android Parcels as one compressed
 * JSON blob rather than field by field. writeToParcel turns the whole object into JSON with the
 * Gson from Utils, compresses it, and writes an int length followed by the byte array.
 * CREATOR.createFromParcel reads those two items in the same order, then decompresses and parses
 * them into a new instance. readFromParcel reuses CREATOR and hands the new instance and this to
 * Utils.copyFields. Both directions log elapsed milliseconds and sizes at debug level.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

public class ProcessorResponse implements Parcelable {

    /**
     * Log tag shared by the timing and size messages written while parcelling.
     */
    private static final String TAG = "ProcessorResponse" ;
    protected AVSResult avsResult;
    protected CVResult cvResult;
    /**
     * Boxed, so an amount missing from the JSON stays null instead of reading as zero; the same
     * holds for approvedAmount.
     */
    protected Long remainingBalance;
    protected Long approvedAmount;


    /**
     * The constructor and setter store the caller's map reference itself, so later changes the
     * caller makes appear here and in the next parcel.
     */
    protected Map<String, String> emvTags;
    protected Processor processor;
    protected Processor acquirer;
    protected ProcessorStatus status;
    protected ProviderVerification providerVerification;
    protected String statusCode;
    protected String statusMessage;
    protected String transactionId;
    protected String approvalCode;
    protected String batchId;
    protected String retrievalRefNum;
    protected String cardToken;



    /**
     * Assigns every field directly with no checks, so any argument may be null; the this() call
     * runs the empty no-argument constructor and adds nothing.
     */
    public ProcessorResponse(AVSResult avsResult, CVResult cvResult, Long remainingBalance, Long approvedAmount, Map<String, String> emvTags, Processor processor, Processor acquirer, ProcessorStatus status, ProviderVerification providerVerification, String statusCode, String statusMessage, String transactionId, String approvalCode, String batchId, String retrievalRefNum, String cardToken) {
        this();
        this.avsResult = avsResult;
        this.cvResult = cvResult;
        this.remainingBalance = remainingBalance;
        this.approvedAmount = approvedAmount;
        this.emvTags = emvTags;
        this.processor = processor;
        this.acquirer = acquirer;
        this.status = status;
        this.providerVerification = providerVerification;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.transactionId = transactionId;
        this.approvalCode = approvalCode;
        this.batchId = batchId;
        this.retrievalRefNum = retrievalRefNum;
        this.cardToken = cardToken;
    }

    /**
     * Gson uses this no-argument constructor when fromJson builds an instance, so fields absent
     * from the JSON keep their default null.
     */
    public ProcessorResponse() {

    }

    public AVSResult getAvsResult() {
        return avsResult;
    }

    public void setAvsResult(AVSResult avsResult) {
        this.avsResult = avsResult;
    }

    public CVResult getCvResult() {
        return cvResult;
    }

    public void setCvResult(CVResult cvResult) {
        this.cvResult = cvResult;
    }

    public Long getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(Long remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public Long getApprovedAmount() {
        return approvedAmount;
    }

    public void setApprovedAmount(Long approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    public Map<String, String> getEmvTags() {
        return emvTags;
    }

    public void setEmvTags(Map<String, String> emvTags) {
        this.emvTags = emvTags;
    }

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(Processor acquirer) {
        this.acquirer = acquirer;
    }

    public ProcessorStatus getStatus() {
        return status;
    }

    public void setStatus(ProcessorStatus status) {
        this.status = status;
    }

    public ProviderVerification getProviderVerification() {
        return providerVerification;
    }

    public void setProviderVerification(ProviderVerification providerVerification) {
        this.providerVerification = providerVerification;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getRetrievalRefNum() {
        return retrievalRefNum;
    }

    public void setRetrievalRefNum(String retrievalRefNum) {
        this.retrievalRefNum = retrievalRefNum;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    @Override
    public String toString() {
        return "ProcessorResponse [avsResult=" + avsResult + ", cvResult=" + cvResult + ", remainingBalance=" + remainingBalance + ", approvedAmount=" + approvedAmount + ", emvTags=" + emvTags + ", processor=" + processor + ", acquirer=" + acquirer + ", status=" + status + ", providerVerification=" + providerVerification + ", statusCode=" + statusCode + ", statusMessage=" + statusMessage + ", transactionId=" + transactionId + ", approvalCode=" + approvalCode + ", batchId=" + batchId + ", retrievalRefNum=" + retrievalRefNum + ", cardToken=" + cardToken + "]";
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors, only an int and a
        // byte array.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The logged span runs from here through serialisation, compression and both parcel
        // writes.
        long stTime = System.currentTimeMillis();
        try {
            // The whole object travels as compressed Gson JSON, prefixed by its byte length
            Gson gson = Utils.getGsonObject();
            String json = gson.toJson(this);
            // If Utils.compress throws IOException, control jumps to the catch before anything
            // reaches the parcel, so neither the length nor the bytes are written.
            byte[] compbytes = Utils.compress(json);
            // The explicit length lets the reader size its buffer before readByteArray; for a
            // 300-byte result the parcel holds 300 and then the array.
            out.writeInt(compbytes.length);
            out.writeByteArray(compbytes);
            long endTime = System.currentTimeMillis();
            // size counts JSON characters and compressedSize counts bytes: a 900-character JSON
            // that compresses to 300 bytes logs size:900 compressedSize:300.
            Log.d(TAG, " MEASURE_TIME " + "Total write time " + (endTime - stTime) + " size:" + json.length() + " compressedSize:" + compbytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel in) {
        // Builds a complete new instance from the parcel through CREATOR and passes it, with this,
        // to Utils.copyFields, the only step through which this object can take on the parcelled
        // values. It consumes the same int and byte array that createFromParcel reads.
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public
     * static final and read exactly what writeToParcel wrote.
     */
    public static final Creator<ProcessorResponse> CREATOR = new Creator<ProcessorResponse>() {
        public ProcessorResponse[] newArray(int size) {
            return new ProcessorResponse[size];
        }

        public ProcessorResponse createFromParcel(Parcel in) {
            ProcessorResponse instance = null;
            long stTime = System.currentTimeMillis();
            // The int read first must equal the length of the array written after it, because
            // readByteArray fills the array allocated here with exactly that size.
            int size = in.readInt();
            byte[] jsonBytes = new byte[size];
            in.readByteArray(jsonBytes);
            String json = null;
            // Any exception from decompression or parsing is caught below and printed, leaving
            // instance null, so callers can receive null from this method.
            try {
                json = Utils.decompress(jsonBytes);
                Log.d(TAG, " MEASURE_TIME " + "Received bytes " + size + " json size:" + json.length());
                Gson gson = Utils.getGsonObject();
                // Always parses into ProcessorResponse itself, so fields that exist only in a
                // subclass are not restored.
                instance = gson.fromJson(json, ProcessorResponse.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long endTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME " + "Total read time " + (endTime - stTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    };
}
