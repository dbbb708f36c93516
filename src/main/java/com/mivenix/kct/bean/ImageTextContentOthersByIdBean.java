/*
 * Holds a parsed content response as a tree of plain mutable beans: a status code and message at
 * the top, and a DataBean payload with channel and count fields plus three lists of comments,
 * reporter entries and related items, each typed to a nested static class. No method computes or
 * checks anything. Every getter hands back the stored reference and every setter replaces it, so a
 * list taken from a getter is the same list the bean holds. All classes implement Serializable, so
 * serializing the whole tree also needs each list element to be serializable.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. The sample keys below are exactly the field names suc, data and message, so
 * renaming a field here no longer lines up with that shape.
 */
public class ImageTextContentOthersByIdBean implements Serializable {

    /**
     * suc : 0
     * data : {"categoryType":0,"duration":0,"reporterFreJSON":{"lconImagePath":"","subscribeNum":0,"introduce":"","isShowSubscribeNum":0,"id":0,"name":"","lconImageId":0,"reportShareUrl":""},"isCollect":0,"channelName":"","channelId":0,"commentCount":0,"commentList":[{"createdTimeStr":"","audioInfo":{"resourceLength":0,"playUrl":""},"createTime":"","topCount":0,"memberName":"","memberImg":"","comment":"","id":"","memberId":0}],"reporterFreJSONArray":[{"lconImagePath":"","subscribeNum":0,"introduce":"","reportShareUrl":"","name":"","isShowSubscribeNum":0,"id":0,"lconImageId":0}],"relatedList":[{"reporterFreJSON":{},"contentId":0,"likeType":"","creationTime":"","type":0,"title":"","publishDetailedTime":"","duration":"","styleType":0,"mobileUrl":"","id":0,"contentType":0,"summary":"","publishTime":"","pcUrl":"","isShowPlayCount":true,"topCount":0,"contentTag":0,"allowComment":0,"commentCount":0,"likesSupport":0,"playCount":0,"playInfo":{"videoWidth":0,"coverUrl":"","countParams":"","playUrl":"","videoHeight":0},"stickStatus":0,"subtitle":"","shareUrl":"","fromFlag":0,"imgUrl":"","channelName":"","reporterFreJSONArray":[],"imageTextPictureList":[],"imgList":[{"hypsoPicUrl":"","bigUrl":"","url":""}]}]}
     * message :
     */

    private int suc;
    /**
     * Null until set. Callers must check it before reading any nested field, because nothing here
     * creates an empty DataBean.
     */
    private DataBean data;
    /**
     * No default is assigned, so the message reads null until set, not the empty value the sample
     * shows.
     */
    private String message;

    /**
     * Returns the raw status. The class gives no value a meaning, and an unset int reads as 0, the
     * same value the sample carries.
     */
    public int getSuc() {
        return suc;
    }

    /**
     * Stores any int; no range is checked.
     */
    public void setSuc(int suc) {
        this.suc = suc;
    }

    /**
     * Returns the payload object itself, not a copy, so changes made to it are visible through
     * this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference; null is accepted and leaves getData returning null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the response. Scalar fields describe the item and its channel. The three lists
     * are typed to CommentListBean, ReporterFreJSONArrayBean and RelatedListBean, so their
     * elements are those beans rather than untyped values.
     */
    public static class DataBean implements Serializable {
        /**
         * categoryType : 0
         * duration : 0
         * reporterFreJSON : {"lconImagePath":"","subscribeNum":0,"introduce":"","isShowSubscribeNum":0,"id":0,"name":"","lconImageId":0,"reportShareUrl":""}
         * isCollect : 0
         * channelName :
         * channelId : 0
         * commentCount : 0
         * commentList : [{"createdTimeStr":"","audioInfo":{"resourceLength":0,"playUrl":""},"createTime":"","topCount":0,"memberName":"","memberImg":"","comment":"","id":"","memberId":0}]
         * reporterFreJSONArray : [{"lconImagePath":"","subscribeNum":0,"introduce":"","reportShareUrl":"","name":"","isShowSubscribeNum":0,"id":0,"lconImageId":0}]
         * relatedList : [{"reporterFreJSON":{},"contentId":0,"likeType":"","creationTime":"","type":0,"title":"","publishDetailedTime":"","duration":"","styleType":0,"mobileUrl":"","id":0,"contentType":0,"summary":"","publishTime":"","pcUrl":"","isShowPlayCount":true,"topCount":0,"contentTag":0,"allowComment":0,"commentCount":0,"likesSupport":0,"playCount":0,"playInfo":{"videoWidth":0,"coverUrl":"","countParams":"","playUrl":"","videoHeight":0},"stickStatus":0,"subtitle":"","shareUrl":"","fromFlag":0,"imgUrl":"","channelName":"","reporterFreJSONArray":[],"imageTextPictureList":[],"imgList":[{"hypsoPicUrl":"","bigUrl":"","url":""}]}]
         */

