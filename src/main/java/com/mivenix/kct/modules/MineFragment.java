/*
 * Drives the personal-centre screen: it inflates the layout, fills a 4-column shortcut grid and a
 * pager of activity items, and on each resume repaints itself from the User singleton, refreshes
 * the new-message dot and reloads member info from the server. Daily sign-in takes two chained
 * requests: first fetch this month's signed dates, then, only if today is missing, post the
 * sign-in and show a result dialog. Login changes arrive through LiveEventBus, and theme changes
 * through an EventBus subscription that is registered in onCreate and unregistered in onDestroy.
 * The fields user and intent are shared by all click handlers and callbacks.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.GetNewMessageBean;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.event.AppThemeEvent;
import com.mivenix.kct.modules.adapter.BeanUtils;
import com.mivenix.kct.modules.adapter.MineFragmentAdapter;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.answer.OnlineAnswerListActivity;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.collect.MineCollectActivity;
import com.mivenix.kct.ui.dialog.BindPhoneDialog;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.history.HistoryActivity;
import com.mivenix.kct.ui.integral.activity.IntegralMainActivity;
import com.mivenix.kct.ui.message.UserMessageActivity;
import com.mivenix.kct.ui.news.adapter.MineMultiplePagerAdapter;
import com.mivenix.kct.ui.study.activity.MineStudyActivity;
import com.mivenix.kct.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.mivenix.kct.ui.user.DangFeiActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.ui.user.InputCodeActivity;
import com.mivenix.kct.ui.user.InviteFriendsNewActivity;
import com.mivenix.kct.ui.user.LookCoverActivity;
import com.mivenix.kct.ui.user.MyLotteryRecordActivity;
import com.mivenix.kct.ui.user.UserAboutUsActivity;
import com.mivenix.kct.ui.user.UserAppointActivity;
import com.mivenix.kct.ui.user.UserCommentActivity;
import com.mivenix.kct.ui.user.UserInfoActivity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.ui.user.UserSettingActivity;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.view.KitkatViewGroup;
import com.mivenix.kct.view.UserBookInDialog;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.UserSignIsSucDialog;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

/**
 * 描述：我的/个人中心
 */
public class MineFragment extends BaseFragment {
    /**
     * These view fields are assigned in initView, so they are null until onCreateView runs;
     * everything reached from onResume relies on that order.
     */
    private ImageView useravatar;                   //用户头像
    private ImageView user_back_btn;                 //点击箭头
    private TextView tv_more;
    private ImageView usersex_male;                 //用户性别标识
    private TextView loginText;                     //用户名
    private ImageView ic_new_message;//点击消息
    private RelativeLayout mReSign; //点击签到
    private TextView mTvSign;
    private LinearLayout myCollect;               //点击收藏
    private TextView bookinText;                    //点击签到
    private ImageView studyUserIV;                  //微校学员标识

    /**
     * These rows are shown or hidden by initUserState according to login state; some ids here have
     * no case in the annotated click handler.
     */
    private RelativeLayout historyRecord, myOrder, myappointment, myscan, myintegral, mylotteryrecord,
            rl_mysetting, aboutus;

    //邀请码
    private RelativeLayout input_invita_code, myinviteFriends;//点击邀请安装
    private RelativeLayout rl_hotActivity, rl_hot, rl_look, rlMineStudy, rlOnlineAnswer, rlIntegralShop;
    private LinearLayout user_main_divider, ll_my_integral, ll_mine_comment, ll_user_message, ll_mine_activey;

    private TextView tv_integral_num; //积分数字
    private ImageView bookin_icon;
    private TextView integralScore;
    private RelativeLayout rl_24hot;
    private RelativeLayout rlNew;
    private RelativeLayout RlMySubscription;
    private RelativeLayout rlJiaoDangFei; //我的缴费
    private RelativeLayout mRlDangyuanjianofei;
    private RecyclerView mine_icon_rv;
    ViewPager mine_vp;
    private ImageView messageIV;  //消息图标
    private ImageView commentIV; //评论图标
    private ImageView mineActiveIV; //活动图标
    RelativeLayout re_mine_top;
    private KitkatViewGroup mkitkatViewGroup;

