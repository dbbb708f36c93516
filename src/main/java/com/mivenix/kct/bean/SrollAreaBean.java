/*
 * Holds one entry with a button code, an int type, a name and a picture address, all read-only
 * once filled.
 */
package com.mivenix.kct.bean;

public class SrollAreaBean implements java.io.Serializable {
    private String buttonCode;
    private int type;
    private String name;
    private String picUrl;

    public String getButtonCode() {
        return buttonCode;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
