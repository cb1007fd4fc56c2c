/*
 * Flattens a JSON array of objects into a list of string maps in array order, so callers can read
 * every field as text.
 */
package com.selrelor.tv.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON 转换
 */
public class JsonHelper {

    /**
     * One map per object of the array, each value as its string form.
     */
    public static List<Map<String, String>> toList(JSONArray array) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if any element is not an object, so one bad element fails the
            // whole conversion.
            JSONObject object = array.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives each value's string form; nested objects or arrays end up as
                // their JSON text.
                map.put(key, object.optString(key));
            }
            list.add(map);
        }
        return list;
    }
}
