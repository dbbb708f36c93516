package com.tj.tjbase.bean;

/**
 * 各模块传给应用打开的内容
 */
public class BaseContent {
    private int id;
    private int contentId;
    private TypeContent typeContent;
    private TypeFlag typeFlag;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }
}
