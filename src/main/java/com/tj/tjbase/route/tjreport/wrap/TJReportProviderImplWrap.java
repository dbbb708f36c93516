/*
 * Entry point to the report module. One instance, created on the first getInstance, has ARouter
 * inject the provider a single time; each call is forwarded inside a catch-all.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap {

    /**
     * ARouter 注入；没有实现时各调用只打印异常
     */
    @Autowired
    TJReportProvider tjReportProvider;

    private TJReportProviderImplWrap() {
        // Injection happens only in this constructor, so a provider missing now stays null for the
        // whole process.
        ARouter.getInstance().inject(this);
    }

    public static TJReportProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * 举报页
     */
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            // Arguments pass through unchanged; a null provider or a failing implementation only
            // prints a stack trace.
            tjReportProvider.launchReportActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Holder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }
}
