/*
 * Holds the parts of a receipt to print: header and footer bitmaps, store address, phone, business
 * name, and three lists of text lines for the header, body and footer. It travels between
 * processes as a Parcelable, where writeToParcel and the Parcel constructor must agree on field
 * order.
 */
package co.belvino.os.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import co.belvino.api.model.Address;
import co.belvino.api.model.Phone;

import java.util.List;

public class PrintedReceipt implements Parcelable {

    private Bitmap headerImage;
    private Address storeAddress;
    private Phone phone;

    private List<PrintedReceiptLine> header;
    private List<PrintedReceiptLine> body;
    private List<PrintedReceiptLine> footer;
    private Bitmap footerImage;
    private String businessName;

    /**
     * Leaves every field null; callers fill the receipt through the setters.
     */
    public PrintedReceipt() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is the header image, address, phone and footer image, then the three
        // line lists, then the business name. This differs from the order the fields are declared
        // in, and the Parcel constructor must read in exactly this sequence.
        dest.writeParcelable(this.headerImage, flags);
        dest.writeParcelable(this.storeAddress, flags);
        dest.writeParcelable(this.phone, flags);
        dest.writeParcelable(this.footerImage, flags);
        // A null list is written as a marker and comes back as null from createTypedArrayList, so
        // an absent section stays absent after the round trip.
        dest.writeTypedList(header);
        dest.writeTypedList(body);
        dest.writeTypedList(footer);
        dest.writeString(this.businessName);

    }

    public PrintedReceipt(Parcel in) {
        // Each nested object is read with its own class's loader so its Creator can be found; a
        // null written for an image or object reads back as null.
        this.headerImage = in.readParcelable(Bitmap.class.getClassLoader());
        this.storeAddress = in.readParcelable(Address.class.getClassLoader());
        this.phone = in.readParcelable(Phone.class.getClassLoader());
        this.footerImage = in.readParcelable(Bitmap.class.getClassLoader());
        // Lines are rebuilt through PrintedReceiptLine.CREATOR into new ArrayLists.
        this.header = in.createTypedArrayList(PrintedReceiptLine.CREATOR);
        this.body = in.createTypedArrayList(PrintedReceiptLine.CREATOR);
        this.footer = in.createTypedArrayList(PrintedReceiptLine.CREATOR);
        this.businessName = in.readString();
    }

    public static final Creator<PrintedReceipt> CREATOR = new Creator<PrintedReceipt>() {
        @Override
        public PrintedReceipt createFromParcel(Parcel source) {
            return new PrintedReceipt(source);
        }

        @Override
        public PrintedReceipt[] newArray(int size) {
            return new PrintedReceipt[size];
        }
    };

    public Bitmap getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(Bitmap headerImage) {
        this.headerImage = headerImage;
    }

    public Address getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(Address storeAddress) {
        this.storeAddress = storeAddress;
    }

    public List<PrintedReceiptLine> getHeader() {
        return header;
    }

    public void setHeader(List<PrintedReceiptLine> header) {
        this.header = header;
    }

    public List<PrintedReceiptLine> getBody() {
        return body;
    }

    public void setBody(List<PrintedReceiptLine> body) {
        this.body = body;
    }

    public List<PrintedReceiptLine> getFooter() {
        return footer;
    }

    public void setFooter(List<PrintedReceiptLine> footer) {
        this.footer = footer;
    }

    public Bitmap getFooterImage() {
        return footerImage;
    }

    public void setFooterImage(Bitmap footerImage) {
        this.footerImage = footerImage;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
