package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Shake page navigation plus a raffle-chance lookup. That lookup answers only through the
 * CallbackInterface1 passed in, not through a return value.
 */
public interface TJShakeProvider extends IBaseProvider {
    /**
     * 摇一摇列表页
     *
     * @param context
     */
    void launchShakeListActivity(Context context);

    /**
     * 摇一摇详情页
     *
     * @param context
     * @param huodongType           活动类型
     * @param adId                  活动Id
     * @param pageNo                跳转类型
     * @param advRemark             活动名称
     * @param draw_qualification_id 活动抽奖id
     */
    void launchShakeDetialActivity(Context context, int huodongType, int adId, int pageNo, String advRemark, int draw_qualification_id);

    /**
     * 抽奖随机抽取一个获取抽奖机会id
     * @param context
     * @param huodongType 活动类型
     * @param cityId      城市id
     * @param page        跳转页
     * @param callbackInterface1
     */
    void getDrawRaffleChance(Context context, int huodongType, int cityId, int page, CallbackInterface1 callbackInterface1);
}
