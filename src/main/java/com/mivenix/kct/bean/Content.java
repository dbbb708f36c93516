/*
 * Holds one content item as a mutable, serializable bean: news, video, live room, vote, lottery,
 * survey and the other kinds listed in Type, with most of its hundreds of fields being plain state
 * with getters and setters. A few getters work things out instead of returning a field. getImgUrl,
 * getImgUrlBig and getShareImg fall back from the base image URL to the images list, chosen by
 * styleType, and then to video cover URLs. getId and getCountID choose between the BaseContent id,
 * contentId and countId based on the Type flag or isSpecialContent. contentType and type are two
 * views of one value that the setters keep in step, and setIconType renders the type label into a
 * TextView.
 */
package com.mivenix.kct.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.liveroom.bean.Flower;
import com.mivenix.kct.ui.liveroom.bean.Reward;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.utils.StringUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.xutils.x;

/**
 * Extends BaseContent, whose id, title, subtitle, share URL and image URL are read here through
 * super calls. Because it is Serializable, Java serialization needs every non-transient field's
 * runtime object to be serializable as well, including nested lists of beans.
 */
public class Content extends BaseContent implements Shareable, Serializable {
    /**
     * Marker annotation with no members and source retention, so the compiler discards it and it
     * can never be read through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FROM {

    }

    //首页新闻
    public static final int HOME_LIST = 1;
    //栏目新闻
    public static final int MEDIA_LIST = 0;

    /**
     * Values for displayType (and matching the 0/1 encoding described for indexMode): 0 is the
     * normal light scheme, 1 the inverted dark one.
     */
    public static final int DisplayTypeOrigin = 0;     // 白底黑字
    public static final int DisplayTypeBlack = 1;      // 黑底白字

    /**
     * Filled only through setRecommendServiceData and read back unchanged; nothing else in this
     * class uses it.
     */
    private RecommendServiceData mRecommendServiceData;

    /**
     * Public as well as having accessors, so code can write it directly without going through
     * setTagName.
     */
    public String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Per the field comment, 1 means a horizontal layout, which is the same value as the
     * Horizontal constant below.
     */
    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    //列表的展示模式 1代表横向排列
    private int classfyStyleMode;

    /**
     * Per the field comment, 0 shows one large image and 1 shows one small image for a
     * special-topic list item.
     */
    public int getSpecialListStyle() {
        return specialListStyle;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    //专题列表内容的展示样式 0、展示1张大图 1、展示1张小图
    private int specialListStyle;


    /**
     * Integer flag rather than boolean: 0 forbids sharing an external web page, 1 allows it.
     */
    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    //是否可以分享外部网页 0不可以 1可以
    private int isLinkShare;


    /**
     * Integer flag whose default of 0 means the source is hidden; only 1 shows it.
     */
    public int getIsSourceShow() {
        return isSourceShow;
    }

    public void setIsSourceShow(int isSourceShow) {
        this.isSourceShow = isSourceShow;
    }

    //是否不显示来源 默认不展示（0） 1展示
    private int isSourceShow;

    /**
     * Image height as supplied with the data; nothing in this class computes or scales it.
     */
    public int getHeight() { return height;}

    public void setHeight(int height) { this.height = height; }

    /**
     * 图片高度
     */
    private int height;

    /**
     * Text for a carousel item, stored and returned as given.
     */
    public String getRedirectLabelText() {
        return redirectLabelText;
    }

    public void setRedirectLabelText(String redirectLabelText) {
        this.redirectLabelText = redirectLabelText;
    }

    /**
     * 轮播图内容
     */
    private String redirectLabelText;

    /**
     * Custom jump URL for article-like content, kept apart from externalLinkURL and linkUrl, which
     * are separate fields with their own accessors.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /***
     * 文章类内容跳转用户自定义url,这个url if()条件要在牵扯到页面跳转当前可用到。
     * 例如列表点击进入详情页
     */
    private String link;

    /**
     * Share title is simply the BaseContent title, with no fallback when it is empty.
     */
    @Override
    public String getShareTitle() { return getTitle(); }

    /**
     * Picks the share image. It starts from the overridden getImgUrl, so the styleType fallback
     * into images already applies. Only VIDEO items go on to the cover URL, and only when that
     * image is empty. Example: a video with no base or list image and a PlayInfoBean cover "c.jpg"
     * shares "c.jpg", while a NEWS item in the same state shares the empty value.
     */
    @Override
    public String getShareImg() {
        // Goes through this class's getImgUrl override, not BaseContent's, so the image list
        // lookup is included.
        String imgUrl = getImgUrl();
        // Comparing with == is fine even if type was never set and is still null; the check is
        // then simply false.
        if (type == Type.VIDEO) {
            if (!TextUtils.isEmpty(imgUrl)) {
                return imgUrl;
            } else if (!TextUtils.isEmpty(getCoverUrl())) {
                imgUrl = getCoverUrl();
            }
        }
        return imgUrl;
    }

    /**
     * Finds a cover image for video content. A PlayInfoBean takes priority, and its cover is used
     * even when empty. Without one, the method uses the first stream of the first segment. It
     * returns "" when neither source exists.
     */
    private String getCoverUrl() {
        String url = "";
        // Having a PlayInfoBean skips the segment lookup entirely, even if that bean's cover URL
        // turns out to be empty.
        if (getPlayInfoBean() != null) {
            url = getPlayInfoBean().getCoverUrl();
        } else {
            // CollectionUtils.isNotEmpty treats both null and empty lists as empty, so each level
            // is guarded before get(0) is called.
            List<Segment> segments = getSegments();
            if (CollectionUtils.isNotEmpty(segments)) {
                // Only index 0 is ever consulted at each level; covers on later segments or
                // streams are ignored.
                List<Stream> streamList = segments.get(0).getStreamList();
                if (CollectionUtils.isNotEmpty(streamList)) {
                    return streamList.get(0).getCoverUrl();
                }
            }
        }
        // Reached with "" when there is neither a PlayInfoBean nor a usable segment and stream.
        return url;
    }

    /**
     * Returns the BaseContent share URL unchanged.
     */
    @Override
    public String getShareUrl() { return super.getShareUrl(); }

    /**
     * When summaryStatus is true, getShareSubTitle returns summarySth instead of the subtitle,
     * even if summarySth is null.
     */
    private boolean summaryStatus;
    private String summarySth;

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

    /**
     * Example: summaryStatus true with summarySth "abc" shares "abc"; when it is false the
     * BaseContent subtitle is used, whatever summarySth holds.
     */
    @Override
    public String getShareSubTitle() {
        return summaryStatus ? summarySth : getSubtitle();
    }

    /**
     * Large-image URL: the first image's imgUrlBig if there is one and it is non-empty, otherwise
     * the result of getImgUrl. Example: images[0].imgUrlBig empty, no base URL and styleType 2
     * gives images[0].imgUrl.
     */
    public String getImgUrlBig() {
        String imgUrl = null;
        if (nonEmptyList(getImages())) {
            imgUrl = getImages().get(0).getImgUrlBig();
        }
        // Also covers the case where images is null or empty, because imgUrl is still null then.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = getImgUrl();
        }
        return imgUrl;
    }

