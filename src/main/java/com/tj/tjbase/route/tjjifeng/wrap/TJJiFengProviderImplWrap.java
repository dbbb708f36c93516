/*
 * Routes points-related screen launches through one lazily created wrapper around the
 * TJJiFengProvider that ARouter injects. getInstance builds the instance once, its constructor
 * asks ARouter to fill the @Autowired field, and each public method then forwards its arguments
 * unchanged to the matching provider method. Every forwarding call sits in a try block that prints
 * and swallows any exception, so a missing provider or a failing launch never reaches the caller.
 */
package com.tj.tjbase.route.tjjifeng.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

public class TJJiFengProviderImplWrap {

    @Autowired
    TJJiFengProvider tjJiFengProvider;

    private TJJiFengProviderImplWrap() {
        // Injection runs only here, once for the singleton, so the provider resolved at first use
        // is kept for its whole life.
        ARouter.getInstance().inject(this);
    }

    public static TJJiFengProviderImplWrap getInstance() {
        return TJshakeProviderImplWrapHolder.instance;
    }

    /**
     * 跳转到积分列表页面（我的积分mine）
     * @param context
     */
    public void launchJiFengListActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 跳转到积分列表页面（活动领取积分）
     *
     * @param context
     * @param huodongType 活动type
     */
    public void launchJiFengListActivity(Context context, String huodongType) {
        try {
            // The caller's huodongType string is handed over as the provider's second argument,
            // which selects the activity-claim variant of the list.
            tjJiFengProvider.launchJiFengActivity(context, huodongType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到积分明细页面
     * @param context
     */
    public void launchJiFengDetailActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengDetailActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 跳转到积分商城页面
     * @param context
     */
    public void launchJiFengShoppingMallActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengShoppingMallActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到积分商品详情页面
     *
     * @param context
     * @param goodId 商品id
     */
    public void launchJiFengShopDetailActivity(Context context,int goodId){
        try {
            tjJiFengProvider.launchJiFengShopDetailActivity(context,goodId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchJiFengShopUserAddressActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengShopUserAddressActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class TJshakeProviderImplWrapHolder {
        /**
         * Created when getInstance first loads the holder class; JVM class initialisation makes
         * this lazy and thread-safe without locks.
         */
        private static final TJJiFengProviderImplWrap instance = new TJJiFengProviderImplWrap();
    }
}
