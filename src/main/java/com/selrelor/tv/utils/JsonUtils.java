/*
 * Extracts values from JSON response text with org.json. Each method parses its input string from
 * scratch and catches JSONException, printing the stack trace and returning a fallback instead of
 * throwing: an empty or partly filled list, null, "" or -1. Several list methods store their
 * result in static fields and return that same object, so a later call replaces the field while
 * earlier callers keep the list they already hold. Nested values are read with getString and
 * parsed again, which accepts either an embedded object or array or a string containing JSON text.
 */
package com.selrelor.tv.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static boolean isOk;
    /**
     * This holds whichever list getJSONArrayListByResult or the two-argument getJSONArrayList
     * built last.
     */
    public static ArrayList<JSONObject> arrayList = null;
    /**
     * getJSONArrayListByResult assigns this before looking up the array, so it changes even when
     * that lookup then fails.
     */
    public static JSONObject childJsonObject = null;
    /**
     * This holds the most recent getAdJsonData result.
     */
    private static List<Map<String, String>> mList = null;

    /**
     * On failure this returns an empty list.
     */
    public static List<Map<String, String>> getAdJsonData(String jsonObject, String jsonKey) {
        JSONObject o;
        try {
            o = new JSONObject(jsonObject);
            JSONArray jsonArray = o.getJSONArray(jsonKey);
            mList = new ArrayList<>();
            // Turning the array into string maps is handled by JsonHelper.toList.
            mList = JsonHelper.toList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            mList = new ArrayList<>();
        }
        return mList;

    }

    public static ArrayList<JSONObject> getJSONArrayList(String jsonObject) {
        JSONArray jsonArray;
        JSONObject jsonObjectItem;
        // This local list shadows the static arrayList, so this overload leaves the shared state
        // alone. If an element is not an object, the loop stops and the objects already added are
        // returned: "[{},1]" yields one object.
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        try {
            jsonArray = new JSONArray(jsonObject);
            arrayList = new ArrayList<>();
            for (int j = 0; j < jsonArray.length(); j++) {
                jsonObjectItem = jsonArray.getJSONObject(j);
                arrayList.add(jsonObjectItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    public static ArrayList<String> getStringArrayList(String jsonObject) {
        JSONArray jsonArray;
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            jsonArray = new JSONArray(jsonObject);
            for (int j = 0; j < jsonArray.length(); j++) {
                // getString turns non-string elements into text, so [1,"a"] gives ["1","a"]. A
                // JSON null element throws, which ends the loop and keeps the earlier items.
                String ids = jsonArray.getString(j);
                arrayList.add(ids);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public static ArrayList<JSONObject> getJSONArrayListByResult(String jsonObject, String childJsonObjectKey, String jSONArrayKey) {
        JSONObject o;
        try {
            o = new JSONObject(jsonObject);
            // getString returns an embedded object as its JSON text, and parsing that text again
            // gives the child object.
            childJsonObject = new JSONObject(o.getString(childJsonObjectKey));
            JSONArray jsonArray = childJsonObject.getJSONArray(jSONArrayKey);

            arrayList = new ArrayList<>();
            JSONObject jsonObjectItem;
            for (int j = 0; j < jsonArray.length(); j++) {
                jsonObjectItem = jsonArray.getJSONObject(j);
                arrayList.add(jsonObjectItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the one-argument getJSONArrayList, a failure part-way through replaces any
            // items already collected with an empty list.
            arrayList = new ArrayList<>();
        }
        // On failure this returns an empty list.
        return arrayList;

    }

    /**
     * This returns a raw list of elements exactly as org.json stores them (JSONObject, JSONArray,
     * String, Integer, Boolean and so on). On failure it keeps whatever was added before the
     * error.
     */
    public static ArrayList getJSONArray(String jsonObject, String childJsonObjectKey, String jSONArrayKey) {
        JSONObject o;
        JSONArray jsonArray = new JSONArray();
        ArrayList arrayList = new ArrayList();
        try {
            o = new JSONObject(jsonObject);
            JSONObject childJsonObject = new JSONObject(o.getString(childJsonObjectKey));
            jsonArray = childJsonObject.getJSONArray(jSONArrayKey);
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;

    }

    /**
     * This fills the shared static arrayList, as getJSONArrayListByResult does, and returns an
     * empty list on failure.
     */
    public static ArrayList<JSONObject> getJSONArrayList(String jsonObject, String childJsonObjectKey) {
        JSONObject o;
        JSONArray jsonArray;
        try {
            o = new JSONObject(jsonObject);
            // The array value is read as text and parsed again, so a string holding array JSON
            // works as well.
            jsonArray = new JSONArray(o.getString(childJsonObjectKey));
            arrayList = new ArrayList<>();
            JSONObject jsonObjectItem;
            for (int j = 0; j < jsonArray.length(); j++) {
                jsonObjectItem = jsonArray.getJSONObject(j);
                arrayList.add(jsonObjectItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = new ArrayList<>();
        }
        return arrayList;

    }

    /**
     * Reads the object under the fixed key "result". The return is null when parsing fails or the
     * key is missing, so callers must check for null.
     */
    public static JSONObject getJSONObject(String jsonObject) {
        JSONObject o;
        JSONObject mJsonObject = null;
        try {
            o = new JSONObject(jsonObject);
            mJsonObject = new JSONObject(o.getString("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;

    }

    public static JSONObject getJSONObject(String jsonObject, String keyword) {
        JSONObject o;
        JSONObject mJsonObject = null;
        try {
            o = new JSONObject(jsonObject);
            mJsonObject = new JSONObject(o.getString(keyword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    /**
     * This descends two levels, superkeyword and then childkeyword, and returns null if either
     * level is missing or is not an object.
     */
    public static JSONObject getJSONObject(String jsonObject, String superkeyword, String childkeyword) {
        JSONObject o;
        JSONObject childJSONObject = null;
        try {
            o = new JSONObject(jsonObject);
            JSONObject mJsonObject;
            mJsonObject = new JSONObject(o.getString(superkeyword));
            childJSONObject = new JSONObject(mJsonObject.getString(childkeyword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return childJSONObject;
    }


    /**
     * Failure returns "", which callers cannot tell apart from a real empty value.
     */
    public static String getString(String jsonObject, String childJsonObjectKey, String keyword) {
        JSONObject o;
        String str = "";
        try {
            o = new JSONObject(jsonObject);
            JSONObject mJsonObject;
            mJsonObject = new JSONObject(o.getString(childJsonObjectKey));
            str = mJsonObject.getString(keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }


    public static int getStatus(String jsonObject) {
        // -1 marks a parse failure or a missing key. getInt also accepts numeric text, so "200" is
        // read as 200.
        int status = -1;
        JSONObject o;
        try {
            o = new JSONObject(jsonObject);
            status = o.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    public static String getError(String jsonObject) {
        String error = "";
        JSONObject o;
        try {
            o = new JSONObject(jsonObject);
            // A missing "error" key returns "" rather than throwing.
            error = o.getString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return error;
    }

    public static String getString(String jsonObject, String key) {
        JSONObject o;
        String str = "";
        try {
            o = new JSONObject(jsonObject);
            str = o.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}
