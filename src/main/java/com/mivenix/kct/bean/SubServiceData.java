/*
 * Holds one service record: six String fields and an int subscription flag, each behind a plain
 * getter and setter. Being Serializable, it can be written out with Java serialization.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;

public class SubServiceData implements Serializable {

    private String service_name;//项目名称
    private String service_img;//封面
    private String service_desc;//描述
    private String service_company;//组织
    private String service_cert;//资质证明
    /**
     * The count is held as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String service_count;//浏览人数
    /**
     * As an int this starts at 0, the comment's unsubscribed case, until setIs_subscribe stores
     * another value; the setter accepts any int, not only 0 or 1.
     */
    private int is_subscribe;//是否订阅 1  已订阅   0    未订阅

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_img() {
        return service_img;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }

    public String getService_desc() {
        return service_desc;
    }

    public void setService_desc(String service_desc) {
        this.service_desc = service_desc;
    }

    public String getService_company() {
        return service_company;
    }

    public void setService_company(String service_company) {
        this.service_company = service_company;
    }

    public String getService_cert() {
        return service_cert;
    }

    public void setService_cert(String service_cert) {
        this.service_cert = service_cert;
    }

    public String getService_count() {
        return service_count;
    }

    public void setService_count(String service_count) {
        this.service_count = service_count;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
