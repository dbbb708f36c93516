/*
 * Shows and edits the app's settings: text size, push, playback on mobile data, cache, version
 * check and logout. initEventAndData puts each stored value into its view before attaching the
 * checkbox listeners, so the initial setChecked calls neither write values back nor toggle push.
 * After that, each checkbox change is saved at once and acts right away. The logout button ends in
 * loggedOut, which clears the stored session, tells other screens through two event buses and
 * closes this one.
 */
package com.mivenix.kct.ui.user;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.event.LoginEvent;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.setting.TextSizeSetupDialog;
import com.mivenix.kct.utils.DataCleanManager;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.torvevo.update.TorvevoUpdateAgent;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 软件设置: text size, push, playing on mobile data, the cache, the version, and logging out (shown only to a
 * member who is logged in).
 */
public class UserSettingActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_text_size)
    private TextView tv_text_size;
    @ViewInject(R.id.cb_push)
    private CheckBox cb_push;
    @ViewInject(R.id.cb_4g_play)
    private CheckBox cb_4g_play;
    @ViewInject(R.id.tv_cache_size)
    private TextView tv_cache_size;
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.btn_logout)
    private TextView btn_logout;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        // When no zoom is stored, the dialog's default zoom is used; showTextSize turns the value
        // into a label.
        showTextSize(ConfigKeep.getTextZoom(TextSizeSetupDialog.TEXT_ZOOM_DEFAULT));
        // When nothing has been stored yet, push defaults to on and mobile-data playback to off.
        cb_push.setChecked(ConfigKeep.isAllowPush(true));
        cb_4g_play.setChecked(ConfigKeep.isAllowPlay(false));
        cb_push.setOnCheckedChangeListener((button, checked) -> {
            ConfigKeep.setAllowPush(checked);
            if (checked) {
                // Push is resumed or stopped on the application context, so the change outlives
                // this screen.
                JPushInterface.resumePush(getApplicationContext());
            } else {
                JPushInterface.stopPush(getApplicationContext());
            }
        });
        cb_4g_play.setOnCheckedChangeListener((button, checked) -> {
            ConfigKeep.setAllowPlay(checked);
            // The choice is written to two stores: ConfigKeep, read when this screen loads, and
            // AppConfigKeep, which ScrollCalculatorHelper checks before auto-playing off Wi-Fi.
            AppConfigKeep.setAllow4GPlay(checked);
        });
        tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        try {
            // The label is "V" plus versionName, so a versionName of 3.2.1 shows as V3.2.1; if the
            // package lookup fails, the label is left blank.
            tv_version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tv_version.setText("");
        }
        // Logout is offered only to a logged-in user; for anyone else the button is removed from
        // the layout and takes no space.
        btn_logout.setVisibility(User.getInstance().isLogined() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a zoom value to its label: the small, large and super-large constants give 小, 大 and 超大.
     * Any other value, the default included, shows 标准.
     */
    private void showTextSize(int zoom) {
        String name = "标准";
        if (zoom == TextSizeSetupDialog.TEXT_ZOOM_SMALL) {
            name = "小";
        } else if (zoom == TextSizeSetupDialog.TEXT_ZOOM_LARGE) {
            name = "大";
        } else if (zoom == TextSizeSetupDialog.TEXT_ZOOM_SUPER_LARGE) {
            name = "超大";
        }
        tv_text_size.setText(name);
    }

    @Event(value = {R.id.back, R.id.rl_text_size, R.id.rl_clear_cache, R.id.rl_version, R.id.btn_logout})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_text_size:
                TextSizeSetupDialog dialog = new TextSizeSetupDialog(this);
                // The dialog reports the chosen zoom back through showTextSize, so the label
                // updates without reloading the screen.
                dialog.setOnTextSizeSetupChangeListener(this::showTextSize);
                dialog.show();
                break;
            case R.id.rl_clear_cache:
                DataCleanManager.clearAllCache(this);
                // The size is measured again after clearing rather than set to zero, so whatever
                // the clear left behind is still shown.
                tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
                ToastUtils.showToast("已清除缓存");
                break;
            case R.id.rl_version:
                TorvevoUpdateAgent.setUpdateServerUrl(ServerAddress.of("https://api.newsapp.example/amc/client/getVersionMode"));
                // The update server address is set again before every check, and then the check
                // runs with this screen as its context.
                TorvevoUpdateAgent.update(this, true);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /** The server forgets the member's tokens; the app forgets them and the member whatever the server answers. */
    private void logout() {
        BaseAuthTokenApi.logout(new AuthTokenObserver() {
            @Override
            protected void onSuccess(String response) {
                loggedOut();
            }

            @Override
            protected void onFailure(Throwable e) {
                loggedOut();
            }
        });
    }

    /**
     * Empties the three stored session values by writing empty strings, then logs the User out. It
     * then posts to both EventBus and LiveEventBus, so screens listening on either bus refresh
     * their login state. The toast and finish come last.
     */
    private void loggedOut() {
        SPUtils.put(this, "user_access_token_jimu_news_integration", "");
        SPUtils.put(this, "user_refresh_token_jimu_news_integration", "");
        SPUtils.put(this, "user_information_news_integration", "");
        User.logout(this);
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        ToastUtils.showToast("已退出登录");
        finish();
    }
}
