package com.tj.tjbase;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * 基础模块：保存应用的 Context，供各模块取用
 */
public class TJBase {

    private static TJBase instance;

    private Context context;
    private Typeface fontType;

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
        return context.getApplicationInfo().icon;
    }
}
