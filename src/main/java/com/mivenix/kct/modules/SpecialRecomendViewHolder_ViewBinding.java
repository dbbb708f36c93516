/*
 * Wires a SpecialRecomendViewHolder's pager and title fields to views in the given layout, and
 * clears them again. The constructor looks up both views by id and expected type and fails if
 * either is missing. unbind may run only once, because a second call throws.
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

public class SpecialRecomendViewHolder_ViewBinding implements Unbinder {
    private SpecialRecomendViewHolder target;

    @UiThread
    public SpecialRecomendViewHolder_ViewBinding(SpecialRecomendViewHolder target, View source) {
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView , "field 'mRecycleView'", ViewPager.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialRecomendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first makes a repeated unbind fail at the check above instead of
        // clearing the fields twice.
        this.target = null;
        target.mRecycleView = null;
        target.titleTV = null;
    }
}
