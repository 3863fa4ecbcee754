/*
 * Holds a list of products with their accompanying links and carries both across Android Parcels
 * as a single compressed JSON blob. writeToParcel serialises the whole object with the Gson from
 * Utils, compresses it, and writes the byte count and then the bytes. CREATOR.createFromParcel
 * reads those two items back in that order, decompresses them and parses a new ProductList.
 * readFromParcel routes that result, together with this, through Utils.copyFields.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class ProductList implements Parcelable {
	private static final String TAG = "ProductList";
	protected List<Link> links;
	protected List<Product> products;

	/**
	 * Stores both list references as given, without copying, so later changes the caller makes to
	 * either list show through here.
	 */
	public ProductList(List<Link> links, List<Product> products) {
		this();
		this.links = links;
		this.products = products;
	}

	public ProductList() {
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	@Override
	public String toString() {
		return "ProductList [links=" + links + ", products=" + products + "]";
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
			// If compression throws IOException, the catch prints it and nothing is written, so
			// the parcel lacks this object's length and bytes.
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
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
		public ProductList[] newArray(int size) {
			return new ProductList[size];
		}

		public ProductList createFromParcel(Parcel in) {
			ProductList instance = null;
			long stTime = System.currentTimeMillis();
			int size = in.readInt();
			byte[] jsonBytes = new byte[size];
			// The byte count read just before sizes this buffer, mirroring the int that
			// writeToParcel wrote ahead of the array.
			in.readByteArray(jsonBytes);
			String json = null;
			try {
				json = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes " + size + " json size:" + json.length());
				Gson gson = Utils.getGsonObject();
				instance = gson.fromJson(json, ProductList.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				long endTime = System.currentTimeMillis();
				Log.d(TAG, " MEASURE_TIME " + "Total read time " + (endTime - stTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when decompression or parsing failed in the try above, since the catch only
			// prints the exception.
			return instance;
		}
	};
}
