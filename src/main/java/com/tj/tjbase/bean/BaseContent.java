/*
 * Content passed between modules. The ids and the raw type and flag are ints, turned into
 * TypeContent and TypeFlag by a linear search over the enum values.
 */
package com.tj.tjbase.bean;

/**
 * 各模块传给应用打开的内容
 */
public class BaseContent {
    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;

    public BaseContent() {
    }

    /**
     * @param contentType TypeContent 的 value
     * @param fromFlag    TypeFlag 的 mFromFlag
     */
    public BaseContent(int id, int contentId, int contentType, int fromFlag) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * 不是 TypeContent 中的类型时为 null
     */
    public TypeContent getTypeContent() {
        // The first constant with a matching value wins; a value that no constant uses gives null.
        for (TypeContent type : TypeContent.values()) {
            if (type.value() == contentType) {
                return type;
            }
        }
        return null;
    }

    public TypeFlag getTypeFlag() {
        for (TypeFlag flag : TypeFlag.values()) {
            if (flag.getmFromFlag() == fromFlag) {
                return flag;
            }
        }
        // An unknown fromFlag gives null, so callers must check before use.
        return null;
    }
}
