/*
 * Serves as the common base for swipe-back screens. On each creation it passes a bundled font file
 * name to TypefaceUtil. It maps the BaseView loading, error and network callbacks onto the
 * parent's toggle methods, always with a null listener. It also offers a version check that
 * compares the installed versionCode against a given number and, when the installed one is lower,
 * shows a dialog whose single button starts a background ApkDownLoad. Concrete screens must
 * implement isApplyKitKatTranslucency.
 */
package com.mivenix.kct.ui.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toolbar;

import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.R;
import com.mivenix.kct.utils.ApkDownLoad;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.TypefaceUtil;
import com.mivenix.kct.view.base.BaseView;
import com.github.cytetec.library.base.BaseSwipeBackCompatActivity;

public abstract class BaseSwipeBackActivity extends BaseSwipeBackCompatActivity implements BaseView {

    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置当前的字体
        TypefaceUtil.replaceFont(this, "kcttext.ttf");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Treats len as the newest available versionCode. Example: installed 12, len 13 shows the
     * update dialog and returns true; installed 12, len 12 shows a toast and returns false.
     * Because showUpateDlg sits inside the try, a failure while reading package info or while
     * building the dialog also ends in the error toast and false.
     */
    protected boolean compareVersion (final Context context, int len, final String url, final String log,
                                      final String version) {
        try {
            PackageInfo localPackageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            final int localProductVersion = localPackageInfo.versionCode;
            if (localProductVersion < len) {
                showUpateDlg(context, url, log, version);
                return true;
            } else {
                ToastUtil.show(context, "已经是最新版");
            }
        } catch (Exception e) {
            ToastUtil.show(context, "读取当前版本出错");
        }
        return false;
    }

    /**
     * Offers only a positive button, so declining means dismissing the dialog. The download is
     * built with the application context rather than mctx, so it does not depend on this screen
     * staying alive.
     */
    private void showUpateDlg(final Context mctx, final String url,
                              final String log, final String version) {
        new AlertDialog.Builder(mctx).setIcon(R.drawable.ic_launcher)
                .setTitle("更新提示").setMessage(updateMessage(version, log))
                .setPositiveButton("后台更新", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        ToastUtil.show(mctx, "开始下载");
                        try {
                            // Any exception from creating or starting the download is swallowed
                            // after the start toast has already been shown.
                            new ApkDownLoad(BaseSwipeBackActivity.this.getApplicationContext(), url, "看楚天", "版本升级").execute();
                        }catch(Exception e){
                        }
                    }
                }).create().show();
    }

    /**
     * Produces the version label line, then a heading line for the log, then msg as given. For
     * version "2.1" and log "fixes", msg ends up on the third line. A null msg is appended as the
     * text "null".
     */
    private String updateMessage(String newVersion,String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("最新版本为:" + newVersion);
        sb.append("\n更新日志:\n");
        sb.append(msg);
        return sb.toString();
    }

    protected abstract boolean isApplyKitKatTranslucency();

    /** A screen without a place for its loading and error states shows them nowhere. */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    protected CTDSBApplication getBaseApplication() {
        // Throws ClassCastException if the running Application is not a CTDSBApplication.
        return (CTDSBApplication) getApplication();
    }

    @Override
    public void showError(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showException(String errorMsg) {
        // Behaves exactly like showError: the message goes to the same error toggle with no retry
        // listener.
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showLoading(String msg) {
        // The msg argument is ignored; only the loading state is switched on.
        toggleShowLoading(true, null);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    /** The signed-in user's phone number, for the contact field of a tip; null when none is known. */
    protected String getMobileNum() {
        return PreferencesUtils.readUserInfo().getPhone_num();
    }
}
