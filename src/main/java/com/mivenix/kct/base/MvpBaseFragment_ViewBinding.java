package com.mivenix.kct.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * The view binding of MvpBaseFragment, which binds no views itself: the base of its subclasses'
 * bindings.
 */
public class MvpBaseFragment_ViewBinding implements Unbinder {
    private MvpBaseFragment target;

    public MvpBaseFragment_ViewBinding(MvpBaseFragment target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
