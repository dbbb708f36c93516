/*
 * Parses URLs of the form prefix…#path?query, treating the fragment as a route. parseUrl checks
 * the prefix and extracts the fragment with java.net.URL. parseParams splits the fragment into a
 * path and a query, and parseQueryParams URL-decodes the query into a map. Any failure in
 * parseUrl, including the IllegalArgumentException from query decoding, yields null. getParamValue
 * looks keys up case-insensitively.
 */
package com.mivenix.kct.ui.handler;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParseHandler {

    /**
     * 解析URL，提取路径部分和参数部分
     * @param urlStart URL必须匹配的前缀
     * @param url 待解析的URL
     * @return 包含路径和参数Map的实体，若解析失败返回null
     */
    public static UrlParserResult parseUrl(String urlStart,String url) {
        if (urlStart ==null||url == null ) return null;

        // Plain, case-sensitive string prefix match; it runs before any URL parsing.
        if (!url.startsWith(urlStart)) {
            return null;
        }

        try {
            // 使用java.net.URL解析URL
            URL urlObj = new URL(url);

            // 获取URL的fragment部分（#后面的内容）
            String fragment = urlObj.getRef();

            // 如果没有fragment，返回空路径和空参数
            if (fragment == null || fragment.isEmpty()) {
                // A URL with no fragment gives an empty path and empty map rather than null, so
                // callers can tell it apart from a rejected URL.
                return new UrlParserResult("", new HashMap<>());
            }

            // 解析fragment中的路径和参数
            return parseParams(fragment);

        } catch (Exception e) {
            // Catches MalformedURLException as well as the IllegalArgumentException thrown by
            // parseQueryParams.
            return null;
        }
    }

    /**
     * 从fragment中解析路径和参数
     * @param fragment URL中的fragment部分
     * @return 包含路径和参数的实体
     */
    private static UrlParserResult parseParams(String fragment) {
        // 分割路径和查询参数（以?为分隔符）
        String[] parts = fragment.split("\\?", 2);
        // The split limit of 2 keeps later '?' inside the query, e.g. "/detail?id=5&q=a?b" gives
        // path "/detail" and query "id=5&q=a?b".
        String path = parts[0];

        // 路径处理：去除开头的/
        if (path.startsWith("/")) {
            // Only a single leading slash is removed, so "//detail" becomes "/detail".
            path = path.substring(1);
        }

        // 解析参数（如果有）
        Map<String, String> params = new HashMap<>();
        // After split, parts[1] is never null; this mainly skips an empty query such as "detail?".
        if (parts.length > 1 && parts[1] != null && !parts[1].isEmpty()) {
            params = parseQueryParams(parts[1]);
        }

        return new UrlParserResult(path, params);
    }

    /**
     * 解析查询参数字符串为Map
     * @param query 查询参数字符串（key=value&key2=value2）
     * @return 参数Map
     */
    private static Map<String, String> parseQueryParams(String query) {
        Map<String, String> params = new HashMap<>();
        try {
            // 分割多个参数（以&为分隔符）
            String[] pairs = query.split("&");

            // 解析每个键值对
            for (String pair : pairs) {
                // The first '=' splits the pair, so "a=b=c" maps "a" to "b=c". A pair starting
                // with '=' (index 0) falls to the key-only branch. Empty pairs from "&&" are
                // skipped.
                int idx = pair.indexOf("=");
                if (idx > 0) {
                    // 解析键值对
                    String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                    String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                    // A repeated key keeps its last value. URLDecoder also turns '+' into a space.
                    params.put(key, value);
                } else if (!pair.isEmpty()) {
                    // 处理只有键没有值的情况
                    String key = URLDecoder.decode(pair, "UTF-8");
                    params.put(key, "");
                }
            }
            return params;
        } catch (Exception e) {
            // 错误处理时保留异常信息
            throw new IllegalArgumentException("参数解析失败: " + e.getMessage(), e);
        }
    }

    /**
     * 根据参数名获取参数值（忽略大小写）
     * @param params 参数Map
     * @param paramName 要获取的参数名
     * @return 参数值，如果不存在返回null
     */
    public static String getParamValue(Map<String, String> params, String paramName) {
        if (params == null || paramName == null) return null;

        // 实现忽略大小写的查找
        for (String key : params.keySet()) {
            // The first case-insensitive match in HashMap iteration order wins, so keys differing
            // only in case have no fixed winner.
            if (key.equalsIgnoreCase(paramName)) {
                return params.get(key);
            }
        }
        return null;
    }

    /**
     * URL解析结果实体类
     */
    public static class UrlParserResult {
        /**
         * fragment中的路径（去除开头的/）
         */
        private final String path;
        /**
         * 查询参数Map（键为参数名，值为参数值）
         */
        private final Map<String, String> params;

        public UrlParserResult(String path, Map<String, String> params) {
            this.path = path;
            // A null map becomes empty, so getParams never returns null.
            this.params = params == null ? new HashMap<>() : params;
        }

        public String getPath() {
            return path;
        }

        public Map<String, String> getParams() {
            // Returns a copy, so callers' edits do not change this result.
            return new HashMap<>(params);
        }

        @Override
        public String toString() {
            return "路径: " + path + ", 参数: " + params;
        }
    }
}
