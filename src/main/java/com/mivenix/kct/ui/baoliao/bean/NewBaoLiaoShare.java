/*
 * Plain share payload: values given to the six-argument constructor or the setters come back
 * unchanged from the Shareable getters, so a tip-off can be shared without building a
 * BaoliaoContent.
 */
package com.mivenix.kct.ui.baoliao.bean;

import com.tj.tjbase.route.tjshare.wrap.Shareable;

import java.io.Serializable;

public class NewBaoLiaoShare implements Shareable,Serializable{
	public void setShareSubTitle(String shareSubTitle) {
		this.shareSubTitle = shareSubTitle;
	}
	private String shareSubTitle;
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	private int contentType;

	public void setId(int id) {
		this.id = id;
	}

	private int id;

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	private String shareUrl;

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	private String shareImg;

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	private String shareTitle;

	/**
	 * Leaves strings null and numbers 0 until setters run; note the constructor's subTitle
	 * argument is stored as shareSubTitle.
	 */
	public NewBaoLiaoShare() {
	}

	public NewBaoLiaoShare(int id, String shareTitle, String shareImg, String shareUrl, int contentType,String subTitle) {
		this.id = id;
		this.shareTitle = shareTitle;
		this.shareImg = shareImg;
		this.shareUrl = shareUrl;
		this.contentType = contentType;
		this.shareSubTitle = subTitle;
	}

	@Override
	public String getShareTitle() {
		return shareTitle;
	}

	@Override
	public String getShareImg() {
		return shareImg;
	}

	@Override
	public String getShareUrl() {
		return shareUrl;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getContentType() {
		return contentType;
	}

	@Override
	public String getShareSubTitle() {
		return shareSubTitle;
	}

	/**
	 * Editor, editor id and publish time have no fields and always return an empty string.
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
}
