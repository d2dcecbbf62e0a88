/*
 * Supplies a shared Gson instance that maps camelCase Java fields to lower_case_with_underscores
 * JSON keys and parses Date values by trying a fixed list of patterns in order. getGson builds the
 * instance on its first call and returns the same object afterwards. Dates go through
 * DateDeserializer, which reads the JSON value as a string and returns the first pattern's
 * successful parse.
 */
package app.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class GsonUtils {

    /**
     * Order matters: SimpleDateFormat.parse ignores trailing text, so a full timestamp would also
     * match the date-only pattern and lose its time. It is tried against the timestamp pattern
     * first, while a date-only value fails there on the missing 'T' and falls through to the
     * second.
     */
    public static final String[] dateFormats = new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
    /**
     * Null until getGson first runs.
     */
    public static Gson gson;

    public static String[] getDateFormats() {
        return dateFormats;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create();
        }

        return gson;
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {
        public DateDeserializer() {
        }

        @Override
        public Date deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            String[] formats = getDateFormats();
            int count = formats.length;

            // Try each supported format in turn; the first one that parses wins.
            for (int i = 0; i < count; ++i) {
                String format = formats[i];

                try {
                    // A fresh formatter per attempt; with no time zone set, the JVM default zone
                    // is applied.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
                    return dateFormat.parse(jsonElement.getAsString());
                } catch (ParseException ignored) {}
            }

            // Reached only when every pattern fails; the message quotes the input and lists the
            // patterns.
            throw new JsonParseException("Unparseable date: \"" + jsonElement.getAsString() + "\". Supported formats: " + Arrays
                    .toString(getDateFormats()));
        }
    }
}
