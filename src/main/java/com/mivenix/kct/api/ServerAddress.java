package com.mivenix.kct.api;

/**
 * 服务器地址: the one place that reads the system property "kct.server" (for example
 * http://127.0.0.1:8080). When it is given, it takes the place of the scheme, host and port of every
 * server address the code names; the path and query stay. When it is not given, each address keeps
 * its default.
 */
public class ServerAddress {
    public static final String PROPERTY = "kct.server";

    private ServerAddress() {
    }

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return path < 0 ? server : server + url.substring(path);
    }
}
