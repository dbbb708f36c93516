package com.mivenix.kct.utils;

import org.json.JSONException;

import java.util.Iterator;

/**
 * The JSON object the parsers read: org.json's object whose nested objects and arrays come back
 * as this package's JSONObject and JSONArray, plus getInt/getBoolean with a fallback for an absent
 * or unreadable key. The plain getters keep org.json's rule: an absent key or a value of the
 * wrong type throws JSONException.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    JSONObject(org.json.JSONObject source) {
        super();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                put(key, source.opt(key));
            } catch (JSONException ignored) {
                // the values come from a valid object, so they are valid here too
            }
        }
    }

    /**
     * The nested object as this type; the wrapped object replaces the plain one, so later reads
     * and changes see the same instance.
     */
    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return (JSONObject) wrap(name, typed(get(name), name, org.json.JSONObject.class));
    }

    @Override
    public JSONObject optJSONObject(String name) {
        Object value = opt(name);
        return value instanceof org.json.JSONObject ? (JSONObject) wrap(name, value) : null;
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return (JSONArray) wrap(name, typed(get(name), name, org.json.JSONArray.class));
    }

    @Override
    public JSONArray optJSONArray(String name) {
        Object value = opt(name);
        return value instanceof org.json.JSONArray ? (JSONArray) wrap(name, value) : null;
    }

    /** The int at name, or fallback when it is absent or not a number. */
    public int getInt(String name, int fallback) {
        return optInt(name, fallback);
    }

    /** The boolean at name, or fallback when it is absent or not a boolean. */
    public boolean getBoolean(String name, boolean fallback) {
        return optBoolean(name, fallback);
    }

    private Object wrap(String name, Object value) {
        Object wrapped = wrapValue(value);
        if (wrapped != value) {
            try {
                put(name, wrapped);
            } catch (JSONException ignored) {
                // name is non-null here: it has just been read
            }
        }
        return wrapped;
    }

    /** The value read at a name or index, when it is of the type asked for; else org.json's JSONException. */
    static Object typed(Object value, Object at, Class<?> type) throws JSONException {
        if (!type.isInstance(value)) {
            throw new JSONException("Value " + value + " at " + at + " is not a " + type.getSimpleName());
        }
        return value;
    }

    static Object wrapValue(Object value) {
        if (value instanceof org.json.JSONObject && !(value instanceof JSONObject)) {
            return new JSONObject((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray && !(value instanceof JSONArray)) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }
}
