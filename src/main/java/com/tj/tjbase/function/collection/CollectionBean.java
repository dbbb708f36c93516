/*
 * Carries what the collect button needs: ids and a type fixed at construction, an optional title,
 * image URL and publish time, and a mutable collected flag. The getters and setCollected are
 * package-private, so only this package's code, such as CollectionLayout, reads the values and
 * updates the flag.
 */
package com.tj.tjbase.function.collection;

/**
 * 收藏按钮对应的内容
 */
public class CollectionBean {
    private final int id;
    private final int contentId;
    private final int contentType;
    private final int isSpecial;
    /**
     * CollectionLayout changes this flag only after a successful add or cancel.
     */
    private boolean collected;
    private String title;
    private String imageUrl;
    private String publishTime;

    public CollectionBean(int id, int contentId, int contentType, int isSpecial, boolean collected) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.isSpecial = isSpecial;
        this.collected = collected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    int getId() {
        return id;
    }

    int getContentId() {
        return contentId;
    }

    int getContentType() {
        return contentType;
    }

    int getIsSpecial() {
        return isSpecial;
    }

    boolean isCollected() {
        return collected;
    }

    void setCollected(boolean collected) {
        this.collected = collected;
    }

    String getTitle() {
        return title;
    }

    String getImageUrl() {
        return imageUrl;
    }

    String getPublishTime() {
        return publishTime;
    }
}
