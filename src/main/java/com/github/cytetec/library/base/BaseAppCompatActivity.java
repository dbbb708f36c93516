/*
 * Runs the shared lifecycle of a screen in a fixed order: opening transition, super.onCreate,
 * extras, event-bus registration, status-bar flag, registration with BaseAppManager, screen
 * metrics, layout and view binding, a connectivity receiver, and finally the subclass's own setup.
 * finish and onDestroy undo the registrations, the bus one only when isBindEventBusHere still
 * returns true. setContentView also rebuilds the helper that swaps the loading target for a
 * message, so the toggle methods do nothing until a layout is set.
 */
package com.github.cytetec.library.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the older screens. onCreate hands the intent's extras to getBundleExtras, sets the layout
 * of getContentViewLayoutID, binds its views (ButterKnife) and calls initViewsAndEvents; a screen that binds the event bus gets
 * its EventCenter events in onEventComming, and every screen hears network changes through
 * onNetworkConnected / onNetworkDisConnected. The toggle methods show a message in the place of
 * getLoadingTargetView.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * The slide of the screen when it opens and closes.
     */
    public enum TransitionMode {
        LEFT, RIGHT
    }

    /**
     * These fields are filled in onCreate, before initViewsAndEvents, and keep their null or zero
     * defaults until then.
     */
    protected String TAG_LOG = null;
    protected Context mContext = null;
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0.0f;

    private VaryViewHelper mVaryViewHelper = null;
    private ProgressDialog mProgressDialog;
    private BroadcastReceiver mNetReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (toggleOverridePendingTransition()) {
            overrideTransition(true);
        }
        super.onCreate(savedInstanceState);
        // An activity started without extras has none, and getBundleExtras is then not called at
        // all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        // Registration here and the unregistration in onDestroy are both decided by
        // isBindEventBusHere, so it must give the same answer both times.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;
        TAG_LOG = getClass().getSimpleName();
        BaseAppManager.getInstance().addActivity(this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mScreenDensity = displayMetrics.density;
        mScreenHeight = displayMetrics.heightPixels;
        mScreenWidth = displayMetrics.widthPixels;

        // The layout id is asked for twice and must be a non-zero resource, else onCreate throws
        // before any view exists.
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getContentViewLayoutID());
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetUtils.isNetworkConnected(context)) {
                    onNetworkConnected(NetUtils.getAPNType(context));
                } else {
                    onNetworkDisConnected();
                }
            }
        };
        // Registered for every screen; onDestroy unregisters it.
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs last, so views are bound, metrics are set and the receiver is live when the
        // subclass setup starts.
        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound again and a fresh helper is made on every call, so getLoadingTargetView
        // must find its view in the newly set layout.
        ButterKnife.inject(this);
        mVaryViewHelper = new VaryViewHelper(getLoadingTargetView());
    }

    @Override
    public void finish() {
        super.finish();
        // onDestroy removes the activity again; removing one that is already gone leaves the list
        // unchanged.
        BaseAppManager.getInstance().removeActivity(this);
        if (toggleOverridePendingTransition()) {
            overrideTransition(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().removeActivity(this);
        if (mNetReceiver != null) {
            unregisterReceiver(mNetReceiver);
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With LEFT the screen slides in from the left while the old one fades, and on closing the
     * next one fades in while this one slides out to the right; a null mode leaves the platform
     * default.
     */
    private void overrideTransition(boolean opening) {
        TransitionMode mode = getOverridePendingTransitionMode();
        if (mode == TransitionMode.LEFT) {
            if (opening) {
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
            } else {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
            }
        } else if (mode == TransitionMode.RIGHT) {
            // the platform has no slide from the right: the screen fades in and out
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Public so that EventBus can call it, and run on the main thread; null events never reach
     * onEventComming.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The new screen is started first, then this one finishes with its closing transition.
     */
    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    /** The screens' own settings (push switch, splash flags). */
    protected SharedPreferences getBaseSp() {
        // For a package a.b the file is a.b_base, private to the app.
        return getSharedPreferences(getPackageName() + "_base", Context.MODE_PRIVATE);
    }

    /**
     * Null or empty messages show nothing.
     */
    protected void showToast(String msg) {
        if (msg != null && msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * true shows the message, or the default text when msg is null or empty; false puts the target
     * view back; without a helper nothing happens.
     */
    protected void toggleShowLoading(boolean toggle, String msg) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, VaryViewHelper.or(msg, "加载中..."), null);
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, VaryViewHelper.or(msg, "暂无数据"), onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, VaryViewHelper.or(msg, "加载失败"), onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, "网络异常，点击屏幕重试~", onClickListener);
    }

    /** One progress dialog per screen: a second call while it shows changes its text. */
    public void showProgressDialog(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
        } else {
            mProgressDialog = ProgressDialog.show(this, "", msg);
        }
    }

    /**
     * Does nothing when no dialog shows; the next showProgressDialog then makes a new dialog.
     */
    public void dissmissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /**
     * May return null, which makes every toggle method a no-op.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract void onEventComming(EventCenter eventCenter);

    /**
     * Called on every connectivity broadcast that finds a connected network, with its kind.
     */
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();
}
