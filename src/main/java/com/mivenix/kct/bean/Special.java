/*
 * Models a special from a title, summary, picture, columns, contents, vote ids and three lists of
 * background pictures, with every field settable so an instance can be filled field by field.
 * Implementing Shareable lets the same object go straight to share code, with its getters
 * answering the share fields from the stored values.
 */
package com.mivenix.kct.bean;

import com.tj.tjbase.route.tjshare.wrap.Shareable;

import java.util.List;

public class Special implements java.io.Serializable, Shareable {
    /**
     * voteIds is one string rather than a list, so any splitting into separate ids happens outside
     * this class.
     */
    private String voteIds;
    private String imgUrl;
    private List<Column> columns;
    private String summary;
    /**
     * indexBackMode is a plain int code, and the three background lists below are kept side by
     * side whatever its value.
     */
    private int indexBackMode;
    private List<SpecialBackPosterPicArrayBean> backPosterPicArray;
    private List<SpecialBackBlockPicArrayBean> backBlockPicArray;
    private List<SpecialBackNormalPicArrayBean> backNormalPicArray;
    private int id;
    private String title;
    private int contentType;
    /**
     * shareUrl is exposed only through its own getter, and none of the Shareable methods below
     * return it.
     */
    private String shareUrl;
    /**
     * summarySth is a second summary string beside summary, and summaryStatus is a flag kept with
     * it; neither feeds the share methods.
     */
    private String summarySth;
    private boolean summaryStatus;
    /**
     * publishTime is read back only through the Shareable getPublishTime at the end of the class.
     */
    private String publishTime;
    private String subtitle;
    private String appPublishTime;
    private List<Content> contents;

    public String getVoteIds() {
        return voteIds;
    }

    public void setVoteIds(String voteIds) {
        this.voteIds = voteIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIndexBackMode() {
        return indexBackMode;
    }

    public void setIndexBackMode(int indexBackMode) {
        this.indexBackMode = indexBackMode;
    }

    public List<SpecialBackPosterPicArrayBean> getBackPosterPicArray() {
        return backPosterPicArray;
    }

    public void setBackPosterPicArray(List<SpecialBackPosterPicArrayBean> backPosterPicArray) {
        this.backPosterPicArray = backPosterPicArray;
    }

    public List<SpecialBackBlockPicArrayBean> getBackBlockPicArray() {
        return backBlockPicArray;
    }

    public void setBackBlockPicArray(List<SpecialBackBlockPicArrayBean> backBlockPicArray) {
        this.backBlockPicArray = backBlockPicArray;
    }

    public List<SpecialBackNormalPicArrayBean> getBackNormalPicArray() {
        return backNormalPicArray;
    }

    public void setBackNormalPicArray(List<SpecialBackNormalPicArrayBean> backNormalPicArray) {
        this.backNormalPicArray = backNormalPicArray;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    // shared as its title, summary and picture; a special names no editor

    @Override
    public String getShareTitle() {
        // The share title is the title field itself, so setTitle also changes what is shared.
        return title;
    }

    @Override
    public String getShareSubTitle() {
        return summary;
    }

    @Override
    public String getShareImg() {
        return imgUrl;
    }

    /**
     * This method and getEditorId return an empty string rather than null, so callers get a
     * non-null value that names no one.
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
        // Returns the stored publishTime unchanged, so it is null until setPublishTime is called
        // or the field is filled.
        return publishTime;
    }
}
