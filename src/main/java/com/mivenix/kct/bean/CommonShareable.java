/*
 * Immutable holder that supplies a share title, subtitle, image, link and publish time to the
 * Shareable flow; the remaining getters return fixed values: 0 for id and content type, and an
 * empty string for the editor fields.
 */
package com.mivenix.kct.bean;

import com.tj.tjbase.route.tjshare.wrap.Shareable;

/**
 * 通用可分享数据实体
 */
public class CommonShareable implements Shareable {

    private final String title;
    private final String content;
    private final String image;
    private final String url;
    private final String time;

    /**
     * Short form for callers without a publish time: it chains to the full constructor with an
     * empty time string, so getPublishTime returns "" rather than null.
     */
    public CommonShareable(String title, String content, String image, String url) {
        this(title, content, image, url, "");
    }

    public CommonShareable(String title, String content, String image, String url, String time) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.url = url;
        this.time = time;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareImg() {
        return image;
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public String getShareSubTitle() {
        // The content passed to the constructor serves as the share subtitle.
        return content;
    }

    @Override
    public String getPublishTime() {
        return time;
    }

    @Override
    public String getEditor() {
        return "";
    }

    @Override
    public String getEditorId() {
        return "";
    }
}