    /**
     * Null-safe non-empty test on a raw List, shared by the image helpers.
     */
    private boolean nonEmptyList(List list) {
        return list != null && list.size() > 0;
    }


    /**
     * Scrolling images for the flash-sale style, stored next to flashPicUrl and NewType below.
     */
    public List<StyleFlashArray> getStyleFlashArrays() {
        return styleFlashArrays;
    }

    public void setStyleFlashArrays(List<StyleFlashArray> styleFlashArrays) {
        this.styleFlashArrays = styleFlashArrays;
    }

    public String getFlashPicUrl() {
        return flashPicUrl;
    }

    public void setFlashPicUrl(String flashPicUrl) {
        this.flashPicUrl = flashPicUrl;
    }

    //抢购类型
    public String NewType;

    /**
     * NewType is a public field, so it can also be read or written directly without this accessor.
     */
    public String getNewType() {
        return NewType;
    }

    public void setNewType(String newType) {
        NewType = newType;
    }


    //抢购图
    private String flashPicUrl;
    //抢购滚动图
    private List<StyleFlashArray> styleFlashArrays;


    //滚动新闻个数
    public int styleRollSize;


    //滚动新闻
    private List<StyleRollArray> styleRollArrays;

    /**
     * The roll list and styleRollSize are set separately; nothing here keeps the count equal to
     * the list length.
     */
    public List<StyleRollArray> getStyleRollArrays() {
        return styleRollArrays;
    }

    public void setStyleRollArrays(List<StyleRollArray> styleRollArrays) {
        this.styleRollArrays = styleRollArrays;
    }

    /**
     * styleRollSize is public too, so writes can bypass this setter.
     */
    public void setStyleRollSize(int styleRollSize) {
        this.styleRollSize = styleRollSize;
    }

    public int getStyleRollSize() {
        return styleRollSize;
    }

