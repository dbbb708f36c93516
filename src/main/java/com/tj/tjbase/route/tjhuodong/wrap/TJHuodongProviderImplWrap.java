package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * 活动跳转入口封装
 */
public class TJHuodongProviderImplWrap {

    /**
     * ARouter fills this field once, from the constructor. It must stay non-private because
     * ARouter assigns it directly. If it stays null, each call below throws a NullPointerException
     * that its catch absorbs, so the launch only prints a stack trace.
     */
    @Autowired
    TJHuodongProvider tjHuodongProvider;

    /**
     * Private so the holder is the only creator and injection runs once per process.
     */
    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrapHolder.instance;
    }

    /**
     * 跳转到活动详情页面
     *
     * @param context
     * @param huodongId 活动ID
     * @param type      活动类型
     */
    public void launchHuodongDetailActivity(Context context, int huodongId, int type) {
        try {
            tjHuodongProvider.launchHuodongDetail(context, huodongId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到热门活动列表页面
     *
     * @param context
     */
    public void launchHotHuodongListActivity(Context context) {
        try {
            tjHuodongProvider.launchHotHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到我的活动列表页面
     *
     * @param context
     */
    public void launchMyHuodongListActivity(Context context) {
        try {
            tjHuodongProvider.launchMyHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到活动h5页面
     *
     * @param context
     * @param url          活动链接url
     * @param huodongTitle 活动标题
     * @param type         活动类型
     * @param img          活动图片
     * @param huodongTime  活动时间
     */
    public void launchHuodongWebLinkActivity(Context context, String url, String huodongTitle, int type, String img, String huodongTime) {
        // Passes a null ActivitySource, so provider implementations must accept null for it.
        launchHuodongWebLinkActivity(context, url, huodongTitle, type, img, huodongTime, null);
    }

    /**
     * 跳转到活动h5页面
     *
     * @param context
     * @param url            活动链接url
     * @param huodongTitle   活动标题
     * @param type           活动类型
     * @param img            活动图片
     * @param huodongTime    活动时间
     * @param activitySource 活动来源
     */
    public void launchHuodongWebLinkActivity(Context context, String url, String huodongTitle, int type, String img, String huodongTime, ActivitySource activitySource) {
        try {
            tjHuodongProvider.launchHuodongWebLinkActivity(context, url, huodongTitle, type, img, huodongTime, activitySource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The instance, and with it the injection, is created on the first getInstance call. Class
     * initialization makes this happen only once across threads.
     */
    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }
}
