/*
 * Implements the user provider by starting screens by class name. Most entries go through start(),
 * which builds the intent with screen() and adds FLAG_ACTIVITY_NEW_TASK only when the context is
 * not an Activity. Login goes through OpenHandler, and points and activities go through the other
 * modules' provider wrappers. The for-result entries call startActivityForResult directly on the
 * given Activity. The score and the bind-or-modify choice read the shared User instance at call
 * time.
 */
package com.mivenix.kct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivenix.kct.modules.JimuMineFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * Routes the user screens for the modules: login, profile, settings and the mine entries (the
 * same screens the mine tab opens). The screens are named, not linked, so the route builds before
 * them.
 */
@Route(path = RoutePath.TJ_USER)
public class TJUserProviderImpl implements TJUserProvider {

    @Override
    public void init(Context context) {

    }

    /**
     * Prefixes the app package, so screens are named from below it: "ui.user.UserInfoActivity"
     * becomes com.mivenix.kct.ui.user.UserInfoActivity. setClassName checks nothing, so a wrong
     * name fails only when the activity is started.
     */
    private static Intent screen(Context context, String screen) {
        return new Intent().setClassName(context, "com.mivenix.kct." + screen);
    }

    private static void start(Context context, String screen) {
        start(context, screen(context, screen));
    }

    /**
     * A context that is not an Activity, such as the application, has no task of its own to start
     * into, so it needs the new-task flag; an Activity starts the screen in its own task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void launchUserLogin(Context context) {
        OpenHandler.openUserLoginActivity(context);
    }

    @Override
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        // Bypasses start(): a for-result start must be made on the Activity itself, and it gets no
        // new-task flag.
        activity.startActivityForResult(screen(activity, "ui.user.UserLoginActivity"), requestCode);
    }

    /**
     * The address list answers the picked address under "address".
     */
    @Override
    public void launchUserAddressForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(screen(activity, "ui.user.UserAddressActivity"), requestCode);
    }

    @Override
    public void launchUserInfo(Context context) {
        start(context, "ui.user.UserInfoActivity");
    }

    @Override
    public int getUserIntegral() {
        // Read from the shared User on every call, so it follows the latest stored score.
        return User.getInstance().getScore();
    }

    /**
     * The mine tab.
     */
    @Override
    public Fragment launchFragmentUserMineSim() {
        return new JimuMineFragment();
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        start(context, "ui.user.UserAboutUsActivity");
    }

    @Override
    public void launchUserIntegral(Context context) {
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        start(context, "ui.user.MyLotteryRecordActivity");
    }

    @Override
    public void launchMyHuoDong(Context context) {
        TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
    }

    @Override
    public void launchFeeback(Context context) {
        start(context, "ui.user.UserFeedbackActivity");
    }

    @Override
    public void launchSettingActivity(Context context) {
        start(context, "ui.user.UserSettingActivity");
    }

    @Override
    public void launchCommentActivity(Context context) {
        start(context, "ui.user.UserCommentActivity");
    }

    @Override
    public void launchCollectActivity(Context context) {
        start(context, "ui.collect.MineCollectActivity");
    }

    @Override
    public void launchHistroyActivity(Context context) {
        start(context, "ui.history.HistoryActivity");
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        start(context, "ui.user.InviteFriendsNewActivity");
    }

    /**
     * A user with a phone number changes it; one without binds one.
     */
    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        // TextUtils.isEmpty treats both null and "" as no phone, so either case opens the bind
        // screen.
        if (TextUtils.isEmpty(User.getInstance().getPhone())) {
            start(context, "ui.user.UserBindPhoneActivity");
        } else {
            start(context, "ui.user.UserModifyPhoneActivity");
        }
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        // This screen lives outside com.mivenix.kct, so it is named in full and skips screen();
        // start() still adds the flag when needed.
        start(context, new Intent().setClassName(context, "com.tj.huodong.activity.UserHuodongWorkActivity"));
    }
}
