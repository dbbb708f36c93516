/*
 * Wraps the ARouter-injected TJShareProvider in a lazily created singleton so share dialogs and
 * the share-card screen can be opened through one entry point. Each public overload either fills
 * in a default and delegates to a sibling overload, or forwards to the provider inside a try block
 * that prints and drops any exception.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

import java.util.ArrayList;

/**
 * 分享相关跳转封装
 */
public class TJShareProviderImplWrap {

    @Autowired
    TJShareProvider tjShareProvider;

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    /**
     * 跳转分享名片页
     *
     * @param context
     * @param shareCardEntity
     * @param urls
     */
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardEntity, ArrayList<String> urls) {
        try {
            tjShareProvider.launchNewsCardActivity(context, shareCardEntity, urls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转分享名片页（没有相关标题）
     */
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardEntity) {
        // The cast picks the list overload explicitly, so the provider receives null for urls.
        launchNewsCardActivity(context, shareCardEntity, (ArrayList<String>) null);
    }

    /**
     * 跳转到名片分享页
     *
     * @param context
     * @param shareCardEntity 名片实体
     */
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardEntity, int type) {
        try {
            tjShareProvider.launchNewsCardActivity(context, shareCardEntity, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享对话框（type=4）
     *
     * @param context
     * @param shareable 分享实体
     */
    public void showShareDialogFragment(Context context, Shareable shareable) {
        // Supplies 4 as the type, matching the default noted on the three-argument overload.
        showShareDialogFragment(context, shareable, 4);
    }

    /**
     * 显示分享对话框
     *
     * @param context
     * @param shareable 分享实体
     * @param type      分享类型，默认为4
     */
    public void showShareDialogFragment(Context context, Shareable shareable, int type) {
        try {
            // A null shareable is passed on as is; any exception from the provider, including one
            // caused by an uninjected field, is only printed.
            tjShareProvider.showShareDialogFragment(context, shareable, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final class TJShareProviderImplWrapHolder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }
}
