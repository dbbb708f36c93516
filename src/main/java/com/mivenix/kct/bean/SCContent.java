package com.mivenix.kct.bean;

import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import java.util.ArrayList;
import java.util.List;

public class SCContent implements java.io.Serializable {
    private int isBlockChain;
    private int fromFlag;
    private int isSpecialContent;
    private String mediaName;
    private String mediaHeadUrl;
    private int id;
    private String source;
    private int contentId;
    private String title;
    private int contentType;
    private String tagName;
    private int styleType;
    private int specialType;
    private String summary;
    private String publishTime;
    private String appPublishTime;
    private int playCount;
    private int commentCount;
    private String singleStyle;
    private String introduction;
    private String address;
    private String memberNickname;
    private String memberResourceUrl;
    private int isStudy;
    private int contentTag;
    private int stickStatus;
    private String description;
    private String subtitle;
    private String duration;
    private int topCount;
    private String likeType;
    private String shareUrl;
    private PlayInfoBean playInfoBean;
    private String imgUrl;
    private int imgCount;
    private String city;
    private String startTime;
    private String endTime;
    private int status;
    private String startDate;
    private String endDate;
    private boolean showPlayCount;
    private int participantsNumber;
    private boolean showPartNum;
    private int whetherToLink;
    private String externalLinkURL;
    private int isLinkShare;
    private int isSourceShow;
    private int height;
    private String redirectLabelText;
    private String link;
    private int specialListStyle;
    private boolean existStream;
    private int partCount;
    private int likesSupport;
    private boolean isAllowComment;
    private ArrayList<StyleRollArray> styleRollArrays;
    private ArrayList<StyleSliceArray> styleSliceArrays;
    private ArrayList<StyleFlashArray> styleFlashArrays;
    private String flashPicUrl;
    private int video_type;
    private List<Image> images;
    private ArrayList<String> pictureUrls;
    private ArrayList<String> slicePicUrls;
    private int classfyStyleMode;
    private int indexMode;
    private Content.FrechannelJSONBean frechannelJSON;
    private int acrossVertical;
    private int displayType;
    private int showAudio;
    private boolean self;
    private String log_id;
    private String section_id;

    public void setIsBlockChain(int isBlockChain) {
        this.isBlockChain = isBlockChain;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setShowPlayCount(boolean showPlayCount) {
        this.showPlayCount = showPlayCount;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setShowPartNum(boolean showPartNum) {
        this.showPartNum = showPartNum;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setIsSourceShow(int isSourceShow) {
        this.isSourceShow = isSourceShow;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRedirectLabelText(String redirectLabelText) {
        this.redirectLabelText = redirectLabelText;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public void setExistStream(boolean existStream) {
        this.existStream = existStream;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public void setIsAllowComment(boolean isAllowComment) {
        this.isAllowComment = isAllowComment;
    }

    public void setStyleRollArrays(ArrayList<StyleRollArray> styleRollArrays) {
        this.styleRollArrays = styleRollArrays;
    }

    public void setStyleSliceArrays(ArrayList<StyleSliceArray> styleSliceArrays) {
        this.styleSliceArrays = styleSliceArrays;
    }

    public void setStyleFlashArrays(ArrayList<StyleFlashArray> styleFlashArrays) {
        this.styleFlashArrays = styleFlashArrays;
    }

    public void setFlashPicUrl(String flashPicUrl) {
        this.flashPicUrl = flashPicUrl;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setPictureUrls(ArrayList<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public void setSlicePicUrls(ArrayList<String> slicePicUrls) {
        this.slicePicUrls = slicePicUrls;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public void setFrechannelJSON(Content.FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    public void setAcrossVertical(int acrossVertical) {
        this.acrossVertical = acrossVertical;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setShowAudio(int showAudio) {
        this.showAudio = showAudio;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }
}
