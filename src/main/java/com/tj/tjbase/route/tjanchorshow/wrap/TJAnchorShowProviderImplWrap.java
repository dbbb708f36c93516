/*
 * Entry point to the anchor show module. The single instance is built on the first getInstance and
 * asks ARouter once to inject the provider. Each call is forwarded, and any exception is printed
 * and swallowed.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

public class TJAnchorShowProviderImplWrap {

    /**
     * ARouter 注入；没有实现时各调用只打印异常
     */
    @Autowired
    TJAnchorShowProvider tjAnchorShowProvider;

    private TJAnchorShowProviderImplWrap() {
        // Injection runs only here, so ARouter must be set up before first use. A provider not
        // found at that moment stays null.
        ARouter.getInstance().inject(this);
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * 主播秀首页
     */
    public void launcAnchorShowPushHome(Context context) {
        try {
            // A null provider throws NullPointerException, caught below, so the page simply does
            // not open.
            tjAnchorShowProvider.launcAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Holder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }
}
