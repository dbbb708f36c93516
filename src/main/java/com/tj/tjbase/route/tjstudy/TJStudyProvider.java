/*
 * Interface of the study module: two methods open screens, and launchAskListFragment returns a
 * Fragment for the caller to host.
 */
package com.tj.tjbase.route.tjstudy;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 学习模块对外接口
 */
public interface TJStudyProvider extends IBaseProvider {

    void launchStudyListActivity(Context context);

    Fragment launchAskListFragment(Context context);

    void launchStudyDetailActivity(Context context, int courseId);
}
