package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 基础 Activity：设置布局，调用 initEventAndData，然后设置状态栏
 */
public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * 回到前台时是否允许显示广告（分享等跳出应用前关闭）
     */
    private boolean enableAdvertisement = true;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // The screen's views are found first: a screen's status bar may follow them (TjMediaDetailActivity).
        initEventAndData();
        if (hasStatusBar()) {
            initStatusBar();
        }
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /** Whether the screen takes the base's status bar (a screen that draws its own says no). */
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * 状态栏，子类可重写
     */
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /** Whether the floating audio player may show over this screen (a full-screen player says no). */
    protected boolean hasAudioFloat() {
        return true;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    /** A waiting dialog with message, until dismissDialog. */
    public void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
