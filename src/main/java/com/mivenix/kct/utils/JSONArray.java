package com.mivenix.kct.utils;

import org.json.JSONException;

/**
 * The JSON array the parsers read: org.json's array whose elements that are objects or arrays
 * come back as this package's JSONObject and JSONArray. Reads keep org.json's rule: an index out
 * of range or a value of the wrong type throws JSONException.
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    JSONArray(org.json.JSONArray source) {
        super();
        for (int i = 0; i < source.length(); i++) {
            put(source.opt(i));
        }
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return (JSONObject) wrap(index, JSONObject.typed(get(index), index, org.json.JSONObject.class));
    }

    @Override
    public JSONObject optJSONObject(int index) {
        Object value = opt(index);
        return value instanceof org.json.JSONObject ? (JSONObject) wrap(index, value) : null;
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return (JSONArray) wrap(index, JSONObject.typed(get(index), index, org.json.JSONArray.class));
    }

    private Object wrap(int index, Object value) {
        Object wrapped = JSONObject.wrapValue(value);
        if (wrapped != value) {
            try {
                put(index, wrapped);
            } catch (JSONException ignored) {
                // index has just been read, so it is in range
            }
        }
        return wrapped;
    }
}
