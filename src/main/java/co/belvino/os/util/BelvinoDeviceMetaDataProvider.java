/*
 * Builds the device metadata record of MAC address, device id and serial. The serial comes from
 * the build, then from a hidden file in external storage, and otherwise is generated at random and
 * saved to that file for later runs. The device id is a prefixed name-based UUID of the serial or,
 * failing that, of the MAC address. In the CI environment a stored id file comes first and the
 * Android ID is a last resort. The environment is read once at construction, and the id logic
 * depends on it.
 */
package co.belvino.os.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import co.belvino.os.Constants;
import co.belvino.os.model.BelvinoDeviceMetaData;
import co.belvino.os.model.BelvinoEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.UUID;

public class BelvinoDeviceMetaDataProvider {

    private static final String TAG = "DeviceMetaDataProvider";
    private Context context;
    private WifiInfo wifiInfo;

    public BelvinoDeviceMetaDataProvider(Context context, WifiInfo wifiInfo,
            BelvinoEnvConfigurationProvider belvinoEnvConfigurationProvider) {
        this.context = context;
        this.wifiInfo = wifiInfo;
        // Captured once, so later environment changes do not affect ids produced by this instance.
        this.env = belvinoEnvConfigurationProvider.getCurrent();
    }

    public BelvinoDeviceMetaData getBelvinoDeviceMetaData() {
        String macAddress = getMacAddress();
        String serial = Build.SERIAL;
        // Treats a null, empty or "unknown" build serial as unset.
        if (serial == null || serial.length() <= 0 || serial.equalsIgnoreCase("unknown")) {
            // serial not set in the build
            // check if stored in an external file
            serial = getDeviceSerialFromFile();
            // A null here means the file could not be read or was empty; an empty first line gives
            // "" instead, which is kept as the serial.
            if (serial == null) {
                // no serial saved, generate a random serial
                serial = generateRandomSerial();
                // save serial to file
                saveDeviceSerialToFile(serial);
            }
        }
        String deviceId = getDeviceId(serial);
        // Missing values become empty strings, so the metadata never carries null for MAC or id.
        if (macAddress == null) {
            macAddress = "";
        }
        if (deviceId == null) {
            deviceId = "";
        }
        return new BelvinoDeviceMetaData(macAddress, deviceId, serial);
    }

    /**
     * Tries the sources in order, stopping at the first usable one: in CI, the stored id file;
     * then the serial; then the MAC address; and only in CI, the Android ID. Outside CI, with
     * neither serial nor MAC, the result is null.
     */
    private String getDeviceId(String serial) {
        String deviceId = null;
        if (env == BelvinoEnv.CI) {
            deviceId = getStoreDeviceIdFromFile();
        }
        try {
            if (deviceId != null && deviceId.length() > 0) {
                return deviceId;
            }
            if (serial != null && serial.length() > 0 && !serial.equalsIgnoreCase("unknown")) {
                // nameUUIDFromBytes is deterministic, so the same serial always yields the same
                // id, for example the prefix followed by one fixed UUID string on every run.
                deviceId = Constants.STORE_DEVICE_ID_PREFIX + UUID.nameUUIDFromBytes(
                        serial.getBytes("utf8")).toString();
                return deviceId;
            }
            String macAddress = getMacAddress();
            if (macAddress != null && macAddress.length() > 0) {
                deviceId = Constants.STORE_DEVICE_ID_PREFIX + UUID.nameUUIDFromBytes(
                        macAddress.getBytes("utf8")).toString();
                return deviceId;
            } else if (env == BelvinoEnv.CI) {
                String androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                deviceId = Constants.STORE_DEVICE_ID_PREFIX + UUID.nameUUIDFromBytes(
                        androidId.getBytes("utf8")).toString();
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }

        return deviceId;
    }

    /**
     * Reads only the first line; a missing or unreadable file gives null because IOException is
     * swallowed.
     */
    private String getStoreDeviceIdFromFile() {
        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard, ".belvino_store_device_id");
        String deviceIdFromFile = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            deviceIdFromFile = br.readLine();
            br.close();
        } catch (IOException e) {

        }
        return deviceIdFromFile;
    }

    private String getDeviceSerialFromFile() {
        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard, ".belvino_device_serial");
        String serialFromFile = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            serialFromFile = br.readLine();
            br.close();
        } catch (IOException e) {

        }
        return serialFromFile;
    }

    /**
     * FileWriter overwrites any existing file; a write failure is only logged, so a new serial is
     * generated on the next call.
     */
    private void saveDeviceSerialToFile(String serial) {
        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard, ".belvino_device_serial");
        try {
            FileWriter fw = new FileWriter(file);
            fw.write(serial);
            fw.flush();
            fw.close();
        } catch (IOException e) {
            Log.e(TAG, "Failed to save serial");
        }
    }

    private String getMacAddress() {
        return wifiInfo.getMacAddress();
    }

    private final Random random = new Random();

    /**
     * The 36 characters 0-9 then a-z, filled once by the static block below.
     */
    private static final char[] symbols;

    static {
        StringBuilder tmp = new StringBuilder();
        for (char ch = '0'; ch <= '9'; ++ch) {
            tmp.append(ch);
        }
        for (char ch = 'a'; ch <= 'z'; ++ch) {
            tmp.append(ch);
        }
        symbols = tmp.toString().toCharArray();
    }

    /**
     * Gives 20 characters: the fixed prefix "EMU" plus 17 random symbols, which allows 36^17
     * possible values.
     */
    public String generateRandomSerial() {
        final char[] buf = new char[20];
        buf[0] = 'E';
        buf[1] = 'M';
        buf[2] = 'U';
        for (int idx = 3; idx < buf.length; ++idx) {
            buf[idx] = symbols[random.nextInt(symbols.length)];
        }
        return new String(buf);
    }

    private BelvinoEnv env;
}
