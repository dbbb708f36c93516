package com.mivenix.kct.styletype;

public class TemplateStyle implements java.io.Serializable {
    private String style;
    private int contentCount;
    private boolean isDisplayTitle;
    private boolean isDisplayMore;
    private boolean isDisplayCollection;
    private boolean isDisplayShare;
    private boolean isSupportComment;
    private boolean isSupportRelatedVideo;
    private boolean isSupportDescription;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }
}
