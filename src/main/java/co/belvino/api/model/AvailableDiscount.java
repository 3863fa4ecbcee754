/*
 * Describes a discount: when it applies, its scope and type, a percentage or fixed amount, a code
 * and an id, each with a plain getter and setter. Parceling goes through JSON. writeToParcel
 * encodes the object with Utils' shared Gson, compresses it, and writes the byte count and then
 * the bytes. CREATOR validates the count, decompresses, parses into a new instance, and yields
 * null on failure, while readFromParcel copies that result into this object. Unlike Application,
 * toString masks nothing.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;

public class AvailableDiscount implements Parcelable {

    private static final String TAG = AvailableDiscount.class.getSimpleName();
    protected ActiveTime when;
    protected DiscountScope scope;
    protected DiscountType type;
    /**
     * Boxed, so an unset percentage stays null. Nothing in this class checks it against type or
     * against fixed.
     */
    protected Float percentage;
    /**
     * Also boxed and nullable. Either amount, both, or neither may be set, because no code here
     * enforces a choice.
     */
    protected Long fixed;
    protected String code;
    protected String id;

    public AvailableDiscount(ActiveTime when, DiscountScope scope, DiscountType type, Float percentage, Long fixed, String code, String id) {
        this();
        this.when = when;
        this.scope = scope;
        this.type = type;
        this.percentage = percentage;
        this.fixed = fixed;
        this.code = code;
        this.id = id;
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public AvailableDiscount() {
    }

    /**
     * 
     * @return
     *     The when
     */
    public ActiveTime getWhen() {
        return when;
    }

    /**
     * 
     * @param when
     *     The when
     */
    public void setWhen(ActiveTime when) {
        this.when = when;
    }

    /**
     * 
     * @return
     *     The scope
     */
    public DiscountScope getScope() {
        return scope;
    }

    /**
     * 
     * @param scope
     *     The scope
     */
    public void setScope(DiscountScope scope) {
        this.scope = scope;
    }

    /**
     * 
     * @return
     *     The type
     */
    public DiscountType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(DiscountType type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The percentage
     */
    public Float getPercentage() {
        return percentage;
    }

    /**
     * 
     * @param percentage
     *     The percentage
     */
    public void setPercentage(Float percentage) {
        this.percentage = percentage;
    }

    /**
     * 
     * @return
     *     The fixed
     */
    public Long getFixed() {
        return fixed;
    }

    /**
     * 
     * @param fixed
     *     The fixed
     */
    public void setFixed(Long fixed) {
        this.fixed = fixed;
    }

    /**
     * 
     * @return
     *     The code
     */
    public String getCode() {
        return code;
    }

    /**
     * 
     * @param code
     *     The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints every field as is, including code, with nested objects shown through their own
        // toString.
        return "AvailableDiscount [when=" + when + ", scope=" + scope + ", type=" + type + ", percentage=" + percentage + ", fixed=" + fixed + ", code=" + code + ", id=" + id + "]";
    }


    public static final Creator<AvailableDiscount> CREATOR = new Creator<AvailableDiscount>() {


        public AvailableDiscount createFromParcel(Parcel source) {
            long startTime = System.currentTimeMillis();
            // Reads the compressed byte count written by writeToParcel.
            int byteLength = source.readInt();
            // Out-of-range counts return null before allocation: for example, a negative value, or
            // 4096 when only 512 bytes remain.
            if (byteLength < 0 || byteLength > source.dataAvail()) {
                return null;
            }
            // Sized exactly from the prefix so that readByteArray can fill it.
            byte [] barray = new byte[byteLength];
            source.readByteArray(barray);
            try {
                // Reverses Utils.compress. Decompression or JSON errors are caught below and
                // turned into a null result.
                String jsonString = Utils.decompress(barray);
                Log.d(TAG, " MEASURE_TIME Received bytes "+byteLength +" json size:"+jsonString.length());
                // Nested when, scope and type values are rebuilt from the JSON by Gson, and any
                // key missing from the payload leaves its field null.
                AvailableDiscount availableDiscount = Utils.getGsonObject().fromJson(jsonString, AvailableDiscount.class);
                Log.d(TAG, " Gson Json string size:"+jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time "+(System.currentTimeMillis()-startTime));
                return availableDiscount;
            } catch (Exception e) {
                // The failure is printed, and control falls through to return null.
                e.printStackTrace();
            }
            return null;
        }


        // Allocates a typed array of the requested size with every slot null, as the Creator
        // contract expects.
        public AvailableDiscount[] newArray(int size) {
            return new AvailableDiscount[size];
        }

    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried in the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // The nested when, scope and type values are encoded inline in the same JSON string.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte [] barray = Utils.compress(jsonString);
            // The count is written before the array so that CREATOR can range-check it and
            // allocate a matching buffer.
            dest.writeInt(barray.length);
            dest.writeByteArray(barray);
            Log.d(TAG, " MEASURE_TIME Total write time "+(System.currentTimeMillis()-startTime) + " size:"+jsonString.length() + " compressedSize:"+barray.length);
        } catch (IOException ex) {
            // On IOException no bytes at all are written for this discount, and the exception is
            // only printed.
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

}
