/*
 * Describes one line of receipt text and whether it prints with inverted colours, and carries it
 * across processes as a Parcelable.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintedReceiptLine implements Parcelable {

    private String text;    // Text to be printed.
    private Boolean invert_color;   // If true, the line will be inverted, otherwise the default behavior.

    /**
     * The no-argument constructor sets the flag to false so invertColor() has a value to unbox;
     * the text stays null.
     */
    public PrintedReceiptLine() {
        invert_color = false;
    }

    public PrintedReceiptLine(String text, boolean invert_color) {
        this.text = text;
        this.invert_color = invert_color;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // The boxed flag goes through writeValue, which stores a type tag with the value, so a
        // null Boolean can be written as well.
        dest.writeValue(this.invert_color);
    }

    public PrintedReceiptLine(Parcel in) {
        this.text = in.readString();
        // Reads the text, then the tagged value, in the order they were written, and casts the
        // value back to Boolean.
        this.invert_color = (Boolean) in.readValue(Boolean.class.getClassLoader());

    }

    public static final Parcelable.Creator<PrintedReceiptLine> CREATOR = new Parcelable.Creator<PrintedReceiptLine>() {
        @Override
        public PrintedReceiptLine createFromParcel(Parcel source) {
            return new PrintedReceiptLine(source);
        }

        @Override
        public PrintedReceiptLine[] newArray(int size) {
            return new PrintedReceiptLine[size];
        }
    };

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void setInvertColor(boolean invert) {
        this.invert_color = invert;
    }

    public boolean invertColor() {
        return this.invert_color;
    }
}
