package co.belvino.os.model;

/**
 * Each value string equals its constant name, so findByValue and findByName return the same
 * constant. Both return null when nothing matches. Ordinals travel in parcels, so add new
 * constants only at the end.
 */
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
        AccessoryType r;
        for (AccessoryType name : AccessoryType.values()) {
            if (name.type().equals(v)) {
                r = name;
                return r;
            }
        }
        return null;
    }

    public static AccessoryType findByName(String n) {
        AccessoryType r;
        for (AccessoryType name : AccessoryType.values()) {
            if (name.name().equals(n)) {
                r = name;
                return r;
            }
        }
        return null;
    }

}
