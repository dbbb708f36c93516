/*
 * A fragment that only shows the fragment_empty layout; its network-load, injection and event
 * hooks from MvpBaseFragment all do nothing.
 */
package com.mivenix.kct.ui.basic;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment;

/**
 * 一个空的Fragment
 */
public class EmptyFragment extends MvpBaseFragment {
    @Override
    protected void getDataForNet(boolean isSwipe) {
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_empty;
    }
}
