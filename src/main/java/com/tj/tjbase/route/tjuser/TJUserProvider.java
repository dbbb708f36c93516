package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 账户相关操作统一分发
 */
public interface TJUserProvider extends IBaseProvider {

    /**
     * 启动登录界面
     *
     * @param context
     */
    void launchUserLogin(Context context);

    /**
     * 启动登录界面，并获取结果
     *
     * @param activity
     * @param requestCode
     */
    void launchUserLoginForResult(Activity activity, int requestCode);

    /**
     * 启动用户地址，并获取结果
     *
     * @param activity
     * @param requestCode
     */
    void launchUserAddressForResult(Activity activity, int requestCode);

    /**
     * 启动用户信息界面
     *
     * @param context
     */
    void launchUserInfo(Context context);

    /**
     * 获取用户积分数量
     *
     * @return
     */
    int getUserIntegral();

    /**
     * 获取用户界面(我的tab)的Fragment
     *
     * @return
     */
    Fragment launchFragmentUserMineSim();

    /**
     * 启动关于我们页面
     *
     * @param context
     */
    void launchUserAboutWeb(Context context);

    /**
     * 启动积分商城
     *
     * @param context
     */
    void launchUserIntegral(Context context);

    /**
     * 启动免单记录
     *
     * @param context
     */
    void launchMyLotteryRecord(Context context);

    /**
     * 启动我的活动
     *
     * @param context
     */
    void launchMyHuoDong(Context context);

    /**
     * 启动反馈
     *
     * @param context
     */
    void launchFeeback(Context context);

    /**
     * 启动设置
     *
     * @param context
     */
    void launchSettingActivity(Context context);

    /**
     * 启动我的评论
     * @param context
     */
    void launchCommentActivity(Context context);

    /**
     * 我的收藏
     */
    void launchCollectActivity(Context context);

    /**
     * 我的历史
     */
    void launchHistroyActivity(Context context);

    /**
     * 邀请好友
     */
    void launchInviteFriendsActivity(Context context);

    /**
     * 绑定或修改手机号
     */
    void launchBindModifyPhoneActivity(Context context);

    /**
     * Account navigation contract. The wrapper handles the two value-returning methods differently
     * from the launch methods. If the provider is missing, launchFragmentUserMineSim falls back to
     * an empty fragment, but getUserIntegral throws a NullPointerException.
     */
    void launchUserHuodongWorkActivity(Context context);
}
