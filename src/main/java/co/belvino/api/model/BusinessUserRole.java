/*
 * Maps user roles to one-letter codes, O for owner and E for employee.
 */
package co.belvino.api.model;

public enum BusinessUserRole {
	OWNER("O"),
	EMPLOYEE("E");
	
	private String role;

	private BusinessUserRole(String role) {
		this.role = role;
	}

	public String role() {
		return role;
	}
	
	/**
	 * Exact, case-sensitive match; lowercase o or null returns null.
	 */
	public static BusinessUserRole findByRole(String role) {
		for (BusinessUserRole enumObj : values()) {
			if (enumObj.role().equals(role)) {
				return enumObj;
			}
		}
		return null;
	}
	
}
