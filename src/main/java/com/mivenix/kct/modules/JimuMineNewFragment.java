/*
 * Drives the personal-center screen: avatar, name, identity badge, points, the daily sign-in
 * button, a four-column shortcut grid, a settings list and a hot-activity list. Each resume or
 * visibility change first redraws from the cached User singleton and then starts refreshes for the
 * profile, the hot activities and the sign-in and score summary, and each reply redraws its part.
 * Sign-in first fetches the month's signed dates, and only if today is missing does it submit a
 * sign-in, show the reward dialog and refresh again. A login or logout event re-fetches the
 * profile, and scrolling fades in a toolbar over the status bar. The sign-in state is kept in the
 * button's own label, which the click handler reads back.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Huodong;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.modules.adapter.MineSettingFunctionAdapter;
import com.mivenix.kct.modules.adapter.MineUserFunctionAdapter;
import com.mivenix.kct.modules.adapter.UserIconBean;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.collect.MineCollectActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.history.HistoryActivity;
import com.mivenix.kct.ui.message.UserMessageActivity;
import com.mivenix.kct.ui.subscribe.SubscriptionActivity;
import com.mivenix.kct.ui.user.InviteFriendsNewActivity;
import com.mivenix.kct.ui.user.UserAboutUsActivity;
import com.mivenix.kct.ui.user.UserCommentActivity;
import com.mivenix.kct.ui.user.UserFeedbackActivity;
import com.mivenix.kct.ui.user.UserInfoActivity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.ui.user.UserSettingActivity;
import com.mivenix.kct.ui.user.UserThemeActivity;
import com.mivenix.kct.ui.user.adapter.MineMainHuodongAdapter;
import com.mivenix.kct.utils.BeanUtils;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.UserIdentityUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.UserSignIsSucDialog;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JiFengApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the ContentView annotation and the ViewInject fields are filled by xUtils
 * injection; onViewCreated already uses them, so they must be bound by then. The fragment is its
 * own click listener for the grid, the settings list and the plain views, and it routes them all
 * by item type or view id.
 */
