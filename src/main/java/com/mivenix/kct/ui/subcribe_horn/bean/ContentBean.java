/*
 * Carries one content item: scalar fields, three picture lists and two nested channel records,
 * each field with a getter and most with a setter. Field names are the JSON keys, so renaming a
 * field breaks the mapping silently: a key with no matching field is dropped, and a field with no
 * key keeps its default of 0, false or null. The typed subclasses inherit all of this;
 * ContentBeanGallery takes urls from picList but its count from imgList.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * A self-media content item as the server lists it (Gson names); the list screens bind its typed copies.
 */
public class ContentBean implements Serializable {
    /**
     * id and contentId are two separate keys and nothing here links them, so one can be set while
     * the other stays 0.
     */
    private int id;
    private int contentId;
    /**
     * Has a getter but no setter, so only a parser that fills fields directly, as Gson does by
     * reflection, gives it a value.
     */
    private String editorId;
    private String editor;
    /**
     * contentType, styleType and the later type are three separate int codes. None is
     * range-checked here, and an absent key reads as 0, which a switch over them cannot tell apart
     * from a 0 that was sent.
     */
    private int contentType;
    private int styleType;
    private String title;
    private String subtitle;
    private String source;
    private String sourceURL;
    /**
     * The three time fields are kept as the strings sent. Nothing here parses or compares them, so
     * any formatting or ordering is left to the code that reads them.
     */
    private String publishTime;
    private String publishTimeStr;
    private String appPublishTime;
    private String smallPicUrl;
    private String bigUrl;
    private int topCount;
    /** 1: pinned to the top of the account's list */
    private int stickStatus;
    private int commentCount;
    /**
     * allowComment and likesSupport are ints rather than booleans, so what counts as allowed is
     * decided by whoever tests them.
     */
    private int allowComment;
    private int likesSupport;
    private String likeType;
    /**
     * The only boolean flag in the item, next to the string summarySth; the same pair of keys
     * appears in MediaSelfSubDetailBean.
     */
    private boolean summaryStatus;
    private String summarySth;
    private String keyword;
    private String shareUrl;
    private int type;
    /**
     * An object of the video package's type; it stays null for items sent without it.
     */
    private PlayInfoBean playInfo;
    /**
     * duration is a string while playCount is an int; nothing here converts between text and
     * numbers.
     */
    private String duration;
    private int playCount;
    /**
     * A count of its own, not derived from pictureUrls, picList or imgList, so it can disagree
     * with their sizes.
     */
    private int picTotal;
    /**
     * Three picture lists under different keys: bare url strings, url objects, and url plus bigUrl
     * objects. Any of them is null when its key is absent, which is why ContentBeanGallery checks
     * for null before use.
     */
    private List<String> pictureUrls;
    private List<PicListBean> picList;
    private List<ImgListBean> imgList;
    /**
     * Two channel records under different keys. The second names its id freChannelId, the same key
     * MediaTabBean uses.
     */
    private ChannelJsonBean channelJson;
    private FrechannelJSONBean frechannelJSON;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEditorId() {
        return editorId;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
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

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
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

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in the
     * bean; the list setters likewise keep the caller's list.
     */
    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public ChannelJsonBean getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(ChannelJsonBean channelJson) {
        this.channelJson = channelJson;
    }

    public FrechannelJSONBean getFrechannelJSON() {
        return frechannelJSON;
    }

    public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    /**
     * The nested types implement Serializable because Java serialization of a ContentBean writes
     * every non-transient field, and a field holding a non-serializable object makes that write
     * fail.
     */
    public static class PicListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * This bigUrl belongs to a single image and is separate from the item-level bigUrl.
     */
    public static class ImgListBean implements Serializable {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }

    public static class ChannelJsonBean implements Serializable {
        private int id;
        private String name;
        private String lconImagePath;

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

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }
    }

    /**
     * Same shape as ChannelJsonBean except for the name of the id key.
     */
    public static class FrechannelJSONBean implements Serializable {
        private int freChannelId;
        private String name;
        private String lconImagePath;

        public int getFreChannelId() {
            return freChannelId;
        }

        public void setFreChannelId(int freChannelId) {
            this.freChannelId = freChannelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }
    }
}
