/*
 * Holds criteria for selecting capability providers: a required capability type, an optional entry
 * method and optional key/value attribute pairs. A numeric match value, a string match value and a
 * provider name are set through setters. It is parcelled field by field, with the reader mirroring
 * writeToParcel's order. Enums go as ordinals, and the attribute list as a pair count followed by
 * alternating keys and values.
 */
package co.belvino.os.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;

public class CapabilityProviderFilter implements Parcelable {

    private CapabilityType type;
    private EntryMethod entryMethod;
    private long matchFirst6;
    private String matchString;
    private ArrayList<Pair<String, String>> attributes;
    private String provider;

    /**
     * Rejects a null type, which writeToParcel relies on when it calls type.ordinal() without a
     * null check. method and attributes may be null.
     */
    public CapabilityProviderFilter(CapabilityType type, EntryMethod method,
                                    ArrayList<Pair<String, String>> attributes) {
        if (type == null)
            throw new IllegalArgumentException(" entry method cannot be null");
        this.type = type;
        this.entryMethod = method;
        this.attributes = attributes;
    }

    public CapabilityProviderFilter(CapabilityType type, EntryMethod method) {
        this(type, method, null);
    }

    public CapabilityProviderFilter(CapabilityType type, ArrayList<Pair<String, String>> attributes) {
        this(type, null, attributes);
    }

    public CapabilityType getType() {
        return type;
    }

    public long getMatchFirst6() {
        return matchFirst6;
    }

    public void setMatchFirst6(long matchFirst6) {
        this.matchFirst6 = matchFirst6;
    }

    public String getMatchString() {
        return matchString;
    }

    public void setMatchString(String matchString) {
        this.matchString = matchString;
    }

    public EntryMethod getEntryMethod() {
        return entryMethod;
    }

    public ArrayList<Pair<String, String>> getAttributes() {
        return attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Unlike the entry method, the type has no -1 encoding on write because the constructor
        // guarantees it is non-null; the reader still accepts -1.
        out.writeInt(type.ordinal());
        out.writeString(provider);
        // A null entry method is written as -1 and read back as null.
        out.writeInt(entryMethod == null ? -1 : entryMethod.ordinal());
        out.writeLong(matchFirst6);
        out.writeString(matchString);
        // Null and empty lists both write 0, and the reader then leaves attributes null, so an
        // empty list arrives as null.
        if (attributes != null && attributes.size() > 0) {
            out.writeInt(attributes.size());
            for (Pair<String, String> att : attributes) {
                out.writeString(att.first);
                out.writeString(att.second);
            }
        } else {
            out.writeInt(0);
        }
    }

    private CapabilityProviderFilter(Parcel in) {
        int tmpType = in.readInt();
        if (tmpType < -1 || tmpType >= CapabilityType.values().length) {
            throw new BadParcelableException("Invalid capability type: " + tmpType);
        }
        this.type = tmpType == -1 ? null : CapabilityType.values()[tmpType];
        this.provider = in.readString();
        int tmpEntryMethod = in.readInt();
        if (tmpEntryMethod < -1 || tmpEntryMethod >= EntryMethod.values().length) {
            throw new BadParcelableException("Invalid entry method: " + tmpEntryMethod);
        }
        this.entryMethod = tmpEntryMethod == -1 ? null : EntryMethod.values()[tmpEntryMethod];
        this.matchFirst6 = in.readLong();
        this.matchString = in.readString();
        int attributeCount = in.readInt();
        // Each pair holds two strings of at least 4 bytes each, so a count above the remaining
        // bytes divided by 8 throws. For example, 24 bytes left allows at most 3 pairs.
        if (attributeCount > in.dataAvail() / 8) {
            throw new BadParcelableException("Invalid attribute count: " + attributeCount);
        }
        if (attributeCount > 0) {
            attributes = new ArrayList<>();
            // the count written is the number of pairs
            for (int i = 0; i < attributeCount; i++) {
                // Java evaluates arguments left to right, so the first string read becomes the
                // key, matching the writer's order.
                attributes.add(new Pair<String, String>(in.readString(), in.readString()));
            }
        }
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public static Parcelable.Creator<CapabilityProviderFilter> CREATOR = new Parcelable.Creator<CapabilityProviderFilter>() {
        public CapabilityProviderFilter createFromParcel(Parcel in) {
            return new CapabilityProviderFilter(in);
        }

        public CapabilityProviderFilter[] newArray(int size) {
            return new CapabilityProviderFilter[size];
        }
    };

}
