package com.tj.tjanchorshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * Routes the anchor show ("我是主播") home. The screen is named, not linked, so the route builds
 * before it.
 */
@Route(path = RoutePath.TJ_ANCHOR_SHOW)
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launcAnchorShowPushHome(Context context) {
        Intent intent = new Intent().setClassName(context, "com.tj.tjanchorshow.activity.AnchorShowPushHomeActivity");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
