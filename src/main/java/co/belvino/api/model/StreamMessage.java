/*
 * Holds one stream message as a mutable bean: when it was created, which device sent it, its type
 * and body text, and the business and store it belongs to. To cross Android Parcels it is turned
 * into Gson JSON, compressed by Utils and written as an int length followed by the bytes. CREATOR
 * reverses those steps in the same order, and readFromParcel goes through CREATOR.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class StreamMessage implements Parcelable {

	private static final String TAG = StreamMessage.class.getSimpleName();
	
	protected Calendar createdAt;
	protected String deviceId;
	protected String serialNum;
	protected String type;
	protected String body;
	protected UUID businessId;
	protected UUID storeId;

	public StreamMessage(Calendar createdAt, String deviceId, String serialNum,
			String type, String body, UUID businessId, UUID storeId) {
		// Arguments are kept as given, so a null for any of them stays null and the passed
		// Calendar is shared with the caller.
		this();
		this.createdAt = createdAt;
		this.deviceId = deviceId;
		this.serialNum = serialNum;
		this.type = type;
		this.body = body;
		this.businessId = businessId;
		this.storeId = storeId;
	}

	public StreamMessage() {
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public UUID getBusinessId() {
		return businessId;
	}

	public void setBusinessId(UUID businessId) {
		this.businessId = businessId;
	}

	public UUID getStoreId() {
		return storeId;
	}

	public void setStoreId(UUID storeId) {
		this.storeId = storeId;
	}

	@Override
	public String toString() {
		// The formatter is local to the call because SimpleDateFormat cannot be shared safely; a
		// message created at 14:05 shows as 02:05 PM.
		final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"MM/dd/yyyy hh:mm a");
		// The body is printed in full, and a null createdAt prints as the word null.
		return new StringBuilder()
				.append("StreamMessage [createdAt=")
				.append(createdAt == null ? "null" : dateFormatter
						.format(createdAt.getTime()))
				.append(", deviceId=").append(deviceId).append(", serialNum=")
				.append(serialNum).append(", type=").append(type)
				.append(", body=").append(body).append(", businessId=")
				.append(businessId).append(", storeId=").append(storeId)
				.append("]").toString();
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
			// Writes the byte count ahead of the array, which the reader needs before
			// readByteArray, whose own stored length must match.
			dest.writeInt(compressed.length);
			dest.writeByteArray(compressed);
			Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - currentTime) + " size:" + json.length() + " compressedSize:" + compressed.length);
		} catch (IOException e) {
			// If compression fails, only the trace is printed and the parcel gets nothing for this
			// message.
			e.printStackTrace();
		}

	}

	public void readFromParcel(Parcel src) {
		// Decodes through CREATOR and passes the result, null on a failed decode, to
		// Utils.copyFields with this object.
		Utils.copyFields(CREATOR.createFromParcel(src), this);
	}

	public static final Creator<StreamMessage> CREATOR = new Creator<StreamMessage>() {
		@Override
		public StreamMessage[] newArray(int size) {
			return new StreamMessage[size];
		}

		@Override
		public StreamMessage createFromParcel(Parcel source) {
			long currentTime = System.currentTimeMillis();
			int len = source.readInt();
			// The buffer length comes from the int written first and must agree with the length
			// readByteArray finds.
			byte[] compressed = new byte[len];
			source.readByteArray(compressed);
			try {
				String json = Utils.decompress(compressed);
				Log.d(TAG, " MEASURE_TIME Received bytes " + len + " json size:" + json.length());
				StreamMessage gsonObject = Utils.getGsonObject().fromJson(json, StreamMessage.class);
				Log.d(TAG, " Gson Json string size:" + json.length());
				Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - currentTime));
				return gsonObject;
			} catch (Exception e) {
				// Any decode or parse error is printed and null is returned.
				e.printStackTrace();
				return null;
			}
		}
	};
}
