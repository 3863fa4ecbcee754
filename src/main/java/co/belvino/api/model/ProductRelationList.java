/*
 * Wraps a list of ProductRelation entries together with a count and parcels the whole wrapper as
 * one compressed JSON blob, so the nested relations travel inside that single string.
 * writeToParcel serialises this object with the Gson from Utils, compresses it, and writes the
 * byte length and then the bytes. CREATOR.createFromParcel reads them back in the same order and
 * parses a new instance. readFromParcel hands that instance, with this, to Utils.copyFields.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class ProductRelationList implements Parcelable {
	private static final String TAG = "ProductRelationList";
	protected List<ProductRelation> relations;
	/**
	 * Stored separately from relations and never compared with the list's size here.
	 */
	protected Long count;

	public ProductRelationList(List<ProductRelation> relations, Long count) {
		this();
		this.relations = relations;
		this.count = count;
	}

	public ProductRelationList() {
	}

	public List<ProductRelation> getRelations() {
		return relations;
	}

	public void setRelations(List<ProductRelation> relations) {
		this.relations = relations;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return "ProductRelationList [relations=" + relations + ", count=" + count + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		long stTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String json = gson.toJson(this);
			// If compression throws IOException, the catch only prints it, so neither the length
			// nor the array reaches the parcel.
			byte[] compbytes = Utils.compress(json);
			out.writeInt(compbytes.length);
			out.writeByteArray(compbytes);
			long endTime = System.currentTimeMillis();
			Log.d(TAG, " MEASURE_TIME " + "Total write time " + (endTime - stTime) + " size:" + json.length() + " compressedSize:" + compbytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void readFromParcel(Parcel in) {
		// Creates a complete instance through CREATOR and copies from it via Utils.copyFields,
		// reading the same int and array that createFromParcel reads.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Creator<ProductRelationList> CREATOR = new Creator<ProductRelationList>() {
		public ProductRelationList[] newArray(int size) {
			return new ProductRelationList[size];
		}

		public ProductRelationList createFromParcel(Parcel in) {
			ProductRelationList instance = null;
			long stTime = System.currentTimeMillis();
			int size = in.readInt();
			byte[] jsonBytes = new byte[size];
			in.readByteArray(jsonBytes);
			String json = null;
			try {
				json = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes " + size + " json size:" + json.length());
				Gson gson = Utils.getGsonObject();
				// Gson returns whatever the JSON describes; a JSON literal null yields a null
				// instance without an exception.
				instance = gson.fromJson(json, ProductRelationList.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				long endTime = System.currentTimeMillis();
				Log.d(TAG, " MEASURE_TIME " + "Total read time " + (endTime - stTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Still null if decompression or parsing threw, because the catch above only prints.
			return instance;
		}
	};
}
