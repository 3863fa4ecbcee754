/*
 * Holds a page of product summaries with their links and sends both across Android Parcels as one
 * compressed JSON blob. writeToParcel serialises the object, including each nested ProductSummary,
 * with the Gson from Utils, compresses it, and writes the byte count and then the bytes.
 * CREATOR.createFromParcel reads the same two items in order, then decompresses and parses them
 * into a new instance. readFromParcel passes that instance, with this, to Utils.copyFields.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class ProductSummaryList implements Parcelable {
	private static final String TAG = "ProductSummaryList";

	protected List<Link> links;
	protected List<ProductSummary> products;

	/**
	 * Keeps both list references without copying, so the caller's later changes to either list
	 * show through.
	 */
	public ProductSummaryList(List<Link> links, List<ProductSummary> products) {
		this();
		this.links = links;
		this.products = products;
	}

	public ProductSummaryList() {
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public List<ProductSummary> getProducts() {
		return products;
	}

	public void setProducts(List<ProductSummary> products) {
		this.products = products;
	}

	@Override
	public String toString() {
		return "ProductSummaryList [links=" + links + ", products=" + products + "]";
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
			// An IOException from compression skips both writes below; the catch only prints it.
			byte[] compbytes = Utils.compress(json);
			// The reader depends on this order, the int count first and then the array.
			out.writeInt(compbytes.length);
			out.writeByteArray(compbytes);
			long endTime = System.currentTimeMillis();
			Log.d(TAG, " MEASURE_TIME " + "Total write time " + (endTime - stTime) + " size:" + json.length() + " compressedSize:" + compbytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void readFromParcel(Parcel in) {
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Creator<ProductSummaryList> CREATOR = new Creator<ProductSummaryList>() {
		public ProductSummaryList[] newArray(int size) {
			return new ProductSummaryList[size];
		}

		public ProductSummaryList createFromParcel(Parcel in) {
			ProductSummaryList instance = null;
			long stTime = System.currentTimeMillis();
			// Sizes the buffer that readByteArray fills; it must match the array written after the
			// count.
			int size = in.readInt();
			byte[] jsonBytes = new byte[size];
			in.readByteArray(jsonBytes);
			String json = null;
			try {
				json = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes " + size + " json size:" + json.length());
				Gson gson = Utils.getGsonObject();
				instance = gson.fromJson(json, ProductSummaryList.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				long endTime = System.currentTimeMillis();
				Log.d(TAG, " MEASURE_TIME " + "Total read time " + (endTime - stTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null if decompression or parsing threw inside the try, since the catch only prints
			// the exception.
			return instance;
		}
	};
}
