/*
 * Three change kinds for DataSyncEvent, which parcels them by ordinal.
 */
package co.belvino.api.model;

public enum DataSyncEventType {
    CREATED,
    UPDATED,
    DELETED
}
