package com.mivenix.kct.ui.baoliao.bean;

import java.io.Serializable;

/**
 * One file of a tip being uploaded: its kind (1 picture, 2 audio, 3 video), how much of it has gone
 * up, and where the server keeps it once done.
 */
public class UploadFile implements Serializable {

    private int fileType;
    private long totalBytes;
    private long currentBytes;
    private String serverPath;

    public int getFileType() {
        return fileType;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public boolean isCompleted() {
        return totalBytes > 0 && currentBytes >= totalBytes;
    }

    public String getServerPath() {
        return serverPath;
    }
}
