/*
 * Declares an enum with no constants, so its variables can only hold null.
 */
package co.belvino.api.model;

public enum TokenType {
}
