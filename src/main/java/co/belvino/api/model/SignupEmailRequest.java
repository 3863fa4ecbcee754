/*
 * Carries a signup request: a person's name and email, a code for the signup event, business and
 * organization ids, and a role in the organization. It parcels itself as one compressed JSON
 * payload. writeToParcel serializes with the Gson from Utils, compresses the text, and writes the
 * length plus the bytes; CREATOR reads them back and parses them, and readFromParcel delegates to
 * CREATOR. Timings and sizes are logged at debug level on both paths.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.UUID;

public class SignupEmailRequest implements Parcelable {
  /**
   * The simple class name, used as the log tag for the timing messages.
   */
  private static final String TAG = SignupEmailRequest.class
      .getSimpleName();

  protected String firstName;
  protected String lastName;
  protected String email;
  /**
   * Identifies the signup event.
   */
  protected String signupCode;
  /**
   * Existing business the signup request is based on.
   */
  protected UUID businessId;
  /**
   * Existing organization the signup request is based on.
   */
  protected UUID organizationId;
  /**
   * Role within the organization.
   */
  protected UserRole organizationRole;

  @SuppressWarnings({"UnusedDeclaration"})
  public SignupEmailRequest(String firstName, String lastName, String email,
                            String signupCode, UUID businessId, UUID organizationId,
                            UserRole organizationRole) {
    // The no-argument constructor does nothing, so this call only chains; every field is then set
    // from the arguments as given.
    this();
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.signupCode = signupCode;
    this.businessId = businessId;
    this.organizationId = organizationId;
    this.organizationRole = organizationRole;
  }

  public SignupEmailRequest() {
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getSignupCode() {
    return signupCode;
  }

  public void setSignupCode(String signupCode) {
    this.signupCode = signupCode;
  }

  public UUID getBusinessId() {
    return businessId;
  }

  public void setBusinessId(UUID businessId) {
    this.businessId = businessId;
  }

  public UUID getOrganizationId() {
    return organizationId;
  }

  public void setOrganizationId(UUID organizationId) {
    this.organizationId = organizationId;
  }

  public UserRole getOrganizationRole() {
    return organizationRole;
  }

  public void setOrganizationRole(UserRole organizationRole) {
    this.organizationRole = organizationRole;
  }

  @Override
  public String toString() {
    // Includes the names and email in full, so this text carries personal data wherever it is
    // logged.
    return "SignupEmailRequest [firstName=" + firstName + ", lastName="
        + lastName + ", email=" + email + ", signupCode=" + signupCode
        + ", businessId=" + businessId + ", organizationId="
        + organizationId + ", organizationRole=" + organizationRole
        + "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    long startTime = System.currentTimeMillis();
    try {
      // The UUID ids and the role are serialized by the Gson instance from Utils along with the
      // strings; how they appear in the JSON depends on that instance.
      String jsonObject = Utils.getGsonObject().toJson(this);
      byte[] compressed = Utils.compress(jsonObject);
      // The length prefix lets createFromParcel allocate the array that readByteArray needs.
      // writeByteArray also records the length, so the parcel holds the count twice, then the
      // bytes.
      dest.writeInt(compressed.length);
      dest.writeByteArray(compressed);
      Log.d(TAG, " MEASURE_TIME Total write time "
          + (System.currentTimeMillis() - startTime) + " size:"
          + jsonObject.length() + " compressedSize:"
          + compressed.length);
    }
    catch (IOException e) {
      // If compression throws IOException, the trace is printed and nothing is written for this
      // request.
      e.printStackTrace();
    }
  }

  public static final Parcelable.Creator<SignupEmailRequest> CREATOR = new Parcelable.Creator<SignupEmailRequest>() {
    @Override
    public SignupEmailRequest[] newArray(int size) {
      return new SignupEmailRequest[size];
    }

    @Override
    public SignupEmailRequest createFromParcel(Parcel source) {
      long startTime = System.currentTimeMillis();
      int compressedSize = source.readInt();
      // Sized from the int read just before; with 64 compressed bytes both the prefix and the
      // stored array length are 64, and a mismatch makes readByteArray throw outside the try.
      byte[] readBytes = new byte[compressedSize];
      source.readByteArray(readBytes);
      try {
        String jsonString = Utils.decompress(readBytes);
        Log.d(TAG, " MEASURE_TIME Received bytes " + compressedSize
            + " json size:" + jsonString.length());
        SignupEmailRequest r = Utils.getGsonObject().fromJson(
            jsonString, SignupEmailRequest.class);
        Log.d(TAG, " Gson Json string size:" + jsonString.length());
        Log.d(TAG, " MEASURE_TIME Total read time "
            + (System.currentTimeMillis() - startTime));
        return r;
      }
      catch (Exception e) {
        e.printStackTrace();
        // Returning null here reaches readFromParcel too, which passes it to Utils.copyFields.
        return null;
      }
    }
  };

  /**
   * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
   * reads it. A parcel that CREATOR can't read leaves the fields as they were.
   */
  public void readFromParcel(Parcel in) {
    Utils.copyFields(CREATOR.createFromParcel(in), this);
  }
}
