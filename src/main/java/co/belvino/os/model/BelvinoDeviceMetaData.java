package co.belvino.os.model;

/**
 * What BelvinoDeviceMetaDataProvider reads off the device: its Wi-Fi MAC, its "urn:tid:" device id
 * and its serial.
 */
public class BelvinoDeviceMetaData {

    private final String macAddress;
    private final String deviceId;
    private final String serial;

    public BelvinoDeviceMetaData(String macAddress, String deviceId, String serial) {
        this.macAddress = macAddress;
        this.deviceId = deviceId;
        this.serial = serial;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSerial() {
        return serial;
    }
}
