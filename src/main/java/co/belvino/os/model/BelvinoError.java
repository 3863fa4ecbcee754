package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.belvino.api.model.Code;

/**
 * Belvino Error class holding an error code, HTTP status, API error code and details.
 */
public class BelvinoError implements Parcelable {

    /**
     * <b>int</b><br>
     * device not registered error code
     */
    public final static int CODE_DEVICE_NOT_REGISTERED = 1;

    /**
     * <b>int</b><br>
     * The device is not associated with any business.
     */
    public final static int CODE_DEVICE_NOT_ASSOCIATED_WITH_BUSINESS = 2;

    /**
     * <b>int</b><br>
     * The device is not associated with any store.
     */
    public final static int CODE_DEVICE_NOT_ASSOCIATED_WITH_STORE = 3;

    /**
     * <b>int</b><br>
     * The credentials for the device couldn't be retrieved.
     */
    public final static int CODE_DEVICE_CREDENTIALS_NOT_FOUND = 4;

    /**
     * Codes for errors returned by the API or for when the API service cannot be reached.
     */
    public static final int CODE_API_ERROR = 30;

    public static final int CODE_API_SERVICE_NOT_AVAILABLE = 31;


    // Token Exception issues

    /**
     * <b>int</b><br>
     * Unauthorized Status Code.
     */
    public static final int CODE_UNAUTHORIZED = 20;

    /**
     * <b>int</b><br>
     * The token couldn't be parsed for some reason.
     */
    public static final int CODE_TOKEN_UNPARSEABLE = 21;

    /**
     * <b>int</b><br>
     * The token has expired.
     */
    public static final int CODE_TOKEN_EXPIRED = 22;

    /**
     * <b>int</b><br>
     * A required claim wasn't included in the token.
     */
    public static final int CODE_TOKEN_MISSING_CLAIMS = 23;

    /**
     * <b>int</b><br>
     * The token "sub" was invalid.
     */
    public static final int CODE_TOKEN_SUBJECT_MISMATCH = 24;

    /**
     * <b>int</b><br>
     * The token has an incorrect "aud" field.
     */
    public static final int CODE_TOKEN_AUDIENCE_MISMATCH = 25;

    /**
     * <b>int</b><br>
     * The token has an invalid 'iss' field.
     */
    public static final int CODE_TOKEN_INVALID_ISSUER = 26;

    /**
     * <b>int</b><br>
     * The token isn't available.
     */
    public static final int CODE_TOKEN_UNAVAILABLE = 27;

    /**
     * Network failures use codes 10 to 13; a read timeout is reported apart from a connection
     * timeout.
     */
    public static final int CODE_NETWORK_UNAVAILABLE = 10;

    public static final int CODE_NETWORK_ERROR = 11;

    /**
     * <b>int</b><br>
     * identifies a network connection timeout.
     */
    public static final int CODE_NETWORK_CONNECTION_TIMEOUT = 12;

    public static final int CODE_NETWORK_READ_TIMEOUT = 13;

    /**
     * Codes 40 and 41 cover a dropped service connection and bad arguments passed to a call.
     */
    public static final int CODE_LOST_CONNECTION_WITH_SERVICE = 40;

    public static final int CODE_BAD_PARAMETER_PASSED = 41;

    public static final int ACCESSORY_NOT_FOUND = 70;

    public static final int CAPABILITY_NOT_FOUND = 80;

    /**
     * Card reader and card handling failures share codes in the 50s and low 60s.
     */
    public static final int CARD_READER_FAILURE = 50;

    public static final int CARD_NOT_PRESENTED = 51;

    public final static int CARD_READER_NOT_AVAILABLE = 52;
    public final static int CARD_READER_TIMEOUT = 53;
    public final static int CARD_READER_NO_KEYS = 54;

    public final static int CARD_DECLINE = 55;

    public final static int CARD_CANCELED = 56;

    public final static int ENCRYPTION_FAILED = 57;
    public final static int UPDATE_SESSION_KEY_FAILED = 58;

    public final static int CHECK_CARD_FAILURE = 59;
    public final static int NEW_PIN_FAILURE = 61;
    public final static int CARD_READER_TAMPERED = 62;

    /**
     * <b>int</b><br>
     * code for all content provider getting errors
     */
    public final static int CODE_CONTENT_PROVIDER_GET_FAILED = 100;

    /**
     * <b>int</b><br>
     * code for all content provider create errors
     */
    public final static int CODE_CONTENT_PROVIDER_CREATE_FAILED = 101;

    /**
     * <b>int</b><br>
     * code for all content provider update errors
     */
    public final static int CODE_CONTENT_PROVIDER_UPDATE_FAILED = 102;

    /**
     * <b>int</b><br>
     * code for all content provider delete errors
     */
    public final static int CODE_CONTENT_PROVIDER_DELETE_FAILED = 103;

    public final static int CODE_UNEXPECTED_EXCEPTION = 93;

    /**
     * code holds one of the constants above; its default 0 matches none of them. httpStatusCode
     * also stays 0 unless set.
     */
    int code, httpStatusCode;
    Code apiErrorCode;
    String reason;
    String data, requestId;
    /**
     * Not parcelled: an error sent across a Parcel arrives with a null throwable.
     */
    private Throwable throwable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public Code getApiErrorCode() {
        return apiErrorCode;
    }

    public void setApiErrorCode(Code apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BelvinoError{");
        sb.append("code=").append(code);
        sb.append(", httpStatusCode=").append(httpStatusCode);
        sb.append(", apiErrorCode=").append(apiErrorCode);
        sb.append(", reason='").append(reason).append('\'');
        sb.append(", data='").append(data).append('\'');
        sb.append(", requestId='").append(requestId).append('\'');
        // A null throwable prints as an empty value; appending it directly would print the word
        // null.
        sb.append(", throwable=").append(throwable == null ? "" : throwable.toString());
        sb.append('}');
        return sb.toString();
    }

    /**
     * Only the cause is recorded; code stays 0 until setCode is called.
     */
    public BelvinoError(Throwable t) {
        setThrowable(t);
    }

    public BelvinoError() {
    }

    public BelvinoError(int code) {
        this.code = code;
    }

    // *** Parcelable stuff below ***

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order is the wire format; BelvinoError(Parcel) must read the same fields in the same
        // order.
        out.writeInt(code);
        out.writeInt(httpStatusCode);
        // The API code travels as its ordinal, with -1 for null, so sender and receiver must share
        // the same Code constant order.
        out.writeInt(apiErrorCode == null ? -1 : apiErrorCode.ordinal());
        out.writeString(reason);
        out.writeString(data);
        out.writeString(requestId);
    }

    private BelvinoError(Parcel in) {
        code = in.readInt();
        httpStatusCode = in.readInt();
        int codeOrdinal = in.readInt();
        // An ordinal outside Code.values() throws ArrayIndexOutOfBoundsException instead of
        // yielding null.
        apiErrorCode = (codeOrdinal == -1 ? null : Code.values()[codeOrdinal]);
        reason = in.readString();
        data = in.readString();
        requestId = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, as the Parcelable contract requires.
     */
    public static Parcelable.Creator<BelvinoError> CREATOR = new Parcelable.Creator<BelvinoError>() {
        @Override
        public BelvinoError createFromParcel(Parcel in) {
            return new BelvinoError(in);
        }

        @Override
        public BelvinoError[] newArray(int size) {
            return new BelvinoError[size];
        }
    };

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
