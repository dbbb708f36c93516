/*
 * Wires a SpecialHorizontalScrollViewHolder's title and pager fields to views found in an item
 * layout, and clears them again. The constructor looks up both views by id and expected type and
 * fails if either is missing. unbind may be called once only, because a second call throws.
 */
package com.mivenix.kct.modules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class SpecialHorizontalScrollViewHolder_ViewBinding implements Unbinder {
    private SpecialHorizontalScrollViewHolder target;

    @UiThread
    public SpecialHorizontalScrollViewHolder_ViewBinding(SpecialHorizontalScrollViewHolder target, View source) {
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView , "field 'mRecycleView'", ViewPager.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialHorizontalScrollViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so any later unbind fails at the
        // null check above.
        this.target = null;
        target.mRecycleView = null;
        target.titleTV = null;
    }
}
