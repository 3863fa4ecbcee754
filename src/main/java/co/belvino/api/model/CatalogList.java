/*
 * Wraps a list of catalogs together with a list of links and passes both across Android components
 * as one compressed JSON payload. writeToParcel turns the whole tree into JSON with the Gson
 * instance from Utils, compresses it and writes a length-prefixed byte array; CREATOR reads it
 * back, and readFromParcel copies the CREATOR result into this instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class CatalogList implements Parcelable {

	private static final String TAG = CatalogList.class.getSimpleName();

	/**
	 * Every Catalog here is serialized inside this list's JSON, so Catalog's own writeToParcel is
	 * not called.
	 */
	protected List<Catalog> catalogs;
	protected List<Link> links;

	/**
	 * Both lists are stored by reference, not copied.
	 */
	public CatalogList(List<Catalog> catalogs, List<Link> links) {
		this();
		this.catalogs = catalogs;
		this.links = links;
	}

	public CatalogList() {
	}

	public List<Catalog> getCatalogs() {
		return catalogs;
	}

	public void setCatalogs(List<Catalog> catalogs) {
		this.catalogs = catalogs;
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	@Override
	public String toString() {
		return "CatalogList [catalogs=" + catalogs + ", links=" + links + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		long t = System.currentTimeMillis();
		String jsonStr;
		try {
			// One JSON string covers every catalog and link at once.
			jsonStr = Utils.getGsonObject().toJson(this);
			byte[] compressedBytes = Utils.compress(jsonStr);
			// The length precedes the bytes because CREATOR sizes its array from this int.
			parcel.writeInt(compressedBytes.length);
			parcel.writeByteArray(compressedBytes);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - t)
					+ " size:" + jsonStr.length() + " compressedSize:" + compressedBytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new instance through CREATOR and copies its fields onto this one with
	 * Utils.copyFields.
	 */
	public void readFromParcel(Parcel parcel) {
		Utils.copyFields(CREATOR.createFromParcel(parcel), this);
	}

	public static final Parcelable.Creator<CatalogList> CREATOR= new Parcelable.Creator<CatalogList>() {
		public CatalogList createFromParcel(Parcel parcel) {
			CatalogList bd;
			long t = System.currentTimeMillis();
			int size = parcel.readInt();
			byte[] compressedBytes = new byte[size];
			parcel.readByteArray(compressedBytes);
			try {
				String jsonStr = Utils.decompress(compressedBytes);
				Log.d(TAG, " MEASURE_TIME Received bytes " + size + " json size:" + jsonStr.length());
				bd = Utils.getGsonObject().fromJson(jsonStr, CatalogList.class);
				Log.d(TAG, " Gson Json string size:" + jsonStr.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - t));
				return (bd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only reached when decompression or parsing threw.
			return null;
		}

		public CatalogList[] newArray(int size) {
			return new CatalogList[size];
		}
	};
}
