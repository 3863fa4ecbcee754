package co.belvino.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers shared by the parcelable models: the Gson instance that turns a model into JSON (plain
 * field names as keys, a Calendar as its instant and time zone) and the GZIP compression of that
 * JSON. The callers write the byte count in front of the compressed bytes themselves.
 */
public final class Utils {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Calendar.class, new CalendarAdapter())
            .create();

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

    /**
     * Sets each field of to to the value of the same field of from. The models' readFromParcel
     * methods use it to refresh themselves with what their CREATOR read; a null from, which
     * CREATOR returns for a parcel it can't read, leaves to as it was.
     */
    public static <T> void copyFields(T from, T to) {
        if (from == null) {
            return;
        }
        for (Class<?> type = from.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * Writes a Calendar as its milliseconds since the epoch and its time zone id, and reads that
     * back as the same instant in the same zone.
     */
    private static final class CalendarAdapter
            implements JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

        @Override
        public JsonElement serialize(Calendar src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("timeInMillis", src.getTimeInMillis());
            json.addProperty("timeZone", src.getTimeZone().getID());
            return json;
        }

        @Override
        public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(object.get("timeZone").getAsString()));
            calendar.setTimeInMillis(object.get("timeInMillis").getAsLong());
            return calendar;
        }
    }
}
