package com.mivenix.kct.ui.activity.base;

import android.support.v7.widget.Toolbar;

import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.R;
import com.mivenix.kct.view.base.BaseView;
import com.github.cytetec.library.base.BaseAppCompatActivity;

/**
 * Base of the older full screens (splash, home, galleries). A layout that holds a common_toolbar
 * gets it as the action bar, in mToolbar; loading, error and no-network states are shown in the
 * place of the loading target view, as in BaseSwipeBackActivity.
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {

    protected Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    protected abstract boolean isApplyKitKatTranslucency();

    protected CTDSBApplication getBaseApplication() {
        return (CTDSBApplication) getApplication();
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
