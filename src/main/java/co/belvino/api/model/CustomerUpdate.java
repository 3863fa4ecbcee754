/*
 * Gathers a batch of customer changes into one Parcelable value: an updateById value and an
 * updateByCard, new business preferences, separate add, update and remove lists for cards and for
 * devices, loyalty customers to add, replacement name fields and an actorBusinessId UUID. Every
 * field is a reference that may be null, and the class applies none of the changes itself. To
 * cross a parcel it becomes JSON through the Utils Gson object, is compressed by Utils.compress
 * and written as a length-prefixed byte array, and CREATOR reverses those steps.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CustomerUpdate implements Parcelable {

    /**
     * updateByCard and updateById are held independently; nothing here checks whether both, one or
     * neither is set.
     */
    protected Card updateByCard;
    protected CustomerBusinessPreferences updateBusinessPreferences;
    /**
     * The three card lists are kept apart only by field, so the same Card can sit in more than one
     * of them without any check in this class; the device lists below work the same way.
     */
    protected List<Card> addCards;
    protected List<Card> updateCards;
    protected List<Card> removeCards;
    protected List<Device> addDevices;
    protected List<Device> updateDevices;
    protected List<Device> removeDevices;
    protected List<LoyaltyCustomer> addLoyaltyCustomers;
    protected Long updateById;
    protected String updateFirstName;
    protected String updateLastName;
    protected String updateMiddleName;
    protected String updateMiddleInitial;
    protected String updateNickName;
    protected UUID actorBusinessId;

    /**
     * All sixteen arguments are positional and several share a type, so swapping two String name
     * parts or two List<Card> lists still compiles; each value is stored by reference with no copy
     * and no null check.
     */
    public CustomerUpdate(Card updateByCard, CustomerBusinessPreferences updateBusinessPreferences, List<Card> addCards,
            List<Card> updateCards, List<Card> removeCards, List<Device> addDevices, List<Device> updateDevices, List<Device> removeDevices,
            List<LoyaltyCustomer> addLoyaltyCustomers, Long updateById, String updateFirstName, String updateLastName, String updateMiddleName,
            String updateMiddleInitial, String updateNickName, UUID actorBusinessId) {
        this();
        this.updateByCard = updateByCard;
        this.updateBusinessPreferences = updateBusinessPreferences;
        this.addCards = addCards;
        this.updateCards = updateCards;
        this.removeCards = removeCards;
        this.addDevices = addDevices;
        this.updateDevices = updateDevices;
        this.removeDevices = removeDevices;
        this.addLoyaltyCustomers = addLoyaltyCustomers;
        this.updateById = updateById;
        this.updateFirstName = updateFirstName;
        this.updateLastName = updateLastName;
        this.updateMiddleName = updateMiddleName;
        this.updateMiddleInitial = updateMiddleInitial;
        this.updateNickName = updateNickName;
        this.actorBusinessId = actorBusinessId;
    }

    public CustomerUpdate() {
    }

    public Card getUpdateByCard() {
        return updateByCard;
    }

    public void setUpdateByCard(Card updateByCard) {
        this.updateByCard = updateByCard;
    }

    public CustomerBusinessPreferences getUpdateBusinessPreferences() {
        return updateBusinessPreferences;
    }

    public void setUpdateBusinessPreferences(CustomerBusinessPreferences updateBusinessPreferences) {
        this.updateBusinessPreferences = updateBusinessPreferences;
    }

    public List<Card> getAddCards() {
        return addCards;
    }

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up
     * here and in the next parcel write; every list getter and setter below follows the same rule.
     */
    public void setAddCards(List<Card> addCards) {
        this.addCards = addCards;
    }

    public List<Card> getUpdateCards() {
        return updateCards;
    }

    public void setUpdateCards(List<Card> updateCards) {
        this.updateCards = updateCards;
    }

    public List<Card> getRemoveCards() {
        return removeCards;
    }

    public void setRemoveCards(List<Card> removeCards) {
        this.removeCards = removeCards;
    }

    public List<Device> getAddDevices() {
        return addDevices;
    }

    public void setAddDevices(List<Device> addDevices) {
        this.addDevices = addDevices;
    }

    public List<Device> getUpdateDevices() {
        return updateDevices;
    }

    public void setUpdateDevices(List<Device> updateDevices) {
        this.updateDevices = updateDevices;
    }

    public List<Device> getRemoveDevices() {
        return removeDevices;
    }

    public void setRemoveDevices(List<Device> removeDevices) {
        this.removeDevices = removeDevices;
    }

    public List<LoyaltyCustomer> getAddLoyaltyCustomers() {
        return addLoyaltyCustomers;
    }

    public void setAddLoyaltyCustomers(List<LoyaltyCustomer> addLoyaltyCustomers) {
        this.addLoyaltyCustomers = addLoyaltyCustomers;
    }

    public Long getUpdateById() {
        return updateById;
    }

    public void setUpdateById(Long updateById) {
        this.updateById = updateById;
    }

    public String getUpdateFirstName() {
        return updateFirstName;
    }

    public void setUpdateFirstName(String updateFirstName) {
        this.updateFirstName = updateFirstName;
    }

    public String getUpdateLastName() {
        return updateLastName;
    }

    public void setUpdateLastName(String updateLastName) {
        this.updateLastName = updateLastName;
    }

    public String getUpdateMiddleName() {
        return updateMiddleName;
    }

    public void setUpdateMiddleName(String updateMiddleName) {
        this.updateMiddleName = updateMiddleName;
    }

    public String getUpdateMiddleInitial() {
        return updateMiddleInitial;
    }

    public void setUpdateMiddleInitial(String updateMiddleInitial) {
        this.updateMiddleInitial = updateMiddleInitial;
    }

    public String getUpdateNickName() {
        return updateNickName;
    }

    public void setUpdateNickName(String updateNickName) {
        this.updateNickName = updateNickName;
    }

    public UUID getActorBusinessId() {
        return actorBusinessId;
    }

    public void setActorBusinessId(UUID actorBusinessId) {
        this.actorBusinessId = actorBusinessId;
    }

    /**
     * Each list is appended through String.valueOf, so a null list prints as null and a non-null
     * one prints whatever its own toString gives, which grows with the number of entries.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomerUpdate").append(" [");
        sb.append("updateByCard=").append(updateByCard);
        sb.append(", updateBusinessPreferences=").append(updateBusinessPreferences);
        sb.append(", addCards=").append(addCards);
        sb.append(", updateCards=").append(updateCards);
        sb.append(", removeCards=").append(removeCards);
        sb.append(", addDevices=").append(addDevices);
        sb.append(", updateDevices=").append(updateDevices);
        sb.append(", removeDevices=").append(removeDevices);
        sb.append(", addLoyaltyCustomers=").append(addLoyaltyCustomers);
        sb.append(", updateById=").append(updateById);
        sb.append(", updateFirstName=").append(updateFirstName);
        sb.append(", updateLastName=").append(updateLastName);
        sb.append(", updateMiddleName=").append(updateMiddleName);
        sb.append(", updateMiddleInitial=").append(updateMiddleInitial);
        sb.append(", updateNickName=").append(updateNickName);
        sb.append(", actorBusinessId=").append(actorBusinessId);

        return sb.append("]").toString();
    }

    /**
     * ********************* Parcelable related code **********************
     **/

    private static final String TAG = "CustomerUpdate";

    public static final Parcelable.Creator<CustomerUpdate> CREATOR = new Parcelable.Creator<CustomerUpdate>() {
        public CustomerUpdate createFromParcel(Parcel source) {
            long sTime = System.currentTimeMillis();
            int length = source.readInt();
            // Refuses a stored length that is negative or exceeds the unread bytes, such as 1000
            // when only 300 remain, returning null before any array is made.
            if (length < 0 || length > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[length];
            CustomerUpdate object;
            source.readByteArray(bytes);
            try {
                // Decompression yields the JSON text that writeToParcel produced with toJson, and
                // fromJson then builds a new CustomerUpdate from it rather than filling an
                // existing one.
                String json = Utils.decompress(bytes);
                Log.d(TAG, " MEASURE_TIME Received bytes " + length + " json size:" + json.length());
                object = Utils.getGsonObject().fromJson(json, CustomerUpdate.class);
                Log.d(TAG, " Gson Json string size:" + json.length());
                long eTime = System.currentTimeMillis();
                Log.d(TAG, " MEASURE_TIME Total read time " + (eTime - sTime));
                return object;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public CustomerUpdate[] newArray(int size) {
            return new CustomerUpdate[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only an int and a byte array, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes everything reachable from these fields in one toJson call, so both time and
     * parcel size grow with the card, device and loyalty lists.
     */
    public void writeToParcel(Parcel dest, int flags) {
        long sTime = System.currentTimeMillis();
        try {
            String json = Utils.getGsonObject().toJson(this);
            byte[] bytes = Utils.compress(json);

            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            long eTime = System.currentTimeMillis();
            Log.d(TAG, " MEASURE_TIME Total write time " + (eTime - sTime) + " size:" + json.length() + " compressedSize:"
                    + bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a separate instance through CREATOR and hands it, with this as target, to
     * Utils.copyFields; a null result from a bad length or parse error is passed along as is.
     */
    public void readFromParcel(Parcel source) {
        Utils.copyFields(CREATOR.createFromParcel(source), this);
    }

}
