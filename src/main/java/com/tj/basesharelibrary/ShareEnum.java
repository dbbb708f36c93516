/*
 * Lists the entries a share sheet can offer, each with a string id, a display label and an icon
 * drawable resource. Each id equals its constant's name.
 */
package com.tj.basesharelibrary;

public enum ShareEnum {
    QQ("QQ", "QQ", R.mipmap.ic_share_qq), QZONE("QZONE", "QQ空间",R.mipmap.ic_share_qzone), WECHAT("WECHAT","微信" , R.mipmap.ic_share_wechat),
    WECHAT_CIRCLE("WECHAT_CIRCLE","朋友圈" , R.mipmap.ic_share_wechat_circle), SINA("SINA","微博" , R.mipmap.ic_share_weibo),
    FONT_SIZE("FONT_SIZE","字号调整" , R.mipmap.ic_font_size), COPY_LINK("COPY_LINK","复制链接" , R.mipmap.ic_share_link),NEWS_CARD("NEWS_CARD","新闻卡片" , R.mipmap.ic_news_cardred),;
    // 成员变量
    private String name;
    private int resId;//本地
    private String id;

    // 构造方法
    ShareEnum(String id, String name, int resId) {
        this.name = name;
        this.resId = resId;
        this.id = id;
    }

    public int getResId() {
        return this.resId;
    }

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Every declared id has a case, and an unknown id returns null rather than throwing like
     * valueOf. A null id throws NullPointerException because a switch on a String dereferences it.
     */
    public static ShareEnum idValueOf(String id) {
        switch (id) {
            case "QQ":
                return QQ;
            case "QZONE":
                return QZONE;
            case "FONT_SIZE":
                return FONT_SIZE;
            case "WECHAT":
                return WECHAT;
            case "SINA":
                return SINA;
            case "WECHAT_CIRCLE":
                return WECHAT_CIRCLE;
            case "NEWS_CARD":
                return NEWS_CARD;
            case "COPY_LINK":
                return COPY_LINK;
            default:
                return null;
        }
    }

}
