/*
 * Lists the states a payment can be in, with no extra data.
 */
package co.belvino.os.model;

public enum PaymentStatus {
    COMPLETED, AUTHORIZED, VOIDED, REFUNDED, CANCELED, FAILED, HOLD, DECLINED;

}
