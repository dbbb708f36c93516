/*
 * Carries six String values, acid, url, fuli_img, fuliname, fx_img and fx_dec, each set and read
 * through a plain getter and setter, and all null until set. Unlike AskBarItem or Experts it does
 * not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.mivenix.kct.bean;

public class FuliDataEntity {
    private String acid;
    private String url;
    private String fuli_img;
    private String fuliname;
    private String fx_img;
    private String fx_dec;

    public String getAcid() {
        return acid;
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public String getFuli_img() {
        return fuli_img;
    }

    public void setFuli_img(String fuli_img) {
        this.fuli_img = fuli_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFuliname() {
        return fuliname;
    }

    public void setFuliname(String fuliname) {
        this.fuliname = fuliname;
    }

    public String getFx_img() {
        return fx_img;
    }

    public void setFx_img(String fx_img) {
        this.fx_img = fx_img;
    }

    public String getFx_dec() {
        return fx_dec;
    }

    public void setFx_dec(String fx_dec) {
        this.fx_dec = fx_dec;
    }
}
