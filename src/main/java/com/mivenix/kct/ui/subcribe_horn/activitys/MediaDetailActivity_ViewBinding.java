/*
 * Binds MediaDetailActivity to its layout in ButterKnife style. The constructor looks up each
 * required view in the source view, casts it to the field's type and assigns it into the activity.
 * It attaches debouncing click listeners that call subClick, onMedia_back and onShareViewClick.
 * The three clickable views are kept so that unbind can detach their listeners after it clears the
 * activity's fields.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity_ViewBinding;
import com.mivenix.kct.view.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MediaDetailActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaDetailActivity target;

  private View subStateView;

  private View mediaBackView;

  private View mediaShareView;

  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // source.
    this(target, target.getWindow().getDecorView());
  }

  public MediaDetailActivity_ViewBinding(MediaDetailActivity target, View source) {
    // The base binding runs first, so the parent class's views are bound before these ones.
    super(target, source);

    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.base_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewpager'", ViewPager.class);
    // The sub view serves both as the subState field and as the subClick target. It is found once,
    // cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.sub, "field 'subState' and method 'subClick'");
    target.subState = Utils.castView(view, R.id.sub, "field 'subState'", TextView.class);
    subStateView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after one it has just
    // passed on, which keeps double taps from toggling the subscription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subClick(p0);
      }
    });
    target.media_title = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'media_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.media_photo = Utils.findRequiredViewAsType(source, R.id.media_photo, "field 'media_photo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.media_back, "method 'onMedia_back'");
    mediaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedia_back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_share, "method 'onShareViewClick'");
    mediaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaDetailActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.titleTV = null;
    target.tablayout = null;
    target.viewpager = null;
    target.subState = null;
    target.media_title = null;
    target.tv_info = null;
    target.media_descTV = null;
    target.media_photo = null;

    // Listeners are removed before the views are dropped, so a late click can no longer reach the
    // activity.
    subStateView.setOnClickListener(null);
    subStateView = null;
    mediaBackView.setOnClickListener(null);
    mediaBackView = null;
    mediaShareView.setOnClickListener(null);
    mediaShareView = null;

    // The parent bindings are released only after this class has released its own.
    super.unbind();
  }
}
