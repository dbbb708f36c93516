package com.mivenix.kct;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * Routes the self-media screens: "more" opens the page of all self-media accounts. The screen is
 * named, not linked, so the route builds before it.
 */
@Route(path = RoutePath.TJ_MEDIASUB)
public class TJMediaSubProviderImpl implements TJMediaSubProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMediaMoreSubActivity(Context context) {
        Intent intent = new Intent().setClassName(context, "com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
