/*
 * Holds the integer codes for list item types, one constant per kind of news item or item layout.
 * Each name has a distinct value between 1 and 50. The values do not follow declaration order:
 * LIVEROOM_TOP is 50, placed near the start, and FOLLOW (38) comes before SELF_MEDIA_MAIN (36).
 * Some numbers in that range, such as 14, 15 and 33 to 35, have no constant here. Code that checks
 * a type should therefore compare against these constants rather than assume a contiguous
 * sequence.
 */
package com.mivenix.kct.ui.news;

/**
 * Every value member is a public static final int initialised with a literal, so each is a
 * compile-time constant that the compiler copies into any class that reads it. Changing a number
 * here takes effect there only after those classes are recompiled.
 */
public class ItemType {
    /**
     * Private and empty, so no instance can be created outside the class, which is used only for
     * its constants.
     */
    private ItemType() {

    }


    /**
     * 投票
     */
    public static final int VOTE = 3;

    /**
     * 活动
     */
    public static final int ACTIVITY = 1;

    /**
     * 抽奖
     */
    public static final int LOTTERY = 2;

    /**
     * 直播
     */
    public static final int LIVEROOM = 4;

    /**顶部直播
     *
     */
    public static final int LIVEROOM_TOP = 50;

    /**
     * 新闻
     */
    public static final int NEWS = 5;

    /**
     * 图文
     */
    public static final int GALLERY = 6;

    /**
     * 专题
     */
    public static final int SPECIAL = 7;

    /**
     * 广告
     */
    public static final int AD = 8;

    /**
     * 视频
     */
    public static final int VIDEO = 9;

    /**
     * 问卷
     */
    public static final int SURVEY = 10;

    /**
     * 音频
     */
    public static final int AUDIO = 11;

    /**
     * 外链
     */
    public static final int EXPLICIKLINK = 12;

    /**
     * 特色栏目
     */
    public static final int SPECIAL_COLUMN = 13;

    /**
     * 爆料
     */
    public static final int BAO_LIAO = 16;

    /**
     * 团购
     */
    public static final int GROUPBUY = 17;

    /**
     * 商铺
     */
    public static final int SELLER = 18;

    /**
     * 电视台
     */
    public static final int TV = 19;


    /**
     * 自媒体号（微信公众号、哔哩哔哩号、抖音号、微博号）-图文
     */
    public static final int MEDIA_NUM = 20;


    /**
     * 无图
     */
    public static final int NO_PIC = 21;

    /**
     * 单图
     */
    public static final int SINGLE_PIC = 22;

    /**
     * 大图
     */
    public static final int BIG_PIC = 23;

    /**
     * 三张小图
     */
    public static final int THREE_PIC = 24;


    /**
     * 小图滚动
     */
    public static final int SCROLL_AREA = 25;


    /**
     * 顶部滚动新闻
     */
    public static final int TOP_SCROLL_NEWS = 26;


    /**
     * 今日快报
     */
    public static final int TODAY_FLASH = 27;


    /**
     * 专题长图
     */
    public static final int SPECIAL_LONG_PIC = 28;


    /**
     * 专题横向列表
     */
    public static final int SPECIAL_HORIZONTAL_LIST = 29;


    /**
     * 新闻横幅
     */
    public static final int NEWS_BANNER = 30;


    /**
     * 直播预约
     */
    public static final int LIVE_YUYUE = 31;


    /**
     * 推荐短视频
     */
    public static final int RECOMMEND_SHORT_VIDEO = 32;


    /**
     * 关注栏目
     */
    public static final int FOLLOW = 38;


    /**
     * 自媒体首页（订阅号）
     */
    public static final int SELF_MEDIA_MAIN = 36;


    /**
     * 右侧小图单
     */
    public static final int RIGHT_SINGLE_SMALL_PIC = 37;


    /**
     * 相关自媒体
     */
    public static final int RELATED_SELF_MEDIA = 39;


    /**
     * 相关自媒体（一条）
     */
    public static final int RELATED_SINGLE_SELF_MEDIA = 40;



    /**
     * 方形图
     */
    public static final int SQUARE_PIC = 41;


    /**
     * 小列表
     */
    public static final int HORIZONTAL_LIST_SMALL = 42;


    /**
     * 竖版2:3 视频
     */
    public static final int VERTICAL_VIDEO_2_3 = 43;


    /**
     * 专题横向小列表
     */
    public static final int SPECIAL_HORIZONTAL_LIST_SMALL = 44;


    /**
     * 竖版短视频
     */
    public static final int VERTICAL_VIDEO_SHORT = 45;

    /**
     * 一图一视频
     */
    public static final int SMALL_PIC_VIDEO = 46;



    /**
     * 小图运营位
     */
    public static final int SMALL_PIC_OPERATION = 47;

    /**
     * 直播小卡片
     */
    public static final int LIVEROOM_SMALL = 48;


    /**
     * 推荐服务
     */
    public static final int RECOMMEND_SERVICE = 49;
}