        private int categoryType;
        /**
         * An int here, while RelatedListBean's duration is a String. The sample shows the same
         * split: a number at this level and a string in each related entry.
         */
        private int duration;
        /**
         * A single reporter object typed ReporterFreJSONBean. It sits beside reporterFreJSONArray,
         * whose elements use a separate class with the same eight fields.
         */
        private ReporterFreJSONBean reporterFreJSON;
        /**
         * Stored as an int flag with no check, so any integer is accepted; the sample shows 0.
         */
        private int isCollect;
        private String channelName;
        /**
         * Int channel id kept beside channelName. Neither is looked up from the other, so they can
         * disagree if set separately.
         */
        private int channelId;
        /**
         * Held apart from commentList. Nothing here ties it to that list's size, so the count and
         * the number of loaded comments can differ.
         */
        private int commentCount;
        /**
         * Null until set, so an absent list and an empty list are different states that a reader
         * must handle separately.
         */
        private List<CommentListBean> commentList;
        private List<ReporterFreJSONArrayBean> reporterFreJSONArray;
        /**
         * Related entries. Unlike this class's own typed reporter list, each RelatedListBean holds
         * its reporter list as an untyped List.
         */
        private List<RelatedListBean> relatedList;

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public ReporterFreJSONBean getReporterFreJSON() {
            return reporterFreJSON;
        }

