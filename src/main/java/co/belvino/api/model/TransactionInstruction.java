/*
 * Maps each transaction instruction to a one-letter code; findByInstruction compares codes
 * case-sensitively and returns null when the input is null or matches no constant.
 */
package co.belvino.api.model;

public enum TransactionInstruction {

	NONE("N"),
	EXTERNALLY_PROCESSED("E");
	
	private String instruction;
	
	private TransactionInstruction(String instruction) {
		this.instruction = instruction;
	}
	
	public String instruction() {
		return instruction;
	}
	
	public static TransactionInstruction findByInstruction(String instruction) {
		for (TransactionInstruction i : TransactionInstruction.values()) {
			if (i.instruction().equals(instruction)) {
				return i;
			}
		}
		return null;
	}
}
