/*
 * Tests how BelvinoDeviceMetaDataProvider picks the serial and the device id under Robolectric.
 * Each read() builds a fresh provider over the test application, a shadow WifiInfo with a fixed
 * MAC, and the env configuration provider, which reacts to the belvino.env system property.
 * Build.SERIAL is set by reflection before each test, and idOf recomputes the expected device id
 * from whichever value the provider should have used. Files written to external storage stand for
 * a saved serial and a stored device id, and the property is cleared after each test so it does
 * not carry over to the next.
 */
package co.belvino.os.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;

import co.belvino.os.model.BelvinoDeviceMetaData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BelvinoDeviceMetaDataProviderTest {

    /**
     * Reported as the MAC address, and the input of the expected device id when the saved serial
     * is empty.
     */
    private static final String MAC = "00:11:22:33:44:55";

    private WifiInfo wifiInfo;

    @Before
    public void setUp() {
        // A shadow WifiInfo lets the test fix the MAC the provider reads instead of depending on
        // the emulated hardware.
        wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress(MAC);
        // Tests that set no serial of their own rely on "unknown" being treated as no build
        // serial, which is what makes the provider produce an emulator serial.
        setBuildSerial("unknown");
    }

    @After
    public void clearEnv() {
        System.clearProperty("belvino.env");
    }

    private static void setBuildSerial(String serial) {
        // Build.SERIAL is a static final field, so it can only be changed through reflection.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
    }

    private BelvinoDeviceMetaData read() {
        return new BelvinoDeviceMetaDataProvider(RuntimeEnvironment.getApplication(), wifiInfo,
                new BelvinoEnvConfigurationProviderImpl()).getBelvinoDeviceMetaData();
    }

    private static String idOf(String value) {
        // The expected id is "urn:tid:" plus the name-based (MD5, version 3) UUID of the value's
        // UTF-8 bytes, so the same input always gives the same id.
        return "urn:tid:" + UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Both the saved serial and the stored device id are plain files in this directory, so a test
     * can plant one before calling read().
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    private static void write(String name, String content) throws IOException {
        try (FileWriter writer = new FileWriter(saved(name))) {
            writer.write(content);
        }
    }

    @Test
    public void buildSerialGivesTheDeviceId() {
        setBuildSerial("SER-2041");

        BelvinoDeviceMetaData metaData = read();

        assertEquals(MAC, metaData.getMacAddress());
        assertEquals("SER-2041", metaData.getSerial());
        assertEquals(idOf("SER-2041"), metaData.getDeviceId());
    }

    @Test
    public void withoutABuildSerialAnEmulatorSerialIsMadeAndKept() throws IOException {
        BelvinoDeviceMetaData first = read();

        // "EMU" plus 17 lowercase letters or digits, 20 characters in all.
        assertTrue(first.getSerial().matches("EMU[0-9a-z]{17}"));
        // The file holds the serial alone, with no trailing newline, because the whole file
        // content is compared.
        assertEquals(first.getSerial(),
                new String(Files.readAllBytes(saved(".belvino_device_serial").toPath())));
        assertEquals(idOf(first.getSerial()), first.getDeviceId());
        // A second provider reports the same serial, so it was read back from the file rather than
        // made again.
        assertEquals(first.getSerial(), read().getSerial());
    }

    @Test
    public void aSavedSerialIsReadBeforeOneIsMade() throws IOException {
        // Only the first line counts: "SAVED-7\nignored" gives the serial SAVED-7.
        write(".belvino_device_serial", "SAVED-7\nignored");

        assertEquals("SAVED-7", read().getSerial());
    }

    @Test
    public void anEmptySavedSerialFallsBackToTheMac() throws IOException {
        // A lone newline leaves an empty first line, so the serial is "" while the device id is
        // derived from the MAC instead.
        write(".belvino_device_serial", "\n");

        BelvinoDeviceMetaData metaData = read();

        assertEquals("", metaData.getSerial());
        assertEquals(idOf(MAC), metaData.getDeviceId());
    }

    @Test
    public void onlyTheCiEnvironmentReadsTheStoredDeviceId() throws IOException {
        setBuildSerial("SER-2041");
        write(".belvino_store_device_id", "urn:tid:stored");

        // Without the property, the stored file is ignored and the id still comes from the build
        // serial.
        assertEquals(idOf("SER-2041"), read().getDeviceId());
        // Only the exact value "ci" makes the stored id win, and it is returned as written,
        // without hashing.
        System.setProperty("belvino.env", "ci");
        assertEquals("urn:tid:stored", read().getDeviceId());
    }
}
