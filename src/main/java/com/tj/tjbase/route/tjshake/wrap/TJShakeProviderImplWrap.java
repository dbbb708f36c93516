/*
 * Forwards shake-feature screen launches and the raffle-chance request to an ARouter-injected
 * TJShakeProvider held by a lazily built singleton. The constructor triggers injection once, and
 * each method passes its arguments through in a try block that prints and discards any exception,
 * including the NullPointerException raised when no provider was injected.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

public class TJShakeProviderImplWrap {

    @Autowired
    TJShakeProvider tjShakeProvider;

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJshakeProviderImplWrapHolder.instance;
    }

    /**
     * 跳转到摇一摇列表页面
     * @param context
     */
    public void launchShakeListActivity(Context context){
        try {
            tjShakeProvider.launchShakeListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到摇一摇详情页面
     *
     * @param context
     * @param huodongType           活动类型
     * @param adId                  活动id
     * @param pageNo                跳转类型 列表页
     * @param advRemark             活动名称
     * @param draw_qualification_id 摇奖id
     */
    public void launchShakeDetialActivity(Context context, int huodongType, int adId, int pageNo, String advRemark, int draw_qualification_id){
        try {
            // Arguments keep their order; pageNo and draw_qualification_id are forwarded
            // untouched, so their meaning is whatever the provider defines.
            tjShakeProvider.launchShakeDetialActivity(context,huodongType,adId, pageNo, advRemark, draw_qualification_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抽奖随机抽取一个获取抽奖机会id
     * @param context
     * @param huodongType 活动类型
     * @param cityId      城市id
     * @param page        跳转页
     * @param callbackInterface1
     */
    public void getDrawRaffleChance(Context context,int huodongType ,int cityId,int page,CallbackInterface1 callbackInterface1){
        try{
            // The result arrives only through callbackInterface1 from the provider; if the call
            // throws, this wrapper prints the error and does not invoke the callback itself.
            tjShakeProvider.getDrawRaffleChance(context,huodongType,cityId,page,callbackInterface1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static final class TJshakeProviderImplWrapHolder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }
}
