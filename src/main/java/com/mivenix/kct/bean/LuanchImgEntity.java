/*
 * Carries one launch picture entry. The picture, thumbnail, seconds, url and refreshTags fields
 * are public and read directly, while id and inputtime are read only through getters.
 */
package com.mivenix.kct.bean;

public class LuanchImgEntity implements java.io.Serializable {
    public String wakeUpPic;
    public String wakeupThumb;
    public String seconds;
    public String wakeupUrl;
    public String refreshTags;
    private int id;
    private String inputtime;

    public int getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }
}
