/*
 * getJSONObject returns this package's JSONObject, made by printing the element and parsing it
 * again, so it is a separate copy.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json.JSONArray，取出的对象为本包的 JSONObject
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return new JSONObject(super.getJSONObject(index).toString());
    }
}