    /**
     * Only initUserState reads this flag and nothing shown assigns it, so it stays false and the
     * non-hiding branches are the ones that run.
     */
    private boolean needHidefunction = false;
    /**
     * The same Page and mContentList instances go to both Api.getHuodongData and the
     * RefreshCallbackHellper, so the request and the helper work on shared paging state.
     */
    private Page page = new Page();
    private List<HuodongListItem> mContentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // initView also calls initData and requestData, so the grid is rebuilt and the activity
        // list is requested again each time the view is created.
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView in the fragment lifecycle, so the EventBus subscription and the
        // login observer exist before any view is built.
        super.onCreate(savedInstanceState);
        /*********************** 个人信息本地化 **********************/
        sharedUser = new SharedUser(context);
        //注册消息
        eventBus();
    }

    /**
     * Binds every view field and then builds the grid and starts the pager request; both need
     * mine_icon_rv and mine_vp, which are assigned just above.
     */
    public void initView(View rootView) {
        //头部覆盖布局
        re_mine_top = rootView.findViewById(R.id.re_mine_top);
        mkitkatViewGroup = rootView.findViewById(R.id.kitkatViewGroup);
        useravatar = rootView.findViewById(R.id.useravatar);
        user_back_btn = rootView.findViewById(R.id.user_back_btn);
        tv_more = rootView.findViewById(R.id.tv_more);
        usersex_male = rootView.findViewById(R.id.usersex_male);
        loginText = rootView.findViewById(R.id.loginText);
        mReSign = rootView.findViewById(R.id.re_sign);
        mTvSign = rootView.findViewById(R.id.tv_sign);
        bookinText = rootView.findViewById(R.id.bookinText);
        studyUserIV = rootView.findViewById(R.id.iv_study_user);
        historyRecord = rootView.findViewById(R.id.historyRecord);
        myCollect = rootView.findViewById(R.id.myCollect);
        myappointment = rootView.findViewById(R.id.myappointment);
        myscan = rootView.findViewById(R.id.myscan);
        myintegral = rootView.findViewById(R.id.myintegral);
        input_invita_code = rootView.findViewById(R.id.input_invita_code);
        rl_hotActivity = rootView.findViewById(R.id.rl_hotActivity);
        rl_hot = rootView.findViewById(R.id.rl_hot);
        rl_look = rootView.findViewById(R.id.rl_look);
        rlMineStudy = rootView.findViewById(R.id.rl_mine_study);
        rlOnlineAnswer = rootView.findViewById(R.id.rl_online_answer);
        rlIntegralShop = rootView.findViewById(R.id.integral_shop);
        ll_mine_comment = rootView.findViewById(R.id.ll_mine_comment);
        mylotteryrecord = rootView.findViewById(R.id.mylotteryrecord);
        RlMySubscription = rootView.findViewById(R.id.rl_my_subscription);
        myinviteFriends = rootView.findViewById(R.id.myinviteFriends);
        aboutus = rootView.findViewById(R.id.aboutus);
        ll_user_message = rootView.findViewById(R.id.ll_user_message);
        ic_new_message = rootView.findViewById(R.id.ic_new_message);
        myOrder = rootView.findViewById(R.id.myOrder);
        user_main_divider = rootView.findViewById(R.id.user_main_divider);
        ll_my_integral = rootView.findViewById(R.id.ll_my_integral);
        tv_integral_num = rootView.findViewById(R.id.tv_integral_num);
        bookin_icon = rootView.findViewById(R.id.bookin_icon);
        integralScore = rootView.findViewById(R.id.integralScore);
        rl_24hot = rootView.findViewById(R.id.rl_24hot);
        rlNew = rootView.findViewById(R.id.rl_new);
        rlJiaoDangFei = rootView.findViewById(R.id.rl_jiaodangfei);
        mRlDangyuanjianofei = rootView.findViewById(R.id.rl_dangyuanjianofei);
        mine_icon_rv = rootView.findViewById(R.id.mine_icon_rv);
        mine_vp = rootView.findViewById(R.id.mine_vp);

        // Must come after the lookups, because initData and requestData dereference mine_icon_rv
        // and mine_vp.
        initData();
        requestData();
    }

    public void initData(){
        // Four columns, with vertical scrolling turned off so the grid never scrolls by itself;
        // scrolling is left to its parent views.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mine_icon_rv.setLayoutManager(gridLayoutManager);
        // The click positions handled below assume the order of the list returned by
        // BeanUtils().MineList(); reordering that list changes which activity each icon opens.
        MineFragmentAdapter mineFragmentAdapter = new MineFragmentAdapter(getContext(),new BeanUtils().MineList());
        mine_icon_rv.setAdapter(mineFragmentAdapter);
        // Each branch reuses the shared intent field; the login checks read the user field, which
        // initUserState refreshes on every resume.
        mineFragmentAdapter.setOnAddClickListener(position -> {
            switch (position) {
                case 0://我的收藏
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;
                case 1: // 最新消息
                    // When logged out, the same tap opens the login screen instead of the message
                    // list.
                    if (user.isLogined()) {
                        intent = new Intent(context, UserMessageActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);

                    // Records the time of this tap in the "NewMessage" preferences under "time",
                    // formatted by stampToDate; getNewMessage later sends it so that only messages
                    // after this moment are counted, which clears the dot. It is written even when
                    // the login screen was opened instead.
                    SharedPreferences sp = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("time", stampToDate(System.currentTimeMillis()));
                    // commit writes to disk synchronously, so the value is already stored before
                    // the next onResume reads it.
                    editor.commit();
                    break;
                case 2:// 浏览历史记录
                    intent = new Intent(context, HistoryActivity.class);
                    // HistoryActivity receives isHistory=true as an extra.
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                    break;
                case 3:
                    //微直播
                    intent = new Intent(context, HotActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    //爆料
                    intent = new Intent(context, NewBaoliaoMainListActivity.class);
                    startActivity(intent);
                    break;
                case 5: //切换到评论
                    if (user.isLogined()){
                        intent = new Intent(context, UserCommentActivity.class);
                    }else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(context, LookCoverActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    //设置
                    intent = new Intent(context, UserSettingActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Requests the activity list for the node code held in ConfigKeep; the helper is built with
     * null views, so only onRefreshSuccess here does any visible work.
     */
    private void requestData() {
        String code = ConfigKeep.getNodeCode();
        try {
            Api.getHuodongData(code, page, new RefreshCallbackHellper(null, null, null, mContentList, page) {
                @Override
                public void onEmptyViewClick(View emptyView) {

                }

                @Override
                public void onRefreshSuccess(String data) {
                    // A null list leaves the pager as it was; a non-null list, even an empty one,
                    // replaces the adapter.
                    List<HuodongListItem> list = JsonParser.getHuodongData(data).getActivityList();
                    if (list != null) {
                        // Keeps two pages on each side of the current one alive and puts 20 pixels
                        // between pages.
                        mine_vp.setOffscreenPageLimit(2);
                        mine_vp.setPageMargin(20);
                        // MineFragment.this.context reaches the fragment's context field from
                        // inside the anonymous callback.
                        MineMultiplePagerAdapter mShopAdapter = new MineMultiplePagerAdapter(MineFragment.this.context, list);
                        mine_vp.setAdapter(mShopAdapter);
                    }
                }
            });
        } catch (Throwable throwable) {
            // Any exception thrown while the request is issued is printed and swallowed, so the
            // screen still loads with an empty pager.
            throwable.printStackTrace();
        }
    }


    /**
     * Shared by most click branches; each one overwrites it just before startActivity.
     */
    Intent intent;
    /**
     * Set from User.getInstance() in initUserState, bookinOrLogin and modifyOrLogin, and from the
     * parsed member in getUserInfo.
     */
    private User user;
    private SharedUser sharedUser;

    @Override
    public void onResume() {
        // initUserState first paints the cached login state straight away, then the message count
        // and member info are fetched; a successful getUserInfo calls initUserState again with
        // fresh data.
        super.onResume();
        initUserState(); // 初始化我的缓存数据
        getNewMessage(); // 获取最新消息
        getUserInfo();
    }

    private UserBookInDialog userBookInDialog;//用户签到

    // xUtils 注解绑定的点击事件
    @Event({R.id.myCollect, R.id.myorder, R.id.myCollect_wj, R.id.historyRecord, R.id.myappointment, R.id.myscan,
            R.id.input_invita_code, R.id.myintegral, R.id.loginText, R.id.user_setting, R.id.bookinText, R.id.rl_hotActivity
            , R.id.rl_hot, R.id.rl_mine_study, R.id.rl_online_answer, R.id.integral_shop, R.id.rl_my_lottery_record,
            R.id.aboutus, R.id.myinviteFriends, R.id.useravatar, R.id.rl_my_subscription, R.id.re_sign
            , R.id.rl_24hot, R.id.rl_new, R.id.tv_integral_num, R.id.rl_huodong,
            R.id.rl_dangyuanjianofei})
    private void onClick(View v) {
        // The ids in the annotation are bound to this method through xUtils; the listed ids
        // without a case here (myCollect, myorder, myCollect_wj, historyRecord, myscan,
        // user_setting, rl_24hot) fall to default and do nothing.
        switch (v.getId()) {
            case R.id.loginText://点击登录 注册并修改
                modifyOrLogin();
                break;
            case R.id.re_sign://点击签到
                // The label text comes from the server's signMsg set in getUserInfo; only an exact
                // match with the signed-in text skips the request, and anything else goes to
                // bookinOrLogin, which checks with the server again.
                if(mTvSign.getText().equals("已签到")){
                    ToastUtils.showToast("今天已签到");
                }else {
                    bookinOrLogin();
                }
                break;
            case R.id.rl_my_subscription:
                intent = new Intent(context, MySubMediaActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_dangyuanjianofei://党员建档
                // Without a bound phone the user gets the bind dialog instead of the activity;
                // user here is the field from the last initUserState or getUserInfo.
                if(user.isBindPhone()){
                    intent = new Intent(context, DangFeiActivity.class);
                    startActivity(intent);
                }else {
                    BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(context);
                    bindPhoneDialog.show();
                }

                break;


            case R.id.myappointment://我的预约
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            case R.id.myinviteFriends://邀请朋友
                intent = new Intent(context, InviteFriendsNewActivity.class);
                startActivity(intent);
                break;
            case R.id.myintegral://积分积分点击
                // The same points list is also opened from tv_integral_num below.
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;
            case R.id.rl_mine_study: { //学习平台
                // This local Intent hides the shared field inside the braces, and it is started
                // through context rather than the fragment.
                Intent intent = new Intent(context, MineStudyActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.rl_online_answer: //在线答题
                intent = new Intent(context, OnlineAnswerListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_integral_num:
                //我的积分
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;
            case R.id.rl_hotActivity: //活动
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
            case R.id.integral_shop: //积分商城
                intent = new Intent(context, IntegralMainActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_hot: //热点订阅
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
            case R.id.rl_huodong: //活动
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case R.id.rl_new: //爆料
                intent = new Intent(context, NewBaoliaoMainListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_lottery_record: //我的抽奖纪录
                // Logged-out users are routed to login through the app provider rather than by
                // starting UserLoginActivity directly.
                if (user.isLogined()) {
                    intent = new Intent(context, MyLotteryRecordActivity.class);
                    startActivity(intent);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case R.id.input_invita_code:
                intent = new Intent(context, InputCodeActivity.class);
                startActivity(intent);
                break;

            case R.id.aboutus://关于我们
                intent = new Intent(context, UserAboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.bookinText://点击签到
                bookinOrLogin();
                break;
            case R.id.useravatar://头像点击
                modifyOrLogin();
                break;
            default:
                break;
        }


    }

    /**
     * Formats epoch milliseconds in the device's default time zone as yyyy-MM-dd HH:mm:ss; a new
     * formatter is made on each call, so no SimpleDateFormat instance is shared.
     */
    public String stampToDate(long s) {

        String res;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;

    }

    /**
     * Holds the most recent sign-in result dialog; each successful sign-in replaces it.
     */
    private UserSignIsSucDialog userBookInSucDialog;

    //签到或登录
    private void bookinOrLogin() {
        // Reloads the singleton so the user id sent below matches the current login.
        user = User.getInstance();
        // Stops here when OpenHandler.openUserVoteZan returns false.
        if (!OpenHandler.openUserVoteZan(context)) return;
        Date date = new Date(System.currentTimeMillis());
        // Both strings come from the same Date, so the month sent to the server and the day
        // compared against its reply always agree.
        SimpleDateFormat y_m = new SimpleDateFormat("yyyy-MM");//格式化时间
        SimpleDateFormat y_m_d = new SimpleDateFormat("yyyy-MM-dd");//格式化时间
        String yearAndMonth = y_m.format(date);//时间：几几年/几几月
        final String daysAndMonth = y_m_d.format(date);//日期：几号
        showDialog("请稍后...");
        // Blocks repeat taps on the label while the check is running; onFinished makes it
        // clickable again.
        bookinText.setClickable(false);
        Api.getUserBookinInfo(user.getUserId() + "", yearAndMonth, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //获取用户签到信息成功
                List<String> dates = JsonParser.getSignedDates(result);
                Boolean isBook = false;
                // Linear scan that stops at the first match; an empty list means today is not
                // signed, so the flow goes on to the sign-in request.
                for (int i = 0; i < dates.size(); i++) {
                    if (daysAndMonth.equals(dates.get(i))) {
                        isBook = true;
                        break;
                    }
                }
                dismissDialog();
                if (isBook) {
                    showToast("今天已签到");
                } else {
                    // Second request, issued only after the check has found no entry for today.
                    showUserBookinDailog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                showToast("获取用户签到信息失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissDialog();
                showToast("获取用户签到信息失败");
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancel, so the label is re-enabled whatever
                // the outcome.
                dismissDialog();
                bookinText.setClickable(true);
            }
        });
    }

    //显示用户是否签到成功的Dialog
    private void showUserBookinDailog() {
        // Posts today's sign-in; a "suc" of 1 counts as success, and any other value shows the
        // server's message as a toast.
        Api.userBookin(user.getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // If parsing throws a JSONException, it is printed in the catch below and the
                    // user sees no toast.
                    int sus = object.getInt("suc");
                    String message = object.getString("message");
                    JSONObject data = object.optJSONObject("data");
                    // Reads the same "suc" key as sus, this time through optInt; this value is the
                    // one handed to the success dialog.
                    int suc = object.optInt("suc");
                    if ((1 == sus)) {
                        // Points are read from the optional "data" object of the reply.
                        showUserBookinSuccessDailog(suc, data.optInt("points"));
                        // Reloads member info so the score and the sign label show the new
                        // sign-in.
                        getUserInfo();
                        // Runs after a successful sign-in whenever the user is logged in, reporting
                        // the "mrqd" score action.
                        if (User.getInstance().isLogined()) {
                            BaseApi.addUnifiedScore("mrqd", 0, 0, "", "每日签到成功", null);
                        }
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                showToast("签到失败");

            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissDialog();
                showToast("签到失败");

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });

    }

    //签到成功的Dialog
    private void showUserBookinSuccessDailog(int suc, int points) {
        // The dialog receives the result code and the points earned and uses the bookinDialogStyle
        // theme.
        userBookInSucDialog = new UserSignIsSucDialog(context, R.style.bookinDialogStyle, suc, points);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        // Padding and the WRAP_CONTENT size are applied after show(), once the dialog's window and
        // decor view are set up, so they override the window's default layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /************************ 修改用户信息或者登录/注册用户 **********************/
    private void modifyOrLogin() {
        // Reads the singleton so a login or logout since the last resume is taken into account.
        user = User.getInstance();
        Class clazz;
        if (user.isLogined()) {
            clazz = UserInfoActivity.class;
            intent = new Intent(context, clazz);
        } else {
            clazz = UserLoginActivity.class;
            intent = new Intent(context, clazz);
        }
        startActivity(intent);
    }

    /************************ 获取用户信息(修改用户信息，登录，注册完成) **********************/
    private void getUserInfo() {
        // Logged-out users never call the member endpoint, so the sign label and score are left as
        // clearUserInfo set them.
        if (!User.getInstance().isLogined()) return;
        BaseAuthTokenApi.getMemberInform(new AuthTokenObserver() {
            @Override
            public void onSuccess(String string) {
                try {
                    // The raw response is cached under this key before its success flag is
                    // checked, so a failed reply is stored as well.
                    SPUtils.put(context, "user_information_news_integration", string);
                    if (JsonParser.getResult(string).isSuccess()) {
                        // Replaces the shared user with the parsed member and marks it logged in
                        // before anything reads it.
                        user = JsonParser.memberLogin(string);
                        user.setIsLogined(true);
                        // signToday is itself a JSON string; its signMsg text becomes the sign
                        // label that the re_sign click compares against.
                        JSONObject SignToday = new JSONObject(user.getSignToday());
                        mTvSign.setText(SignToday.getString("signMsg"));
                        // Persists the member through SharedUser; initUserState then repaints from
                        // User.getInstance() rather than from the parsed object.
                        new SharedUser(context).writeUserInfo(user);
                        initUserState();
                    }
                } catch (Exception e) {
                    // Any parsing or null error is printed and the screen keeps its previous
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /************************ 获取最新消息数量 **********************/
    private void getNewMessage() {
        // A user id of 0 is treated as no user, so no request is made and the dot keeps its last
        // visibility.
        int userId = User.getInstance().getUserId();
        SharedPreferences preferences = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
        // An empty string means the message list has not been opened through the grid, so the
        // first branch passes an empty "after" value.
        String userMessage = preferences.getString("time", "");
        if (userId != 0) {
            if (userMessage.equals("")) {
                // Both branches use the same callback; they differ only in the time passed to
                // countUserMessageByAfter.
                Api.countUserMessageByAfter(userId, "", new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The dot is shown only for a positive count with suc 1; a count of 0 or
                        // less hides it, and other suc values leave it unchanged.
                        GetNewMessageBean bean = new Gson().fromJson(result, GetNewMessageBean.class);
                        if (bean.getSuc() == 1) {
                            if (bean.getData().getCount() <= 0) {
                                if (ic_new_message != null) {
                                    ic_new_message.setVisibility(View.GONE);
                                }
                            } else if (bean.getData().getCount() > 0) {
                                if (ic_new_message != null) {
                                    ic_new_message.setVisibility(View.VISIBLE);
                                }
                            }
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

            } else {
                // Counts only messages after the time stored when the message list was last opened
                // from the grid.
                Api.countUserMessageByAfter(userId, userMessage, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        GetNewMessageBean bean = new Gson().fromJson(result, GetNewMessageBean.class);
                        if (bean.getSuc() == 1) {
                            if (bean.getData().getCount() <= 0) {
                                if (ic_new_message != null) {
                                    ic_new_message.setVisibility(View.GONE);
                                }
                            } else if (bean.getData().getCount() > 0) {
                                if (ic_new_message != null) {
                                    ic_new_message.setVisibility(View.VISIBLE);
                                }
                            }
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

    /************************ 初始化我的缓存数据，根据是否登录显示用户信息 **********************/
    private void initUserState() {
        // Passes the header group and the sign button to GrayUitls.setViewGray on every state
        // refresh.
        GrayUitls.setViewGray(mkitkatViewGroup, getContext());
        GrayUitls.setViewGray(mReSign, getLifecycleActivity());
        user = User.getInstance();
        if (user.isLogined()) {
            // With the flag false, the study row depends on membership, subscriptions and invites
            // are shown, and online answer and the points shop stay hidden.
            if(needHidefunction){
                rlMineStudy.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.GONE);
            }else {
                int isStudyMember = user.getIsStudyMember();
                // The study row appears only when isStudyMember is exactly 1.
                rlMineStudy.setVisibility(isStudyMember == 1 ? View.VISIBLE : View.GONE);
                RlMySubscription.setVisibility(View.VISIBLE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.VISIBLE);
            }
            //邀请码
            input_invita_code.setVisibility(StringUtil.isEmpty(user.getInviterInvitationCode()) ? View.VISIBLE : View.GONE);
            //我的抽奖纪录
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            mReSign.setVisibility(View.VISIBLE);
            mRlDangyuanjianofei.setVisibility(View.VISIBLE);
            rl_hotActivity.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
            ll_my_integral.setVisibility(View.VISIBLE);
            // showUserInfo reads the user field that was just reloaded from the singleton.
            showUserInfo();

        } else {
            // Both branches hide the same four rows, so a logged-out user sees none of them
            // whatever the flag says.
            if(needHidefunction){
                rlMineStudy.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }else {
                rlMineStudy.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }
            mRlDangyuanjianofei.setVisibility(View.GONE);
            mReSign.setVisibility(View.GONE);
            // The logged-in branch never touches myOrder, so once hidden here it stays hidden for
            // the life of this view.
            myOrder.setVisibility(View.GONE);
            //我的抽奖纪录
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            //邀请码
            input_invita_code.setVisibility(View.GONE);
            //邀请好友
            myinviteFriends.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            // Resets the header to its logged-out look after the rows are hidden.
            clearUserInfo();

        }
    }

    /************************ 清除用户数据 **********************/
    private void clearUserInfo() {
        // Undoes what showUserInfo sets: gender icon, points block, name, score and study badge.
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        GlideUtils.loaderCircleHead(getContext(), "", useravatar);//设置默认头像
        loginText.setText("立即登录");
        // The score text is reset to zero instead of being cleared, so the points label keeps its
        // prefix.
        tv_integral_num.setText("积分：0");
        studyUserIV.setVisibility(View.GONE);
    }

    /************************ 显示用户信息，用户已登录情况 **********************/
    private void showUserInfo() {

        // The header reflects the user field as last assigned by initUserState.
        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);//头像
        //性别：1-男，2-女，其他不显示
        String gender = user.getGender();
        // The icon is made visible first and hidden again when gender is neither "1" nor "2".
        usersex_male.setVisibility(View.VISIBLE);
        if ("1".equals(gender)) {
            //男
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(gender)) {
            //女
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);
        }

        if(user.getIsStudyMember() == 1){
            studyUserIV.setVisibility(View.VISIBLE);
        }else{
            studyUserIV.setVisibility(View.GONE);
        }

        ll_my_integral.setVisibility(View.VISIBLE);
        // A username that is blank after trimming falls back to a masked phone: the first three
        // characters, four asterisks, then everything from index 7, so "12345678901" shows as
        // "123****8901". A null phone leaves the label unchanged.
        String loginName = user.getUsername().trim();
        if (TextUtils.isEmpty(loginName) || loginName.length() == 0) {
            String phone = user.getPhone();
            if (phone != null) {
                loginText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            }
        } else {
            loginText.setText(loginName);
        }
        // The score is appended as returned by getScore.
        tv_integral_num.setText("积分：" + user.getScore());
    }


    /************************ 注册消息事件 **********************/
    private void eventBus() {
        // Registers the @Subscribe method loadBg; onDestroy unregisters it, and registering the
        // same instance twice makes EventBus throw.
        EventBus.getDefault().register(this);
        // Bound to this fragment's lifecycle, so the observer is removed automatically when the
        // fragment is destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                            || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {//登录或修改信息成功
                        //刷新用户信息
                        getUserInfo();
                    } else if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {//退出登录成功
                        //刷新我的页面
                        initUserState();
                    }
                }
            }
        });
    }






    @Subscribe
    public void loadBg(AppThemeEvent event) {
        // A grey theme overrides every other theme event, and the method returns before reading
        // the event's name.
        if(GrayUitls.isThemeGrey()) {
            GrayUitls.setViewGray(re_mine_top, context);
            return;
        }
        if (TextUtils.equals("default",event.getName())) {
            // -1 means no theme id is stored, so the header keeps its current colour; 0 selects
            // the bundled colour resource, and any other value uses the theme bean saved in
            // ConfigKeep.
            int resId = ConfigKeep.getInt("theme_id_jimu_news_integration", -1);
            if (resId == 0) {//默认颜色
                re_mine_top.setBackgroundColor(getResources().getColor(R.color.color_ffe60214));
            } else if(resId != -1) { //网络色值成功
                String appThemeBeanStr = ConfigKeep.getString("theme_bean_jimu_news_integration", "");
                AppThemeDataBean appThemeBean = new Gson().fromJson(appThemeBeanStr, AppThemeDataBean.class);
                String color = appThemeBean.getFrontColor();
                // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything it cannot parse.
                re_mine_top.setBackgroundColor(Color.parseColor(color));
            }
        } else if(TextUtils.equals("gray", event.getName())) {// 灰色颜色
            GrayUitls.setViewGray(re_mine_top,context);
        } else { // 网络色值
            // For a network theme the colour comes from the bean carried by the event itself
            // rather than from ConfigKeep.
            String color = event.getAppThemeBean().getFrontColor();
            re_mine_top.setBackgroundColor(Color.parseColor(color));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made in onCreate through eventBus().
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true turns on the base fragment's immersion-bar handling for this screen.
        return true;
    }
}
