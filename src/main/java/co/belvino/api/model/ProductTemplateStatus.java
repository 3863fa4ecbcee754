package co.belvino.api.model;

/**
 * The lifecycle status of a product.
 */
public enum ProductTemplateStatus {
  /**
   * Reordering these constants changes their ordinal() values.
   */
  PROPOSED,
  OFFICIAL,
  RETIRED
}
