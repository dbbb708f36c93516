/*
 * Replaces the HTML-special characters in a string with entities, and walks JSONArray and
 * JSONObject values recursively, writing the encoded values back into the same containers. Values
 * of other types pass through unchanged.
 */
package com.mivenix.kct.utils;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSSHTMLEncode {

    
    /** 
     * 把JSONObject,JSONARray中的所有特殊字符转换为HTML转义字符 
     * 
     * @param <T>
     * @param obj
     * @return
     */
    @SuppressWarnings("unchecked")
    public static<T> T htmlEncode(T obj){
        // A null input returns null; numbers, booleans and other non-string leaves fall through to
        // the final return unchanged.
        if(obj == null){
            return null;
        }
        try{
            if(obj instanceof String){
                return (T) _htmlEncode(obj.toString());
            }else if(obj instanceof JSONArray){
                JSONArray arr = (JSONArray)obj;
                if(arr.length() > 0){
                    for(int i = 0;i<arr.length();i ++){
                        // Each element is encoded and written back at the same index, so the
                        // caller's array is changed in place.
                        arr.put(i, htmlEncode(arr.opt(i)));
                    }
                }
                return (T)arr;
            }else if(obj instanceof JSONObject){
                JSONObject result = (JSONObject)obj;
                Iterator<String> ita = result.keys();
                for(;ita.hasNext();){
                    String key = ita.next();
                    // Each value is encoded recursively and stored back under its existing key,
                    // changing the caller's object.
                    result.put(key, htmlEncode(result.opt(key)));
                }
                return (T)result;
            }
        }catch(JSONException e){
            // A JSONException is only printed, and the object is returned with whatever entries
            // were already encoded.
            e.printStackTrace();
        }
        return obj;
    }
 
    private static String _htmlEncode(String s) {
        // Blank strings are returned as they are, without being copied.
        if(s == null || TextUtils.isEmpty(s.trim())){
            return s;
        }
        char []chars = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        // Every character is mapped on its own, so "a<b" becomes "a&lt;b".
        for (char aChar : chars) {
            sb.append(_htmlEncode(aChar));
        }
        return sb.toString();
    }
 
    /**
     * Maps one character to its HTML entity. For example, a < becomes &lt; and a & becomes &amp;.
     */
    private static String _htmlEncode(char c) {
        switch (c) {
            case '"':
                return "&quot;";
            case '\'':
                return "&#39;";
            case '&':
                return "&amp;";
            case '<':
                return "&lt;";
            case '>':
                return "&gt;";
            case ' ':
                return " ";      
        }
        return c + "";     
    }
}
