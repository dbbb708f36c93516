/*
 * Holds a sponsor's name and link, both settable. HuodongDetail and HuodongListItem each keep a
 * list of these.
 */
package com.tj.huodong.bean;

/**
 * 活动的主办方：名称和链接
 */
public class SponsorUrlListItem {
    private String sponsor;
    private String linkAddress;

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

}
