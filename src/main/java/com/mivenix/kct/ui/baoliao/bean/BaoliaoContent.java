/*
 * Holds one tip-off post as shown to readers: its text, media lists, review status and counters,
 * filled through setters and read by list and detail code. As a Shareable it feeds sharing,
 * deriving title, subtitle and image from its own fields. It also answers presence checks such as
 * hasImg or hasVideoList, so callers can choose which parts to display. Address, user, tags, time
 * and message come from BaoliaoBaseContent, whose getters the has-methods wrap.
 */
package com.mivenix.kct.ui.baoliao.bean;

import android.text.TextUtils;

import com.tj.tjbase.route.tjshare.wrap.Shareable;

import java.io.Serializable;
import java.util.List;

//报料内容
public class BaoliaoContent extends BaoliaoBaseContent implements Shareable,Serializable {

	private int contentType;
	private int audioId;//语音文件ID
    private int zanNums;
    private String title;
    private String intro;
    private String shareUrl;
    private String imgUrl;
    private String videoUrl;
    private String videoId;
    private String picFileId;
	/**
	 * Starts as STATUS_NOT_CHECK (0), so a new object reads as awaiting review until setStatus
	 * supplies one of the STATUS_ constants declared at the end of the class.
	 */
	private int status = STATUS_NOT_CHECK;
	private String reply;
    private List<BaoLVideo> videoList;
    private List<String> imgUrlList;
    private String videoScreenshot;
    private String identity;
	private int iconKeywordType;
	private int commentTotal;//评论
	private String picFileUrl;
	private String timeInssue;
    private int videoWidth;
    private int videoHeight;
	/**
	 * Sharing text that reaches getShareSubTitle only when summaryStatus is true.
	 */
	private String summarySth;
	private boolean summaryStatus;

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

	@Override
	public String getShareTitle() {
		return title;
	}

	@Override
	public String getShareSubTitle() {
		// The flag gates the subtitle: with summaryStatus false, sharing gets an empty string even
		// if summarySth holds text.
		return summaryStatus ?summarySth :"";
	}

	@Override
	public String getShareImg() {
		// Image choice runs in priority order: the first entry of a non-empty imgUrlList, else
		// videoScreenshot when videoList has entries, else null. For example, images [a, b] give
		// a, and no images with one video give the screenshot.
		if(hasImgList()) {
			return imgUrlList.get(0);
		}else if(hasVideoList()) {
			// The screenshot field is returned, not anything taken from videoList; the list only
			// decides that this branch applies.
			return videoScreenshot;
		}
		return null;
	}

	@Override
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getPicFileId() {
		return picFileId;
	}
	public void setPicFileId(String picFileId) {
		this.picFileId = picFileId;
	}


	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public int getAudioId() {
		return audioId;
	}
	public void setAudioId(int audioId) {
		this.audioId = audioId;
	}

    public int getZanNums() {
        return zanNums;
    }

    public void setZanNums(int zanNums) {
        this.zanNums = zanNums;
    }
    public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getVideoScreenshot() {
		return videoScreenshot;
	}

	public void setVideoScreenshot(String videoScreenshot) {
		this.videoScreenshot = videoScreenshot;
	}
	/**
	 * These helpers treat null and empty strings alike through TextUtils.isEmpty, and read the
	 * inherited getters, so they follow whatever BaoliaoBaseContent holds.
	 */
	public boolean hasAddress() {
		return !TextUtils.isEmpty(getAddress());
	}
	public boolean hasUsername() {
		return !TextUtils.isEmpty(getUsername());
	}
	public boolean hasTags() {
		return !TextUtils.isEmpty(getTags());
	}
	public boolean hasTime() {
		return !TextUtils.isEmpty(getTime());
	}
	public boolean hasMsg() {
		return !TextUtils.isEmpty(getMessage());
	}

	public boolean hasImg() {
		// The literal "0" counts as no image, alongside null and empty; hasVideo applies the same
		// rule to videoUrl.
		if("0".equals(imgUrl)) {
			return false;
		}
		return !TextUtils.isEmpty(imgUrl);
	}

    public boolean hasImgList() {
        // Checks the list, not imgUrl, so hasImg and hasImgList can disagree when only one of the
        // two is filled.
        return imgUrlList != null && imgUrlList.size() != 0;
    }

	public boolean hasVideo() {
		if("0".equals(videoUrl)) {
			return false;
		}
		return !TextUtils.isEmpty(videoUrl);
	}

    public boolean hasVideoList() {
        return videoList != null && videoList.size() != 0;
    }

	public String getPicFileUrl() {
		return picFileUrl;
	}

	public void setPicFileUrl(String picFileUrl) {
		this.picFileUrl = picFileUrl;
	}

	public boolean hasReplay() {
		return !TextUtils.isEmpty(reply);
	}

	/**
	 * 获得内容的创建者身份
	 *
	 * @return 用户身份
	 */
	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	/**
	 * 内容创建者是否是记者
	 * @return 是否是记者，记者显示不同的UI
	 */
	public boolean isReporter() {
		// Exact string match on identity; any other text gives false. Calling equals on the
		// literal avoids a NullPointerException when identity is null.
		return "记者".equals(identity);
	}

	public int getIconKeywordType() {
		return iconKeywordType;
	}

	public void setIconKeywordType(int isIcon) {
		this.iconKeywordType = isIcon;
	}

	public int getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
	}

	@Override
	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
	public String getTimeInssue() {
		return timeInssue;
	}

	public void setTimeInssue(String timeInssue) {
		this.timeInssue = timeInssue;
	}

	/**
	 * Editor, editor id and publish time have no backing fields here, so each returns an empty
	 * string to satisfy Shareable.
	 */
	@Override
    public String getEditor() {
        return "";
    }

    @Override
    public String getEditorId() {
        return "";
    }

    @Override
    public String getPublishTime() {
        return "";
    }

    /**
     * 待审核
     */
    public static final int STATUS_NOT_CHECK = 0;
    /**
     * 审核通过
     */
    public static final int STATUS_CHECKED = 1;
    /**
     * 审核不通过
     */
    public static final int STATUS_FAILD_CHECK = 2;

	/**
	 * A fourth review status alongside the three documented above; setStatus does not check that a
	 * value is one of them.
	 */
	public static final int STATUS_CANCEL_CHECKED = 3;
}
