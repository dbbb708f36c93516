/*
 * Connects a MyLotteryRecordActivity to the views of its layout. It finds the back button, title,
 * list, refresh layout, empty-state view and loading view, and stores each one in a field of the
 * activity. A debouncing listener sends back-button clicks to onViewClicked. unbind may run only
 * once: it clears those activity fields and removes the click listener.
 */
package com.mivenix.kct.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyLotteryRecordActivity_ViewBinding implements Unbinder {
    private MyLotteryRecordActivity target;
    private View tvBackView;

    /**
     * The one-argument form uses the window's decor view as the search root, so the activity's
     * layout must already be set when this runs.
     */
    public MyLotteryRecordActivity_ViewBinding(MyLotteryRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyLotteryRecordActivity_ViewBinding(final MyLotteryRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is not in the layout, so a
        // renamed id shows up at bind time, not later.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        // The view is kept here so that unbind can detach the listener after the target reference
        // has been cleared.
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyLotteryRecordActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;
        target.progressBarMiddle = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
