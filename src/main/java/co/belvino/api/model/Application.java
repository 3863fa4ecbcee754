/*
 * A mutable record of an application: status, type, creation and update times, permissions, a key
 * pair, contact and URL details, and an owning organization id, with one getter and one setter per
 * field. It is parceled as a single blob rather than field by field. writeToParcel turns the whole
 * object into JSON with the shared Gson from Utils, compresses it, and writes an int byte count
 * followed by the byte array. CREATOR reads that layout back into a new instance, and
 * readFromParcel reuses CREATOR to refill an existing one, so the writer and both readers must
 * change together.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Application implements Parcelable {

    /**
     * Used only as the Log tag for the timing and size messages in the parcel methods.
     */
    private static final String TAG = Application.class.getSimpleName();
    protected ApplicationStatus status;
    protected ApplicationType type;
    protected Calendar createdAt;
    protected Calendar updatedAt;
    /**
     * The nested permissions go into this object's JSON through toJson(this), so
     * ApplicationPermission's own writeToParcel and CREATOR are not used for them.
     */
    protected List<ApplicationPermission> permissions;
    protected String id;
    protected String applicationUrn;
    protected String name;
    protected String description;
    protected String publicKey;
    protected String privateKey;
    protected String category;
    protected String websiteUrl;
    protected String email;
    protected String privacyPolicyUrl;
    protected String returnUrl;
    protected String packageName;
    protected UUID organizationId;


    public Application(ApplicationStatus status, ApplicationType type, Calendar createdAt, Calendar updatedAt, List<ApplicationPermission> permissions, String id, String applicationUrn, String name, String description, String publicKey, String privateKey, String category, String websiteUrl, String email, String privacyPolicyUrl, String returnUrl, String packageName, UUID organizationId) {
        // Delegates to the no-arg constructor, which sets nothing, so every field ends up holding
        // exactly the argument given, null included.
        this();
        this.status = status;
        this.type = type;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.permissions = permissions;
        this.id = id;
        this.applicationUrn = applicationUrn;
        this.name = name;
        this.description = description;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.category = category;
        this.websiteUrl = websiteUrl;
        this.email = email;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.returnUrl = returnUrl;
        this.packageName = packageName;
        this.organizationId = organizationId;
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public Application() {
    }

    /**
     * 
     * @return
     *     The status
     */
    public ApplicationStatus getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(ApplicationStatus status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The type
     */
    public ApplicationType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(ApplicationType type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public Calendar getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The createdAt
     */
    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updatedAt
     */
    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The permissions
     */
    public List<ApplicationPermission> getPermissions() {
        // Returns the stored list reference itself, so changes made through it show up in this
        // object and in its next JSON encoding.
        return permissions;
    }

    /**
     * 
     * @param permissions
     *     The permissions
     */
    public void setPermissions(List<ApplicationPermission> permissions) {
        this.permissions = permissions;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The applicationUrn
     */
    public String getApplicationUrn() {
        return applicationUrn;
    }

    /**
     * 
     * @param applicationUrn
     *     The applicationUrn
     */
    public void setApplicationUrn(String applicationUrn) {
        this.applicationUrn = applicationUrn;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The publicKey
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * 
     * @param publicKey
     *     The publicKey
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * 
     * @return
     *     The privateKey
     */
    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * 
     * @param privateKey
     *     The privateKey
     */
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * 
     * @return
     *     The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * 
     * @param category
     *     The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 
     * @return
     *     The websiteUrl
     */
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * 
     * @param websiteUrl
     *     The websiteUrl
     */
    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return
     *     The privacyPolicyUrl
     */
    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * 
     * @param privacyPolicyUrl
     *     The privacyPolicyUrl
     */
    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /**
     * 
     * @return
     *     The returnUrl
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * 
     * @param returnUrl
     *     The returnUrl
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * 
     * @return
     *     The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 
     * @param packageName
     *     The packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 
     * @return
     *     The organizationId
     */
    public UUID getOrganizationId() {
        return organizationId;
    }

    /**
     * 
     * @param organizationId
     *     The organizationId
     */
    public void setOrganizationId(UUID organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Six fields are masked: createdAt, updatedAt, name, publicKey, privateKey and email.
     */
    @Override
    public String toString() {
        // Each masked field prints "null" when unset and the fixed mask text otherwise, so a log
        // line shows only whether the value is present. The other fields print in full, and
        // permissions prints through each element's toString. A new field that must be hidden
        // needs the same conditional here.
        return "Application [status=" + status + ", type=" + type + ", createdAt=" + ((createdAt == null) ? "null" : "***masked***") + ", updatedAt=" + ((updatedAt == null) ? "null" : "***masked***") + ", permissions=" + permissions + ", id=" + id + ", applicationUrn=" + applicationUrn + ", name=" + ((name == null) ? "null" : "***masked***") + ", description=" + description + ", publicKey=" + ((publicKey == null) ? "null" : "***masked***") + ", privateKey=" + ((privateKey == null) ? "null" : "***masked***") + ", category=" + category + ", websiteUrl=" + websiteUrl + ", email=" + ((email != null)? "***masked***" : "null") + ", privacyPolicyUrl=" + privacyPolicyUrl + ", returnUrl=" + returnUrl + ", packageName=" + packageName + ", organizationId=" + organizationId + "]";
    }

    /**
     * Android rebuilds instances through this public static final field named CREATOR, as the
     * Parcelable contract requires.
     */
    public static final Creator<Application> CREATOR = new Creator<Application>() {


        public Application createFromParcel(Parcel source) {
            // The start time feeds only the elapsed-time debug log.
            long startTime = System.currentTimeMillis();
            // Reads the byte count that writeToParcel wrote in front of the compressed array.
            int byteLength = source.readInt();
            // A negative count, or one larger than the bytes still unread, returns null before any
            // allocation. For example, a prefix of 5000 with only 200 bytes left yields null. The
            // four bytes of the int have already been consumed by then.
            if (byteLength < 0 || byteLength > source.dataAvail()) {
                return null;
            }
            // The array is sized exactly from the prefix so that readByteArray can fill it with
            // the bytes writeByteArray stored.
            byte [] barray = new byte[byteLength];
            source.readByteArray(barray);
            try {
                // Utils.decompress reverses the Utils.compress step in writeToParcel. Any
                // exception thrown from here through parsing ends in the catch below.
                String jsonString = Utils.decompress(barray);
                Log.d(TAG, " MEASURE_TIME Received bytes "+byteLength +" json size:"+jsonString.length());
                // Gson builds a fresh instance from the JSON, and any key missing from the payload
                // leaves its field null.
                Application app = Utils.getGsonObject().fromJson(jsonString, Application.class);
                Log.d(TAG, " Gson Json string size:"+jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time "+(System.currentTimeMillis()-startTime));
                return app;
            } catch (Exception e) {
                // The failure is only printed. Control falls through to return null, so callers,
                // including readFromParcel, receive null instead of an exception.
                e.printStackTrace();
            }
            return null;
        }


        // The Creator contract needs this to allocate a typed array, whose slots all start as
        // null.
        public Application[] newArray(int size) {
            return new Application[size];
        }

    };

    @Override
    public int describeContents() {
        // Zero reports that the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long startTime = System.currentTimeMillis();
        try {
            // Serializes the entire object, nested permission list included, into a single JSON
            // string.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte [] barray = Utils.compress(jsonString);
            // The length is written before the array so that CREATOR can range-check it and size
            // its buffer before reading the bytes.
            dest.writeInt(barray.length);
            dest.writeByteArray(barray);
            Log.d(TAG, " MEASURE_TIME Total write time "+(System.currentTimeMillis()-startTime) + " size:"+jsonString.length() + " compressedSize:"+barray.length);
        } catch (IOException ex) {
            // If compression throws IOException, nothing at all is written for this object,
            // neither the count nor the bytes, and the error is only printed.
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

}
