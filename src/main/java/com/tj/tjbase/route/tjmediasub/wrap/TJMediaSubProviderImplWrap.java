/*
 * Entry point to the media subscription module. A lazily built single instance gets its provider
 * from ARouter injection once, then forwards calls while printing and swallowing any exception.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

public class TJMediaSubProviderImplWrap {

    /**
     * ARouter 注入；没有实现时各调用只打印异常
     */
    @Autowired
    TJMediaSubProvider tjMediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        // Runs once, on the first getInstance; ARouter must already be initialised.
        ARouter.getInstance().inject(this);
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * 更多媒体订阅页
     */
    public void launchMediaMoreSubActivity(Context context) {
        try {
            // With no provider this throws NullPointerException, which is caught, so nothing
            // opens.
            tjMediaSubProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Holder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }
}
