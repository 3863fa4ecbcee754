/*
 * Declares an enum with no constants; only null can hold this type.
 */
package co.belvino.api.model;

public enum BusinessStatus {
}
