package com.mivenix.kct.ui.subcribe_horn.bean;

import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * One item of a self-media account's content page, read field by field.
 */
public class DetailsContentBean implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private int styleType;
    private int sort;
    private String title;
    private String subtitle;
    private String source;
    private String sourceURL;
    private String summary;
    private boolean summaryStatus;
    private String summarySth;
    private String editor;
    private String createdTime;
    private String modifiedTime;
    private String publishTime;
    private String publishTimeStr;
    private int frechannelId;
    private String shareUrl;
    private int topCount;
    private int playCount;
    private int allowComment;
    private int likesSupport;
    private List<String> pictureUrls;
    private String smallPicUrl;
    private String bigUrl;
    private List<ContentBean.ImgListBean> imgList;
    private int picTotal;
    private PlayInfoBean playInfo;
    private int type;
    private String duration;
    /** 1: pinned to the top of the account's list */
    private int stickStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public List<ContentBean.ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ContentBean.ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }
}
