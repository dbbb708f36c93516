/*
 * Holds four style strings, one for each kind of view. Each is stored as given with no checks and
 * is null by default, and setting one leaves the others untouched.
 */
package com.mivenix.kct.bean;

public class ColumnTemplateStyleData implements java.io.Serializable {
    private String live;
    private String gallery;
    private String activity;
    private String video;

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
