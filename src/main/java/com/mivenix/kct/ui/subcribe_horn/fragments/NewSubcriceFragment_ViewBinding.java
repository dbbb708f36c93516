/*
 * Binds NewSubcriceFragment's three views by id on top of the base binding. The constructor looks
 * each view up in source and assigns it, and Butter Knife's findRequiredViewAsType throws if a
 * view is missing or has a different type. unbind sets the same fields to null and then unbinds
 * the base.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewSubcriceFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private NewSubcriceFragment target;

  @UiThread
  public NewSubcriceFragment_ViewBinding(NewSubcriceFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSubcriceFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    super.unbind();
  }
}
