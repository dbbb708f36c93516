// Stand-in for the Alibaba Cloud HTTPDNS client (not served): resolves a host in the background with the
// system resolver and hands the address out once it is known; until then the caller uses the host name.
package com.alibaba.sdk.android.httpdns;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsService {

    private final Map<String, String> ips = new ConcurrentHashMap<>();

    public String getIpByHostAsync(final String host) {
        String ip = ips.get(host);
        if (ip == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ips.put(host, InetAddress.getByName(host).getHostAddress());
                    } catch (Exception ignored) {
                    }
                }
            }).start();
        }
        return ip;
    }
}
