/*
 * Lists entry methods, each with a string value equal to its name. CapabilityProvider and
 * CapabilityProviderFilter parcel these by ordinal, so reordering the constants changes their wire
 * values.
 */
package co.belvino.os.model;

public enum EntryMethod {
    MANUAL("MANUAL"), CARDREAD("CARDREAD"), QRCODE("QRCODE"), OTHER("OTHER");

    public String method() {
        return this.value;
    }

    EntryMethod(String v) {
        value = v;
    }

    private String value;

    // Helper Functions
    public static EntryMethod findByValue(String v) {
        // Returns null when nothing matches.
        for (EntryMethod name : EntryMethod.values()) {
            if (name.method().equals(v)) {
                return name;
            }
        }
        return null;
    }

    public static EntryMethod findByName(String n) {
        for (EntryMethod name : EntryMethod.values()) {
            if (name.name().equals(n)) {
                return name;
            }
        }
        return null;
    }

}
