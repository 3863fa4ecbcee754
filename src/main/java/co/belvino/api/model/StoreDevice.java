/*
 * Holds one store device's record as a mutable bean and moves it between Android components
 * through a Parcel. Instead of writing fields one by one, writeToParcel turns the whole object
 * into Gson JSON and compresses it through Utils. It then writes an int length followed by the
 * compressed byte array. CREATOR.createFromParcel reads that pair back in the same order, and
 * readFromParcel decodes through CREATOR as well, so all three share one wire format. toString
 * builds a log line with readable dates and the public key hidden.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StoreDevice implements Parcelable {

	private static final String TAG = StoreDevice.class.getSimpleName();
	
	protected Calendar lastSeenAt;
	protected Calendar createdAt;
	protected Calendar updatedAt;
	protected List<DeviceKekData> kekDetails;
	protected Long _id;
	protected Map<String, String> processorData;
	protected PublicKeyVerificationData publicKeyVerification;
	protected StoreDeviceStatus status;
	protected StoreDeviceType type;
	protected String externalTerminalId;
	protected String deviceId;
	protected String serialNumber;
	protected String name;
	protected String publicKey;
	protected String catalogId;
	protected UUID storeId;

	/**
	 * Each argument is stored by reference with no copy, so later changes to the passed list, map
	 * or calendars show through this object; any argument may be null.
	 */
	public StoreDevice(Calendar lastSeenAt, Calendar createdAt,
			Calendar updatedAt, List<DeviceKekData> kekDetails, Long _id,
			Map<String, String> processorData,
			PublicKeyVerificationData publicKeyVerification,
			StoreDeviceStatus status, StoreDeviceType type,
			String externalTerminalId, String deviceId, String serialNumber,
			String name, String publicKey, String catalogId, UUID storeId) {
		this();
		this.lastSeenAt = lastSeenAt;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.kekDetails = kekDetails;
		this._id = _id;
		this.processorData = processorData;
		this.publicKeyVerification = publicKeyVerification;
		this.status = status;
		this.type = type;
		this.externalTerminalId = externalTerminalId;
		this.deviceId = deviceId;
		this.serialNumber = serialNumber;
		this.name = name;
		this.publicKey = publicKey;
		this.catalogId = catalogId;
		this.storeId = storeId;
	}

	/**
	 * The full constructor chains here through this(); Gson can also instantiate through this
	 * no-argument constructor when decoding.
	 */
	public StoreDevice() {
	}

	public Calendar getLastSeenAt() {
		return lastSeenAt;
	}

	public void setLastSeenAt(Calendar lastSeenAt) {
		this.lastSeenAt = lastSeenAt;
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

	public List<DeviceKekData> getKekDetails() {
		return kekDetails;
	}

	public void setKekDetails(List<DeviceKekData> kekDetails) {
		this.kekDetails = kekDetails;
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public Map<String, String> getProcessorData() {
		return processorData;
	}

	public void setProcessorData(Map<String, String> processorData) {
		this.processorData = processorData;
	}

	public PublicKeyVerificationData getPublicKeyVerification() {
		return publicKeyVerification;
	}

	public void setPublicKeyVerification(
			PublicKeyVerificationData publicKeyVerification) {
		this.publicKeyVerification = publicKeyVerification;
	}

	public StoreDeviceStatus getStatus() {
		return status;
	}

	public void setStatus(StoreDeviceStatus status) {
		this.status = status;
	}

	public StoreDeviceType getType() {
		return type;
	}

	public void setType(StoreDeviceType type) {
		this.type = type;
	}

	public String getExternalTerminalId() {
		return externalTerminalId;
	}

	public void setExternalTerminalId(String externalTerminalId) {
		this.externalTerminalId = externalTerminalId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public UUID getStoreId() {
		return storeId;
	}

	public void setStoreId(UUID storeId) {
		this.storeId = storeId;
	}

	@Override
	public String toString() {
		// A fresh formatter is made on each call because SimpleDateFormat keeps mutable state; the
		// 12-hour pattern with an AM/PM marker renders a time of 14:05 as 02:05 PM, in the
		// formatter's default zone rather than the calendar's own.
		final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"MM/dd/yyyy hh:mm a");
		// Null timestamps print as the word null, and the public key prints only as a mask or
		// null, so its value never enters this string.
		return new StringBuilder()
				.append("StoreDevice [lastSeenAt=")
				.append(lastSeenAt == null ? "null" : dateFormatter
						.format(lastSeenAt.getTime())).append(", createdAt=")
				.append(createdAt == null ? "null" : dateFormatter
						.format(createdAt.getTime())).append(", updatedAt=")
				.append(updatedAt == null ? "null" : dateFormatter
						.format(updatedAt.getTime()))
				.append(", kekDetails=").append(kekDetails).append(", _id=")
				.append(_id).append(", processorData=").append(processorData)
				.append(", publicKeyVerification=")
				.append(publicKeyVerification).append(", status=")
				.append(status).append(", type=").append(type)
				.append(", externalTerminalId=").append(externalTerminalId)
				.append(", deviceId=").append(deviceId)
				.append(", serialNumber=").append(serialNumber)
				.append(", name=").append(name).append(", publicKey=")
				.append(publicKey != null ? "***masked***" : "null")
				.append(", catalogId=").append(catalogId).append(", storeId=")
				.append(storeId).append("]").toString();
	}

	@Override
	public int describeContents() {
		// The parcel holds no file descriptors, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The start time feeds the debug log of how many milliseconds serializing and compressing
		// take.
		long currentTime = System.currentTimeMillis();
		String json;
		try {
			json = Utils.getGsonObject().toJson(this);
			byte[] compressed = Utils.compress(json); 
			// The length goes first so the reader can size its buffer before calling
			// readByteArray, which stores its own length as well and needs the two to match; both
			// ends must keep this order.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			// The JSON length is in characters and the compressed length is in bytes, so the log
			// shows how much compression saved.
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - currentTime) + " size:" + json.length() + " compressedSize:" + compressed.length);
		} catch (IOException e) {
			// If compression throws, the trace is printed and neither the length nor the bytes are
			// written for this object.
			e.printStackTrace();
		}

	}

	public void readFromParcel(Parcel src) {
		// CREATOR decodes a fresh instance from the same length-and-bytes pair, and this method
		// hands it to Utils.copyFields together with this object; the decoded instance is null if
		// decoding failed.
		Utils.copyFields(CREATOR.createFromParcel(src), this);
	}

	/**
	 * Android looks up this field by name to rebuild instances, so it has to stay public, static
	 * and called CREATOR.
	 */
	public static final Creator<StoreDevice> CREATOR = new Creator<StoreDevice>() {
		@Override
		public StoreDevice[] newArray(int size) {
			return new StoreDevice[size];
		}

		@Override
		public StoreDevice createFromParcel(Parcel source) {
			long currentTime = System.currentTimeMillis();
			int len = source.readInt();
			// The buffer is sized from the length written first; readByteArray fills it only when
			// its stored length agrees.
			byte[] compressed = new byte[len];
			source.readByteArray(compressed);
			try {
				String json = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:" + json.length());
				StoreDevice gsonObject = Utils.getGsonObject().fromJson(json, StoreDevice.class);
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
