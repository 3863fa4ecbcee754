/*
 * Describes a capability provider component by its capability type, app id, package and class, a
 * logo bitmap, supported entry methods, key info and string attributes, and moves it between
 * processes as a Parcelable. equals and hashCode use only app id, type, package and class, so
 * other fields can differ between equal instances. writeToParcel and the private Parcel
 * constructor share a fixed field order. Enums travel as ordinals, and lists and maps as a count
 * followed by their items. entryMethodEvaluators is not parcelled and is null after a round trip.
 */
package co.belvino.os.model;

import android.graphics.Bitmap;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CapabilityProvider implements Parcelable {
    public static final String TAG = "CapabilityProvider";
    private int id;
    private CapabilityType type;
    private String providerName;
    private String packageName;
    private String className;
    private List<EntryMethod> entryMethods;
    private List<Pair<EntryMethod, String>> entryMethodEvaluators;
    private List<CapabilityProviderKeyInfo> keyInfo;
    private HashMap<String, String> attributes;
    private String appId;
    private Bitmap logo;

    public CapabilityProvider() {

    }

    /**
     * id stays 0, and keyInfo and entryMethodEvaluators stay null. The passed list and map are
     * stored as the same references.
     */
    public CapabilityProvider(CapabilityType type, String appId, String providerName, Bitmap logo, String packageName,
                              String className,
                              List<EntryMethod> entryMethodList, HashMap<String, String> attributes) {

        this.type = type;
        this.appId = appId;
        this.logo = logo;
        this.providerName = providerName;
        this.packageName = packageName;
        this.className = className;
        this.entryMethods = entryMethodList;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return "id:" + id + " type: " + type + " providerName: " + providerName + " packageName : " + packageName +
                " className : "
                + className + " entryMethods" + entryMethods;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Hashes the fields that equals compares. A null field hashes as 0.
        hash = 7 * hash + Objects.hashCode(appId);
        hash = 7 * hash + Objects.hashCode(type);
        hash = 7 * hash + Objects.hashCode(packageName);
        hash = 7 * hash + Objects.hashCode(className);

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or foreign argument yields false.
        CapabilityProvider other = obj instanceof CapabilityProvider ? (CapabilityProvider) obj : null;
        if (other == null)
            return false;
        boolean eq = true;
        // Two null string fields are equal.
        eq = eq && Objects.equals(other.getAppId(), getAppId());
        eq = eq && other.getCapabilityType() == getCapabilityType();
        eq = eq && Objects.equals(getPackageName(), other.getPackageName());
        eq = eq && Objects.equals(getClassName(), other.getClassName());
        return eq;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CapabilityType getCapabilityType() {
        return type;
    }

    public void setCapabilityType(CapabilityType type) {
        this.type = type;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {

        this.className = className;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {

        this.providerName = providerName;
    }

    public List<EntryMethod> getEntryMethods() {
        return entryMethods;
    }

    public void setEntryMethods(List<EntryMethod> entryMethods) {
        this.entryMethods = entryMethods;
    }

    public List<Pair<EntryMethod, String>> getEntryMethodEvaluators() {
        return entryMethodEvaluators;
    }

    public void setEntryMethodEvaluators(List<Pair<EntryMethod, String>> entryMethodEvaluators) {
        this.entryMethodEvaluators = entryMethodEvaluators;
    }

    public List<CapabilityProviderKeyInfo> getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(List<CapabilityProviderKeyInfo> keyInfo) {
        this.keyInfo = keyInfo;
    }

    public static Parcelable.Creator<CapabilityProvider> CREATOR = new Parcelable.Creator<CapabilityProvider>() {
        public CapabilityProvider createFromParcel(Parcel in) {
            return new CapabilityProvider(in);
        }

        public CapabilityProvider[] newArray(int size) {
            return new CapabilityProvider[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(appId);
        out.writeInt(this.type == null ? -1 : this.type.ordinal());
        // A null logo is written as a null marker and read back as null.
        out.writeParcelable(logo, 0);
        out.writeString(packageName);
        out.writeString(className);
        out.writeString(providerName);
        // writeTypedList accepts a null list, which createTypedArrayList reads back as null.
        out.writeTypedList(keyInfo);

        // A null or empty list is written as count 0, and the reader then leaves entryMethods
        // null, so an empty list comes back as null. Otherwise the count is followed by the
        // ordinals as an int array, which carries its own length as well.
        if (this.entryMethods != null && this.entryMethods.size() != 0) {
            out.writeInt(this.entryMethods.size());
            int[] array = new int[this.entryMethods.size()];
            for (int i = 0; i < this.entryMethods.size(); i++) {
                array[i] = this.entryMethods.get(i).ordinal();
            }
            out.writeIntArray(array);
        } else {
            out.writeInt(0);
        }

        // A null or empty map writes -1, and the reader's loop runs zero times for -1, giving an
        // empty map. Otherwise each key is followed by its value, in HashMap iteration order.
        if (this.attributes != null && this.attributes.size() != 0) {
            out.writeInt(this.attributes.size());
            for (String key : this.attributes.keySet()) {
                out.writeString(key);
                out.writeString(this.attributes.get(key));
            }
        } else {
            out.writeInt(-1);
        }


    }

    private CapabilityProvider(Parcel in) {
        this.id = in.readInt();
        this.appId = in.readString();
        int tmpType = in.readInt();
        if (tmpType < -1 || tmpType >= CapabilityType.values().length) {
            throw new BadParcelableException("Invalid capability type: " + tmpType);
        }
        this.type = tmpType == -1 ? null : CapabilityType.values()[tmpType];
        // Bitmap's class loader is passed so readParcelable can resolve the Bitmap creator.
        this.logo = in.readParcelable(Bitmap.class.getClassLoader());
        this.packageName = in.readString();
        this.className = in.readString();
        this.providerName = in.readString();
        keyInfo = in.createTypedArrayList(CapabilityProviderKeyInfo.CREATOR);
        int size = in.readInt();
        if (size > 0) {
            // Each int takes 4 bytes, so a count larger than the remaining bytes divided by 4
            // cannot be real. For example, with 40 bytes left any count above 10 is rejected
            // before the array is allocated.
            if (size > in.dataAvail() / 4) {
                throw new BadParcelableException("Invalid entry method count: " + size);
            }

            int[] array = new int[size];
            in.readIntArray(array);
            this.entryMethods = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                int ordinal = array[i];
                // Accepts -1 as null and 0..3 for the four EntryMethod constants; any other value
                // throws.
                if (ordinal < -1 || ordinal >= EntryMethod.values().length) {
                    throw new BadParcelableException("Invalid entry method: " + ordinal);
                }
                entryMethods.add(ordinal == -1 ? null : EntryMethod.values()[ordinal]);
            }
        }

        // Always created, so attributes is never null after unparcelling, even when the writer had
        // null.
        this.attributes = new HashMap<>();
        int attSize = in.readInt();
        // Each string in a Parcel starts with a 4-byte length, so a key/value pair needs at least
        // 8 bytes, and a count above dataAvail()/8 is rejected before the loop. A negative count,
        // such as the -1 written for an empty map, passes this check and reads nothing.
        if (attSize > in.dataAvail() / 8) {
            throw new BadParcelableException("Invalid attribute count: " + attSize);
        }
        for (int i = 0; i < attSize; i++) {
            String k = in.readString();
            String v = in.readString();
            // A repeated key overwrites the earlier value.
            this.attributes.put(k, v);
        }

    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }
}
