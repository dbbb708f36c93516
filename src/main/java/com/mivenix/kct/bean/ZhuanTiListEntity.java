/*
 * Holds one list entry: url, title, thumb, cid, square, views and inputtime, all kept as strings.
 */
package com.mivenix.kct.bean;

public class ZhuanTiListEntity implements java.io.Serializable {
    private String url;
    private String title;
    private String thumb;
    private String cid;
    private String square;
    /**
     * views and inputtime are strings, so counting or date work needs parsing first.
     */
    private String views;
    private String inputtime;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCid() {
        return cid;
    }

    public String getSquare() {
        return square;
    }

    public String getViews() {
        return views;
    }

    public String getInputtime() {
        return inputtime;
    }
}
