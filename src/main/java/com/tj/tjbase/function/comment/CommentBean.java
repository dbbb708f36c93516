/*
 * Holds the details a comment screen needs about one content item: its ids, related raffle id,
 * title, code and type content. Only getters are present, so these values cannot be changed
 * through this class.
 */
package com.tj.tjbase.function.comment;

import com.tj.tjbase.bean.TypeContent;

/**
 * 打开评论页所需的内容信息（模块传给应用）
 */
public class CommentBean {
    private int cid;
    private int contentId;
    private int relatedRaffleId;
    private String title;
    private String code;
    private TypeContent typeContent;

    public int getCid() {
        return cid;
    }

    public int getContentId() {
        return contentId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }
}
