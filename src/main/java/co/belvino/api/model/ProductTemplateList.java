/*
 * Holds a page of product templates as two lists, links and nested products, and moves it between
 * Android components as a Parcelable. writeToParcel and readFromParcel must stay in step: both
 * handle links first, then products, each as a typed list.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductTemplateList implements Parcelable {

  protected List<Link> links;
  /**
   * Elements are this same type, so parceling recurses: each nested entry is written by its own
   * writeToParcel and rebuilt through CREATOR.
   */
  protected List<ProductTemplateList> products;

  @SuppressWarnings({"UnusedDeclaration"})
  public ProductTemplateList(List<Link> links, List<ProductTemplateList> products) {
    this();
    this.links = links;
    this.products = products;
  }

  public ProductTemplateList() {
  }

  public List<Link> getLinks() {
    return links;
  }

  public void setLinks(List<Link> links) {
    this.links = links;
  }

  public List<ProductTemplateList> getProducts() {
    return products;
  }

  public void setProducts(List<ProductTemplateList> products) {
    this.products = products;
  }



  @Override
  public String toString() {
    return "ProductTemplateList [links=" + links + ", products=" + products + "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(links);
    dest.writeTypedList(products);
  }

  public static final Creator<ProductTemplateList> CREATOR =
          new Creator<ProductTemplateList>() {
            @Override
            public ProductTemplateList[] newArray(int size) {
              return new ProductTemplateList[size];
            }

            @Override
            public ProductTemplateList createFromParcel(Parcel in) {
              ProductTemplateList productTemplateList = new ProductTemplateList();
              productTemplateList.readFromParcel(in);
              return productTemplateList;
            }
          };

  public void readFromParcel(Parcel in) {
    this.links = in.createTypedArrayList(Link.CREATOR);
    // Reads in the order writeToParcel wrote, so swapping the two lines would decode link data as
    // products. A list written as null comes back as null.
    this.products = in.createTypedArrayList(CREATOR);
  }
}
