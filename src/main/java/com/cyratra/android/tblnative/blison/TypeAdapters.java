/*
 * Converts one named JSON value into a Java object for a target type. init maps String, Integer,
 * int, Boolean and boolean to matching adapters; a caller looks up the adapter by a field's type
 * and calls extractData with the field name and the JSONObject. Each adapter catches its read
 * failure, logs it and returns a fallback instead of throwing: null for String and the boxed
 * types, 0 or false for the primitives. Adapter constructors are private, so outside code cannot
 * create adapters directly and gets them through init.
 */
package com.cyratra.android.tblnative.blison;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.utils.TBLLogger;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeAdapters {

    private static final String TAG = TypeAdapters.class.getSimpleName();

    /**
     * Builds a new map on every call, keyed by both boxed classes and the primitive TYPE objects,
     * so an int field and an Integer field resolve to different adapters with different fallbacks.
     * The double-brace form creates an anonymous HashMap subclass. Other types, such as long or
     * nested objects, get no entry here.
     */
    public static HashMap<Type,BaseTypeAdapter> init() {
        return new HashMap<Type,BaseTypeAdapter>() {{
            put(String.class, new StringTypeAdapter());
            put(Integer.class, new IntegerObjectTypeAdapter());
            put(Integer.TYPE, new IntegerTypeAdapter());
            put(Boolean.class, new BooleanObjectTypeAdapter());
            put(Boolean.TYPE, new BooleanTypeAdapter());
        }};
    }

    /**
     * Contract: return the value stored under fieldName in jo, converted for this adapter's type,
     * or the adapter's fallback when the key is missing or cannot be converted.
     */
    public static abstract class BaseTypeAdapter {
        public abstract @Nullable Object extractData(@NonNull String fieldName, @NonNull JSONObject jo);
    }

    public static class StringTypeAdapter extends BaseTypeAdapter {
        private StringTypeAdapter() {}

        @Nullable
        @Override
        public Object extractData(@NonNull String fieldName, @NonNull JSONObject jo) {
            String value = null;
            try {
                // A missing key or an unusable value throws JSONException, which is logged at
                // debug level and leaves value null.
                value = jo.getString(fieldName);
            } catch (JSONException e) {
                TBLLogger.d(TAG, "Failed to extract data as String to object, data with key - " + fieldName + ", Exception= "+ e.getLocalizedMessage());
            }
            return value;
        }
    }

    public static class IntegerTypeAdapter extends BaseTypeAdapter {
        private IntegerTypeAdapter() {}

        @Nullable
        @Override
        public Object extractData(@NonNull String fieldName, @NonNull JSONObject jo) {
            // 0 is the fallback, so a missing or non-numeric key reads the same as an explicit 0;
            // getInt truncates a number such as 3.7 to 3.
            int value = 0;
            try {
                value = jo.getInt(fieldName);
            } catch (Exception e) {
                TBLLogger.e(TAG, "Failed to extract data as int to object, data with key - " + fieldName + ", Exception= "+ e.getLocalizedMessage());
            }
            return value;
        }
    }

    public static class IntegerObjectTypeAdapter extends BaseTypeAdapter {
        private IntegerObjectTypeAdapter() {}

        @Nullable
        @Override
        public Object extractData(@NonNull String fieldName, @NonNull JSONObject jo) {
            // The int from getInt is autoboxed on success, while any failure leaves null, so
            // callers can tell a missing value from 0.
            Integer value = null;
            try {
                value = jo.getInt(fieldName);
            } catch (Exception e) {
                TBLLogger.e(TAG, "Failed to extract data as Integer to object, data with key - " + fieldName + ", Exception= "+ e.getLocalizedMessage());
            }
            return value;
        }
    }

    public static class BooleanTypeAdapter extends BaseTypeAdapter {
        private BooleanTypeAdapter() {}

        @Nullable
        @Override
        public Object extractData(@NonNull String fieldName, @NonNull JSONObject jo) {
            // false doubles as the fallback, so a missing or non-boolean key is indistinguishable
            // from an explicit false.
            boolean value = false;
            try {
                value = jo.getBoolean(fieldName);
            } catch (JSONException e) {
                TBLLogger.d(TAG, "Failed to extract data as boolean to object, data with key - " + fieldName + ", Exception= "+ e.getLocalizedMessage());
            }
            return value;
        }
    }

    public static class BooleanObjectTypeAdapter extends BaseTypeAdapter {
        private BooleanObjectTypeAdapter() {}

        @Nullable
        @Override
        public Object extractData(@NonNull String fieldName, @NonNull JSONObject jo) {
            // The null fallback keeps a missing or unconvertible value distinct from false; only
            // JSONException is caught here.
            Boolean value = null;
            try {
                value = jo.getBoolean(fieldName);
            } catch (JSONException e) {
                TBLLogger.d(TAG, "Failed to extract data as Boolean to object, data with key - " + fieldName + ", Exception= "+ e.getLocalizedMessage());
            }
            return value;
        }
    }
}
