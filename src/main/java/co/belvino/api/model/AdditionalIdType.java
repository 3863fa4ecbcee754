/*
 * Maps each kind of additional identity document to a one-letter code; findByType returns null for
 * an unknown or null code.
 */
package co.belvino.api.model;

public enum AdditionalIdType {

    DRIVERS_LICENCE("D"),
    PASSPORT("P"),
    NATIONAL_ID_CARD("N");

    private String type;

    AdditionalIdType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }

    public static AdditionalIdType findByType(String type) {
        for (AdditionalIdType enumType : values()) {
            if (enumType.type().equals(type)) {
                return enumType;
            }
        }
        return null;
    }
}
