/*
 * Holds one post as decoded by Gson, with its nested pieces: the author as a Possessor, its circle
 * as a Circle, its comments, its pictures as PicDTO entries, a StreamInfoBean, and its operation
 * time split into OperateTimeInfoDTO parts. The accessors only read and write fields; nothing is
 * computed or checked. Most fields carry an @SerializedName key. streamInfo and the fields of
 * StreamInfoBean have none, so they are matched by their Java names under Gson's default naming.
 */
package com.mivenix.kct.ui.circle.bean;

import com.mivenix.kct.bean.Comment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, including the nested Circle, Possessor, Comment objects
 * and the lists. The nested classes declared here implement Serializable themselves. With no
 * serialVersionUID, changing the fields breaks copies serialized earlier.
 */
public class Post implements Serializable {


    @SerializedName("checkStatus")
    private int checkStatus;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("content")
    private String content;
    /**
     * Boxed Boolean, so it is null rather than false when the key is absent. Unboxing it directly,
     * as in if (post.getGiveALike()), throws NullPointerException in that case.
     */
    @SerializedName("giveALike")
    private Boolean giveALike;
    @SerializedName("id")
    private int id;
    /**
     * With a wildcard element type, Gson has no element class to decode into, so each element
     * comes back as its generic JSON representation (maps, lists, strings, doubles).
     */
    @SerializedName("likeRecordList")
    private List<?> likeRecordList;
    @SerializedName("picList")
    private java.util.List<PicDTO> picList;
    @SerializedName("playCount")
    private int playCount;
    @SerializedName("possessor")
    private Possessor possessor;
    @SerializedName("publishStatus")
    private int publishStatus;
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("recommendStatus")
    private int recommendStatus;
    @SerializedName("shareUrl")
    private String shareUrl;
    /**
     * The circle this post belongs to, decoded with the same Circle mapping; any key missing in
     * this nested object leaves that Circle field at 0 or null.
     */
    @SerializedName("socialCircleInfo")
    private Circle socialCircleInfo;
    @SerializedName("stickStatus")
    private int stickStatus;
    @SerializedName("topCount")
    private int topCount;
    @SerializedName("transCount")
    private int transCount;

    @SerializedName("operateTimeInfo")
    private OperateTimeInfoDTO operateTimeInfo;

    public Circle getSocialCircleInfo() {
        return socialCircleInfo;
    }

    public void setSocialCircleInfo(Circle socialCircleInfo) {
        this.socialCircleInfo = socialCircleInfo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<?> getLikeRecordList() {
        return likeRecordList;
    }

    public void setLikeRecordList(List<?> likeRecordList) {
        this.likeRecordList = likeRecordList;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getTransCount() {
        return transCount;
    }

    public void setTransCount(int transCount) {
        this.transCount = transCount;
    }

    public Possessor getPossessor() {
        return possessor;
    }

    public void setPossessor(Possessor possessor) {
        this.possessor = possessor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Boolean getGiveALike() {
        return giveALike;
    }

    public void setGiveALike(Boolean giveALike) {
        this.giveALike = giveALike;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public OperateTimeInfoDTO getOperateTimeInfo() {
        return operateTimeInfo;
    }

    public void setOperateTimeInfo(OperateTimeInfoDTO operateTimeInfo) {
        this.operateTimeInfo = operateTimeInfo;
    }

    /**
     * The operation time arrives both as separate year, month and day strings and as one
     * ready-made string; nothing here checks that the two agree.
     */
    public static class OperateTimeInfoDTO implements Serializable {

        @SerializedName("month")
        private String month;
        @SerializedName("year")
        private String year;
        @SerializedName("day")
        private String day;
        @SerializedName("operateTimeStr")
        private String operateTimeStr;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getOperateTimeStr() {
            return operateTimeStr;
        }

        public void setOperateTimeStr(String operateTimeStr) {
            this.operateTimeStr = operateTimeStr;
        }
    }

    /**
     * Declared after the nested classes, but Gson binds by the annotation key, so the field's
     * position in the class has no effect on decoding.
     */
    @SerializedName("commentArr")
    private java.util.List<Comment> commentArr;

    public java.util.List<Comment> getCommentArr() {
        return commentArr;
    }

    public void setCommentArr(java.util.List<Comment> commentArr) {
        this.commentArr = commentArr;
    }

    public List<PicDTO> getPicList() {
        return picList;
    }

    public void setPicList(List<PicDTO> picList) {
        this.picList = picList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public StreamInfoBean getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(StreamInfoBean streamInfo) {
        this.streamInfo = streamInfo;
    }

    private StreamInfoBean streamInfo;

    /**
     * None of its fields are annotated, so each is read from the JSON key equal to its field name.
     * Renaming a field silently stops it from being filled and leaves it at 0 or null. A missing
     * video size reads as 0, so a width-to-height ratio computed from these fields would divide by
     * zero.
     */
    public static class StreamInfoBean implements Serializable {
        private int streamId;
        private String streamPlayUrl;
        private int videoHeight;
        private int videoWidth;
        private String samplePicUrl;

        public int getStreamId() {
            return streamId;
        }

        public void setStreamId(int streamId) {
            this.streamId = streamId;
        }

        public String getStreamPlayUrl() {
            return streamPlayUrl;
        }

        public void setStreamPlayUrl(String streamPlayUrl) {
            this.streamPlayUrl = streamPlayUrl;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }


        public String getSamplePicUrl() {
            return samplePicUrl;
        }

        public void setSamplePicUrl(String samplePicUrl) {
            this.samplePicUrl = samplePicUrl;
        }
    }


    /**
     * Boxed Integer is used for the size and id, so absent keys give null instead of 0. Assigning
     * getPicWidth() to an int, for example, throws NullPointerException when the JSON omitted
     * picWidth.
     */
    public static class PicDTO implements Serializable {

        @SerializedName("picWidth")
        private Integer picWidth;
        @SerializedName("picUrl")
        private String picUrl;
        @SerializedName("picHeight")
        private Integer picHeight;
        @SerializedName("picId")
        private Integer picId;

        public Integer getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(Integer picWidth) {
            this.picWidth = picWidth;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public Integer getPicHeight() {
            return picHeight;
        }

        public void setPicHeight(Integer picHeight) {
            this.picHeight = picHeight;
        }

        public Integer getPicId() {
            return picId;
        }

        public void setPicId(Integer picId) {
            this.picId = picId;
        }

    }

}
