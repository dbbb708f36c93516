package com.mivenix.kct.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * The view binding of MvpBaseActivity, which binds no views itself: the base of its subclasses'
 * bindings.
 */
public class MvpBaseActivity_ViewBinding implements Unbinder {
    private MvpBaseActivity target;

    public MvpBaseActivity_ViewBinding(MvpBaseActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
