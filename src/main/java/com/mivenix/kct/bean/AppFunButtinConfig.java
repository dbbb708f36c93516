/*
 * Only nests types: neither the outer class nor DataBean has fields, and the bean inside holds one
 * floating button's settings.
 */
package com.mivenix.kct.bean;

public class AppFunButtinConfig implements java.io.Serializable {

    /**
     * Has no members but FloatBtnBean, so that bean's full name is
     * AppFunButtinConfig.DataBean.FloatBtnBean.
     */
    public static class DataBean implements java.io.Serializable {

        /**
         * A floating button of the home screen: its code, name, icon, link and whether it shows.
         */
        public static class FloatBtnBean implements java.io.Serializable {
            /**
             * Every field has a setter and none has a getter, so values can be put in but are not
             * read here.
             */
            private String code;
            private String name;
            private String iconUrl;
            private String linkUrl;
            private int type;
            /**
             * A boolean, so a button built without a call to setIsShow stays false.
             */
            private boolean isShow;

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }
        }
    }
}
