/*
 * Connects the fragment's three bound view fields to the inflated layout. The constructor first
 * runs the base binding, then looks up recyclerView, refreshLayout and layout_no_data in the
 * source view. unbind clears these fields and then lets the base class clear its own bindings.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MediaContentListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private MediaContentListFragment target;

    public MediaContentListFragment_ViewBinding(MediaContentListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the view is missing or has the wrong type. The error
        // message names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MediaContentListFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;

        // This class's fields are cleared before the superclass releases its own bindings.
        super.unbind();
    }
}
