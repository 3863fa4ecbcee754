/*
 * Checks a BelvinoSecurityService through its binder interface. DUKPT encryption is verified by
 * decrypting the result with the standard JCE Cipher and the service's own data key. Session-key
 * updates are verified by reading back the stored key, and PIN entry by comparing the returned
 * block byte for byte. PIN entries are queued on the service before collectNewPin is called, and
 * each call consumes one.
 */
package co.belvino.os.services.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.belvino.os.model.BelvinoError;
import co.belvino.os.model.DukptData;
import co.belvino.services.BelvinoSecurityService;
import co.belvino.services.RemoteBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SecurityServiceTest {

    private final BelvinoSecurityService pinPad = new BelvinoSecurityService();
    private final IBelvinoSecurityService client =
            IBelvinoSecurityService.Stub.asInterface(RemoteBinder.of(pinPad));
    /**
     * Shared by the encryption tests; each response replaces both fields.
     */
    private final Answer<byte[]> encrypted = new Answer<>();
    private final IBelvinoDataEncryptionListener encryptionListener =
            new IBelvinoDataEncryptionListener.Stub() {
                @Override
                public void onResponse(byte[] data, BelvinoError error) {
                    encrypted.set(data, error);
                }
            };

    /**
     * The clear text is turned into ASCII bytes so its length in bytes equals its length in
     * characters.
     */
    private static DukptData dukpt(DukptData.EncryptionAlgorithm algorithm,
                                   DukptData.EncryptionMode mode, DukptData.PaddingAlgorithm padding,
                                   String clear) {
        DukptData data = new DukptData();
        data.setEncryptionAlgorithm(algorithm);
        data.setEncryptionMode(mode);
        data.setPaddingAlgorithm(padding);
        data.setDataToEncrypt(clear.getBytes(StandardCharsets.US_ASCII));
        return data;
    }

    /**
     * Undoes the service's encryption so the test can compare clear text; the transformation
     * string selects the JCE algorithm, mode and padding.
     */
    private byte[] decrypt(String transformation, int keyLength, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // The algorithm is the text before the first slash, e.g. "DESede" from
        // "DESede/CBC/PKCS5Padding".
        String algorithm = transformation.substring(0, transformation.indexOf('/'));
        // Arrays.copyOf cuts the data key to the cipher's key size, or pads it with zero bytes if
        // it is shorter: 24 bytes for DESede, 8 for DES.
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(pinPad.dataKey(), keyLength), algorithm);
        if (transformation.contains("CBC")) {
            // CBC needs an IV of one 8-byte DES block, and the clear text only comes back if the
            // service encrypted with the same IV.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key);
        }
        return cipher.doFinal(data);
    }

    @Test
    public void dukptDataIsEncryptedAsAsked() throws Exception {
        client.encryptDukpt(dukpt(DukptData.EncryptionAlgorithm.TRIPLE_DES,
                DukptData.EncryptionMode.CBC, DukptData.PaddingAlgorithm.PKCS7,
                "4111111111111111=2512"), encryptionListener);
        assertNull(encrypted.error);
        // The clear text is 21 bytes, and padding to the 8-byte block gives 24; the JCE calls this
        // padding PKCS5Padding, which matches PKCS7 for 8-byte blocks.
        assertEquals(24, encrypted.value.length);
        assertEquals("4111111111111111=2512", new String(
                decrypt("DESede/CBC/PKCS5Padding", 24, encrypted.value), StandardCharsets.US_ASCII));

        client.encryptDukpt(dukpt(DukptData.EncryptionAlgorithm.DES, DukptData.EncryptionMode.ECB,
                DukptData.PaddingAlgorithm.ZERO_PADDING, "12345"), encryptionListener);
        // Zero padding fills "12345" with three zero bytes up to one 8-byte block, so decrypting
        // without padding removal shows them.
        assertArrayEquals(new byte[]{'1', '2', '3', '4', '5', 0, 0, 0},
                decrypt("DES/ECB/NoPadding", 8, encrypted.value));
    }

    @Test
    public void dataThatCannotBeEncryptedIsAnError() throws Exception {
        DukptData noData = dukpt(DukptData.EncryptionAlgorithm.DES, DukptData.EncryptionMode.ECB,
                DukptData.PaddingAlgorithm.PKCS5, "x");
        // Clearing the data after dukpt() built the request leaves nothing to encrypt.
        noData.setDataToEncrypt(null);

        client.encryptDukpt(noData, encryptionListener);

        assertNull(encrypted.value);
        assertEquals(BelvinoError.ENCRYPTION_FAILED, encrypted.error.getCode());
    }

    @Test
    public void aSessionKeyIsStoredForItsType() throws Exception {
        final Answer<Boolean> updated = new Answer<>();
        IBelvinoKeyUpdateListener listener = new IBelvinoKeyUpdateListener.Stub() {
            @Override
            public void onResponse(boolean done, BelvinoError error) {
                updated.set(done, error);
            }
        };
        // A 16-byte key of one repeated byte, so the stored copy can be compared exactly.
        byte[] key = new byte[16];
        Arrays.fill(key, (byte) 0x3c);

        client.updateSessionKey(2, null, new byte[]{1}, key, listener);
        assertTrue(updated.value);
        assertArrayEquals(key, pinPad.sessionKey(2));

        // This call is expected to fail with UPDATE_SESSION_KEY_FAILED and leave no key stored for
        // type 3.
        client.updateSessionKey(3, null, null, new byte[5], listener);
        assertFalse(updated.value);
        assertEquals(BelvinoError.UPDATE_SESSION_KEY_FAILED, updated.error.getCode());
        assertNull(pinPad.sessionKey(3));
    }

    @Test
    public void aNewPinComesBackAsAFormatTwoBlock() throws Exception {
        final Answer<byte[]> pinBlock = new Answer<>();
        IBelvinoNewPINListener listener = new IBelvinoNewPINListener.Stub() {
            @Override
            public void onResponse(byte[] block, BelvinoError error) {
                pinBlock.set(block, error);
            }
        };
        // The first collectNewPin gets "1234"; the second gets "12", which is expected to be
        // refused with NEW_PIN_FAILURE.
        pinPad.customerEntersPin("1234");
        pinPad.customerEntersPin("12");

        client.collectNewPin(listener);
        // Worked example for "1234": the first byte 0x24 holds 2 and the PIN length 4, the digits
        // follow two per byte as 0x12 0x34, and 0xff fills the rest of the 8 bytes.
        assertArrayEquals(new byte[]{0x24, 0x12, 0x34, (byte) 0xff, (byte) 0xff, (byte) 0xff,
                (byte) 0xff, (byte) 0xff}, pinBlock.value);

        client.collectNewPin(listener);
        assertNull(pinBlock.value);
        assertEquals(BelvinoError.NEW_PIN_FAILURE, pinBlock.error.getCode());
    }
}
