/*
 * Holds one playable stream: its cover picture, its play address, a bitStreamName and whether it
 * is the default choice.
 */
package com.mivenix.kct.bean;

public class Stream implements java.io.Serializable {
    private String coverUrl;
    private String playUrl;
    private String bitStreamName;
    /**
     * The getter is isIsdefault because the field name already begins with is, and the setter is
     * setIsdefault.
     */
    private boolean isdefault;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isIsdefault() {
        return isdefault;
    }
}
