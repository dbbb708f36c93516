package com.mivenix.kct.ui.activity.base;

import com.mivenix.kct.view.base.BaseView;
import com.github.cytetec.library.base.BaseLazyFragment;

/**
 * Base of the older pages of the app. A page's loading, error and no-network states are shown in
 * the place of its loading target view, the same way BaseSwipeBackActivity shows them.
 */
public abstract class BaseFragment extends BaseLazyFragment implements BaseView {

    /** A page takes no bus events unless it says so. */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showException(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, null);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }
}
