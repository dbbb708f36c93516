// Stand-in for StarrySky's SongInfo (not served): one track of the play list.
package com.lzx.starrysky.provider;

import java.util.Map;

public class SongInfo {
    private String songId = "";
    private String songName = "";
    private String songUrl = "";
    private boolean controlShow = true;
    private Map<String, String> headData;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public boolean getControlShow() {
        return controlShow;
    }

    public void setControlShow(boolean controlShow) {
        this.controlShow = controlShow;
    }

    public Map<String, String> getHeadData() {
        return headData;
    }

    public void setHeadData(Map<String, String> headData) {
        this.headData = headData;
    }
}
