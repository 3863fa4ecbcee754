package co.belvino.model;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers shared by the parcelable models: the Gson instance that turns a model into JSON (plain
 * field names as keys) and the GZIP compression of that JSON. The callers write the byte count in
 * front of the compressed bytes themselves.
 */
public final class Utils {

    private static final Gson GSON = new Gson();

    private Utils() {
    }

    public static Gson getGsonObject() {
        return GSON;
    }

    /**
     * GZIP of the UTF-8 bytes of the string.
     */
    public static byte[] compress(String data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * The UTF-8 string that compress turned into these bytes.
     */
    public static String decompress(byte[] compressed) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
