/*
 * Converts nested Java maps and iterables into org.json objects and arrays, recursing into every
 * value.
 */
package com.norranex.personauth.factory.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 把 Map 和集合转换为 JSONObject 和 JSONArray
 */
public class JsonHelper {

    private JsonHelper() {
    }

    /**
     * Map 转为 JSONObject，集合转为 JSONArray（逐层转换），其他值原样返回，null 转为 JSONObject.NULL
     */
    public static Object toJSON(Object object) throws JSONException {
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys become strings through String.valueOf, so a null key becomes "null". Keys
                // that share a string form keep the value that comes last in iteration order.
                json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return json;
        }
        if (object instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) object) {
                // Java arrays are neither Map nor Iterable, so they are returned unchanged rather
                // than converted.
                array.put(toJSON(item));
            }
            return array;
        }
        // JSONObject.NULL keeps null entries present, whereas putting a plain null into a
        // JSONObject removes the key.
        return object == null ? JSONObject.NULL : object;
    }
}
