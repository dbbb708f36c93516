package com.mivenix.kct.ui.baoliao.bean;

/**
 * Where a tip's files are uploaded: the server's address and port, and the kind of file (1 picture,
 * 2 video).
 */
public class SocketConfig {

    private final String ip;
    private final int port;
    private final int type;

    public SocketConfig(String ip, int port, int type) {
        this.ip = ip;
        this.port = port;
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
