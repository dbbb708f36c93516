package com.mivenix.kct.ui.pager.bean;

import com.tj.tjbase.route.tjshare.wrap.Shareable;

/**
 * What a web page (e-paper, service pages) asks to share through its JS bridge: title, summary,
 * image and link. It is no content of the app (id 0, content type 0, no editor or time).
 */
public class ReadPagerBean implements Shareable {

    private final String title;
    private final String subTitle;
    private final String imageUrl;
    private final String url;

    public ReadPagerBean(String title, String subTitle, String imageUrl, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareSubTitle() {
        return subTitle;
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public String getShareImg() {
        return imageUrl;
    }

    @Override
    public int getContentType() {
        return 0;
    }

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
