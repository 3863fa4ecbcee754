/*
 * Describes one relation from a product to another, with a price, a count, a type, the related
 * product id and its SKUs, and parcels itself as compressed JSON instead of field by field.
 * writeToParcel turns the object into JSON through the Gson from Utils, compresses it, and writes
 * the byte length and then the byte array. CREATOR.createFromParcel reads them back in that order
 * and parses a fresh ProductRelation. readFromParcel passes that result, with this, to
 * Utils.copyFields.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class ProductRelation implements Parcelable {
	private static final String TAG = "ProductRelation";
	protected CurrencyAmount price;
	protected List<String> relatedProductSku;
	/**
	 * Boxed Long, so a count missing from the JSON stays null instead of reading as zero.
	 */
	protected Long count;
	protected ProductRelationType type;
	protected String relatedProductId;

	/**
	 * Assigns each argument unchecked; the SKU list is kept by reference, so the caller's later
	 * edits to it show through.
	 */
	public ProductRelation(CurrencyAmount price, List<String> relatedProductSku, Long count, ProductRelationType type, String relatedProductId) {
		this();
		this.price = price;
		this.relatedProductSku = relatedProductSku;
		this.count = count;
		this.type = type;
		this.relatedProductId = relatedProductId;
	}

	public ProductRelation() {
	}

	public CurrencyAmount getPrice() {
		return price;
	}

	public void setPrice(CurrencyAmount price) {
		this.price = price;
	}

	public List<String> getRelatedProductSku() {
		return relatedProductSku;
	}

	public void setRelatedProductSku(List<String> relatedProductSku) {
		this.relatedProductSku = relatedProductSku;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public ProductRelationType getType() {
		return type;
	}

	public void setType(ProductRelationType type) {
		this.type = type;
	}

	public String getRelatedProductId() {
		return relatedProductId;
	}

	public void setRelatedProductId(String relatedProductId) {
		this.relatedProductId = relatedProductId;
	}

	@Override
	public String toString() {
		return "ProductRelation [price=" + price + ", relatedProductSku=" + relatedProductSku + ", count=" + count + ", type=" + type + ", relatedProductId=" + relatedProductId + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The logged span runs from here through serialisation, compression and both parcel
		// writes.
		long stTime = System.currentTimeMillis();
		try {
			Gson gson = Utils.getGsonObject();
			String json = gson.toJson(this);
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
		// Consumes one length-and-array pair through CREATOR, so the parcel must be positioned
		// where writeToParcel wrote them.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Creator<ProductRelation> CREATOR = new Creator<ProductRelation>() {
		public ProductRelation[] newArray(int size) {
			return new ProductRelation[size];
		}

		public ProductRelation createFromParcel(Parcel in) {
			ProductRelation instance = null;
			long stTime = System.currentTimeMillis();
			// The length read first sizes the buffer that readByteArray fills, matching the int
			// that writeToParcel wrote before the array.
			int size = in.readInt();
			byte[] jsonBytes = new byte[size];
			in.readByteArray(jsonBytes);
			String json = null;
			// Any exception from decompression or parsing is printed and swallowed, so this method
			// returns null in that case.
			try {
				json = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes " + size + " json size:" + json.length());
				Gson gson = Utils.getGsonObject();
				instance = gson.fromJson(json, ProductRelation.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				long endTime = System.currentTimeMillis();
				Log.d(TAG, " MEASURE_TIME " + "Total read time " + (endTime - stTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return instance;
		}
	};
}
