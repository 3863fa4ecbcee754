/*
 * Order states, each bound to a one-letter code; findByStatus maps a code back by scanning all
 * values, returning null for unknown or null codes.
 */
package co.belvino.api.model;

public enum StoreDeviceOrderStatus {
	
	PLACED("P"),
	IN_PROGRESS("I"),
	SHIPPED("S"),
	CANCELLED("C");
	
	private String status;
	
	private StoreDeviceOrderStatus(String status){
		this.status = status;
	}
	
	public String status(){
		return this.status;
	}
	
	public static StoreDeviceOrderStatus findByStatus(String status){
		for (StoreDeviceOrderStatus e : StoreDeviceOrderStatus.values()) {
			if (e.status().equals(status)) {
				return e;
			}
		}
		return null;
	}

}
