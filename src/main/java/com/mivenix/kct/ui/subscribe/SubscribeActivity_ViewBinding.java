/*
 * Connects a SubscribeActivity's view fields and click handlers to views found in a source view,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the
 * source. Each required lookup fails if its id is missing. Clickable views are also kept in fields
 * of this binding so unbind can detach their listeners. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.mivenix.kct.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.tj.tjbase.customview.JTextView;

/**
 * 订阅
 */

public class SubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private SubscribeActivity target;

    private View editFinishView;
    private View userHeaderBackIconView;

    private View moreAreaView;
    public SubscribeActivity_ViewBinding(SubscribeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
        this.target = target;

        // Five RecyclerViews are found and cast by id; the quoted string names the field in the
        // error raised when a view is missing or of another type.
        target.subGrid = Utils.findRequiredViewAsType(source, R.id.sub_grid, "field 'subGrid'", RecyclerView.class);
        target.unsubGrid = Utils.findRequiredViewAsType(source, R.id.unsub_grid, "field 'unsubGrid'", RecyclerView.class);
        target.mFollowGrid = Utils.findRequiredViewAsType(source, R.id.follow_grid, "field 'mFollowGrid'", RecyclerView.class);
        target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_city, "field 'cityRecyclerView'", RecyclerView.class);
        target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'areaRecyclerView'", RecyclerView.class);
        // The edit-finish view is found once, cast for the field, kept for unbind, and given a
        // debouncing listener that ignores repeated rapid clicks before it calls
        // onClickeditFinish.
        View view = Utils.findRequiredView(source, R.id.tv_edit_finish, "field 'editFinish' and method 'onClickeditFinish'");
        target.editFinish = Utils.castView(view, R.id.tv_edit_finish, "field 'editFinish'", TextView.class);
        editFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickeditFinish(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_follow_management, "field 'mBtnFollowManagement' and method 'onClickedFollowFinish'");
        target.mBtnFollowManagement = Utils.castView(view, R.id.btn_follow_management, "field 'mBtnFollowManagement'", JTextView.class);
        followManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedFollowFinish(p0);
            }
        });
        target.tipsTV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTV'", TextView.class);


        // The back icon and the more-area view are bound only for their click handlers and fill no
        // target field.
        view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onClickFinish'");
        userHeaderBackIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClickFinish(arg0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_more_area, "method 'onViewClicked'");
        moreAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onViewClicked();
            }
        });

    }

    private View followManagementView;
    @Override
    public void unbind() {
        SubscribeActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on view references that are
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.subGrid = null;
        target.unsubGrid = null;
        target.cityRecyclerView = null;
        target.areaRecyclerView = null;
        target.editFinish = null;
        target.tipsTV = null;

        target.mBtnFollowManagement = null;
        target.mFollowGrid = null;
        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        editFinishView.setOnClickListener(null);
        editFinishView = null;
        followManagementView.setOnClickListener(null);
        followManagementView = null;


        userHeaderBackIconView.setOnClickListener(null);
        userHeaderBackIconView = null;

        moreAreaView.setOnClickListener(null);
        moreAreaView = null;

    }
}
