/*
 * Reports a printer state as an enum code plus an optional message, and passes it between
 * processes as a Parcelable.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterStatus implements Parcelable {

    /**
     * Only the ordinals of these constants cross the parcel, so sender and receiver must share
     * this exact constant order; for example, PRINTER_JOB_QUEUED travels as 5.
     */
    public enum Code {
        PRINTER_CONNECTED,
        PRINTER_DISCONNECTED,
        PRINTER_UNAVAILABLE,
        PRINTER_JOB_PRINTED,
        PRINTER_JOB_FAILED,
        PRINTER_JOB_QUEUED,
        PRINTER_ERROR_OUT_OF_PAPER,
        PRINTER_ERROR_OTHER
    }

    Code code;
    String message;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PrinterStatus(Code code, String message) {
        this.code = code;
        this.message = message;
    }

    private PrinterStatus(Parcel in) {
        // A -1 restores a null code; any other value indexes Code.values(). The message follows
        // it.
        int codeOrdinal = in.readInt();
        this.code = codeOrdinal == -1 ? null : Code.values()[codeOrdinal];
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The code goes first as its ordinal, with -1 standing for null, so the reader can tell a
        // missing code from PRINTER_CONNECTED, which is 0.
        out.writeInt(code == null ? -1 : code.ordinal());
        out.writeString(message);
    }

    public static final Creator<PrinterStatus> CREATOR = new Creator<PrinterStatus>() {
        @Override
        public PrinterStatus createFromParcel(Parcel in) {
            return new PrinterStatus(in);
        }

        @Override
        public PrinterStatus[] newArray(int size) {
            return new PrinterStatus[size];
        }
    };
}
