/*
 * Holds one column's settings, its list of contents and its child columns as mutable fields with
 * no validation, plus the ordering used when columns are sorted. Many yes/no settings are ints
 * rather than booleans, and every unset value reads as 0, false or null. Lists are kept by
 * reference, and childColumns lets columns nest to any depth.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A news column (channel). Columns sort by their sort value, smallest first.
 */
public class Column implements Serializable, Comparable<Column> {
    private int id;
    private int subscribed;
    private String name;
    private int contentType;
    private boolean existSubcolumn;
    private String column_img;
    private int isShowImageResource;
    private int tag;
    private int isLocation;
    private int channelType;
    private int sort;
    /**
     * This is a bare int: nothing here links it to a Column object, and an unset value also reads
     * as 0.
     */
    private int parentId;
    /**
     * check and chosen are separate booleans with their own setters; setting one never changes the
     * other.
     */
    private boolean check;
    /**
     * This is set independently of linkUrl, so a URL may be present while this is 0, or the
     * reverse.
     */
    private int isLink;
    private String linkUrl;
    private boolean chosen;
    private String title;
    /**
     * contents and total are set separately, so total need not match the list size; a list of 20
     * items may sit beside a total of 135.
     */
    private List<Content> contents;
    private int total;
    /**
     * This has a getter but no setter, so only filling by reflection can give it a value.
     */
    private String content_info;
    /**
     * Each child is a full Column that may hold its own childColumns, so a tree walk must handle a
     * null list at any level.
     */
    private List<Column> childColumns;
    private String nodeCode;
    private String useLocation;
    private String localProvince;
    private String localCity;
    private String localCounty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public int getIsShowImageResource() {
        return isShowImageResource;
    }

    public void setIsShowImageResource(int isShowImageResource) {
        this.isShowImageResource = isShowImageResource;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getContent_info() {
        return content_info;
    }

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    @Override
    public int compareTo(Column other) {
        // Integer.compare keeps the order right at the extremes, where subtracting
        // Integer.MIN_VALUE and 1 would overflow and flip the sign. With sort values 3 and 5 the
        // result is negative, so 3 comes first. Equal sort values give 0, so a TreeSet of columns
        // keeps only one column per sort value.
        return Integer.compare(sort, other.sort);
    }
}
