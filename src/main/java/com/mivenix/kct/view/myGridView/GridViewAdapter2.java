package com.mivenix.kct.view.myGridView;

import android.content.Context;
import android.os.Handler;

import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.ui.activity.UserTagActivity;

import java.util.List;

/**
 * The channel tags not chosen: tapping a tag takes it out and hands it to the handler as
 * UserTagActivity.ADD_TAG.
 */
public class GridViewAdapter2 extends GridViewAdapter {

    public GridViewAdapter2(Context context, List<ResponseNewsCategoryEntity> datas, Handler handler) {
        super(context, datas, handler, UserTagActivity.ADD_TAG);
    }
}