        public void setReporterFreJSON(ReporterFreJSONBean reporterFreJSON) {
            this.reporterFreJSON = reporterFreJSON;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean's
         * contents.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show up here too.
         */
        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public List<ReporterFreJSONArrayBean> getReporterFreJSONArray() {
            return reporterFreJSONArray;
        }

        public void setReporterFreJSONArray(List<ReporterFreJSONArrayBean> reporterFreJSONArray) {
            this.reporterFreJSONArray = reporterFreJSONArray;
        }

        /**
         * Null until set, so iterating the result needs a null check first.
         */
        public List<RelatedListBean> getRelatedList() {
            return relatedList;
        }

        public void setRelatedList(List<RelatedListBean> relatedList) {
            this.relatedList = relatedList;
        }

        /**
         * Reporter details with the same eight fields, names and types as
         * ReporterFreJSONArrayBean. The two classes share no supertype, so moving data between
         * them means copying field by field.
         */
        public static class ReporterFreJSONBean implements Serializable{
            /**
             * lconImagePath :
             * subscribeNum : 0
             * introduce :
             * isShowSubscribeNum : 0
             * id : 0
             * name :
             * lconImageId : 0
             * reportShareUrl :
             */

            private String lconImagePath;
            /**
             * Plain int count with no bounds check; negative values are stored as given.
             */
            private int subscribeNum;
            private String introduce;
            /**
             * Kept as an int rather than a boolean, so callers decide which values count as set;
             * the sample shows 0.
             */
            private int isShowSubscribeNum;
            /**
             * An int id here, while CommentListBean's id is a String.
             */
            private int id;
            private String name;
            /**
             * An int image id kept beside the lconImagePath string. The class stores both as given
             * and links neither to the other.
             */
            private int lconImageId;
            private String reportShareUrl;

            public String getLconImagePath() {
                return lconImagePath;
            }

            public void setLconImagePath(String lconImagePath) {
                this.lconImagePath = lconImagePath;
            }

            public int getSubscribeNum() {
                return subscribeNum;
            }

            public void setSubscribeNum(int subscribeNum) {
                this.subscribeNum = subscribeNum;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public int getIsShowSubscribeNum() {
                return isShowSubscribeNum;
            }

            public void setIsShowSubscribeNum(int isShowSubscribeNum) {
                this.isShowSubscribeNum = isShowSubscribeNum;
            }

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

            public int getLconImageId() {
                return lconImageId;
            }

            public void setLconImageId(int lconImageId) {
                this.lconImageId = lconImageId;
            }

            public String getReportShareUrl() {
                return reportShareUrl;
            }

            public void setReportShareUrl(String reportShareUrl) {
                this.reportShareUrl = reportShareUrl;
            }
        }

        /**
         * One comment entry. Besides the keys in the sample, it declares parent, pictures and
         * replyCount, which stay null, null and 0 until set.
         */
        public static class CommentListBean implements Serializable {
            /**
             * createdTimeStr :
             * audioInfo : {"resourceLength":0,"playUrl":""}
             * createTime :
             * topCount : 0
             * memberName :
             * memberImg :
             * comment :
             * id :
             * memberId : 0
             */

            private String createdTimeStr;
            /**
             * Null until set, so getAudioInfo().getPlayUrl() on a comment without audio throws
             * NullPointerException.
             */
            private AudioInfoBean audioInfo;
            private String createTime;
            private int topCount;
            private String memberName;
            private String memberImg;
            /**
             * Comment text stored verbatim; no trimming, length limit or escaping happens here.
             */
            private String comment;
            /**
             * A String id, unlike the int ids elsewhere in this response, so two ids must be
             * compared with equals rather than ==.
             */
            private String id;
            /**
             * Int member id. An unset value reads as 0, which can't be told apart from a real 0.
             */
            private int memberId;
            /**
             * Null until set; no other member of this class derives or fills it.
             */
            private ParentBean parent;
            /**
             * The element type is left open as List<?>, so a reader must test each element's type
             * before casting.
             */
            private List<?> pictures;

            /**
             * Primitive int, so an absent reply count and a count of 0 look the same.
             */
            private int replyCount;

            /**
             * Returns the parent holder itself; callers check it for null before reading parentIds
             * or parentList.
             */
            public ParentBean getParent() {
                return parent;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public void setParent(ParentBean parent) {
                this.parent = parent;
            }

            /**
             * createdTimeStr and createTime are two separate strings; neither is parsed or derived
             * from the other.
             */
            public String getCreatedTimeStr() {
                return createdTimeStr;
            }

            public void setCreatedTimeStr(String createdTimeStr) {
                this.createdTimeStr = createdTimeStr;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public AudioInfoBean getAudioInfo() {
                return audioInfo;
            }

            public void setAudioInfo(AudioInfoBean audioInfo) {
                this.audioInfo = audioInfo;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberImg() {
                return memberImg;
            }

            public void setMemberImg(String memberImg) {
                this.memberImg = memberImg;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public List<?> getPictures() {
                return pictures;
            }

            public void setPictures(List<?> pictures) {
                this.pictures = pictures;
            }

            /**
             * Audio attached to a comment: a length as an int and a play URL as a string, both
             * stored as given with no unit or format check.
             */
            public static class AudioInfoBean implements Serializable {
                /** resourceLength : 0 */

                private int resourceLength;
                /** playUrl :  */

                private String playUrl;

                /**
                 * Returns the stored int, 0 when unset; this class attaches no unit to it.
                 */
                public int getResourceLength() {
                    return resourceLength;
                }

                public void setResourceLength(int resourceLength) {
                    this.resourceLength = resourceLength;
                }

                public String getPlayUrl() {
                    return playUrl;
                }

                public void setPlayUrl(String playUrl) {
                    this.playUrl = playUrl;
                }
            }

            /**
             * Parent references for a comment. parentIds is one String and parentList an untyped
             * list; the class neither splits the string nor checks it against the list.
             */
            public static class ParentBean implements Serializable {
                private String parentIds;
                private List<?> parentList;

                /**
                 * Returns the id string whole; splitting it into single ids is left to the caller.
                 */
                public String getParentIds() {
                    return parentIds;
                }

                public void setParentIds(String parentIds) {
                    this.parentIds = parentIds;
                }

                public List<?> getParentList() {
                    return parentList;
                }

                public void setParentList(List<?> parentList) {
                    this.parentList = parentList;
                }
            }
        }

        /**
         * Same eight fields as ReporterFreJSONBean, declared in the order the sample lists them
         * for array elements. Elements of DataBean's reporterFreJSONArray use this class.
         */
        public static class ReporterFreJSONArrayBean implements Serializable {
            /**
             * lconImagePath :
             * subscribeNum : 0
             * introduce :
             * reportShareUrl :
             * name :
             * isShowSubscribeNum : 0
             * id : 0
             * lconImageId : 0
             */

            private String lconImagePath;
            private int subscribeNum;
            private String introduce;
            private String reportShareUrl;
            private String name;
            private int isShowSubscribeNum;
            private int id;
            private int lconImageId;

            public String getLconImagePath() {
                return lconImagePath;
            }

            public void setLconImagePath(String lconImagePath) {
                this.lconImagePath = lconImagePath;
            }

            public int getSubscribeNum() {
                return subscribeNum;
            }

            public void setSubscribeNum(int subscribeNum) {
                this.subscribeNum = subscribeNum;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getReportShareUrl() {
                return reportShareUrl;
            }

            public void setReportShareUrl(String reportShareUrl) {
                this.reportShareUrl = reportShareUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIsShowSubscribeNum() {
                return isShowSubscribeNum;
            }

            public void setIsShowSubscribeNum(int isShowSubscribeNum) {
                this.isShowSubscribeNum = isShowSubscribeNum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLconImageId() {
                return lconImageId;
            }

            public void setLconImageId(int lconImageId) {
                this.lconImageId = lconImageId;
            }
        }

        /**
         * One related content entry. Its accessors come first and most fields are declared after
         * them, which Java permits. Time values such as creationTime, publishTime and
         * publishDetailedTime are all kept as raw strings and are never parsed.
         */
        public static class RelatedListBean implements Serializable {
            /**
             * 创建时间
             */
            private String creationTime;
            /**
             * reporterFreJSON : {}
             * contentId : 0
             * likeType :
             * creationTime :
             * type : 0
             * title :
             * publishDetailedTime :
             * duration :
             * styleType : 0
             * mobileUrl :
             * id : 0
             * contentType : 0
             * summary :
             * publishTime :
             * pcUrl :
             * isShowPlayCount : true
             * topCount : 0
             * contentTag : 0
             * allowComment : 0
             * commentCount : 0
             * likesSupport : 0
             * playCount : 0
             * playInfo : {"videoWidth":0,"coverUrl":"","countParams":"","playUrl":"","videoHeight":0}
             * stickStatus : 0
             * subtitle :
             * shareUrl :
             * fromFlag : 0
             * imgUrl :
             * channelName :
             * reporterFreJSONArray : []
             * imageTextPictureList : []
             * imgList : [{"hypsoPicUrl":"","bigUrl":"","url":""}]
             */
            private ReporterFreJSONBeanX reporterFreJSON;
            /**
             * A second int id beside id; the class keeps both as given and never links one to the
             * other.
             */
            private int contentId;
            /**
             * A String, unlike the int type, contentType and styleType codes, so comparisons on it
             * must use equals.
             */
            private String likeType;

            /**
             * Returns a ReporterFreJSONBeanX, which declares no fields, so no reporter details can
             * be read from it.
             */
            public ReporterFreJSONBeanX getReporterFreJSON() {
                return reporterFreJSON;
            }

            public void setReporterFreJSON(ReporterFreJSONBeanX reporterFreJSON) {
                this.reporterFreJSON = reporterFreJSON;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public String getLikeType() {
                return likeType;
            }

            public void setLikeType(String likeType) {
                this.likeType = likeType;
            }

            /**
             * type, contentType and styleType are three separate int codes; the class assigns no
             * meaning to any value.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishDetailedTime() {
                return publishDetailedTime;
            }

            public void setPublishDetailedTime(String publishDetailedTime) {
                this.publishDetailedTime = publishDetailedTime;
            }

            /**
             * A String duration, unlike DataBean's int duration, so any numeric use needs parsing
             * by the caller.
             */
            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getStyleType() {
                return styleType;
            }

            public void setStyleType(int styleType) {
                this.styleType = styleType;
            }

            public String getMobileUrl() {
                return mobileUrl;
            }

            public void setMobileUrl(String mobileUrl) {
                this.mobileUrl = mobileUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the raw code; no constant list or enum restricts its values.
             */
            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPcUrl() {
                return pcUrl;
            }

            public void setPcUrl(String pcUrl) {
                this.pcUrl = pcUrl;
            }

            /**
             * Returns a boxed Boolean that is null until set. Writing if
             * (item.isIsShowPlayCount()) unboxes it and throws NullPointerException in that case,
             * while Boolean.TRUE.equals on the result gives false.
             */
            public Boolean isIsShowPlayCount() {
                return isShowPlayCount;
            }

            public void setIsShowPlayCount(Boolean isShowPlayCount) {
                this.isShowPlayCount = isShowPlayCount;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public int getContentTag() {
                return contentTag;
            }

            public void setContentTag(int contentTag) {
                this.contentTag = contentTag;
            }

            public int getAllowComment() {
                return allowComment;
            }

            /**
             * Any int is accepted. The sample shows 0, and nothing here maps values to allowed or
             * not.
             */
            public void setAllowComment(int allowComment) {
                this.allowComment = allowComment;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getLikesSupport() {
                return likesSupport;
            }

            public void setLikesSupport(int likesSupport) {
                this.likesSupport = likesSupport;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            /**
             * Null until set, so reading getPlayInfo().getPlayUrl() needs a check first.
             */
            public PlayInfoBean getPlayInfo() {
                return playInfo;
            }

            public void setPlayInfo(PlayInfoBean playInfo) {
                this.playInfo = playInfo;
            }

            public int getStickStatus() {
                return stickStatus;
            }

            public void setStickStatus(int stickStatus) {
                this.stickStatus = stickStatus;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public int getFromFlag() {
                return fromFlag;
            }

            public void setFromFlag(int fromFlag) {
                this.fromFlag = fromFlag;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            /**
             * Untyped here, unlike DataBean's list of ReporterFreJSONArrayBean; the sample shows
             * it as an empty array.
             */
            public List<?> getReporterFreJSONArray() {
                return reporterFreJSONArray;
            }

            public void setReporterFreJSONArray(List<?> reporterFreJSONArray) {
                this.reporterFreJSONArray = reporterFreJSONArray;
            }

            /**
             * Untyped list; callers must check element types before casting.
             */
            public List<?> getImageTextPictureList() {
                return imageTextPictureList;
            }

            public void setImageTextPictureList(List<?> imageTextPictureList) {
                this.imageTextPictureList = imageTextPictureList;
            }

            /**
             * Typed to ImgListBean, so each element exposes three image URL strings.
             */
            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public void setImgList(List<ImgListBean> imgList) {
                this.imgList = imgList;
            }

            private int type;
            /**
             * 标题
             */
            private String title;
            /**
             * A second raw time string kept beside publishTime; neither is derived from the other.
             */
            private String publishDetailedTime;
            /**
             * 长度
             */
            private String duration;
            private int styleType;
            /**
             * 移动端链接
             */
            private String mobileUrl;
            /**
             * The entry's own int id, distinct from contentId.
             */
            private int id;
            /**
             * contentType : 0
             */

            private int contentType;
            private String summary;
            /**
             * 发布时间
             */
            private String publishTime;
            /**
             * PC端链接
             */
            private String pcUrl;
            /**
             * isShowPlayCount : true
             */

            private Boolean isShowPlayCount;
            private int topCount;
            /**
             * contentTag : 0
             */

            private int contentTag;
            /**
             * 是否允许评论
             */
            private int allowComment;
            /**
             * A count held as given; it isn't tied to any comment list in this entry.
             */
            private int commentCount;
            /**
             * likesSupport : 0
             */

            private int likesSupport;
            /**
             * Plain int counter; an unset value reads as 0.
             */
            private int playCount;
            private PlayInfoBean playInfo;
            /**
             * 是否置顶
             */
            private int stickStatus;
            /**
             * 副标题
             */
            private String subtitle;
            /**
             * 分享链接
             */
            private String shareUrl;
            /**
             * 来源标志
             */
            private int fromFlag;
            /**
             * 图片链接
             */
            private String imgUrl;
            /**
             * 频道名称
             */
            private String channelName;
            private List<?> reporterFreJSONArray;
            private List<?> imageTextPictureList;
            private List<ImgListBean> imgList;

            /**
             * Declares no fields, matching the empty object in the sample, so an instance carries
             * no data.
             */
            public static class ReporterFreJSONBeanX implements Serializable {

            }

            /**
             * Playback details: two int dimensions, a cover URL, a play URL and a countParams
             * string, all stored as given. Both dimensions read 0 when unset, so dividing one by
             * the other needs a zero check.
             */
            public static class PlayInfoBean implements Serializable {
                /**
                 * videoWidth : 0
                 * coverUrl :
                 * countParams :
                 * playUrl :
                 * videoHeight : 0
                 */

                private int videoWidth;
                private String coverUrl;
                /**
                 * Kept as one opaque string; the class doesn't parse it.
                 */
                private String countParams;
                /**
                 * 播放地址
                 */
                private String playUrl;
                private int videoHeight;

                /**
                 * Returns 0 when the width was never set.
                 */
                public int getVideoWidth() {
                    return videoWidth;
                }

                public void setVideoWidth(int videoWidth) {
                    this.videoWidth = videoWidth;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public String getCountParams() {
                    return countParams;
                }

                public void setCountParams(String countParams) {
                    this.countParams = countParams;
                }

                /**
                 * The play address, returned exactly as stored and possibly null.
                 */
                public String getPlayUrl() {
                    return playUrl;
                }

                public void setPlayUrl(String playUrl) {
                    this.playUrl = playUrl;
                }

                public int getVideoHeight() {
                    return videoHeight;
                }

                public void setVideoHeight(int videoHeight) {
                    this.videoHeight = videoHeight;
                }
            }

            /**
             * Three independent URL strings for one image. None is derived from another, and any
             * may be null when unset.
             */
            public static class ImgListBean implements Serializable {
                /**
                 * hypsoPicUrl :
                 * bigUrl :
                 * url :
                 */

                private String hypsoPicUrl;
                private String bigUrl;
                private String url;

                public String getHypsoPicUrl() {
                    return hypsoPicUrl;
                }

                public void setHypsoPicUrl(String hypsoPicUrl) {
                    this.hypsoPicUrl = hypsoPicUrl;
                }

                public String getBigUrl() {
                    return bigUrl;
                }

                public void setBigUrl(String bigUrl) {
                    this.bigUrl = bigUrl;
                }

                /**
                 * The plain url, separate from bigUrl and hypsoPicUrl; callers pick which one to
                 * load.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
