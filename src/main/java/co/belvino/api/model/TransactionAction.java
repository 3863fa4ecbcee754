/*
 * Maps each transaction action to a one-letter code; findByAction matches codes case-sensitively
 * and returns null for null or unknown input.
 */
package co.belvino.api.model;

public enum TransactionAction {

	AUTHORIZE("A"),
	CAPTURE("C"),
	OFFLINE_AUTHORIZE("O"),
	REFUND("R"),
	SALE("S");
	
	private String action;
	
	private TransactionAction(String action) {
		this.action = action;
	}
	
	public String action() {
		return action;
	}
	
	public static TransactionAction findByAction(String action) {
		for (TransactionAction a : TransactionAction.values()) {
			if (a.action().equals(action)) {
				return a;
			}
		}
		return null;
	}
}
