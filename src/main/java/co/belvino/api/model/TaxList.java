/*
 * Wraps a list of taxes and a list of links as one mutable bean. Both lists cross Android Parcels
 * as Gson JSON compressed by Utils: an int length is written, then the bytes. CREATOR reads them
 * back in that order, and readFromParcel decodes through CREATOR.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class TaxList implements Parcelable {

	private static final String TAG = TaxList.class.getSimpleName();
	
	protected List<Link> links;
	protected List<Tax> taxes;

	/**
	 * Both lists are stored by reference, so changes the caller makes later show up here.
	 */
	public TaxList(List<Link> links, List<Tax> taxes) {
		this();
		this.links = links;
		this.taxes = taxes;
	}

	public TaxList() {
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public List<Tax> getTaxes() {
		return taxes;
	}

	public void setTaxes(List<Tax> taxes) {
		this.taxes = taxes;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("TaxList [links=").append(links)
				.append(", taxes=").append(taxes).append("]").toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long currentTime = System.currentTimeMillis();
		String json;
		try {
			json = Utils.getGsonObject().toJson(this);
			byte[] compressed = Utils.compress(json); 
			// Length first, then the bytes; createFromParcel relies on this order to size its
			// array.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - currentTime) + " size:" + json.length() + " compressedSize:" + compressed.length);
		} catch (IOException e) {
			// A compression failure is printed and leaves nothing written for this list.
			e.printStackTrace();
		}

	}

	public void readFromParcel(Parcel src) {
		// Passes the CREATOR result, null if decoding failed, to Utils.copyFields with this
		// object.
		Utils.copyFields(CREATOR.createFromParcel(src), this);
	}

	public static final Creator<TaxList> CREATOR = new Creator<TaxList>() {
		@Override
		public TaxList[] newArray(int size) {
			return new TaxList[size];
		}

		@Override
		public TaxList createFromParcel(Parcel source) {
			long currentTime = System.currentTimeMillis();
			int len = source.readInt();
			// The array size must equal the length readByteArray stored, so it is taken from the
			// int written first.
			byte[] compressed = new byte[len];
			source.readByteArray(compressed);
			try {
				String json = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:" + json.length());
				TaxList gsonObject = Utils.getGsonObject().fromJson(json, TaxList.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - currentTime));
				return gsonObject;
			} catch (Exception e) {
				// Failures are printed and yield null instead of an exception.
				e.printStackTrace();
				return null;
			}

		}
	};
}
