/*
 * Describes an accessory provider component by its type, package, class, app id and connection
 * state, and carries it between processes as a Parcelable. equals and hashCode use only type, app
 * id, package and class name, so two instances that differ only in id, provider name or connection
 * state compare equal. writeToParcel and the private Parcel constructor must write and read fields
 * in the same order. The enum type travels as its ordinal, with -1 standing for null.
 */
package co.belvino.os.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class AccessoryProvider implements Parcelable {
    public static final String TAG = "AccessoryProvider";
    private int id;
    private AccessoryType type;
    private String providerName;
    private String packageName;
    private String className;
    private boolean connectionStatus;
    private String appId;


    public AccessoryProvider() {

    }

    /**
     * Leaves id at 0 and connection status false until the setters are called.
     */
    public AccessoryProvider(AccessoryType type, String providerName, String packageName, String className, String
            appId) {

        this.type = type;
        this.providerName = providerName;
        this.packageName = packageName;
        this.className = className;
        this.appId = appId;

    }

    @Override
    public String toString() {
        return "id:" + id + " type: " + type + " providerName: " + providerName + " packageName : " + packageName +
                " className : "
                + className + " appId : " + appId;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal providers get the same hash.
        // A null field hashes as 0.
        int hash = 3;
        // With all four fields null, each step adds 0, so the result is 3 × 7 × 7 × 7 × 7 = 7203.
        hash = 7 * hash + Objects.hashCode(type);
        hash = 7 * hash + Objects.hashCode(appId);
        hash = 7 * hash + Objects.hashCode(packageName);
        hash = 7 * hash + Objects.hashCode(className);

        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument, or one that is not an AccessoryProvider, becomes null here and yields
        // false.
        AccessoryProvider other = obj instanceof AccessoryProvider ? (AccessoryProvider) obj : null;
        if (other == null)
            return false;
        boolean eq = true;
        // Enum constants can be compared by reference. Two null string fields are equal.
        eq = eq && other.getAccessoryType() == getAccessoryType();
        eq = eq && Objects.equals(getAppId(), other.getAppId());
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

    public AccessoryType getAccessoryType() {
        return type;
    }

    public void setAccessoryType(AccessoryType type) {
        this.type = type;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

    public boolean isConnected() {
        return connectionStatus;
    }

    public void setConnectionStatus(boolean connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    /**
     * Used by the platform to rebuild instances from a Parcel through the private constructor.
     */
    public static Parcelable.Creator<AccessoryProvider> CREATOR = new Parcelable.Creator<AccessoryProvider>() {
        public AccessoryProvider createFromParcel(Parcel in) {
            return new AccessoryProvider(in);
        }

        public AccessoryProvider[] newArray(int size) {
            return new AccessoryProvider[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(id);
        out.writeString(appId);
        // A null type is written as -1, since an ordinal is never negative, and the reader maps -1
        // back to null. Reordering the AccessoryType constants changes these numbers.
        out.writeInt(this.type == null ? -1 : this.type.ordinal());
        out.writeString(packageName);
        out.writeString(className);
        out.writeString(providerName);
        // The boolean is stored as an int, 1 for true, and the reader treats only 1 as true.
        out.writeInt(connectionStatus ? 1 : 0);
    }

    private AccessoryProvider(Parcel in) {
        this.id = in.readInt();
        this.appId = in.readString();
        int tmpType = in.readInt();
        // Valid values run from -1 through values().length - 1, which is -1..3 for the four
        // AccessoryType constants. Anything else, such as from a misaligned stream, throws
        // BadParcelableException instead of an index error.
        if (tmpType < -1 || tmpType >= AccessoryType.values().length) {
            throw new BadParcelableException("Invalid accessory type: " + tmpType);
        }
        this.type = tmpType == -1 ? null : AccessoryType.values()[tmpType];
        this.packageName = in.readString();
        this.className = in.readString();
        this.providerName = in.readString();
        this.connectionStatus = in.readInt() == 1;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
