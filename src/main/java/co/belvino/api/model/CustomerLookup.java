/*
 * Carries a Card and a LoyaltyCustomer together and passes them between Android components as a
 * Parcelable. Writing turns the whole object into JSON through the Utils Gson object, runs it
 * through Utils.compress and stores the byte count followed by the bytes. CREATOR reads the count,
 * refuses impossible sizes, decompresses and parses the JSON back. readFromParcel reuses CREATOR
 * and then copies the result into this instance, so both read paths share one decoding routine.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class CustomerLookup implements Parcelable {

    protected Card card;
    protected LoyaltyCustomer loyaltyCustomer;

    /**
     * Chains to the no-argument constructor first, so any setup placed there also runs for this
     * form; both references are stored as given, null included.
     */
    public CustomerLookup(Card card, LoyaltyCustomer loyaltyCustomer) {
        this();
        this.card = card;
        this.loyaltyCustomer = loyaltyCustomer;
    }

    public CustomerLookup() {
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public LoyaltyCustomer getLoyaltyCustomer() {
        return loyaltyCustomer;
    }

    public void setLoyaltyCustomer(LoyaltyCustomer loyaltyCustomer) {
        this.loyaltyCustomer = loyaltyCustomer;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomerLookup").append(" [");
        sb.append("card=").append(card);
        sb.append(", loyaltyCustomer=").append(loyaltyCustomer);

        return sb.append("]").toString();
    }

    /**
     * ********************* Parcelable related code **********************
     **/

    private static final String TAG = "CustomerLookup";

    public static final Parcelable.Creator<CustomerLookup> CREATOR = new Parcelable.Creator<CustomerLookup>() {
        public CustomerLookup createFromParcel(Parcel source) {
            long sTime = System.currentTimeMillis();
            int length = source.readInt();
            // dataAvail is the number of unread bytes, so a length it cannot cover is refused
            // before any allocation: with 40 bytes left, a stored length of 4000 returns null
            // instead of building a 4000-byte array.
            if (length < 0 || length > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[length];
            CustomerLookup object;
            source.readByteArray(bytes);
            try {
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                object = Utils.getGsonObject().fromJson(json, CustomerLookup.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long eTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (eTime - sTime));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public CustomerLookup[] newArray(int size) {
            return new CustomerLookup[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        long sTime = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(json);

            // The count goes first because the reader sizes its array from it; writeByteArray then
            // adds its own length and the bytes, and createFromParcel consumes them in that same
            // order.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            long eTime = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (eTime - sTime) + " size:" + json.length() + " compressedSize:"
                    + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readFromParcel(Parcel source) {
        // createFromParcel can return null on a bad length or a parse failure, and whatever it
        // returns is handed straight to Utils.copyFields with this as the target argument.
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }

}
