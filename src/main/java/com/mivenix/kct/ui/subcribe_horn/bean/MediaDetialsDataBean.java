package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A self-media account's details (the data of a client API answer, BaseApi), with the tabs of its page.
 */
public class MediaDetialsDataBean implements Serializable {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    private String shareUrl;
    private int isSubscribe;
    private List<MediaTabBean> categoryList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public List<MediaTabBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MediaTabBean> categoryList) {
        this.categoryList = categoryList;
    }
}
