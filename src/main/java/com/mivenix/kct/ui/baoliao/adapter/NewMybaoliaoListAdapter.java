package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;

import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoContent;

import java.util.List;

/**
 * The member's own tips: the rows of MyTabBaoliaoListAdapter (with the review status).
 */
public class NewMybaoliaoListAdapter extends MyTabBaoliaoListAdapter {

    public NewMybaoliaoListAdapter(Context context, List<NewBaoLiaoContent.DataBean.ListBean> contentList) {
        super(context, contentList);
    }
}
