package com.mivenix.kct.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

import org.xutils.x;

/**
 * The base of the app's screens: sets the layout (binding its views when the screen uses
 * ButterKnife), colours the status bar when the screen has one, then calls initEventAndData.
 * It also tells a lifecycle listener of each step and shows toasts and a waiting dialog.
 */
public abstract class BaseActivityByDust extends AppCompatActivity {

    protected Context context;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private boolean enableAdvertisement = true;
    private boolean needStatusBarColor = true;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayout());
        if (useButterKnife()) {
            ButterKnife.bind(this);
        }
        // The screens' @ViewInject fields and @Event methods (xUtils).
        x.view().inject(this);
        // Asked through the setter, so a screen may refuse the colour by overriding it.
        setNeedStatusBarColor(true);
        if (hasStatusBar()) {
            initStatusBar();
        }
        initEventAndData();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleCreate();
        }
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected boolean useButterKnife() {
        return false;
    }

    protected boolean hasStatusBar() {
        return true;
    }

    /** Whether the floating audio player shows over this screen. */
    protected boolean hasAudioFloat() {
        return false;
    }

    /** A light status bar with dark text, in the main colour when needStatusBarColor is set. */
    protected void initStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (needStatusBarColor) {
            bar.statusBarColorInt(getResources().getColor(com.mivenix.kct.R.color.main_color)).statusBarDarkFont(false);
        }
        bar.init();
    }

    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        this.needStatusBarColor = needStatusBarColor;
    }

    /** Whether an ad may show when the app comes back to the front (off while sharing). */
    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    public Context getContext() {
        return context;
    }

    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener listener) {
        this.onLifeCycleChangeListener = listener;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A waiting dialog with this message, until dismissOperateLoading. */
    public void showOperateLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(null);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /** A waiting dialog that the user may cancel (back key); the listener hears the cancel. */
    public void showOperateLoading(String msg, DialogInterface.OnCancelListener onCancelListener) {
        showOperateLoading(msg);
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(onCancelListener);
        }
    }

    public void dismissOperateLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog(String msg) {
        showOperateLoading(msg);
    }

    public void dismissProgressDialog() {
        dismissOperateLoading();
    }

    public void showDialog(String msg) {
        showOperateLoading(msg);
    }

    public void dismissDialog() {
        dismissOperateLoading();
    }

    /** The screen stops showing that it loads (its waiting dialog). */
    public void stopLoading() {
        dismissOperateLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCyclePause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    @Override
    protected void onDestroy() {
        dismissOperateLoading();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleDestroy();
        }
        super.onDestroy();
    }
}
