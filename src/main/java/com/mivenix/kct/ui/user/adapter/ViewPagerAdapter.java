package com.mivenix.kct.ui.user.adapter;

import android.content.Context;

import com.mivenix.kct.bean.LookCoverBean;

import java.util.ArrayList;

/**
 * The cover pager of LookCoverActivity: one picture a page, a tap opens the cover's content or link
 * (the same pages as AdvertisementViewPagerAdapter).
 */
public class ViewPagerAdapter extends AdvertisementViewPagerAdapter {

    public ViewPagerAdapter(Context context, ArrayList<String> list, ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents) {
        super(context, list, contents);
    }
}
