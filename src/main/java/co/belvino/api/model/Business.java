/*
 * Describes a business: its address, status, type, start date, stores, phone, acquirer and
 * processor, two string maps, and identifying and descriptive strings, under both a numeric _id
 * and a UUID id. It is a plain holder with getters and setters, plus a toString that hides contact
 * details. It crosses Android component boundaries as a Parcelable. writeToParcel turns the whole
 * graph, stores included, into Gson JSON, compresses it through Utils and writes the length and
 * then the bytes; CREATOR and readFromParcel decode them in that order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class  Business implements Parcelable   {
	private static final String TAG = Business.class.getSimpleName();
 	protected Address address;
 	
 	protected BusinessStatus status;
 	
 	protected BusinessType type;
 	
 	/**
 	 * Kept as a Calendar; toString formats only its instant.
 	 */
 	protected Calendar activeSince;
 	
 	/**
 	 * Nested stores travel inside this object's JSON, so a business with many stores produces one
 	 * large compressed payload.
 	 */
 	protected List<Store> stores;
 	
 	/**
 	 * Separate from the UUID id further down; nothing here keeps the two in step.
 	 */
 	protected Long _id;
 	
 	protected Map<String,String> attributes;
 	
 	protected Map<String,String> processorData;
 	
 	protected Phone phone;
 	
 	protected Processor acquirer;
 	
 	protected Processor processor;
 	
 	protected String externalMerchantId;
 	
 	protected String legalName;
 	
 	protected String businessUrl;
 	
 	protected String emailAddress;
 	
 	protected String doingBusinessAs;
 	
 	protected String description;
 	
 	protected String industryType;
 	
 	protected String mcc;
 	
 	protected String sic;
 	
 	protected String timezone;
 	
 	protected String logoUrl;
 	
 	protected UUID id;
 	
	/**
	 * Assigns all 23 arguments in order with no copying or checks; the lists, maps and Calendar
	 * stay shared with the caller, so later changes to them show through.
	 */
	public Business(Address address, BusinessStatus status, BusinessType type, Calendar activeSince, List<Store> stores,
			Long _id, Map<String, String> attributes, Map<String, String> processorData, Phone phone, Processor acquirer,
			Processor processor, String externalMerchantId, String legalName, String businessUrl, String emailAddress,
			String doingBusinessAs, String description, String industryType, String mcc, String sic, String timezone,
			String logoUrl, UUID id) {
		super();
		this.address = address;
		this.status = status;
		this.type = type;
		this.activeSince = activeSince;
		this.stores = stores;
		this._id = _id;
		this.attributes = attributes;
		this.processorData = processorData;
		this.phone = phone;
		this.acquirer = acquirer;
		this.processor = processor;
		this.externalMerchantId = externalMerchantId;
		this.legalName = legalName;
		this.businessUrl = businessUrl;
		this.emailAddress = emailAddress;
		this.doingBusinessAs = doingBusinessAs;
		this.description = description;
		this.industryType = industryType;
		this.mcc = mcc;
		this.sic = sic;
		this.timezone = timezone;
		this.logoUrl = logoUrl;
		this.id = id;
	}
		
	public Business() {
		super();
	}


	public  Address getAddress() {
		return address;
	}
	
	public  void setAddress(Address address) {
		this.address = address;
	}

	public  BusinessStatus getStatus() {
		return status;
	}
	
	public  void setStatus(BusinessStatus status) {
		this.status = status;
	}

	public  BusinessType getType() {
		return type;
	}
	
	public  void setType(BusinessType type) {
		this.type = type;
	}

	public  Calendar getActiveSince() {
		return activeSince;
	}
	
	public  void setActiveSince(Calendar activeSince) {
		this.activeSince = activeSince;
	}

	public  List<Store> getStores() {
		return stores;
	}
	
	public  void setStores(List<Store> stores) {
		this.stores = stores;
	}

	public  Long get_id() {
		return _id;
	}
	
	public  void set_id(Long _id) {
		this._id = _id;
	}

	public  Map<String,String> getAttributes() {
		return attributes;
	}
	
	public  void setAttributes(Map<String,String> attributes) {
		this.attributes = attributes;
	}

	public  Map<String,String> getProcessorData() {
		return processorData;
	}
	
	public  void setProcessorData(Map<String,String> processorData) {
		this.processorData = processorData;
	}

	public  Phone getPhone() {
		return phone;
	}
	
	public  void setPhone(Phone phone) {
		this.phone = phone;
	}

	public  Processor getAcquirer() {
		return acquirer;
	}
	
	public  void setAcquirer(Processor acquirer) {
		this.acquirer = acquirer;
	}

	public  Processor getProcessor() {
		return processor;
	}
	
	public  void setProcessor(Processor processor) {
		this.processor = processor;
	}

	public  String getExternalMerchantId() {
		return externalMerchantId;
	}
	
	public  void setExternalMerchantId(String externalMerchantId) {
		this.externalMerchantId = externalMerchantId;
	}

	public  String getLegalName() {
		return legalName;
	}
	
	public  void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public  String getBusinessUrl() {
		return businessUrl;
	}
	
	public  void setBusinessUrl(String businessUrl) {
		this.businessUrl = businessUrl;
	}

	public  String getEmailAddress() {
		return emailAddress;
	}
	
	public  void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public  String getDoingBusinessAs() {
		return doingBusinessAs;
	}
	
	public  void setDoingBusinessAs(String doingBusinessAs) {
		this.doingBusinessAs = doingBusinessAs;
	}

	public  String getDescription() {
		return description;
	}
	
	public  void setDescription(String description) {
		this.description = description;
	}

	public  String getIndustryType() {
		return industryType;
	}
	
	public  void setIndustryType(String industryType) {
		this.industryType = industryType;
	}

	public  String getMcc() {
		return mcc;
	}
	
	public  void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public  String getSic() {
		return sic;
	}
	
	public  void setSic(String sic) {
		this.sic = sic;
	}

	public  String getTimezone() {
		return timezone;
	}
	
	public  void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public  String getLogoUrl() {
		return logoUrl;
	}
	
	public  void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public  UUID getId() {
		return id;
	}
	
	public  void setId(UUID id) {
		this.id = id;
	}

 
	@Override
	public String toString() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it uses the default locale and time zone, and hh with a gives a 12-hour clock, so 15:05
        // prints as 03:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");

		// activeSince is read through getTime(), so the Calendar's own time zone is ignored. phone
		// and emailAddress print as ***masked*** when set and as null otherwise, which keeps them
		// out of logs. Nested objects print through their own toString.
		return "Business [address=" + address + ", status=" + status + ", type=" + type + ", activeSince="
				+ (activeSince == null ? "null" : sdf.format(activeSince.getTime())) + ", stores=" + stores + ", _id=" + _id + ", attributes="
				+ attributes + ", processorData=" + processorData + ", phone=" + (phone == null ? "null" : "***masked***") + ", acquirer=" + acquirer
				+ ", processor=" + processor + ", externalMerchantId=" + externalMerchantId + ", legalName=" + legalName
				+ ", businessUrl=" + businessUrl + ", emailAddress=" + (emailAddress != null ? "***masked***" : "null") + ", doingBusinessAs=" + doingBusinessAs
				+ ", description=" + description + ", industryType=" + industryType + ", mcc=" + mcc + ", sic=" + sic + ", timezone="
				+ timezone + ", logoUrl=" + logoUrl + ", id=" + id + "]";
	}

	
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The elapsed milliseconds measured from here appear only in the debug log.
		long start_time = System.currentTimeMillis();
		try {
			String json = Utils.getGsonObject().toJson(this);
			byte[] jsonByte = Utils.compress(json);
			// The reader allocates exactly this many bytes before readByteArray, so the int must
			// come before the array.
			dest.writeInt(jsonByte.length);
			dest.writeByteArray(jsonByte);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start_time) + " size:" + json.length() + " compressedSize:" + jsonByte.length);
		} catch (IOException ex) {
			// Only IOException is caught; a failure in compression leaves dest untouched.
			ex.printStackTrace();
		}
	}

	

	public void readFromParcel(Parcel in) { 
		// Overwrites this instance with the fields of a freshly decoded Business through
		// Utils.copyFields.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Parcelable.Creator<Business> CREATOR = new Parcelable.Creator<Business>() {
		public Business[] newArray(int size) {
			return new Business[size];
		}

		public Business createFromParcel(Parcel in) {
			long start_time = System.currentTimeMillis();
			// Reads in the order written: size first, then the compressed bytes.
			int byteSize = in.readInt();
			byte[] jsonByteArray = new byte[byteSize];
			in.readByteArray(jsonByteArray);
			try {
				String decompressedJson = Utils.decompress(jsonByteArray);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize + " json size:" + decompressedJson.length());
				Business object = Utils.getGsonObject().fromJson(decompressedJson,
						Business.class);
				Log.d(TAG, " Gson Json string size:" + decompressedJson.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start_time));
				return object;
			} catch (Exception e) {
				// Decompression or parse errors yield null instead of an exception.
				e.printStackTrace();
			}
			return null;
		}
	};
}  // end class definition
