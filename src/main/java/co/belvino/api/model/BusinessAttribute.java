/*
 * Names business attribute keys, pairs each key string with a note on its allowed values, and maps
 * a key string back to its constant.
 */
package co.belvino.api.model;

public enum BusinessAttribute {
	AUTO_INVENTORY_UPDATE("autoInventoryUpdate", "possible options: 0 [OFF], 1 [ON]"),
	SETTLEMENT_MODE("settlementMode", "possible options: HOST, TERMINAL, BELVINO_HOST");
	
	private String value;
	private String description;
	
	private BusinessAttribute(String value, String description) {
		this.value = value;
		this.description = description;
	}

	public String value() {
		return value;
	}
	
	public String description() {
		return description;
	}
	
	/**
	 * Linear, case-sensitive scan; unknown or null input returns null.
	 */
	public static BusinessAttribute findByValue(String value) {
		for (BusinessAttribute enumObj : values()) {
			if (enumObj.value().equals(value)) {
				return enumObj;
			}
		}
		return null;
	}
	
	
}
