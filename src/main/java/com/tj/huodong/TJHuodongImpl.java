package com.tj.huodong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.route.RoutePath;

/**
 * Routes the activity (huodong) screens. The detail screen and the user's own list need a login.
 * Without one, the user gets a toast and the login screen instead, and nothing here reopens the
 * requested screen afterwards. The detail, the user's list and the web page are named, not linked, so the
 * route builds before them.
 */
@Route(path = RoutePath.TJ_ACTIVITY)
public class TJHuodongImpl implements TJHuodongProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchHuodongDetail(Context context, int id, int countId) {
        // The login state is read at call time. When logged out, the detail screen is not started
        // at all.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent().setClassName(context, "com.tj.huodong.activity.HuodongDetailActivity");
            intent.putExtra("activityId", id);
            intent.putExtra("countID", countId);
            // NEW_TASK lets this start from a non-Activity context, such as the application
            // context, without Android rejecting the launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }

    }

    @Override
    public void launchHotHuodongListActivity(Context context) {
        Intent intent = new Intent(context, HotEventsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchMyHuodongListActivity(Context context) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent().setClassName(context, "com.tj.huodong.activity.UserHuodongListActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchHuodongWebLinkActivity(Context context, String externalLinkURL, String imgUrl, int isLinkShare, String name, String summary, ActivitySource activitySource) {
        Intent intent = new Intent().setClassName(context, "com.tj.huodong.activity.HuodongWebLinkActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("externalLinkURL", externalLinkURL);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("name", name);
        intent.putExtra("summary", summary);
        // When activitySource is null the extra is left out entirely, so the receiver finds no key
        // rather than a null value.
        if (activitySource != null) {
            intent.putExtra("activitySource", activitySource);
        }
        context.startActivity(intent);
    }
}
