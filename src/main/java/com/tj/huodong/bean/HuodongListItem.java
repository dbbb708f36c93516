/*
 * Holds one activity in the activity list: name, times, small and big pictures, status,
 * description, share and external-link data, channel fields, a summary and its switch, and the
 * sponsors. All 26 fields have setters, but 11 have no getter: subject, form, address, city,
 * participantsNumber, the three channel and creation fields, keyword, checkStatus and
 * sponsorUrlList. Values written to those fields cannot be read back through this class.
 */
package com.tj.huodong.bean;

import com.tj.tjbase.bp.BPActivityInfo;

import java.util.List;

/**
 * 活动列表的一项；summaryStatus 为真时用 summarySth 作简介
 */
public class HuodongListItem {
    private int id;
    private String activityName;
    /**
     * A display string kept alongside startTime and endTime. The three are set independently, and
     * nothing here keeps them consistent.
     */
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    /**
     * Separate from pictureUrl; neither one falls back to the other here.
     */
    private String bigPicUrl;
    private String status;
    private String description;
    private String address;
    private String city;
    private int participantsNumber;
    /**
     * An int flag paired with externalLinkURL. Nothing here checks that the URL is set when the
     * flag is.
     */
    private String shareUrl;
    private int whetherToLink;
    private String externalLinkURL;
    /**
     * An int despite the is-prefix, so getIsLinkShare returns an int, not a boolean.
     */
    private int isLinkShare;
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    private String keyword;
    private int checkStatus;
    /**
     * Text used as the summary in place of description when summaryStatus is true. The two are set
     * independently.
     */
    private String summarySth;
    /**
     * Primitive, so it reads false when unset, and description then serves as the summary.
     */
    private boolean summaryStatus;
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getSummarySth() {
        return summarySth;
    }

    public void setSummarySth(String summarySth) {
        this.summarySth = summarySth;
    }

    public boolean isSummaryStatus() {
        return summaryStatus;
    }

    public void setSummaryStatus(boolean summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }


    /**
     * 这个活动的埋点信息，打开活动时带上
     */
    public BPActivityInfo toBPActivityInfo() {
        return new BPActivityInfo();
    }
}
