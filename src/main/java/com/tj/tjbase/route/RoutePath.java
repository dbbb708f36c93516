/*
 * Route path strings of the form /group/name, one per feature module or landing page. They are
 * grouped into template modules and landing pages. Each value must match the path its module
 * registers, so changing a string breaks lookups that use it.
 */
package com.tj.tjbase.route;

/**
 * 描述： 路由路径
 */

public class RoutePath {
    //-------模板相关----------
    public static final String TJ_USER = "/tjuser/user";//个人信息向别人提供的操作

    public static final String TJ_SHARE = "/tjshare/share";//提供分享功能

    /**
     * The path string is used exactly as written; renaming it requires the registering side to
     * change too.
     */
    public static final String TJ_SCAN = "/tjscan/san";//提供扫一扫的功能

    public static final String TJ_LIVE = "/tjlive/live";//直播模块

    public static final String TJ_INTEGRAL = "/tjjifeng/integral";//积分模块

    public static final String TJ_INTEGRAL_SHOP = "/tjintegralshop/integralshop";//积分商城

    public static final String TJ_WEATHER = "/tjweather/weather";//天气组件

    public static final String TJ_STUDY = "/tjstudy/tjstudy";//学习模块


    /**
     * Path of the cross-module app interface rather than of a screen.
     */
    public static final String TJ_APP = "/tjapp/app";//模块通信接口定义


    public static final String TJ_AD = "/tjad/ad";//广告模块

    public static final String TJ_WEB = "/tjweb/web";//web组件模块

    public static final String TJ_ANCHOR_SHOW = "/tjAnchorShow/anchorShow"; //主播秀页面

    public static final String TJ_AUDIO = "/tjaudio/audio";  //音频模块

    public static final String TJ_SURVEY = "/tjsurvey/tjsurvey";  //问答模块

    public static final String TJ_REPORT = "/tjreport/tjreport";  //报料模块

    public static final String TJ_MEDIASUB = "/tjmediasub/meidasub";         //权威媒体模块

    public static final String TJ_SHAKE = "/tjshake/tjshake";         //摇一摇模块


    /**
     * Shares its descriptive comment with TJ_REPORT but has a different path, so the two cannot be
     * swapped.
     */
    public static final String TJ_BAO_LIAO = "/tjbaoliao/baoliao";         //报料模块


    public  static final String TJ_VOTE="/tjvote/vote"; //投票模块

    //---------落地页----------
    public  static final String TJ_VIDEO = "/tjvideo/video";  //视频落地页


    /**
     * The group and name segments are identical here, as for TJ_STUDY, TJ_SURVEY and TJ_SHAKE.
     */
    public  static final String TJ_ACTIVITY = "/tjhuodong/tjhuodong"; //活动落地页

}
