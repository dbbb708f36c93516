/*
 * Plain data holder for one top-level area column and the child columns grouped under it, filled
 * from parsed server data and read by the area adapters and the area activity.
 */
package com.mivenix.kct.ui.subscribe;

import com.mivenix.kct.bean.Column;

import java.util.ArrayList;
import java.util.List;

public class AllAreaBean {
    private int columnId;
    private String columnName;
    private int contentType;
    private int subscribed;
    private int tag;
    private String imageUrl;
    private boolean existSubcolumn;
    private List<Column> childArray;


    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    /**
     * When no child list has been set, this returns a new empty list that is not stored, so
     * anything added to the result is lost; callers can iterate without a null check, but they
     * must call setChildArray to attach children.
     */
    public List<Column> getChildArray() {
        return childArray == null ? new ArrayList<Column>() : childArray;
    }

    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
