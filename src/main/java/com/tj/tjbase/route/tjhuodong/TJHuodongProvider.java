package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 活动入口统一分发
 */
public interface TJHuodongProvider extends IBaseProvider {
    /**
     * 跳转到活动详情页面
     *
     * @param context
     * @param huodongId 活动ID
     * @param type      活动类型
     */
    void launchHuodongDetail(Context context, int huodongId, int type);

    /**
     * 跳转到热门活动列表页
     *
     * @param context
     */
    void launchHotHuodongListActivity(Context context);

    /**
     * 跳转到我的活动列表页
     *
     * @param context
     */
    void launchMyHuodongListActivity(Context context);

    /**
     * 跳转到活动h5页面
     *
     * @param context
     * @param url           活动链接url
     * @param huodongTitle  活动标题
     * @param type          活动类型
     * @param img           活动图片url
     * @param huodongTime   活动时间
     * @param activitySource 活动来源
     */
    void launchHuodongWebLinkActivity(Context context, String url, String huodongTitle, int type, String img, String huodongTime, ActivitySource activitySource);

}
