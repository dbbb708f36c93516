/*
 * Carries the data one item needs for sharing: title, subtitle, image, URL, ids, content type,
 * publish time, single-image settings, channel and editor. The two shorter constructors chain into
 * the full one and fill in defaults. Only the editor fields can change after construction, through
 * their setters.
 */
package com.tj.tjshare.bean;

import com.tj.tjbase.route.tjshare.wrap.Shareable;

public class ShareableImpl implements Shareable {

    private final String shareTitle;
    private final String shareSubTitle;
    private final String shareImg;
    private final String shareUrl;
    /**
     * Both id and contentId are stored as given; the four-argument constructor sets both to zero.
     */
    private final int id;
    private final int contentType;
    private final String publishTime;

    /**
     * No constructor sets these; they stay null until setEditorId or setEditor is called.
     */
    private String editorId;
    private String editor;
    private final boolean showOne;
    private final String shareOneImageUrl;

    private int contentId;
    private String channelName;

    public ShareableImpl(String shareTitle, String shareSubTitle, String shareImg, String shareUrl,
                         int id, int contentType, String publishTime, boolean showOne, String shareOneImageUrl,
                         int contentId, String channelName) {
        this.shareTitle = shareTitle;
        // Subtitle, image and publish time turn null into an empty string; title, URL,
        // single-image URL and channel name are kept as given and may be null.
        this.shareSubTitle = null == shareSubTitle ? "" : shareSubTitle;
        this.shareImg = null == shareImg ? "" : shareImg;
        this.shareUrl = shareUrl;
        this.id = id;
        this.contentType = contentType;
        this.publishTime = publishTime == null ? "" : publishTime;
        this.showOne = showOne;
        this.shareOneImageUrl = shareOneImageUrl;
        this.contentId = contentId;
        this.channelName = channelName;
    }

    public ShareableImpl(String shareTitle, String shareSubTitle, String shareImg, String shareUrl,
                         int id, int contentType, String publishTime, int contentId, String channelName) {
        // Without single-image settings, showOne defaults to false and its image URL to an empty
        // string.
        this(shareTitle, shareSubTitle, shareImg, shareUrl, id,
                contentType, publishTime, false, "", contentId, channelName);
    }

    public ShareableImpl(String shareTitle, String shareSubTitle, String shareImg, String shareUrl) {
        // Only the four text fields are given; id, content type and content id become 0, and
        // publish time and channel name become empty strings.
        this(shareTitle, shareSubTitle, shareImg, shareUrl, 0, 0, "", 0, "");
    }

    @Override
    public String getShareTitle() {
        return this.shareTitle;
    }

    @Override
    public String getShareImg() {
        return this.shareImg;
    }

    @Override
    public String getShareUrl() {
        return this.shareUrl;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getContentType() {
        return this.contentType;
    }

    @Override
    public String getShareSubTitle() {
        return shareSubTitle;
    }

    @Override
    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public boolean isShowOne() {
        return showOne;
    }

    @Override
    public String getShareOneImageUrl() {
        return shareOneImageUrl;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    @Override
    public String getEditorId() {
        return editorId;
    }

    @Override
    public String getEditor() {
        return editor;
    }

    @Override
    public int getContentId() {
        return contentId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }
}
