/*
 * Holds one batch of businesses together with links and a count. It parcels the whole batch as a
 * single compressed Gson JSON payload, written as a length and then the bytes, which CREATOR reads
 * back in the same order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class  BusinessList implements Parcelable   {
	private static final String TAG = BusinessList.class.getSimpleName();
 	protected List<Business> businesses;
 	
 	protected List<Link> links;
 	
 	protected Long count;
 	
	/**
	 * Keeps the given references; count is not derived from businesses.size(), so the two can
	 * differ.
	 */
	public BusinessList(List<Business> businesses, List<Link> links, Long count) {
		super();
		this.businesses = businesses;
		this.links = links;
		this.count = count;
	}
		
	public BusinessList() {
		super();
	}


	public  List<Business> getBusinesses() {
		return businesses;
	}
	
	public  void setBusinesses(List<Business> businesses) {
		this.businesses = businesses;
	}

	public  List<Link> getLinks() {
		return links;
	}
	
	public  void setLinks(List<Link> links) {
		this.links = links;
	}

	public  Long getCount() {
		return count;
	}
	
	public  void setCount(Long count) {
		this.count = count;
	}

 
	@Override
	public String toString() {
		return "BusinessList [businesses=" + businesses + ", links=" + links + ", count=" + count + "]";
	}

	
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long start_time = System.currentTimeMillis();
		try {
			// Each nested Business goes into this JSON through Gson rather than its own
			// writeToParcel, so its length-prefixed format does not apply inside this payload.
			String json = Utils.getGsonObject().toJson(this);
			byte[] jsonByte = Utils.compress(json);
			// Writing the length first lets the reader allocate the matching array before
			// readByteArray.
			dest.writeInt(jsonByte.length);
			dest.writeByteArray(jsonByte);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start_time) + " size:" + json.length() + " compressedSize:" + jsonByte.length);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	

	public void readFromParcel(Parcel in) { 
		// Decodes a new list through CREATOR and copies its fields into this one.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Parcelable.Creator<BusinessList> CREATOR = new Parcelable.Creator<BusinessList>() {
		public BusinessList[] newArray(int size) {
			return new BusinessList[size];
		}

		public BusinessList createFromParcel(Parcel in) {
			long start_time = System.currentTimeMillis();
			int byteSize = in.readInt();
			byte[] jsonByteArray = new byte[byteSize];
			in.readByteArray(jsonByteArray);
			try {
				String decompressedJson = Utils.decompress(jsonByteArray);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize + " json size:" + decompressedJson.length());
				BusinessList object = Utils.getGsonObject().fromJson(decompressedJson,
						BusinessList.class);
				Log.d(TAG, " Gson Json string size:" + decompressedJson.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start_time));
				return object;
			} catch (Exception e) {
				// Returns null on decompression or parse failure instead of throwing.
				e.printStackTrace();
			}
			return null;
		}
	};
}  // end class definition
