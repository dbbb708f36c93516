/*
 * Holds an account's profile, counters and flags as one flat set of fields, each with a getter and
 * setter. MediaDetialsDataBean extends it to add the page's tabs, so a field added here also
 * appears in that answer. Field names are the JSON keys, so an absent key leaves 0, false or null.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A self-media account's detail.
 */
public class MediaSelfSubDetailBean implements Serializable {
    private int id;
    private int categoryId;
    private String name;
    private String introduce;
    private String lconImagePath;
    private String imagePath;
    /**
     * isReporterFreChannel, isSubscribe and isShowSubscribeNum are int flags, not booleans, and
     * each reads 0 when its key is absent.
     */
    private int isReporterFreChannel;
    private int isSubscribe;
    /**
     * Stored exactly as given. isShowSubscribeNum is a separate key, and no getter here consults
     * it before returning the count.
     */
    private int subscribeNum;
    private int isShowSubscribeNum;
    /**
     * A count sent by the server, not counted from any list in this bean.
     */
    private int pubContentsCount;
    /**
     * A boolean next to a string, unlike the int flags above, so it reads false rather than 0 when
     * its key is absent.
     */
    private boolean summaryStatus;
    private String summarySth;
    /**
     * Stored as sent; nothing here builds or checks the link.
     */
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIsReporterFreChannel() {
        return isReporterFreChannel;
    }

    public void setIsReporterFreChannel(int isReporterFreChannel) {
        this.isReporterFreChannel = isReporterFreChannel;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getIsShowSubscribeNum() {
        return isShowSubscribeNum;
    }

    public void setIsShowSubscribeNum(int isShowSubscribeNum) {
        this.isShowSubscribeNum = isShowSubscribeNum;
    }

    public int getPubContentsCount() {
        return pubContentsCount;
    }

    public void setPubContentsCount(int pubContentsCount) {
        this.pubContentsCount = pubContentsCount;
    }

    public boolean isSummaryStatus() {
        return summaryStatus;
    }

    public void setSummaryStatus(boolean summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    public String getSummarySth() {
        return summarySth;
    }

    public void setSummarySth(String summarySth) {
        this.summarySth = summarySth;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
