/*
 * Implements the study module's routed provider, registered under RoutePath.TJ_STUDY. Opening the
 * study list activity and building the answer-list fragment both require a logged-in user. Without
 * one, each shows a login prompt toast and hands off to the user module's login launcher. init and
 * launchStudyDetailActivity have empty bodies.
 */
package com.tj.study;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.study.activity.MineStudyActivity;
import com.tj.study.fragment.AskListFragment;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjstudy.TJStudyProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.route.RoutePath;

@Route(path = RoutePath.TJ_STUDY)
public class TJStudyImpl implements TJStudyProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchStudyListActivity(Context context) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, MineStudyActivity.class);
            // NEW_TASK is needed because the passed Context may not be an Activity, and starting
            // an activity from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先登录");
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        }

    }

    @Override
    public Fragment launchAskListFragment(Context context) {
        if (User.isAlreadyLogined()) {
            AskListFragment fragment = new AskListFragment();
            // Loading starts on the freshly built fragment, before any host has added it.
            fragment.getDataForNet();
            return fragment;
        } else {
            ToastUtils.showToast("请先登录");
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            // Callers still receive a non-null Fragment when no user is logged in.
            return new JBaseEmptyFragment();
        }
    }


    @Override
    public void launchStudyDetailActivity(Context context, int courseId) {

    }

}
