/*
 * Holds one service category as Gson parses it from JSON: a name, a logo picture URL, an id and
 * nested service infos, with plain getters and setters. The SerializedName keys fix the JSON field
 * names, so renaming the Java fields leaves parsing unchanged. The class is Serializable, so an
 * instance can be written with Java serialization.
 */
package com.mivenix.kct.modules.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BangBanServiceCategory implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("logoPicUrl")
    private String logoPicUrl;

    /**
     * An id missing from the JSON stays at the int default of 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("serviceInfos")
    private BangBanServiceInfos serviceInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BangBanServiceInfos getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(BangBanServiceInfos serviceInfos) {
        this.serviceInfos = serviceInfos;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }
}
