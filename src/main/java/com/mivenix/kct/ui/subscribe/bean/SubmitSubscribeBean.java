/*
 * Holds a list of column entries; each Bean carries a column's id, name, types, subscription
 * state, tag and display flags through plain getters and setters. The list field is reached
 * through getChildArray and setChildArray.
 */
package com.mivenix.kct.ui.subscribe.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitSubscribeBean {

    /**
     * Stays null until setChildArray is called.
     */
    private List<Bean> array;

    /**
     * Never returns null: when no list is set it returns a new empty list on each call, so items
     * added to that result are not stored in the bean; call setChildArray to keep a list.
     */
    public List<Bean> getChildArray() {
        return array == null ? new ArrayList<Bean>() : array;
    }

    public void setChildArray(List<Bean> array) {
        this.array = array;
    }

    /**
     * A plain data holder with no checks: tag, subscribed, isPosition and isShowImageResource are
     * stored as given and are not limited to any range.
     */
    public static class Bean {
        private int channelType; //渠道类型
        private int columnId;//栏目ID
        private String columnName; //栏目名称
        private int contentType; //内容类型、区域频道、信息频道、专题频道
        private int subscribed; //订閱
        private int tag; //[1-6]栏目的标签:1、头条 2、推荐 3、热点，5、有 6、无
        private String imageUrl;//栏目顶部图片
        private boolean existSubcolumn;   //true -有 false 无
        private int isPosition;         // 是否展示区域
        private int isShowImageResource;    // 是否展示二级图片
        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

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

        public int getIsPosition() {
            return isPosition;
        }

        /**
         * The parameter is named position but fills isPosition; it is not a list index.
         */
        public void setIsPosition(int position) {
            isPosition = position;
        }

        public int getIsShowImageResource() {
            return isShowImageResource;
        }

        public void setIsShowImageResource(int showImageResource) {
            isShowImageResource = showImageResource;
        }
    }
}