@ContentView(R.layout.jimu_fragment_mine_new)
public class JimuMineNewFragment extends BaseFragment implements
        MineUserFunctionAdapter.OnUserFunctionItemClickListener,
        MineSettingFunctionAdapter.OnSettingFunctionItemClickListener,
        View.OnClickListener {
    @ViewInject(R.id.sv_myinfo)
    private NestedScrollView sv_myinfo;
    @ViewInject(R.id.civ_user_avatar)
    private ImageView ivUserAvatar;
    @ViewInject(R.id.layout_user_info)
    private View layoutUserInfo;
    @ViewInject(R.id.tv_user_identify)
    private TextView tvUserIdentify;
    @ViewInject(R.id.iv_user_identify)
    private ImageView ivUserIdentify;
    @ViewInject(R.id.tv_user_score)
    private TextView tvUserScore;
    @ViewInject(R.id.tv_user_score_prefix)
    private TextView tvUserScorePrefix;
    @ViewInject(R.id.tv_sign_right_now)
    private TextView tvSignRightNow;
    @ViewInject(R.id.tv_sign_continue_day)
    private TextView tvSignContinueDay;
    @ViewInject(R.id.tv_today_score)
    private TextView tvTodayScore;
    @ViewInject(R.id.rv_user_function)
    private RecyclerView rvUserFunction;
    @ViewInject(R.id.rv_setting_function)
    private RecyclerView rvSettingFunction;
    @ViewInject(R.id.tv_hot_activity_more)
    private View tvHotActivityMore;
    @ViewInject(R.id.rv_hot_activity)
    private RecyclerView rvHotActivity;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    /**
     * Holds the User singleton most recently read; most handlers re-read it before use, and
     * onClick uses whatever initUserState last stored.
     */
    private User user;
    /**
     * Kept only so the reward dialog has a reference; a new one is created for each successful
     * sign-in.
     */
    private UserSignIsSucDialog userBookInSucDialog;
    private MineUserFunctionAdapter userFunctionAdapter;
    private MineSettingFunctionAdapter settingFunctionAdapter;
    private MineMainHuodongAdapter hotActivityAdapter;
    @ViewInject(R.id.layout_hot_activity)
    private View layoutHotActivity;
    @ViewInject(R.id.layout_go_shop)
    private View layoutGoShop;
    @ViewInject(R.id.layout_invite_friends)
    private View layoutInviteFriends;
    @ViewInject(R.id.layout_subscribe_newspaper)
    private View layoutSubscribeNewsPaper;

    /**
     * Latest sign-in and score summary from the server, or null until the first reply;
     * initUserState uses it over the cached score once it is set.
     */
    private UserIntegralHomeBean.DataBean signData;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll listener and adapters must exist before setListeners and before onResume
        // calls loadData, which writes into the adapters.
        initView();
        initUserFunction();
        initSettingFunction();
        initHotActivity();
        setListeners();
    }

    private void setListeners() {
        ivUserAvatar.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        tvSignRightNow.setOnClickListener(this);
        tvUserScorePrefix.setOnClickListener(this);
        tvUserScore.setOnClickListener(this);
        tvTodayScore.setOnClickListener(this);
        layoutGoShop.setOnClickListener(this);
        layoutInviteFriends.setOnClickListener(this);
        layoutSubscribeNewsPaper.setOnClickListener(this);
        tvHotActivityMore.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar alpha depends on the current scroll offset, which may have been kept while
        // the fragment was away, so it is recomputed before data loads.
        updateToolbar();
        loadData();
    }

    private void updateToolbar() {
        // The toolbar starts to fade in only after 48dp of scroll and is fully opaque after 96dp.
        int scrollY = sv_myinfo.getScrollY();
        int triggerDistance = DeviceUtils.dp2Px(48);
        if (scrollY >= triggerDistance) {
            // Maps the scroll past the threshold to an alpha: if 48dp is 96px, a scrollY of 144
            // gives (144 - 96) / 96 = 0.5; larger values go past 1 and showToolbar clamps them.
            showToolbar((scrollY - triggerDistance) * 1.0f / triggerDistance);
        } else {
            showToolbar(0);
        }
    }

    private void loadData() {
        // The cached state is drawn at once so the screen is never blank; the three network calls
        // then overwrite parts of it as their replies arrive.
        initUserState();
        getUserInform();
        requestHotActivity();
        getSignAndScore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For hosts that switch fragments by visibility hint, becoming visible refreshes the same
        // way onResume does, so both paths can trigger a load.
        if (isVisibleToUser) {
            updateToolbar();
            loadData();
        }
    }

    private void initUserState() {
        user = User.getInstance();
        if (user.isLogined()) {
            GlideUtils.loaderUserHead(getContext(), user.getPhotoUrl(), ivUserAvatar);
            String userName = user.getUsername();
            // A null name becomes an empty string, and surrounding whitespace is trimmed before
            // display.
            userName = userName == null ? "" : userName.trim();
            tvUserName.setText(userName);
            updateUserIdentify(user.getIdentityInfo());
            // 显示积分和签到信息
            if (signData == null) {
                int usableJiFen = user.getScore();
                updateScoreText(true, usableJiFen, 0, 0, 0);
            } else {
                updateScoreText(true, signData);
            }
        } else {
            ivUserAvatar.setImageResource(R.mipmap.defaultavatar);
            tvUserName.setText("立即登录");
            updateUserIdentify(null);
            // 显示积分和签到信息
            updateScoreText(false, signData);
        }
    }

    private void updateUserIdentify(IdentityInfoBean identityInfoBean) {
        // 显示身份图标
        UserIdentityUtil.setUserIdentity(context, identityInfoBean, ivUserIdentify, true);
        // The text label is hidden both for a missing identity and for one whose identification
        // text is empty; the icon is left to UserIdentityUtil.
        if (identityInfoBean == null || TextUtils.isEmpty(identityInfoBean.getIdentification())) {
            tvUserIdentify.setVisibility(View.GONE);
        } else {
            tvUserIdentify.setVisibility(View.VISIBLE);
            tvUserIdentify.setText(identityInfoBean.getIdentification());
        }
    }

    private void updateScoreText(boolean isLogin, UserIntegralHomeBean.DataBean data) {
        // A missing summary is drawn as all zeros, which for a logged-in user shows zero points
        // and an unsigned button.
        if (isLogin && data != null) {
            int usableJiFen = data.getTotalScore();
            int todayScore = data.getTodayTotalScore();
            int signToday = data.getSignToday();
            int signContinueDay = data.getSignContinueDay();
            updateScoreText(true, usableJiFen, signToday, todayScore, signContinueDay);
        } else {
            updateScoreText(isLogin, 0, 0, 0, 0);
        }
    }

    /**
     * isSigned is a flag where only 1 means signed today; any other value, including 0, shows the
     * sign-in button.
     */
    private void updateScoreText(boolean isLogin,
                                 int usableScore,
                                 int isSigned,
                                 int todayScore,
                                 int signContinueDay) {
        if (isLogin) {
            tvUserScorePrefix.setText("可用积分：");
            tvUserScore.setVisibility(View.VISIBLE);
            // Negative values are clamped to 0 before display, here and for the today and streak
            // counts.
            tvUserScore.setText(String.valueOf(Math.max(usableScore, 0)));
            // The today gain is hidden unless it is positive; the text is still set even when
            // hidden.
            tvTodayScore.setVisibility(todayScore > 0 ? View.VISIBLE : View.GONE);
            tvTodayScore.setText(String.format(Locale.getDefault(), "今日+" + Math.max(todayScore, 0)));
            // The label written here is also read back by onClick to decide whether a tap should
            // try to sign in, so the two strings must stay in step.
            if (isSigned == 1) {
                tvSignRightNow.setText("已签到");
                tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_user_sign_already);
            } else {
                tvSignRightNow.setText("签到");
                tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_user_sign_right_now);
            }
            tvSignContinueDay.setText(String.valueOf(Math.max(signContinueDay, 0)));

        } else {
            // Logged-out users see a login prompt in place of the score, and the button asks them
            // to log in.
            tvUserScorePrefix.setText("登录查看可用积分");
            tvUserScore.setVisibility(View.GONE);
            tvTodayScore.setVisibility(View.GONE);
            tvSignRightNow.setText("登录签到");
            tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_user_sign_right_now);
            tvSignContinueDay.setText("0");
        }
    }

    private void requestHotActivity() {
        // Requests the first page of activities for the configured node; errors, cancels and
        // unparsable replies leave the current list unchanged.
        Api.getHuodongData(ConfigKeep.getNodeCode(), new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Huodong mHuodong = JsonParser.getHuodongData(result);
                if (mHuodong == null) {
                    return;
                }
                List<HuodongListItem> activityList = mHuodong.getActivityList();
                // Handing the list to the adapter lets its data observer show or hide the whole
                // hot-activity section.
                hotActivityAdapter.setmList(activityList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initHotActivity() {
        rvHotActivity.setLayoutManager(new LinearLayoutManager(requireContext()));
        hotActivityAdapter = new MineMainHuodongAdapter();
        // The section is shown only while the adapter has items, and the check runs whenever the
        // adapter reports a full data change, so an empty reply hides it.
        hotActivityAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                layoutHotActivity.setVisibility(hotActivityAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        rvHotActivity.setAdapter(hotActivityAdapter);
    }

    private void initUserFunction() {
        // Shortcut items are laid out four per row.
        rvUserFunction.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        userFunctionAdapter = new MineUserFunctionAdapter(BeanUtils.buildUserFunctionList());
        userFunctionAdapter.setOnUserFunctionItemClickListener(this);
        rvUserFunction.setAdapter(userFunctionAdapter);
    }

    private void initSettingFunction() {
        rvSettingFunction.setLayoutManager(new LinearLayoutManager(requireContext()));
        settingFunctionAdapter = new MineSettingFunctionAdapter(BeanUtils.buildSettingFunctionList());
        settingFunctionAdapter.setOnSettingFunctionItemClickListener(this);
        rvSettingFunction.setAdapter(settingFunctionAdapter);
    }

    private void initView() {
        // Each scroll step recomputes the toolbar alpha from the new offset.
        sv_myinfo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateToolbar();
            }
        });
    }

    private void showToolbar(float a) {
        // Alpha is capped at 1; the caller only passes 0 or more, so no lower clamp is needed.
        if (a > 1)
            a = 1;
        requireView().findViewById(R.id.ll_toolbar).setAlpha(a);
        View statusBarView = requireView().findViewById(R.id.status_bar_view);
        // At zero alpha the status bar spacer gets zero height so it takes no room; otherwise it
        // is exactly the status bar height so the toolbar sits below the system bar.
        if (a == 0) {
            setHeight(statusBarView, 0);
        } else {
            setHeight(statusBarView, ImmersionBar.getStatusBarHeight(requireActivity()));
        }
        statusBarView.setAlpha(a);
    }

    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Setting the params again is what makes the view lay out with the new height.
        lp.height = height;
        view.setLayoutParams(lp);
    }


    @Override
    public void initImmersionBar() {
        // The status bar is transparent with dark icons, so the user header is drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
        // Padding the header by the status bar height keeps its content clear of the system bar,
        // and the toolbar starts hidden.
        setPaddingTop(layoutUserInfo, statusBarHeight);
        showToolbar(0);
    }

    private void setPaddingTop(View view, int paddingTop) {
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Returns the analytics label for the tap: one label when it opens the profile editor and
     * another when it opens login.
     */
    private String modifyOrLogin() {
        String event = "";
        // 修改个人信息或者登录
        user = User.getInstance();
        if (user.isLogined()) {
            startActivity(new Intent(context, UserInfoActivity.class));
            event = "个人设置";
        } else {
            startActivity(new Intent(context, UserLoginActivity.class));
            event = "立即登录";
        }
        return event;
    }

    private void goScoreShop() {
        user = User.getInstance();
        // The points mall opens only for logged-in users; otherwise a login hint is shown and the
        // login screen opens.
        if (user.isLogined()) {
            // 进入积分商城
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
        } else {
            ToastUtils.showToast("请先登录");
            startActivity(new Intent(context, UserLoginActivity.class));
        }
    }

    @Override
    public void onUserFunctionItemClick(int position, UserIconBean bean) {
        String event = bean.getName();
        user = User.getInstance();
        // Type codes come from the shortcut list built by BeanUtils: 1 messages, 2 favourites, 3
        // comments, 4 history; other codes open nothing but still log the item name.
        switch (bean.getType()) {
            case 1:
                // 站内信
                if (user.isLogined()) {
                    startActivity(new Intent(context, UserMessageActivity.class));
                } else {
                    startActivity(new Intent(context, UserLoginActivity.class));
                }

                // 记录当前时间
                SharedPreferences news = this.getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = news.edit();
                editor.putString("time", stampToDate(System.currentTimeMillis()));
                // commit writes to storage synchronously before the switch continues.
                editor.commit();

                break;
            case 2:
                // 我的收藏
                startActivity(new Intent(context, MineCollectActivity.class));
                break;
            case 3:
                // 我的评论
                Intent intent;
                if (user.isLogined()) {
                    intent = new Intent(context, UserCommentActivity.class);
                } else {
                    intent = new Intent(context, UserLoginActivity.class);
                }
                startActivity(intent);
                break;
            case 4:// 浏览记录
                // Favourites and history open without a login check, unlike messages and comments.
                intent = new Intent(context, HistoryActivity.class);
                // 跳转到浏览历史
                intent.putExtra("isHistory", true);
                startActivity(intent);
                break;
        }

        // Each tap with a non-empty item name is reported to QianChuanBPHelper.
        if (event != null && !event.isEmpty())
            QianChuanBPHelper.myPageClick(event);
    }

    public String stampToDate(long s) {
        String res;
        // Formats the epoch milliseconds as year-month-day hour:minute:second in the device's
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    public void onSettingFunctionItemClick(int position, UserIconBean bean) {
        String event = bean.getName();
        int type = bean.getType();
        user = User.getInstance();
        // Settings codes are 100 breaking news, 101 points mall, 102 theme, 103 feedback, 104
        // about, 105 app settings; the about screen gets type 1 as an extra.
        switch (type) {
            case 100:
                // 我要爆料
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(getContext(), PublishBaoLiaoActivity.class));
                } else {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                }
                break;
            case 103:
                // 意见反馈
                goFeedback();
                break;
            case 104:// 关于我们
                Intent intent = new Intent(context, UserAboutUsActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case 105:
                // 软件设置
                startActivity(new Intent(context, UserSettingActivity.class));
                break;
            case 101:
                // 积分商城
                goScoreShop();
                break;
            case 102:
                // 主题设置
                startActivity(new Intent(getContext(), UserThemeActivity.class));
                break;
        }

        if (event != null && !event.isEmpty())
            QianChuanBPHelper.myPageClick(event);
    }


    /**
     * 去到意见反馈页面
     */
    private void goFeedback() {
        // 去到意见反馈页面
        user = User.getInstance();
        if (user.isLogined()) {
            startActivity(new Intent(context, UserFeedbackActivity.class));
        } else {
            startActivity(new Intent(context, UserLoginActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Each case sets an analytics label, and only a non-empty label is reported after the
        // switch.
        int id = v.getId();
        String event = "";
        switch (id) {
            case R.id.tv_user_name:
            case R.id.civ_user_avatar:
                event = modifyOrLogin();
                break;
            case R.id.tv_today_score:
            case R.id.tv_user_score_prefix:
            case R.id.tv_user_score:
                event = "积分";
                // Uses the user field set by the last initUserState or handler rather than
                // re-reading the singleton.
                if (user.isLogined()) {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context, "积分");
                } else {
                    ToastUtils.showToast("请先登录");
                    startActivity(new Intent(context, UserLoginActivity.class));
                }
                break;
            case R.id.tv_sign_right_now:
                // 签到
                event = "积分签到";
                // The already-signed state is read from the button label written by
                // updateScoreText or getUserInform, so a signed user gets a toast and no request.
                if (tvSignRightNow.getText().equals("已签到")) {
                    ToastUtils.showToast("今天已签到");
                } else {
                    bookinOrLogin();
                }
                break;
            case R.id.layout_subscribe_newspaper:
                event = "订报";
                startActivity(new Intent(context, SubscriptionActivity.class));
                break;
            case R.id.layout_invite_friends:
                event = "邀请好友";
                startActivity(new Intent(context, InviteFriendsNewActivity.class));
                break;
            case R.id.layout_go_shop:
                // 积分商城
                event = "积分商城";
                goScoreShop();
                break;
            case R.id.tv_hot_activity_more:
                // 热门活动更多
                event = "热门活动";
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
        }
        if (!event.isEmpty())
            QianChuanBPHelper.myPageClick(event);
    }

    /**
     * 去获取用户信息
     */
    private void getUserInform() {
        // The local user shadows the field, which is why the callback below names the field
        // through JimuMineNewFragment.this.
        User user = User.getInstance();
        if (!user.isLogined()) {
            // 未登录，显示未登录状态的UI
            initUserState();
            return;
        }
        BaseAuthTokenApi.getMemberInform(new AuthTokenObserver() {
            @Override
            protected void onSuccess(String s) {
                try {
                    // The raw reply is cached in shared preferences before the success flag is
                    // checked, so a failed reply also replaces the cached copy.
                    SPUtils.put(context, "user_information_news_integration", s);
                    if (JsonParser.getResult(s).isSuccess()) {
                        // The parsed profile replaces the field and is marked logged in before it
                        // is saved.
                        JimuMineNewFragment.this.user = JsonParser.memberLogin(s);
                        JimuMineNewFragment.this.user.setIsLogined(true);
                        // The signToday value is itself a JSON string, and its signed field set to
                        // 1 means today's sign-in is done.
                        JSONObject jsonObject = new JSONObject(JimuMineNewFragment.this.user.getSignToday());
                        if (jsonObject.optInt("signed") == 1) {
                            tvSignRightNow.setText("已签到");
                            tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_user_sign_already);
                        } else {
                            tvSignRightNow.setText("签到");
                            tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_user_sign_right_now);
                        }
                        SharedUser sharedUser = new SharedUser(context);
                        sharedUser.writeUserInfo(JimuMineNewFragment.this.user);
                        // initUserState reads User.getInstance again, so it draws whatever the
                        // singleton holds after writeUserInfo; any parse failure is caught and the
                        // earlier UI stays.
                        initUserState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(Throwable e) {

            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and removing in onDestroy ties the login listener to the
        // fragment's whole life, not just its view.
        registerEventBus();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    private void registerEventBus() {
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, userLoginChangedObserver);
    }

    private void unregisterEventBus() {
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .removeObserver(userLoginChangedObserver);
    }

    private final Observer<UserMessageEvent> userLoginChangedObserver = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(@Nullable UserMessageEvent event) {
            if (event == null) {
                return;
            }
            // Only login success and logout codes trigger a profile reload; other events on the
            // same key are ignored.
            if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                    || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                getUserInform();
            }
        }
    };

    //签到登录
    private void bookinOrLogin() {
        user = User.getInstance();
        // If OpenHandler.openUserVoteZan returns false, sign-in stops here with no dialog and no
        // request.
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        // The month string selects which month's signed dates to fetch, and the day string is
        // matched against the dates that come back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        String monthDate = format.format(date);
        String currentDate = format2.format(date);
        showDialog("请稍后...");
        // The button is disabled while the lookup runs and re-enabled in onFinished, so repeated
        // taps cannot start parallel sign-ins.
        tvSignRightNow.setClickable(false);
        Api.getUserBookinInfo(user.getUserId() + "", monthDate, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // The progress dialog is closed on every failure path, but on the not-yet-signed
                // path it stays open until the sign-in request replies.
                dismissDialog();
                showToast("获取用户签到信息失败");
            }

            @Override
            public void onCancelled(CancelledException arg0) {
                dismissDialog();
                showToast("获取用户签到信息失败");
            }

            @Override
            public void onFinished() {
                tvSignRightNow.setClickable(true);
            }

            @Override
            public void onSuccess(String arg0) {
                List<String> list = JsonParser.getSignedDates(arg0);
                boolean isUserBookin = false;
                // A linear search for today's date in the returned list; one match is enough to
                // treat the user as already signed.
                for (int i = 0; i < list.size(); i++) {
                    if (currentDate.equals(list.get(i))) {
                        isUserBookin = true;
                        break;
                    }
                }
                if (isUserBookin) {
                    dismissDialog();
                    showToast("今天已签到");
                } else {
                    // The argument is always false here, since this branch runs only when no match
                    // was found.
                    showUserBookinDailog(isUserBookin);
                }
            }
        });
    }

    private void showUserBookinDailog(boolean isUserBookin) {
        // Submits the sign-in for the current user id; the progress dialog is closed before the
        // reply is parsed.
        Api.userBookin(user.getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                dismissDialog();
                try {
                    JSONObject json = new JSONObject(arg0);
                    int suc = json.getInt("suc");
                    String message = json.getString("message");
                    // suc equal to 1 means success, and any other value shows the server's message
                    // as a toast.
                    if (1 == suc) {
                        // Shows the reward dialog with the success code and the points awarded,
                        // then reloads the profile and the sign-in summary so the button and score
                        // update.
                        showUserBookinSuccessDailog(json.optInt("suc"), json.optJSONObject("data").optInt("points"));
                        getUserInform();
                        getSignAndScore();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    // A reply missing suc or message ends here with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                dismissDialog();
                showToast("签到失败");
            }

            @Override
            public void onCancelled(CancelledException arg0) {
                dismissDialog();
                showToast("签到失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showUserBookinSuccessDailog(int wiseNum, int wiseNum1) {
        userBookInSucDialog = new UserSignIsSucDialog(context,
                R.style.bookinDialogStyle, wiseNum, wiseNum1);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Tapping outside closes the reward dialog.
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        // The window size is changed after show, with decor padding removed and both dimensions
        // set to wrap content, so the dialog fits its content.
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        // 重新设置对话框的宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * 获取用户连续签到信息
     */
    private void getSignAndScore() {
        user = User.getInstance();
        // Logged-out users make no request, and the previous signData is left in place.
        if (user.isLogined()) {
            // 用户已登录
            JiFengApi.signAndScore(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    // The reply is parsed with Gson into the integral home bean; a reply without
                    // data leaves signData unchanged.
                    UserIntegralHomeBean integralHomeBean = gson.fromJson(result, UserIntegralHomeBean.class);
                    UserIntegralHomeBean.DataBean data = integralHomeBean.getData();
                    if (data != null) {
                        signData = data;
                        // Login is checked again when the reply arrives, so a logout during the
                        // request draws the logged-out state instead.
                        updateScoreText(User.getInstance().isLogined(), signData);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
