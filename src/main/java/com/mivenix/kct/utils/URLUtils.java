package com.mivenix.kct.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading an address's parts.
 */
public class URLUtils {

    /**
     * The query parameters of url, name to (decoded) value; a name without a value maps to "".
     * An address without a query gives an empty map.
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            params.put(name, value == null ? "" : value);
        }
        return params;
    }
}
