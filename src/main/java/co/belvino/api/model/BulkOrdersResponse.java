/*
 * Carries the result of a bulk order request, the UUIDs of the orders created and a created count.
 * It parcels itself like the other models here: Gson JSON compressed through Utils, written as a
 * length and then the bytes, and read back by CREATOR in that same order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class  BulkOrdersResponse implements Parcelable   {
	private static final String TAG = BulkOrdersResponse.class.getSimpleName();
 	protected List<UUID> ordersCreated;
 	protected Long numCreated;
 	
	/**
	 * Stores both as given; nothing ties numCreated to the size of ordersCreated, so the two can
	 * disagree.
	 */
	public BulkOrdersResponse(List<UUID> ordersCreated, Long numCreated) {
		super();
		this.ordersCreated = ordersCreated;
		this.numCreated = numCreated;
	}
		
	public BulkOrdersResponse() {
		super();
	}


	public  List<UUID> getOrdersCreated() {
		return ordersCreated;
	}
	
	public  void setOrdersCreated(List<UUID> ordersCreated) {
		this.ordersCreated = ordersCreated;
	}

	public  Long getNumCreated() {
		return numCreated;
	}
	
	public  void setNumCreated(Long numCreated) {
		this.numCreated = numCreated;
	}

	@Override
	public String toString() {
		return "BulkOrdersResponse [ordersCreated=" + ordersCreated + ", numCreated=" + numCreated + "]";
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
			String json = Utils.getGsonObject().toJson(this);
			byte[] jsonByte = Utils.compress(json);
			// Writing the length before the bytes lets createFromParcel size its array to match
			// exactly, as readByteArray requires.
			dest.writeInt(jsonByte.length);
			dest.writeByteArray(jsonByte);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start_time) + " size:" + json.length() + " compressedSize:" + jsonByte.length);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	

	public void readFromParcel(Parcel in) { 
		// Fills this instance from a freshly decoded copy rather than parsing into it directly.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Parcelable.Creator<BulkOrdersResponse> CREATOR = new Parcelable.Creator<BulkOrdersResponse>() {
		public BulkOrdersResponse[] newArray(int size) {
			return new BulkOrdersResponse[size];
		}

		public BulkOrdersResponse createFromParcel(Parcel in) {
			long start_time = System.currentTimeMillis();
			// Reads in the order written: size first, then the compressed bytes.
			int byteSize = in.readInt();
			byte[] jsonByteArray = new byte[byteSize];
			in.readByteArray(jsonByteArray);
			try {
				String decompressedJson = Utils.decompress(jsonByteArray);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize + " json size:" + decompressedJson.length());
				BulkOrdersResponse object = Utils.getGsonObject().fromJson(decompressedJson,
						BulkOrdersResponse.class);
				Log.d(TAG, " Gson Json string size:" + decompressedJson.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start_time));
				return object;
			} catch (Exception e) {
				// Decompression or parse errors yield null, so callers of createFromParcel must
				// handle a missing response.
				e.printStackTrace();
			}
			return null;
		}
	};
}  // end class definition
