package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 举报模块对外接口
 */
public interface TJReportProvider extends IBaseProvider {

    /**
     * 举报页
     */
    void launchReportActivity(Context context, String title, int contentId, int contentType);
}
