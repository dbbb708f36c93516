/*
 * Gives app code one entry point for account-related screens, the user's points count and the
 * "mine" tab fragment, backed by a TJUserProvider that ARouter injects into a lazily built
 * singleton. getInstance creates the wrapper on first use and the constructor performs the
 * injection once. Launch methods forward to the provider inside try blocks that print and swallow
 * any exception, so a missing provider makes them silent no-ops. The two value-returning methods
 * differ: the points getter calls straight through, while the fragment getter checks for a null
 * provider and substitutes a placeholder.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap {
    @Autowired
    TJUserProvider userProvider;

    private TJUserProviderImplWrap() {
        // Fills userProvider from ARouter's registry; the field is left null when nothing
        // resolves, and later calls rely on their own guards.
        ARouter.getInstance().inject(this);
    }

    public static TJUserProviderImplWrap getInstance() {
        return UserProviderImplWrapHolder.instance;
    }

    /**
     * 启动登陆功能
     *
     * @param context
     */
    public void launchUserLogin(Context context) {
        try {
            userProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动登陆功能， 并获取结果
     *
     * @param activity
     */
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        try {
            userProvider.launchUserLoginForResult(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动用户地址， 并获取结果
     *
     * @param activity
     */
    public void launchUserAddressForResult(Activity activity, int requestCode) {
        try {
            userProvider.launchUserAddressForResult(activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动用户信息页
     *
     * @param context
     */
    public void launchUserInfo(Context context) {
        try {
            userProvider.launchUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户积分
     * @return
     */
    public int getUserIntegral() {
        // Unlike the launch methods this call has no try block, so any exception from the
        // provider, or a NullPointerException when it was not injected, reaches the caller.
        return userProvider.getUserIntegral();
    }

    /**
     * 获取用户界面(我的tab)的Fragment，未注入时返回空Fragment
     *
     * @return
     */
    public Fragment launchFragmentUserMineSim() {
        Fragment fragment;
        // The null check covers only the uninjected case; whatever the provider returns, even
        // null, is passed through unchanged.
        if (userProvider != null) {
            fragment = userProvider.launchFragmentUserMineSim();
        } else {
            // A JBaseEmptyFragment placeholder lets the host still attach a fragment to the tab
            // when injection produced no provider.
            fragment = new JBaseEmptyFragment();
        }
        return fragment;
    }

    /**
     * 启动关于我们页面
     *
     * @param context
     */
    public void launchUserAboutWeb(Context context) {
        try {
            userProvider.launchUserAboutWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动积分商城
     *
     * @param context
     */
    public void launchMyIntegral(Context context) {
        try {
            // The public name differs from the provider's: this forwards to launchUserIntegral.
            userProvider.launchUserIntegral(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动中奖记录
     *
     * @param context
     */
    public void launchMyLotteryRecord(Context context) {
        try {
            userProvider.launchMyLotteryRecord(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动我的活动
     *
     * @param context
     */
    public void launchHuodong(Context context) {
        try {
            // Forwards to launchMyHuoDong, although callers use the shorter launchHuodong name.
            userProvider.launchMyHuoDong(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动意见反馈
     *
     * @param context
     */
    public void launchFeeback(Context context) {
        try {
            userProvider.launchFeeback(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动设置
     *
     * @param context
     */
    public void launchSettingActivity(Context context) {
        try {
            userProvider.launchSettingActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动我的评论
     *
     * @param context
     */
    public void launchCommentActivity(Context context) {
        try {
            userProvider.launchCommentActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动我的收藏
     *
     * @param context
     */
    public void launchCollectActivity(Context context) {
        try {
            userProvider.launchCollectActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动我的浏览器历史
     *
     * @param context
     */
    public void launchHistroyActivity(Context context) {
        try {
            userProvider.launchHistroyActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动邀请好友
     *
     * @param context
     */
    public void launchInviteFriendsActivity(Context context) {
        try {
            userProvider.launchInviteFriendsActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动绑定或修改手机号页面
     *
     * @param context
     */
    public void launchBindModifyPhoneActivity(Context context) {
        try {
            userProvider.launchBindModifyPhoneActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserHuodongWorkActivity(Context context) {
        try {
            userProvider.launchUserHuodongWorkActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class UserProviderImplWrapHolder {
        /**
         * Built on the first getInstance call through class initialisation, which the JVM performs
         * once and thread-safely, so injection also happens exactly once.
         */
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
    }
}