    /**
     * Base URL first. When it is empty and images has entries, the styleType picks which field of
     * the first image to use: 2 uses imgUrl, 3 imgUrlBig, 7 longPicUrl, 9 blockPicThumbnail, and
     * 11 uses imgUrl only for VIDEO. Example: styleType 7 with an empty base URL returns
     * images[0].longPicUrl. Any other styleType returns the empty base value unchanged.
     */
    @Override
    public String getImgUrl() {
        // A non-empty value from BaseContent always wins, whatever the styleType.
        String imgUrl = super.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            if (nonEmptyList(getImages())) {
                // The case values 2 and 3 match style_type_2 and style_type_3; the others are
                // written as bare numbers.
                switch (styleType) {
                    case  2:
                        imgUrl = getImages().get(0).getImgUrl();
                        break;
                    case 3:
                        imgUrl = getImages().get(0).getImgUrlBig();
                        break;
                    case 7:
                        imgUrl = getImages().get(0).getLongPicUrl();
                        break;
                    case 9:
                        imgUrl = getImages().get(0).getBlockPicThumbnail();
                        break;
                    // For style 11 with a non-video type, imgUrl stays empty.
                    case 11:
                        if(type == Type.VIDEO){
                            imgUrl = getImages().get(0).getImgUrl();
                        }
                        break;
                    // Unlisted styles, including 0 and 1, get no fallback from images.
                    default:
                        break;
                }
            }
        }
        return imgUrl;
    }

    /**
     * Returns the plain imgUrl of the image at index, with no styleType logic and no fallback to
     * the base URL. It returns null for a null or empty list and for an index out of range.
     * Example: 3 images and index 3 returns null; index -1 returns null too.
     */
    public String getImgUrl(int index) {
        if (getImages() != null && !getImages().isEmpty()) {
            // Both bounds are checked, so get() cannot throw an index exception here.
            if (getImages().size() > index && index >= 0) {
                return getImages().get(index).getImgUrl();
            }
        }
        return null;
    }

    /**
     * 是否需要跳转 （如果不需要跳转的时候，详情页的源就不显示）
     * 0：不跳转 1：跳转
     */

    public int getWhetherToLink() {
        // Integer flag, 0 means no jump and 1 means jump; per the Javadoc the source on the detail
        // page is hidden when no jump is needed.
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    private int whetherToLink;

    /**
     * 外链地址
     */
    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    private String externalLinkURL;

    /**
     * Builds a Top for the like request. It uses getRealId, which is always the BaseContent id and
     * never contentId. It also sets the raw contentType and a likeType that falls back to "09"
     * when empty.
     */
    public Top toTop() {
        Top top = new Top();
        // getRealId is used rather than getId, so the Type-based id switch does not apply here.
        top.setContentId(getRealId());
        top.setContentType(getContentType());
        // The default "09" is applied only to the Top object; the likeType field itself stays
        // unchanged.
        top.setLikeType(StringUtil.isEmpty(getLikeType()) ? "09" : getLikeType());
        return top;
    }


    /**
     * This is the value getImgUrl switches on to choose which image field to fall back to.
     */
    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    private int styleType;

    //文章样式
    public static final int style_type_1 = 1;//新闻  目前样式是普通列表样式
    /**
     * style_type_* values share the styleType field with the numbers used in getImgUrl's switch.
     */
    public static final int style_type_2 = 2;//单图内容
    public static final int style_type_3 = 3;//三图内容



    /**
     * Same 1/0 encoding that the comments on acrossVertical and classfyStyleMode describe: 1
     * horizontal, 0 vertical.
     */
    public static final int Horizontal = 1;         //横向
    public static final int Vertical = 0;           //竖向

    //首页信息流样式
    private int style;

    /**
     * Feed style, separate from styleType; nothing in this class reads it.
     */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    /**
     * Live-room interaction settings. payType is the string that isWeChatPay, isAlipay and
     * isBothPay compare against fixed values.
     */
    private boolean supportFlowers;
    private List<Flower> flowersOption;
    private List<Reward> donationOption;
    private String payType;
    private boolean supportBarrage;
    private boolean supportCustom;
    private boolean supportDonation;
    /**
     * Public, unlike its neighbours, so it can be assigned without setReplayUrl.
     */
    public String replayUrl;


    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    private String introduction;

    /**
     * 专栏二级列表背景图
     */
    public String getChannelPicUrl() {
        return channelPicUrl;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    private String channelPicUrl;

    /**
     * Returns the raw countId. getCountID below returns it only when isSpecialContent is 1, and
     * contentId otherwise.
     */
    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    //专栏关注id
    private int countId;

    public String getSingleStyle() {
        return singleStyle;

    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    //专栏关注样式
    //关注+空图
    private String singleStyle;

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    //带有top的专题
    private boolean isHasTopView;
    //绑定的抽奖id
    private int bindRaffleId;
    //绑定抽奖的类型
    private int bindRaffleForm;

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getContentTag() {
        return contentTag;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    // 上稿到内容池版本比较判断
    private int stickStatus;
    /**
     * Per its comment, both 1 (pinned) and 2 (staying) let the item show in first position.
     */
    private int contentTag; //新增标签,置顶状态contentTag=1和停留状态contentTag=2都可以在内容存在第一条展示

    /**
     * Stored flag only; it is not derived from segments, so it can disagree with hasSegments.
     */
    public boolean isExistStream() {
        return isExistStream;
    }

    public void setExistStream(boolean existStream) {
        isExistStream = existStream;
    }

    private boolean isExistStream; // 内容的segments中是否存在流 true ：存在 false：不存在


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Four strings shown with a user post: address, nickname, avatar URL and city.
     */
    private String address;//用户吐槽地址
    private String memberNickname;//用户吐槽用户名
    private String memberResourceUrl;//用户吐槽头像
    private String city;//用户吐槽城市

    /**
     * Chooses the id from the Type flag. Types built with isUseRealId true (ACTIVITY, LOTTERY,
     * VOTE, LIVEROOM, AD, SURVEY, EXPLICIKLINK, SPECIAL_COLUMN, BAO_LIAO, POST) return the
     * BaseContent id. NEWS, GALLERY, SPECIAL, VIDEO, AUDIO and a null type return contentId.
     * Example: a VOTE with super id 42 and contentId 7 gives 42; the same item as NEWS gives 7.
     */
    @Override
    public int getId() {
        // The null check matters because type stays null until setType or setContentType is
        // called.
        if (getType() != null && getType().isUseRealId()) {
            return super.getId();
        } else {
            return getContentId();
        }
    }

    /**
     * 专题内容使用countId，其余使用contentId
     */
    @Override
    public int getCountID() {
        // Only the exact value 1 selects countId; 0 and any other value fall through to contentId.
        if (isSpecialContent == 1) {
            return getCountId();
        } else {
            return getContentId();
        }
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    /**
     * 一些接口需要realId 例如：like,collect
     */

    public int getRealId() {
        // Always the BaseContent id, bypassing the Type-based choice in getId; the Javadoc notes
        // endpoints such as like and collect need it.
        return super.getId();
    }

    /**
     * 内容id，跟新闻realID不是一样的。
     */
    @Override
    public int getContentId() {
        return contentId;
    }

    /**
     * Changes what getId and getCountID return for any item that falls back to contentId.
     */
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    private int contentId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    private int coins;

    /**
     * 组图 图片个数
     */
    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Main body text, unrelated to the title or description fields.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * 关联的视频内容信息，需要详情页根据内容类型判断是否展示。
     */
    private String relatedVideoPlayUrl;

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    /**
     * 组图图片地址
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * 在列表页图片数组和图片个数表示轮播图片信息
     * 但是详情页使用images表示，因为imgUrlBig
     */
    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }


    /**
     * 视频持续时长
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 阅读数，视频点播数
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * 点赞数
     */
    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * 评论数
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * 是否显示播放数
     */
    public boolean isShowPlayCount() {
        return isShowPlayCount;
    }

    public void setShowPlayCount(boolean showPlayCount) {
        isShowPlayCount = showPlayCount;
    }

    public boolean isShowPartNum() {
        return isShowPartNum;
    }

    public void setShowPartNum(boolean showPartNum) {
        isShowPartNum = showPartNum;
    }

    private String text;                            //主要内容

    /**
     * 图片地址数组
     */
    private List<String> pictureUrls;

    /**
     * 持续时长（视频）
     */
    private String duration;

    /**
     * 图片个数
     * 在列表页新闻中的图集 icon展示，也表示组图类型
     */
    private int imgCount;

    /**
     * 阅读数
     */
    private int playCount;

    /**
     * 点赞数
     */
    private int topCount;

    /**
     * 评论数
     */
    private int commentCount;

    /**
     * 是否显示播放数
     */
    private boolean isShowPlayCount;

    /**
     * 是否显示参与人数
     */
    private boolean isShowPartNum;

    /**
     * 内容图片 （新闻、图集、列表使用）
     */
    private List<Image> images;

    /**
     * 投票
     */
    private List<Vote> votes;       // votes是数组，返回只有一个的情况

    /**
     * 广告
     */
    private List<Ad> ads;           // 内容页的广告

    /**
     * A single Ad kept apart from the ads list; the two are set independently.
     */
    private Ad ad;

    /**
     * 问卷
     */
    private Survey survey;

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * 按id在top排序好的评论中查找评论
     */
    public Comment getCommentById(String topId) {
        // Searches only topComments, in list order, and returns the first comment whose getId
        // equals topId. It returns null for a null or empty topId, a null list or no match.
        if (TextUtils.isEmpty(topId)) {
            return null;
        }
        // Comments that are not in topComments can never be found by this method.
        List<Comment> top = getTopComments();
        Comment topComment = null;
        if (top != null) {
            for (int i = 0; i < top.size(); i++) {
                topComment = top.get(i);
                // topId is the receiver of equals, so a comment with a null id simply does not
                // match.
                if (topId.equals(topComment.getId())) {
                    return topComment;
                }
            }
        }
        return null;
    }

    /**
     * Held in the order given; getCommentById relies on nothing more than linear scanning.
     */
    private List<Comment> topComments;       // top排序好的默认评论列表

    public List<Comment> getTopComments() {
        return topComments;
    }

    public void setTopComments(List<Comment> topComments) {
        this.topComments = topComments;
    }

    /**
     * 直播如果有关联的内容，可以根据接口里面的id获得。
     */
    public Content getRelatedContentById(int id) {
        // Matches on each related item's getId, which itself depends on that item's Type. Example:
        // a related NEWS item matches by its contentId, while a related LIVEROOM item matches by
        // its BaseContent id. It returns null when the list is null or nothing matches.
        if (relatedContents != null) {
            int s = relatedContents.size();
            for (int i = 0; i < s; i++) {
                Content content = relatedContents.get(i);
                // Assumes no null entries in relatedContents, since getId is called on each
                // element.
                if (content.getId() == id) {
                    return content;
                }
            }
        }
        return null;
    }

    /**
     * 关联的内容
     */
    private List<Content> relatedContents;

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }

    /**
     * 内容类型
     */
    @Deprecated
    private int contentType;

    /**
     * 设置原来的ContentType后需要设置type
     *
     */
    @Override
    public void setContentType(int contentType) {
        // Keeps the raw code and the enum in step. Unknown codes become NEWS in type but stay
        // unchanged in contentType. Example: setContentType(14) leaves getContentType() at 14
        // while getType().value() is 5.
        this.contentType = contentType;
        // Goes through the int overload of Type.valueOf, whose default branch never returns null.
        type = Type.valueOf(contentType);
    }

    /**
     * Returns the raw code as set, which may differ from getType().value() for unknown codes.
     */
    @Override
    public int getContentType() {
        return contentType;
    }

    /**
     * specialType
     * 来源为专题
     */
    private int specialType;

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    /**
     * 针对视频的，用于区分点播和直播。
     */
    public int video_type;

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    /**
     * 内容类型
     */
    public Type getType() {
        // Null until setType or setContentType runs, because the field has no initializer; getId
        // and setIconType check for that.
        return type;
    }

    /**
     * 设置内容类型，不要直接赋值this.type;要调用此方法初始化this.type和this.contentType
     */
    public void setType(Type type) {
        // Derives contentType from the enum so both stay consistent. Example: setType(Type.AUDIO)
        // leaves contentType at 11.
        this.type = type;
        // The value comes from the enum, so it is always one of the listed codes.
        this.contentType = type.value();
    }

    /**
     * Same effect as setContentType, but a separate overload of setType.
     */
    public void setType(int contentType) {
        this.contentType = contentType;
        this.type = Type.valueOf(contentType);
    }

    /**
     * 判断类型是新闻、图集、投票、专题、活动、广告、直播等
     * 不需要type使用getContentType值没有类型的区分。
     */
    private Type type;

    /**
     * Each constant carries its numeric code, its display label, whether getId should use the
     * BaseContent id, and the drawable and colour resources used by setIconType. Every constant
     * currently uses the same drawable and colour. Codes 14, 15 and 17 to 19 have no constant.
     */
    public enum Type implements Serializable {

        ACTIVITY(1, "活动", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        LOTTERY(2, "抽奖", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        VOTE(3, "投票", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        LIVEROOM(4, "直播", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        NEWS(5, "新闻", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        GALLERY(6, "图集", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        SPECIAL(7, "专题", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AD(8, "广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        VIDEO(9, "视频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        SURVEY(10, "问卷", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        AUDIO(11, "音频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        EXPLICIKLINK(12, "外链", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        SPECIAL_COLUMN(13, "专栏", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        BAO_LIAO(16, "报料", true, R.drawable.shape_icon_type_base, R.color.icon_type_color),
        POST(20, "动态", true, R.drawable.shape_icon_type_base, R.color.icon_type_color);

        /**
         * Enum constructors run once per constant when the class is loaded, so these values are
         * fixed for the life of the process.
         */
        Type(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
            this.value = value;
            this.label = label;
            this.isUseRealId = isUseRealId;
            this.iconResId = iconResId;
            this.colorResId = colorResId;
        }

        private int value;
        /**
         * The false initializer runs before the constructor body, so the value passed by each
         * constant always replaces it.
         */
        private boolean isUseRealId = false;            // 是否使用getRealId方法
        private String label;
        private int iconResId;
        private int colorResId;

        public int value() {
            return value;
        }

        public String label() {
            return label;
        }

        public boolean isUseRealId() {
            return isUseRealId;
        }

        public int getIconResId(){
            return iconResId;
        }

        public int getColorResId(){
            return colorResId;
        }
        /**
         * Prints only value and label, leaving out the id flag and the resource ids.
         */
        @Override
        public String toString() {
            return "Type{" +
                    "value=" + value +
                    ", label='" + label + '\'' +
                    '}';
        }

        /**
         * An int overload next to the compiler-generated valueOf(String). Any unlisted code falls
         * back to NEWS, including 0, the default for an unset contentType.
         */
        public static Type valueOf(int type) {
            switch (type) {
                case 1:
                    return ACTIVITY;
                case 2:
                    return LOTTERY;
                case 3:
                    return VOTE;
                case 4:
                    return LIVEROOM;
                case 5:
                    return NEWS;
                case 6:
                    return GALLERY;
                case 7:
                    return SPECIAL;
                case 8:
                    return AD;
                case 9:
                    return VIDEO;
                case 10:
                    return SURVEY;
                case 11:
                    return AUDIO;
                case 12:
                    return EXPLICIKLINK;
                case 13:
                    return SPECIAL_COLUMN;
                case 16:
                    return BAO_LIAO;
                case 20:
                    return POST;
                // Because of this default, an unknown code is labelled and identified as NEWS;
                // getId then uses contentId for it.
                default:
                    return NEWS;
            }
        }
    }

    /**
     * 根据内容类型设置类型标签
     *
     * @param textView
     */
    public void setIconType(TextView textView) {
        // Shows the type label with the type's own background and colour, and hides the view for
        // NEWS. The view is left completely untouched when type is null.
        Type type = getType();
        // A null type neither shows nor hides the view, so it keeps whatever state it had before.
        if (type != null) {
            // iconResId is positive for every constant, so in practice only NEWS takes the hidden
            // branch.
            if (type.getIconResId() > 0 && type != Type.NEWS) {
                textView.setText(type.label());
                textView.setBackgroundResource((type.getIconResId()));
                textView.setTextColor(type.getColorResId());
                // The colour resource is resolved through the xUtils application instance, so this
                // works without a Context from the caller.
                textView.setTextColor(x.app().getResources().getColor(type.getColorResId()));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same show and hide rules as setIconType, but always uses the red shape background and
     * main_color text, ignoring the type's own resources.
     */
    public void setIconTypeWhite(TextView textView) {
        Type type = getType();
        if (type != null) {
            if (type.getIconResId() > 0 && type != Type.NEWS) {
                textView.setText(type.label());
                // Fixed drawable here, unlike setIconType, which reads iconResId from the enum.
                textView.setBackgroundResource(R.drawable.shape_icon_type_red);
                textView.setTextColor(x.app().getResources().getColor(R.color.main_color));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 速报的内容原始json，用于EventBus传递速报内容
     */
    private String rootJson;

    /**
     * Raw JSON string of the item, stored and returned without parsing.
     */
    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String jsonObject) {
        rootJson = jsonObject;
    }


    /**
     * 0普通内容 1专题内容
     */
    private int isSpecialContent;


    /**
     * Returns an int, not a boolean; getCountID treats only 1 as special content.
     */
    public int isSpecialContent() {
        return isSpecialContent;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    /**
     * Id of the column the item was returned from, stored as given.
     */
    private int frechannelId;            // 判断是文章哪一个栏目返回

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    /**
     * Per its comment, 0 is all, 1 is favourites and 2 is video; 0 is the default.
     */
    private int fromFlag = 0;            // 来自那个列表 0:全部、1：收藏、2：视频

    /**
     * 是否在浏览界面展示, 是否有浏览标签
     */
    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    private int isStudy = 0;

    /**
     * 判断内容详情是拉流还是播放本地资源
     */
    private boolean isDraw = false;

    /**
     * Per the field comment, this decides between pulling a stream and playing a local resource on
     * the detail page.
     */
    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean draw) {
        this.isDraw = draw;
    }

    /**
     * 内容附带播放信息，用于稿全视频判断，普通非视频不要使用.
     * {@see PlayInfoBean}
     */
    private PlayInfoBean playInfoBean;

    /**
     * When this is set, getCoverUrl uses its cover and never looks at segments.
     */
    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String endTime;

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    private String activityTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String startTime;

    /**
     * Live status; the iSLive* methods compare it with statusNotStart (1), statusLive (2) and
     * statusComplete (3).
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    private int partCount;

    public int getIsTop() {
        return istop;
    }

    public void setIsTop(int istop) {
        this.istop = istop;
    }

    private int istop;


    /**
     * Exact, case-sensitive match against "WeChat". A payType of "WeChat,Alipay" returns false
     * here, so callers must test isBothPay separately.
     */
    public boolean isWeChatPay() {
        if (payType.equals("WeChat")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Exact match against "Alipay" only; a combined value does not count.
     */
    public boolean isAlipay() {

        if (payType.equals("Alipay")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches only the exact string "WeChat,Alipay". Another order, such as "Alipay,WeChat", makes
     * all three pay checks return false.
     */
    public boolean isBothPay() {
        if (payType.equals("WeChat,Alipay")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Status codes for live items, used by the iSLive* helpers below.
     */
    public static final int statusNotStart = 1;
    public static final int statusLive = 2;
    public static final int statusComplete = 3;

    public boolean iSLiveNotStart() {
        return status == statusNotStart;
    }

    public boolean iSLivePlay() {
        return status == statusLive;
    }

    public boolean iSLiveComplete() {
        return status == statusComplete;
    }

    /**
     * These constants overlap in value. NotStarted and SingleSelect are both 1, InProgress and
     * MultiSelect both 2, and AlreadyOver and Fill both 3. A number's meaning therefore depends on
     * which field it is compared with.
     */
    public static final int NotStarted = 1;//未开始
    public static final int InProgress = 2;//进行中
    public static final int AlreadyOver = 3;//已结束
    public static final int Ask = 4;
    public static final int Judge = 5;
    /**
     * Fill is 3, the same as AlreadyOver and statusComplete; compare it only with a question-kind
     * value.
     */
    public static final int Fill = 3;
    public static final int SingleSelect = 1;//单选
    public static final int MultiSelect = 2;//多选


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    private String startDate;


    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    private String awardRule;


    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    private String endDate;


    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    private int raffleType;

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    private int raffleForm;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    private String nodeCode;


    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    private int nodeUserId;
    /**
     * 摇奖类型
     */
    public static final int RAFFlEFORM_YAOYAO = 1;
    public static final int RAFFlEFORM_GUA = 2;
    public static final int RAFFlEFORM_ZHUAN = 3;
    public static final int RAFFlEFORM_ZA = 4;
    /**
     * The LOTTERY_* codes (1 to 3) form a separate numbering from the RAFFlEFORM_* codes above,
     * which run from 1 to 4.
     */
    public static final int LOTTERY_LIST = 1;
    public static final int LOTTERY_FREE = 2;
    public static final int LOTTRY_BIND = 3;
    /**
     * SHAKE equals LOTTRY_BIND (3) and RAFFlEFORM_ZHUAN (3), so these constants cannot be told
     * apart by value alone.
     */
    public static final int SHAKE = 3;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    private int resourceId;


    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    private String resourceUrl;

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    private int backgroundMusicId;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    private String details;


    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    private int surplusTimes;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    private int result;
    /**
     * 中奖奖项ID
     */
    public String getAwardid() {
        // awardid and awardId are separate fields with their own accessors. Setting one never
        // changes the other.
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    /**
     * Distinct from awardId below; the names differ only in the case of one letter.
     */
    private String awardid;

    public String getAwardId() {
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    private String awardId;

    /**
     * 中奖奖项名称
     */
    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    private String awardName;

    /**
     * 中奖奖项数量
     */
    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    private int awardNum;

    /**
     * 奖项类型
     */
    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    private int awardType;

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    private String award;


    /**
     * True only for a non-null list with at least one entry; a list that contains only nulls still
     * counts.
     */
    public static boolean notNullContent(List<Content> contentList) {
        return contentList != null && contentList.size() > 0;
    }

    /**
     * 多流
     */
    private List<Segment> segments;


    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Looks at the segments list itself and is independent of the isExistStream flag.
     */
    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }

    /**
     * 背书机构列表
     */
    public List<Content> getmBackersList() {
        return mBackersList;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    /**
     * Nested Content items, so each of them is serialized along with this one.
     */
    private List<Content> mBackersList;

    public List<StyleSliceArray> getStyleSliceArrays() {
        return styleSliceArrays;
    }

    public void setStyleSliceArrays(List<StyleSliceArray> styleSliceArrays) {
        this.styleSliceArrays = styleSliceArrays;
    }

    //切图样式里面的品
    private List<StyleSliceArray> styleSliceArrays;

    //    关联的抽奖机会（投票自定义）
    private int relatedRaffleChance;

    //    关联的投票id
    private int relatedVoteId;

    //    关联的投票自定义里面子选项的抽奖id
    private int relatedVoteRaffleId;
    //    关联的抽奖id
    private int relatedRaffleId;

    //内容对应的摘要
    private String description;


    //    抽奖分享人数要求的话，参与互动人数
    private int involvementNumber;


    //抽奖分享的时候有多少人跟我一起参与
    private int participantsNumber;

    /**
     * Vote-related raffle links: the chance count and three ids, each stored independently.
     */
    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Template style object, returned as stored without copying.
     */
    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    // 上稿到内容池版本判断
    private TemplateStyle templateStyle;

    /**
     * 专栏Lv2页
     */
    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    private String mainbodyName;

    /**
     * Nested Content list used for classified sub-items; like the other nested lists, it may be
     * null.
     */
    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    private List<Content> classifyContents;

    /**
     * 扶贫信息流 贫困信息
     */

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    private int focusPictureId;

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    private String focusPicUrl;

    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    /**
     * 混合直播信息流列表
     */
    public boolean isMultiagent() {
        // Stored flag with no derived logic; the Javadoc ties it to the mixed live feed list.
        return isMultiagent;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    private boolean isMultiagent;


    /**
     * 上传直播信息流列表
     */
    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean submitDraw) {
        isSubmitDraw = submitDraw;
    }

    private boolean isSubmitDraw;

    //直播》投稿关联抽奖
    private int relatedSubmitDrawid;
    private String relatedSubmitDrawName;
    private int submitRaffleType;

    /**
     * Raffle attached to a live submission: id, name and raffle type, set and read independently.
     */
    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }


    //投票设置奖励抽奖类型
    private boolean isGrade;
    /**
     * Grade-reward settings for votes: whether grading and a grade draw apply, the minimum grade,
     * and the linked draw id, name and type.
     */
    private boolean isGradeDraw;
    private int drawMingrade;
    private int relatedGradeDrawid;
    private String relatedGradeDrawName;
    private int gradeRaffleType;

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean grade) {
        isGrade = grade;
    }

    public boolean isGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean gradeDraw) {
        isGradeDraw = gradeDraw;
    }

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    public void setRelatedGradeDrawName(String relatedGradeDrawName) {
        this.relatedGradeDrawName = relatedGradeDrawName;
    }

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }

    /**
     * 问卷调查
     */
    public boolean isSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean submittedAnswer) {
        isSubmittedAnswer = submittedAnswer;
    }

    private boolean isSubmittedAnswer;

    /**
     * Per the field comment, false means the user entered the detail page and true the
     * form-filling page; it defaults to false.
     */
    public boolean isdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean defult) {
        isdefult = defult;
    }

    /**
     * Initialised explicitly to false, which is the same as the boolean default.
     */
    private boolean isdefult = false; // 判断是当前进入的是详情，还是参与填表页

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    private int questionnaireId;

    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    /**
     * Applies to single- and multiple-choice options in a survey, according to its comment.
     */
    private boolean supportPicture; //在问卷调查中，标识是否支持单选和多选参与的选项中上传图片

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    private boolean isAnswer;

    /**
     * Survey limits: mostOptions for the option count, maxWordcount and minWordcount for text
     * answers; nothing here checks that min is not greater than max.
     */
    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    private int mostOptions;

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    private int maxWordcount;

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    private int minWordcount;


    //查票导入数据的resourceID和path
    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    private int dataResourceid;

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    private String dataPath;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int score;

    /**
     * 填空题
     */

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    private String fillingTitle;

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    private String fillingJson;

    //提问
    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    private String questChar;

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int answerNum) {
        this.anwserNum = answerNum;
    }

    private int anwserNum;

    /**
     * 判断是否需要收集用户信息
     */

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean memberInfo) {
        isMemberInfo = memberInfo;
    }

    /**
     * Defaults to false; the per-field 0/1 flags below say which member details are collected.
     */
    private boolean isMemberInfo = false;

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    private int questionAnswerId;

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    private int raffleId;

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    private boolean isDrawRaffle;

    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int memberName) {
        isMemberName = memberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int memberPhone) {
        isMemberPhone = memberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int organization) {
        isOrganization = organization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int department) {
        isDepartment = department;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int organizationCode) {
        isOrganizationCode = organizationCode;
    }

    /**
     * Each flag is 0 (do not collect) or 1 (collect), and every one defaults to 0.
     */
    private int isMemberName = 0; // 是否统计用户姓名 0不统计 1统计
    private int isMemberPhone = 0;// 是否统计用户手机号 0不统计 1统计
    private int isOrganization = 0;// 是否统计用户机构 0不统计 1统计
    private int isDepartment = 0;// 是否统计用户部门 0不统计 1统计
    private int isOrganizationCode = 0;// 是否统计用户机构代码 0不统计 1统计

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    private String linkUrl;// 链接地址

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    /**
     * Per its comment, 1 means a raffle inside a special topic and 2 one outside it.
     */
    private int lottery_type;//内容创建时所绑定抽奖的类型(1为专题下的抽奖，2为专题外的抽奖)

    /**
     * 判断是否参与互动人数达到
     */
    public boolean IsFlagInvolvement() {
        // An involvement requirement of 0 means none is set, and the method returns false rather
        // than true. Otherwise it returns true once participants reach the requirement. Example:
        // requirement 5 with 5 participants gives true; with 4 it gives false.
        if (getInvolvementNumber() == 0) {
            return false;
        } else if (getInvolvementNumber() <= getParticipantsNumber()) {
            return true;
        } else {
            return false;
        }
    }

    //报料积分
    public int points;

    /**
     * points is public, so it can also be changed without this setter.
     */
    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    /**
     * 是否允许评论
     */
    public boolean isAllowComment() {
        return allowComment;
    }

    public void setIsAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    /**
     * Public, so it can be written directly as well as through setIsAllowComment.
     */
    public boolean allowComment;

    /**
     * 报料点赞
     */

    public String getLikeType() {
        // toTop replaces an empty likeType with "09" in the Top it builds, but this getter returns
        // the stored value.
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String likeType;

    /**
     * Like likesSupport below, a public field that also has accessors.
     */
    public boolean allowLikes;

    public void setAllowLikes(boolean allowLikes) {
        this.allowLikes = allowLikes;
    }

    public boolean isAllowLikes() {
        return allowLikes;
    }

    public int likesSupport;

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    //报料收藏字段
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * 0 means not collected and 1 collected, per its comment; no other values are handled here.
     */
    private int isCollect; // 0代表未收藏，1代表已收藏

    //媒体信息
    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    private String mediaId;//媒介id

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    private String mediaName;//媒介名称

    public String getMediaHeadUrl() {
        return mediaHeadUrl;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    private String mediaHeadUrl;//媒介头像

    public List<SrollAreaBean> getScrollRecommendList() {
        return scrollRecommendList;
    }

    public void setScrollRecommendList(List<SrollAreaBean> scrollRecommendList) {
        this.scrollRecommendList = scrollRecommendList;
    }

    private List<SrollAreaBean> scrollRecommendList;

    public List<Content> getContentBanner() {
        return ContentBanner;
    }

    public void setContentBanner(List<Content> contentBanner) {
        ContentBanner = contentBanner;
    }

    private List<Content> ContentBanner;

    /**
     * 是否使用htmlText
     * 对于html文件而言，htmlText中文本移动端不做展示，所以showHtmlTitle：不要展示
     */
    private boolean showHtmlTitle = true;

    /**
     * Defaults to true because of the field initializer, unlike the other booleans in this class.
     */
    public boolean isShowHtmlTitle() {
        return showHtmlTitle;
    }

    public void setShowHtmlTitle(boolean showHtmlTitle) {
        this.showHtmlTitle = showHtmlTitle;
    }


    /**
     * 内容是否支持短流。
     */
    private boolean enableShortStream;

    /**
     * Stored flag; no other method in this class reads it.
     */
    public boolean isEnableShortStream() {
        return enableShortStream;
    }

    public void setEnableShortStream(boolean enableShortStream) {
        this.enableShortStream = enableShortStream;
    }

    /**
     * 用于展示当前短流显示的数据。
     */
    public int getShortStreamShowDisplayed() {
        // Stored number for the current short-stream display, returned as set.
        return shortStreamShowDisplayed;
    }

    public void setShortStreamShowDisplayed(int shortStreamShowDisplayed) {
        this.shortStreamShowDisplayed = shortStreamShowDisplayed;
    }

    private int shortStreamShowDisplayed;

    /**
     * 短流视频集合
     */
    public List<ShortVideoBean> getShortVideoBeans() {
        return mShortVideoBeans;
    }

    public void setShortVideoBeans(List<ShortVideoBean> mShortVideoBeans) {
        this.mShortVideoBeans = mShortVideoBeans;
    }

    private List<ShortVideoBean> mShortVideoBeans;

    /**
     * 文章编辑，表示哪个编辑新增或最后审核的
     */
    @Override
    public String getEditor() {
        // Overrides a supertype getter and returns this class's own editor field, not any
        // inherited value.
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    private String editor;

    //表示编辑的id
    @Override
    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    private String editorId;

    public List<MediaSubChannelBean> getMediaSubChannelBeanList() {
        return mediaSubChannelBeanList;
    }

    public void setMediaSubChannelBeanList(List<MediaSubChannelBean> mediaSubChannelBeanList) {
        this.mediaSubChannelBeanList = mediaSubChannelBeanList;
    }

    /**
     * 媒介栏目数据信息
     */
    private List<MediaSubChannelBean> mediaSubChannelBeanList;

    public int getIsShowSelfMedia() { return isShowSelfMedia; }

    public void setIsShowSelfMedia(int isShowSelfMedia) { this.isShowSelfMedia = isShowSelfMedia; }

    /**
     * isShowSelfMedia, showPageNo and showPagePlace have package-private fields, so classes in the
     * same package can bypass their accessors.
     */
    int isShowSelfMedia; //是否显示自媒体信息 0：不展示、1：展示

    public int getShowPageNo() { return showPageNo; }

    public void setShowPageNo(int showPageNo) { this.showPageNo = showPageNo; }

    int showPageNo; // 哪一个主tab页   0 首页  1 媒体号  2 关注

    public int getShowPagePlace() { return showPagePlace; }

    public void setShowPagePlace(int showPagePlace) { this.showPagePlace = showPagePlace; }

    int showPagePlace; //哪一个子tab页 从左到右 0开始

    //栏目信息
    public static class FrechannelJSONBean implements Serializable {
        /**
         * Column information nested in the item: id, name and icon path.
         */
        private int freChannelId;
        private String name;
        private String lconImagePath;

        /**
         * Declaring this constructor removes the implicit no-argument constructor, so any code
         * creating the bean with new must supply all three values.
         */
        public FrechannelJSONBean(int freChannelId, String name, String lconImagePath) {
            this.freChannelId = freChannelId;
            this.name = name;
            this.lconImagePath = lconImagePath;
        }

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

    public FrechannelJSONBean getFrechannelJSON() {
        return frechannelJSON;
    }

    public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    private FrechannelJSONBean frechannelJSON;

    /**
     * The accessor name differs from its backing field, selfMediaListJson.
     */
    public SelfMediaJsonBean getSelfMediaJsonBean() {
        return selfMediaListJson;
    }

    public void setSelfMediaJsonBean(SelfMediaJsonBean selfMediaListJson) {
        this.selfMediaListJson = selfMediaListJson;
    }

    private SelfMediaJsonBean selfMediaListJson;

    public List<String> getSlicePicUrls() {
        return slicePicUrls;
    }

    public void setSlicePicUrls(List<String> slicePicUrls) {
        this.slicePicUrls = slicePicUrls;
    }

    private List<String> slicePicUrls; //切图样式-大图


    public List<String> getStyleSmallSliceArray() {
        return styleSmallSliceArray;
    }

    public void setStyleSmallSliceArray(List<String> styleSmallSliceArray) {
        this.styleSmallSliceArray = styleSmallSliceArray;
    }

    private List<String> styleSmallSliceArray; //切图样式-小图

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private String keyword; //搜索关键词

    /**
     * 广告位主题样式 0 原色   1 黑底白字
     * @return
     */
    public int getIndexMode() {
        return indexMode;
    }

    /**
     * Stores the ad theme: 0 keeps the original colours and 1 uses the dark scheme, as
     * getIndexMode's Javadoc describes.
     */
    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    private int indexMode; //广告位主题样式 0：原色 白底黑字   1：黑底白字

    /**
     * 返回的服务数据。目前先用于推荐服务
     */
    public RecommendServiceData getRecommendServiceData() {
        return mRecommendServiceData;
    }

    public void setRecommendServiceData(RecommendServiceData recommendServiceData) {
        this.mRecommendServiceData = recommendServiceData;
    }

    /**
     * 块状缩略图
     */
    private String blockPicThumbnail;

    /**
     * The item-level thumbnail. getImgUrl's style 9 fallback instead reads blockPicThumbnail from
     * the first Image.
     */
    public String getBlockPicThumbnail() {
        return blockPicThumbnail;
    }

    public void setBlockPicThumbnail(String blockPicThumbnail) {
        this.blockPicThumbnail = blockPicThumbnail;
    }

    /**
     * 长图缩略图
     */
    private String longResouceThumbnail;

    public String getLongResouceThumbnail() {
        return longResouceThumbnail;
    }

    public void setLongResouceThumbnail(String longResouceThumbnail) {
        this.longResouceThumbnail = longResouceThumbnail;
    }


    //通讯员ID
    public String getReporterFreIds() {
        return reporterFreIds;
    }

    public void setReporterFreIds(String reporterFreIds) {
        this.reporterFreIds = reporterFreIds;
    }

    private String reporterFreIds; // 通讯员id

    public int getIsBlockChain() {
        return isBlockChain;
    }

    public void setIsBlockChain(int isBlockChain) {
        this.isBlockChain = isBlockChain;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    private int isBlockChain; // 是否区块链 0、不展示区块链；1、展示区块链（内容的详情页）；
    /**
     * Uses the DisplayTypeOrigin (0) and DisplayTypeBlack (1) values declared at the top of the
     * class.
     */
    private int displayType; // 控制区块icon是黑色还是白色  0：普通(白底黑字)  1：黑色(黑底白字) 请参考上面的注释


    public int getAcrossVertical() {
        return acrossVertical;
    }

    public void setAcrossVertical(int acrossVertical) {
        this.acrossVertical = acrossVertical;
    }

    /**
     * 0 is vertical and 1 horizontal, matching the Vertical and Horizontal constants.
     */
    private int acrossVertical;// 跨界内容 判断是横着 还是竖着 0：竖着 1：横着

    public int getShowAudio() {
        return showAudio;
    }

    /**
     * Only the exact value 1 shows audio; 0 and any other value give false.
     */
    public boolean isShowAudio() {
        return showAudio == 1;
    }

    public void setShowAudio(int showAudio) {
        this.showAudio = showAudio;
    }

    private int showAudio; // 跨界内容 判断否显示音频内容  1显示   0不显示

    /**
     * 原创内容标签
     */
    public Type getOriginalType() {
        return originalType;
    }

    public void setOriginalType(Type originalType) {
        this.originalType = originalType;
    }

    /**
     * Set directly and never synced with contentType, unlike type, which its setters keep in step.
     */
    private Type originalType;

    public int getOriginalId() {
        return originalId;
    }

    public void setOriginalId(int originalId) {
        this.originalId = originalId;
    }

    private int originalId;

    public int getOriginalFromFlag() {
        return originalFromFlag;
    }

    public void setOriginalFromFlag(int originalFromFlag) {
        this.originalFromFlag = originalFromFlag;
    }

    private int originalFromFlag;

    /**
     * A separate code set from Type. VOTE here is 8 and SURVEY 9, while Type.VOTE is 3 and
     * Type.SURVEY 10, and the int VOTE and the enum constant Type.VOTE share a simple name.
     */
    public static final int EC = 1;//电子商务
    public static final int EVEN_SQUARE = 2;
    public static final int FLASH_SALE = 7;//秒杀
    public static final int TRIP = 5;//买票
    public static final int WEIZHANG_CHECK = 6;//违章查询
    public static final int POINT_SHOP= 4;//积分商城
    public static final int SURVEY= 9;//问卷
    /**
     * Refer to the enum as Type.VOTE to avoid confusing it with this int constant.
     */
    public static final int VOTE= 8;//投票

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    /**
     * Mini-program original id and the path to open, stored as given.
     */
    private String wechatAppletGhid; //原始id
    private String wechatPath; //链接

    public List<PseudoVideo> getPseudoVideos() {
        return pseudoVideos;
    }

    public void setPseudoVideos(List<PseudoVideo> pseudoVideos) {
        this.pseudoVideos = pseudoVideos;
    }

    private List<PseudoVideo>  pseudoVideos;
    @Override
    public boolean isShowOne() {
        return showOne;
    }

    public void setShowOne(boolean showOne) {
        this.showOne = showOne;
    }

    private boolean showOne;
    /**
     * Returns the stored image URL unchanged; it is not derived from getShareImg.
     */
    @Override
    public String getShareOneImageUrl() {
        return shareOneImageUrl;
    }

    public void setShareOneImageUrl(String shareOneImageUrl) {
        this.shareOneImageUrl = shareOneImageUrl;
    }

    private String shareOneImageUrl;

    /**
     * Stores the list reference as passed, with no copy.
     */
    public void setMultiLiveList(List<MultiLive> multiLiveList){
        this.multiLiveList = multiLiveList;
    }
    public List<MultiLive> getMultiLiveList() {
        return multiLiveList;
    }
    private List<MultiLive> multiLiveList;


    public int getIsSupportApply() {
        return isSupportApply;
    }

    public void setIsSupportApply(int isSupportApply) {
        this.isSupportApply = isSupportApply;
    }

    /**
     * Integer flag for sign-up support, returned as set.
     */
    private int isSupportApply;//报名


    /**
     * The activity source and BPActivityInfo are two independent references with no link between
     * them in this class.
     */
    public void setActivitySource(ActivitySource activitySource) {
        this.activitySource = activitySource;
    }
    public ActivitySource getActivitySource(){
        return this.activitySource;
    }
    private ActivitySource activitySource;

    public void setBpActivityInfo(BPActivityInfo bpActivityInfo) {
        this.bpActivityInfo = bpActivityInfo;
    }
    public BPActivityInfo getBpActivityInfo(){
        return this.bpActivityInfo;
    }
    private BPActivityInfo bpActivityInfo;

    /**
     * 是否展示视图
     * @param type
     */
    public boolean isTrueShowView(int type){
        // Ignores all instance state and returns true only for the value 1; any other number,
        // including 0, gives false.
        return type == 1;
    }

}
