package com.talsato.location;

import org.json.JSONException;
import org.json.JSONObject;

public final class DecisionLoggerKt {

    /** Public access to [putFinite] for a Double value. */
    public static void access$putFinite(JSONObject json, String key, Double value) throws JSONException {
        putFinite(json, key, value);
    }

    /**
     * Sets [key] to [value] only when it is non-null and finite, so a NaN/Infinity metric,
     * which JSONObject.put would reject by throwing, drops that field instead.
     */
    private static void putFinite(JSONObject json, String key, Double value)
            throws JSONException {
        // A NaN or infinite value is skipped, since JSONObject.put throws on it; the key stays
        // absent.
        if (value != null && !Double.isInfinite(value) && !Double.isNaN(value)) {
            json.put(key, value.doubleValue());
        }
    }

    /** Public access to [putFinite] for a Float value. */
    public static void access$putFinite(JSONObject json, String key, Float value) throws JSONException {
        putFinite(json, key, value);
    }

    private static void putFinite(JSONObject json, String key, Float value)
            throws JSONException {
        // widen Float -> Double and apply the same finiteness check
        putFinite(json, key, value != null ? Double.valueOf(value.floatValue()) : null);
    }
}
