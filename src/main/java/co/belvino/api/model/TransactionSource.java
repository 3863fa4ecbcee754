/*
 * Declares an enum whose single constant is INSTORE, its only non-null value.
 */
package co.belvino.api.model;

public enum TransactionSource {
    INSTORE
}
