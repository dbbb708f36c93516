package com.tj.tjbase.route.tjjifeng;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Navigation contract for the points pages. Callers reach it through TJJiFengProviderImplWrap,
 * which catches and prints any exception thrown here instead of passing it on.
 */
public interface TJJiFengProvider extends IBaseProvider {
    /**
     * 跳转到积分列表页面（我的积分mine）
     *
     * @param context
     */
    void launchJiFengActivity(Context context);

    /**
     * 跳转到积分列表页面（活动领积分）
     *
     * @param context
     */
    void launchJiFengActivity(Context context, String fenHongId);

    /**
     * 跳转到积分明细页面
     * @param context
     */
    void launchJiFengDetailActivity(Context context);
    /**
     * 跳转到积分商城页面
     * @param context
     */
    void launchJiFengShoppingMallActivity(Context context);
    /**
     * 跳转到积分商品详情页面
     *
     * @param context
     * @param goodId  商品id
     */
    void launchJiFengShopDetailActivity(Context context, int goodId);

    void launchJiFengShopUserAddressActivity(Context context);

}
