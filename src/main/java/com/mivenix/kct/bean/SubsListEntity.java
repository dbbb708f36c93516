/*
 * Holds one service entry: a name, a description, a picture, a count, an int wid and an
 * is_subscribe flag.
 */
package com.mivenix.kct.bean;

public class SubsListEntity implements java.io.Serializable {
    private String service_name;
    /**
     * service_count is a string, not a number, so it must be parsed before any arithmetic is done
     * with it.
     */
    private String service_count;
    private String service_img;
    private int wid;
    private String service_desc;
    private int is_subscribe;

    public String getService_name() {
        return service_name;
    }

    public String getService_count() {
        return service_count;
    }

    public String getService_img() {
        return service_img;
    }

    public int getWid() {
        return wid;
    }

    public String getService_desc() {
        return service_desc;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }
}
