/*
 * Holds a list of UserCredential, two Long ids and four name strings, and moves them across a
 * Parcel field by field instead of as JSON. writeToParcel and readFromParcel must handle the seven
 * fields in the same order. CREATOR builds an empty instance and fills it through readFromParcel.
 */
package co.belvino.api.model;

import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class DeveloperUser  implements Parcelable{

  public static final Parcelable.Creator<DeveloperUser> CREATOR =
      new Parcelable.Creator<DeveloperUser>() {
        public DeveloperUser createFromParcel(android.os.Parcel in) {
          DeveloperUser instance = new DeveloperUser();
          instance.readFromParcel(in);
          return instance;
        }

        public DeveloperUser[] newArray(int size) {
          return new DeveloperUser[size];
        }
      };
  @Getter @Setter protected List<UserCredential> credentials;
  @Getter @Setter protected Long id;
  @Getter @Setter protected Long businessId;
  @Getter @Setter protected String firstName;
  @Getter @Setter protected String lastName;
  @Getter @Setter protected String middleName;
  @Getter @Setter protected String middleInitial;

  public DeveloperUser(List<UserCredential> credentials, Long id, Long businessId, String firstName, String lastName,
      String middleName,
      String middleInitial) {
    this();
    this.credentials = credentials;
    this.id = id;
    this.businessId = businessId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.middleName = middleName;
    this.middleInitial = middleInitial;
  }

  public DeveloperUser() {
    super();
  }

  public String toString() {
    // firstName and lastName print as ***masked*** when set and as null otherwise; middleName and
    // middleInitial appear as stored.
    return "DeveloperUser [credentials=" + credentials + ", id=" + id
        +
        ", businessId=" + businessId + ", firstName=" + (firstName == null ? "null" : "***masked***") +
        ", lastName=" + (lastName != null ? "***masked***" : "null") + ", middleName=" + middleName +
        ", middleInitial=" + middleInitial + "]";
  }

  /**
   * Custom serialization
   */
  @Override
  public void writeToParcel(android.os.Parcel out, int i) {
    // Credentials go through UserCredential's own parcel format; a null list is written as a
    // marker and read back as null.
    out.writeTypedList(credentials);
    // writeValue tags the type, so a null Long survives the round trip, which writeLong could not
    // do.
    out.writeValue(id);
    out.writeValue(businessId);
    out.writeString(firstName);
    out.writeString(lastName);
    out.writeString(middleName);
    out.writeString(middleInitial);
  }

  public void readFromParcel(android.os.Parcel in) {
    credentials = in.createTypedArrayList(UserCredential.CREATOR);
    // Reads follow the write order exactly; swapping any two would assign values to the wrong
    // fields or misread the stream.
    id = (Long) in.readValue(Long.class.getClassLoader());
    businessId = (Long) in.readValue(Long.class.getClassLoader());
    firstName = in.readString();
    lastName = in.readString();
    middleName = in.readString();
    middleInitial = in.readString();
  }

  public int describeContents() {
    return 0;
  }
}
