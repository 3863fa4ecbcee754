/*
 * Holds the settings of a bulk order request (orders per time window, window length, cash-order
 * percentage, cards, start and end seconds, employee, store device, card transaction action and
 * store) and moves them between Android components as a Parcelable. Writing turns the whole object
 * into JSON with the shared Gson instance from Utils, compresses it, and writes the compressed
 * length followed by the bytes. CREATOR reads them back in that order and rebuilds the object with
 * Gson. readFromParcel reuses CREATOR and copies the result into an existing instance, so every
 * path shares one format.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class  BulkOrdersRequest implements Parcelable   {
	private static final String TAG = BulkOrdersRequest.class.getSimpleName();
 	protected Integer orderCountPerTimeWindow;
 	protected Integer timeWindowInSec;
 	protected Integer cashOrdersPercent;
 	protected List<Card> cards;
 	protected Long startTimeSec;
 	protected Long endTimeSec;
 	protected Long employeeUserId;
 	protected String storeDeviceId;
 	protected TransactionAction cardTxnsAction;
 	protected UUID storeId;
 	
	/**
	 * Stores each argument as given, with no checks, so nulls and out-of-range values such as a
	 * percentage above 100 pass through unchanged.
	 */
	public BulkOrdersRequest(Integer orderCountPerTimeWindow, Integer timeWindowInSec, Integer cashOrdersPercent,
			List<Card> cards, Long startTimeSec, Long endTimeSec, Long employeeUserId, String storeDeviceId,
			TransactionAction cardTxnsAction, UUID storeId) {
		super();
		this.orderCountPerTimeWindow = orderCountPerTimeWindow;
		this.timeWindowInSec = timeWindowInSec;
		this.cashOrdersPercent = cashOrdersPercent;
		this.cards = cards;
		this.startTimeSec = startTimeSec;
		this.endTimeSec = endTimeSec;
		this.employeeUserId = employeeUserId;
		this.storeDeviceId = storeDeviceId;
		this.cardTxnsAction = cardTxnsAction;
		this.storeId = storeId;
	}
		
	public BulkOrdersRequest() {
		super();
	}


	public  Integer getOrderCountPerTimeWindow() {
		return orderCountPerTimeWindow;
	}
	
	public  void setOrderCountPerTimeWindow(Integer orderCountPerTimeWindow) {
		this.orderCountPerTimeWindow = orderCountPerTimeWindow;
	}

	public  Integer getTimeWindowInSec() {
		return timeWindowInSec;
	}
	
	public  void setTimeWindowInSec(Integer timeWindowInSec) {
		this.timeWindowInSec = timeWindowInSec;
	}

	public  Integer getCashOrdersPercent() {
		return cashOrdersPercent;
	}
	
	public  void setCashOrdersPercent(Integer cashOrdersPercent) {
		this.cashOrdersPercent = cashOrdersPercent;
	}

	public  List<Card> getCards() {
		return cards;
	}
	
	public  void setCards(List<Card> cards) {
		this.cards = cards;
	}

	public  Long getStartTimeSec() {
		return startTimeSec;
	}
	
	public  void setStartTimeSec(Long startTimeSec) {
		this.startTimeSec = startTimeSec;
	}

	public  Long getEndTimeSec() {
		return endTimeSec;
	}
	
	public  void setEndTimeSec(Long endTimeSec) {
		this.endTimeSec = endTimeSec;
	}

	public  Long getEmployeeUserId() {
		return employeeUserId;
	}
	
	public  void setEmployeeUserId(Long employeeUserId) {
		this.employeeUserId = employeeUserId;
	}

	public  String getStoreDeviceId() {
		return storeDeviceId;
	}
	
	public  void setStoreDeviceId(String storeDeviceId) {
		this.storeDeviceId = storeDeviceId;
	}

	public  TransactionAction getCardTxnsAction() {
		return cardTxnsAction;
	}
	
	public  void setCardTxnsAction(TransactionAction cardTxnsAction) {
		this.cardTxnsAction = cardTxnsAction;
	}

	public  UUID getStoreId() {
		return storeId;
	}
	
	public  void setStoreId(UUID storeId) {
		this.storeId = storeId;
	}

	@Override
	public String toString() {
		return "BulkOrdersRequest [orderCountPerTimeWindow=" + orderCountPerTimeWindow + ", timeWindowInSec="
				+ timeWindowInSec + ", cashOrdersPercent=" + cashOrdersPercent + ", cards=" + cards + ", startTimeSec="
				+ startTimeSec + ", endTimeSec=" + endTimeSec + ", employeeUserId=" + employeeUserId + ", storeDeviceId="
				+ storeDeviceId + ", cardTxnsAction=" + cardTxnsAction + ", storeId=" + storeId + "]";
	}

	
	
	
	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no file descriptors, which fits because only an int
		// and a byte array are written.
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long start_time = System.currentTimeMillis();
		try {
			// The whole object, nested cards list included, becomes one JSON string, so a new
			// field travels without changes here as long as Gson can serialize its type.
			String json = Utils.getGsonObject().toJson(this);
			byte[] jsonByte = Utils.compress(json);
			// The length goes first so the reader can allocate an array of exactly that size
			// before readByteArray, which needs the sizes to match: a 1200-byte payload is written
			// as the int 1200, then the array.
			dest.writeInt(jsonByte.length);
			dest.writeByteArray(jsonByte);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start_time) + " size:" + json.length() + " compressedSize:" + jsonByte.length);
		} catch (IOException ex) {
			// Only IOException is caught; if it comes from compression, nothing has been written
			// to dest yet.
			ex.printStackTrace();
		}
	}

	

	public void readFromParcel(Parcel in) { 
		// Decodes a fresh instance through CREATOR and copies its fields onto this object, so the
		// parcel must be positioned where writeToParcel began.
		Utils.copyFields(CREATOR.createFromParcel(in), this);
	}

	/**
	 * Android looks up this public static field named CREATOR to unparcel the class, and it must
	 * read in the order writeToParcel wrote.
	 */
	public static final Parcelable.Creator<BulkOrdersRequest> CREATOR = new Parcelable.Creator<BulkOrdersRequest>() {
		public BulkOrdersRequest[] newArray(int size) {
			return new BulkOrdersRequest[size];
		}

		public BulkOrdersRequest createFromParcel(Parcel in) {
			long start_time = System.currentTimeMillis();
			// The prefix is read outside the try block, so a length that does not match the
			// following array makes readByteArray throw to the caller instead of returning null.
			int byteSize = in.readInt();
			byte[] jsonByteArray = new byte[byteSize];
			in.readByteArray(jsonByteArray);
			try {
				String decompressedJson = Utils.decompress(jsonByteArray);
				Log.d(TAG, " MEASURE_TIME Received bytes " + byteSize + " json size:" + decompressedJson.length());
				BulkOrdersRequest object = Utils.getGsonObject().fromJson(decompressedJson,
						BulkOrdersRequest.class);
				Log.d(TAG, " Gson Json string size:" + decompressedJson.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start_time));
				return object;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	};
}  // end class definition
