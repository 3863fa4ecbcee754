/*
 * Names how a receipt is delivered: none, on paper or by email.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum ReceiptType implements Parcelable {
    NONE, PAPER, EMAIL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is sent, and the Creator indexes values() with it. EMAIL travels as 2,
        // so the declaration order must match on both sides.
        dest.writeInt(ordinal());
    }

    public static Creator<ReceiptType> CREATOR = new Creator<ReceiptType>() {
        @Override
        public ReceiptType createFromParcel(Parcel source) {
            return ReceiptType.values()[source.readInt()];
        }

        @Override
        public ReceiptType[] newArray(int size) {
            return new ReceiptType[size];
        }
    };

}
