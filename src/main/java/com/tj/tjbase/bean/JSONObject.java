/*
 * Subclass whose object and array getters return this package's types, so chained reads stay
 * typed. Each returned value is a copy, made by printing it and parsing the text again.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json.JSONObject，取出的对象和数组为本包的类型
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return new JSONObject(super.getJSONObject(name).toString());
    }

    @Override
    public JSONObject optJSONObject(String name) {
        // A missing or non-object value gives null, and so does a copy that fails to parse.
        org.json.JSONObject o = super.optJSONObject(name);
        try {
            return o == null ? null : new JSONObject(o.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        // The returned array's own getJSONObject also returns this package's JSONObject.
        return new JSONArray(super.getJSONArray(name).toString());
    }
}
