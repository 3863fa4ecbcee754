/*
 * Lists capability kinds, each holding a string value equal to its name, with linear lookups by
 * value or name. The declaration order fixes the ordinals used when these travel in parcels.
 */
package co.belvino.os.model;

public enum CapabilityType {
    TRANSACTION("TRANSACTION"), CUSTOM_TRANSACTION("CUSTOM_TRANSACTION"), DISCOUNT("DISCOUNT"), RECEIPT("RECEIPT"), LOYALTY(
            "LOYALTY");

    public String type() {
        return this.value;
    }

    CapabilityType(String v) {
        value = v;
    }

    private String value;

    // Helper Functions
    public static CapabilityType findByValue(String v) {
        // A null or unmatched string returns null.
        for (CapabilityType name : CapabilityType.values()) {
            if (name.type().equals(v)) {
                return name;
            }
        }
        return null;
    }

    public static CapabilityType findByName(String n) {
        for (CapabilityType name : CapabilityType.values()) {
            if (name.name().equals(n)) {
                return name;
            }
        }
        return null;
    }

}
