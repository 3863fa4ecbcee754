/*
 * Holds an order for store devices as a mutable bean: who placed it, the shipping address, the
 * acquirer, quantity, status and notes. It crosses Android Parcels as Gson JSON compressed by
 * Utils, written as an int length and then the byte array. CREATOR reads the pair back in that
 * order, and readFromParcel decodes through CREATOR, so writer and reader must change together.
 * toString gives a log line with formatted timestamps.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StoreDeviceOrder implements Parcelable {

	private static final String TAG = StoreDeviceOrder.class.getSimpleName();
	
	protected Address shipTo;
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected Long id;
	protected Long terminalQuantity;
	protected Phone orderByPhone;
	protected Processor acquirer;
	protected StoreDeviceOrderStatus status;
	protected String orderByName;
	protected String orderByEmail;
	protected String orderByCompany;
	protected String notes;

	public StoreDeviceOrder(Address shipTo, Calendar createdAt,
			Calendar updatedAt, Long id, Long terminalQuantity,
			Phone orderByPhone, Processor acquirer,
			StoreDeviceOrderStatus status, String orderByName,
			String orderByEmail, String orderByCompany, String notes) {
		// The full constructor chains to the empty one, then keeps every argument as given, nulls
		// included; the Address, Phone and Processor objects are shared with the caller, not
		// copied.
		this();
		this.shipTo = shipTo;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.id = id;
		this.terminalQuantity = terminalQuantity;
		this.orderByPhone = orderByPhone;
		this.acquirer = acquirer;
		this.status = status;
		this.orderByName = orderByName;
		this.orderByEmail = orderByEmail;
		this.orderByCompany = orderByCompany;
		this.notes = notes;
	}

	/**
	 * Gson can build instances through this no-argument constructor before filling fields from
	 * JSON.
	 */
	public StoreDeviceOrder() {
	}

	public Address getShipTo() {
		return shipTo;
	}

	public void setShipTo(Address shipTo) {
		this.shipTo = shipTo;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	public Calendar getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Calendar updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTerminalQuantity() {
		return terminalQuantity;
	}

	public void setTerminalQuantity(Long terminalQuantity) {
		this.terminalQuantity = terminalQuantity;
	}

	public Phone getOrderByPhone() {
		return orderByPhone;
	}

	public void setOrderByPhone(Phone orderByPhone) {
		this.orderByPhone = orderByPhone;
	}

	public Processor getAcquirer() {
		return acquirer;
	}

	public void setAcquirer(Processor acquirer) {
		this.acquirer = acquirer;
	}

	public StoreDeviceOrderStatus getStatus() {
		return status;
	}

	public void setStatus(StoreDeviceOrderStatus status) {
		this.status = status;
	}

	public String getOrderByName() {
		return orderByName;
	}

	public void setOrderByName(String orderByName) {
		this.orderByName = orderByName;
	}

	public String getOrderByEmail() {
		return orderByEmail;
	}

	public void setOrderByEmail(String orderByEmail) {
		this.orderByEmail = orderByEmail;
	}

	public String getOrderByCompany() {
		return orderByCompany;
	}

	public void setOrderByCompany(String orderByCompany) {
		this.orderByCompany = orderByCompany;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public String toString() {
		// A new formatter is made on each call because SimpleDateFormat is not safe to share; hh
		// with the a marker shows 14:05 as 02:05 PM.
		final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"MM/dd/yyyy hh:mm a");
		// Address, Phone and Processor are printed through their own toString, and missing
		// timestamps are printed as null.
		return new StringBuilder()
				.append("StoreDeviceOrder [shipTo=")
				.append(shipTo)
				.append(", createdAt=")
				.append(createdAt == null ? "null" : dateFormatter
						.format(createdAt.getTime()))
				.append(", updatedAt=")
				.append(updatedAt == null ? "null" : dateFormatter
						.format(updatedAt.getTime())).append(", id=")
				.append(id).append(", terminalQuantity=")
				.append(terminalQuantity).append(", orderByPhone=")
				.append(orderByPhone).append(", acquirer=").append(acquirer)
				.append(", status=").append(status).append(", orderByName=")
				.append(orderByName).append(", orderByEmail=")
				.append(orderByEmail).append(", orderByCompany=")
				.append(orderByCompany).append(", notes=").append(notes)
				.append("]").toString();
	}

	@Override
	public int describeContents() {
		// Zero, because nothing in the parcel is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		long currentTime = System.currentTimeMillis();
		String json;
		try {
			json = Utils.getGsonObject().toJson(this);
			byte[] compressed = Utils.compress(json); 
			// The length prefix must come before the bytes, since createFromParcel reads it first
			// to allocate an array whose size must match the length readByteArray stores.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - currentTime) + " size:" + json.length() + " compressedSize:" + compressed.length);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void readFromParcel(Parcel src) {
		// This reuses the CREATOR decode path and passes its result, which may be null, to
		// Utils.copyFields along with this object.
		Utils.copyFields(CREATOR.createFromParcel(src), this);
	}

	/**
	 * Android finds this public static field by its name when unparcelling.
	 */
	public static final Creator<StoreDeviceOrder> CREATOR = new Creator<StoreDeviceOrder>() {
		@Override
		public StoreDeviceOrder[] newArray(int size) {
			return new StoreDeviceOrder[size];
		}

		@Override
		public StoreDeviceOrder createFromParcel(Parcel source) {
			long currentTime = System.currentTimeMillis();
			int len = source.readInt();
			// The array gets exactly the length read ahead of it, because readByteArray checks the
			// length it stored against the array's size.
			byte[] compressed = new byte[len];
			source.readByteArray(compressed);
			try {
				String json = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:" + json.length());
				StoreDeviceOrder gsonObject = Utils.getGsonObject().fromJson(json, StoreDeviceOrder.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - currentTime));
				return gsonObject;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	};
}
