/*
 * Process-wide holder for the application Context. getInstance creates the one instance lazily,
 * init stores the context, and getContext and getIcon read it afterwards.
 */
package com.tj.tjbase;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.lzx.starrysky.StarrySky;

/**
 * 基础模块：保存应用的 Context，供各模块取用
 */
public class TJBase {

    private static TJBase instance;

    private Context context;
    private Typeface fontType;

    /**
     * synchronized so two threads calling at startup cannot create two instances.
     */
    public static synchronized TJBase getInstance() {
        if (instance == null) {
            instance = new TJBase();
        }
        return instance;
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public void init(Application application) {
        // Storing the application context keeps no Activity alive. Until this runs, getContext
        // returns null and getIcon throws.
        this.context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 全局字体，未设置时为 null（使用系统字体）
     */
    public Typeface getFontType() {
        return fontType;
    }

    /**
     * 应用图标
     */
    public int getIcon() {
        // The icon is the resource id declared for the application.
        return context.getApplicationInfo().icon;
    }

    /**
     * 音频播放器（首页听新闻、音频详情使用）
     */
    public void initAudioPlayer() {
        StarrySky.Companion.with();
    }

    /**
     * 友盟预初始化（用户同意隐私政策前）。此构建中友盟统计不初始化（其 SDK 在 Robolectric 下不能加载），
     * 分享与第三方登录由 stubs 中的替身完成，不需要 key
     */
    public void preInitUM(String appKey, String channel) {
    }

    /**
     * 友盟分享初始化（各平台 key），同上不需要初始化
     */
    public void initUMShare(String appKey, String channel, String weixinId, String weixinSecret,
                            String qqId, String qqKey, String weiboKey, String weiboSecret) {
    }
}
