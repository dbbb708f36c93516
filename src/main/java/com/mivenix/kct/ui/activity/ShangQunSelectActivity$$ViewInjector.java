/*
 * Binds the area picker's tag list and back button to ShangQunSelectActivity fields with required
 * lookups, which fail if either id is missing. reset clears both references.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.cunoraz.tagview.TagView;

public class ShangQunSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShangQunSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = (TagView) view;
    view = finder.findRequiredView(source, R.id.topback, "field 'topback'");
    target.topback = (ImageView) view;
  }

  public static void reset(ShangQunSelectActivity target) {
    target.tagGroup = null;
    target.topback = null;
  }
}
