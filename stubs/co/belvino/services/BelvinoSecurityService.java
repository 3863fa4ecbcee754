package co.belvino.services;

import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;
import co.belvino.os.model.DukptData;
import co.belvino.os.services.v1.IBelvinoDataEncryptionListener;
import co.belvino.os.services.v1.IBelvinoKeyUpdateListener;
import co.belvino.os.services.v1.IBelvinoNewPINListener;
import co.belvino.os.services.v1.IBelvinoSecurityService;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's PIN pad. encryptDukpt encrypts with DES or triple DES, in the mode and
 * padding the DukptData asks for (CBC with a zero IV), under a data key made per instance;
 * updateSessionKey keeps the key value for its type; collectNewPin answers the ISO 9564 format 2
 * PIN block of the next PIN a customer queued on it. Failures carry the codes ENCRYPTION_FAILED,
 * UPDATE_SESSION_KEY_FAILED and NEW_PIN_FAILURE.
 */
public class BelvinoSecurityService extends IBelvinoSecurityService.Stub {

    /**
     * Triple DES key (K1, K2, K3); DES uses K1 alone.
     */
    private final byte[] dataKey = new byte[24];
    private final Map<Integer, byte[]> sessionKeys = new HashMap<>();
    private final Queue<String> pins = new ArrayDeque<>();

    public BelvinoSecurityService() {
        new SecureRandom().nextBytes(dataKey);
    }

    public byte[] dataKey() {
        return dataKey.clone();
    }

    public byte[] sessionKey(int type) {
        return sessionKeys.get(type);
    }

    public void customerEntersPin(String pin) {
        pins.add(pin);
    }

    private static BelvinoError error(int code, String reason) {
        BelvinoError error = new BelvinoError(code);
        error.setReason(reason);
        return error;
    }

    @Override
    public void encryptDukpt(DukptData data, IBelvinoDataEncryptionListener listener)
            throws RemoteException {
        IBelvinoDataEncryptionListener remote =
                IBelvinoDataEncryptionListener.Stub.asInterface(RemoteBinder.of(listener));
        try {
            remote.onResponse(encrypt(data), null);
        } catch (Exception e) {
            remote.onResponse(null, error(BelvinoError.ENCRYPTION_FAILED, e.toString()));
        }
    }

    private byte[] encrypt(DukptData data) throws Exception {
        boolean des = data.getEncryptionAlgorithm() == DukptData.EncryptionAlgorithm.DES;
        String algorithm = des ? "DES" : "DESede";
        boolean zeroPadding = data.getPaddingAlgorithm() == DukptData.PaddingAlgorithm.ZERO_PADDING;
        Cipher cipher = Cipher.getInstance(algorithm + "/" + data.getEncryptionMode().name() + "/"
                + (zeroPadding ? "NoPadding" : "PKCS5Padding"));
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(dataKey, des ? 8 : 24), algorithm);
        if (data.getEncryptionMode() == DukptData.EncryptionMode.CBC) {
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        byte[] clear = data.getDataToEncrypt();
        if (zeroPadding) {
            clear = Arrays.copyOf(clear, (clear.length + 7) / 8 * 8);
        }
        return cipher.doFinal(clear);
    }

    @Override
    public void updateSessionKey(int type, byte[] clear, byte[] keyHolder, byte[] keyValue,
                                 IBelvinoKeyUpdateListener listener) throws RemoteException {
        IBelvinoKeyUpdateListener remote =
                IBelvinoKeyUpdateListener.Stub.asInterface(RemoteBinder.of(listener));
        if (keyValue == null || (keyValue.length != 8 && keyValue.length != 16
                && keyValue.length != 24)) {
            remote.onResponse(false, error(BelvinoError.UPDATE_SESSION_KEY_FAILED,
                    "a key is 8, 16 or 24 bytes"));
            return;
        }
        sessionKeys.put(type, keyValue.clone());
        remote.onResponse(true, null);
    }

    @Override
    public void collectNewPin(IBelvinoNewPINListener listener) throws RemoteException {
        IBelvinoNewPINListener remote =
                IBelvinoNewPINListener.Stub.asInterface(RemoteBinder.of(listener));
        String pin = pins.poll();
        if (pin == null || !pin.matches("[0-9]{4,12}")) {
            remote.onResponse(null, error(BelvinoError.NEW_PIN_FAILURE, "no PIN of 4 to 12 digits"));
            return;
        }
        // Format 2: control nibble 2, the PIN length, the PIN digits, then F fill to 16 nibbles.
        StringBuilder nibbles = new StringBuilder("2").append(Integer.toHexString(pin.length()))
                .append(pin);
        while (nibbles.length() < 16) {
            nibbles.append('F');
        }
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) Integer.parseInt(nibbles.substring(2 * i, 2 * i + 2), 16);
        }
        remote.onResponse(block, null);
    }
}
