package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.Shareable;

import java.util.ArrayList;

/**
 * Share dialog and share card navigation. The int type in showShareDialogFragment is passed
 * through as given. TJShareProviderImplWrap supplies 4 when the caller omits it.
 */
public interface TJShareProvider extends IBaseProvider {
    /**
     * 显示分享dialog框
     *
     * @param activity
     * @param sharable
     * @param type
     */
    void showShareDialogFragment(Context activity, Shareable sharable, int type);

    /**
     * 跳转到分享名片页
     *
     * @param context
     * @param shareCardEntity
     * @param type            跳转类型
     */
    void launchNewsCardActivity(Context context, ShareCardBean shareCardEntity, int type);

    /**
     * 跳转到分享名片页
     *
     * @param context
     * @param shareCardEntity
     * @param urls            图片地址列表
     */
    void launchNewsCardActivity(Context context, ShareCardBean shareCardEntity, ArrayList<String> urls);
}
