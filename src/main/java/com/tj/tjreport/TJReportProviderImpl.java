package com.tj.tjreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * Routes the report screen of a content (its title, id and type). The screen is named, not
 * linked, so the route builds before it.
 */
@Route(path = RoutePath.TJ_REPORT)
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        Intent intent = new Intent().setClassName(context, "com.tj.tjreport.activity.ReportActivity")
                .putExtra("title", title)
                .putExtra("contentId", contentId)
                .putExtra("contentType", contentType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
