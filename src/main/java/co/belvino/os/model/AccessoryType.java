/*
 * Lists accessory kinds, each carrying a string value equal to its constant name, and offers
 * linear lookups by that value or by name.
 */
package co.belvino.os.model;

public enum AccessoryType {
    CASH_DRAWER("CASH_DRAWER"),
    CASH_REGISTER("CASH_REGISTER"),
    PRINTER("PRINTER"),
    SCALE("SCALE");

    public String type() {
        return this.value;
    }

    AccessoryType(String v) {
        value = v;
    }

    private String value;


    // Helper functions

    public static AccessoryType findByValue(String v) {
        // Because each value equals its name, this finds the same constant that findByName would.
        // A null or unknown string returns null.
        for (AccessoryType name : AccessoryType.values()) {
            if (name.type().equals(v)) {
                return name;
            }
        }
        return null;
    }

    public static AccessoryType findByName(String n) {
        for (AccessoryType name : AccessoryType.values()) {
            if (name.name().equals(n)) {
                return name;
            }
        }
        return null;
    }

}
