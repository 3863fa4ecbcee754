/*
 * Carries a short form of a product, namely its price, id, short code, name and the business UUID,
 * and moves it across Android Parcels as compressed JSON. writeToParcel serialises the object with
 * the Gson from Utils, compresses the text, and writes the byte count followed by the bytes.
 * CREATOR.createFromParcel reads the count, fills a buffer of that size, then decompresses and
 * parses a new ProductSummary. readFromParcel passes that new object and this to Utils.copyFields.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

public class ProductSummary implements Parcelable {
	private static final String TAG = "ProductSummary";
	protected CurrencyAmount price;
	protected String id;
	protected String shortCode;
	protected String name;
	protected UUID businessId;

	/**
	 * Assigns each argument as given, with no null checks.
	 */
	public ProductSummary(CurrencyAmount price, String id, String shortCode, String name, UUID businessId) {
		this();
		this.price = price;
		this.id = id;
		this.shortCode = shortCode;
		this.name = name;
		this.businessId = businessId;
	}

	/**
	 * Gson uses this no-argument constructor when parsing, so any field missing from the JSON
	 * stays null.
	 */
	public ProductSummary() {
	}

	public CurrencyAmount getPrice() {
		return price;
	}

	public void setPrice(CurrencyAmount price) {
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UUID getBusinessId() {
		return businessId;
	}

	public void setBusinessId(UUID businessId) {
		this.businessId = businessId;
	}

	@Override
	public String toString() {
		return "ProductSummary [price=" + price + ", id=" + id + ", shortCode=" + shortCode + ", name=" + name + ", businessId=" + businessId + "]";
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
			// If compression throws IOException, the catch prints it and the two writes below
			// never happen.
			byte[] compbytes = Utils.compress(json);
			out.writeInt(compbytes.length);
			out.writeByteArray(compbytes);
			long endTime = System.currentTimeMillis();
			// Logs characters against bytes: a 400-character JSON that compresses to 180 bytes is
			// logged as size:400 compressedSize:180.
			Log.d(TAG, " MEASURE_TIME " + "Total write time " + (endTime - stTime) + " size:" + json.length() + " compressedSize:" + compbytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void readFromParcel(Parcel in) {
		// Consumes one length-and-array pair from the parcel through CREATOR, so the parcel must
		// be positioned where writeToParcel wrote them.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	public static final Creator<ProductSummary> CREATOR = new Creator<ProductSummary>() {
		public ProductSummary[] newArray(int size) {
			return new ProductSummary[size];
		}

		public ProductSummary createFromParcel(Parcel in) {
			ProductSummary instance = null;
			long stTime = System.currentTimeMillis();
			// This count must equal the length of the array that follows, because readByteArray
			// fills the buffer allocated from it.
			int size = in.readInt();
			byte[] jsonBytes = new byte[size];
			in.readByteArray(jsonBytes);
			String json = null;
			try {
				json = Utils.decompress(jsonBytes);
				Log.d(TAG, " MEASURE_TIME " + "Received bytes " + size + " json size:" + json.length());
				Gson gson = Utils.getGsonObject();
				instance = gson.fromJson(json, ProductSummary.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				long endTime = System.currentTimeMillis();
				Log.d(TAG, " MEASURE_TIME " + "Total read time " + (endTime - stTime));
			} catch (Exception e) {
				// Catches every exception from decompression or parsing, prints it and falls
				// through to return null.
				e.printStackTrace();
			}
			return instance;
		}
	};
}
