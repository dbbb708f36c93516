package com.mivenix.kct.modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.GetNewMessageBean;
import com.mivenix.kct.event.AppThemeEvent;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.hepler.XieYiUpdateHelper;
import com.mivenix.kct.listener.NoDoubleClickListener;
import com.mivenix.kct.modules.adapter.MineFragmentAdapter;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.answer.OnlineAnswerListActivity;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.collect.MineCollectActivity;
import com.mivenix.kct.ui.dialog.BindPhoneDialog;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.ui.history.HistoryActivity;
import com.mivenix.kct.ui.message.UserMessageActivity;
import com.mivenix.kct.ui.mine.MineServiceHelper;
import com.mivenix.kct.ui.study.activity.MineStudyActivity;
import com.mivenix.kct.ui.subscribe.MySubscribeActivity;
import com.mivenix.kct.ui.subscribe.SubscriptionActivity;
import com.mivenix.kct.ui.user.DangFeiActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.ui.user.InputCodeActivity;
import com.mivenix.kct.ui.user.InviteFriendsNewActivity;
import com.mivenix.kct.ui.user.LookCoverActivity;
import com.mivenix.kct.ui.user.MyLotteryRecordActivity;
import com.mivenix.kct.ui.user.UserAboutUsActivity;
import com.mivenix.kct.ui.user.UserAppointActivity;
import com.mivenix.kct.ui.user.UserCommentActivity;
import com.mivenix.kct.ui.user.UserFeedbackActivity;
import com.mivenix.kct.ui.user.UserInfoActivity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.ui.user.UserSettingActivity;
import com.mivenix.kct.ui.user.adapter.MineMainHuodongAdapter;
import com.mivenix.kct.utils.BeanUtils;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.UserIdentityUtil;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.UserBookInDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.UserSignIsSucDialog;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.jimu_fragment_mine)
public class JimuMineFragment extends BaseFragment {

    @ViewInject(R.id.sv_myinfo)
    private ScrollView sv_myinfo;
    @ViewInject(R.id.identification)
    JTextView identificationTv;
    @ViewInject(R.id.useravatar)
    private CircleImageView useravatar;
    @ViewInject(R.id.usersex_male)
    private ImageView usersex_male;

    @ViewInject(R.id.iv_study_user)
    private ImageView studyUserIV;
    @ViewInject(R.id.ic_new_message)
    private ImageView ic_new_message;
    @ViewInject(R.id.loginText)
    private TextView loginText;
    @ViewInject(R.id.bookinText)
    private TextView bookinText;
    @ViewInject(R.id.bookin_icon)
    private ImageView bookin_icon;
    @ViewInject(R.id.tv_integral_num)
    private TextView tv_integral_num;          //积分数字

    @ViewInject(R.id.myintegral)
    private RelativeLayout myintegral;         //我的积分
    @ViewInject(R.id.tv_more)
    private TextView tv_more;
    @ViewInject(R.id.aboutus)
    private RelativeLayout aboutus;         //关于我们

    @ViewInject(R.id.abous_us_red_point)
    private View aboutUsRedPoint;         //关于我们，是否有小红点

    @ViewInject(R.id.integralScore)
    private TextView integralScore;

    @ViewInject(R.id.myscan)
    private RelativeLayout myscan;         //扫码
    @ViewInject(R.id.mylotteryrecord)
    private RelativeLayout mylotteryrecord;         //我的抽奖
    @ViewInject(R.id.input_invita_code)
    private RelativeLayout input_invita_code;         //填邀请码
    @ViewInject(R.id.myinviteFriends)
    private RelativeLayout myinviteFriends;         //邀请好友
    @ViewInject(R.id.user_back_btn)
    private ImageView user_back_btn;                    //返回按钮

    @ViewInject(R.id.myCollect)
    private LinearLayout myCollect;                         //我的收藏
    @ViewInject(R.id.ll_user_message)
    private LinearLayout ll_user_message;                //我的消息

    @ViewInject(R.id.myOrder)
    private RelativeLayout myOrder;                       //我的订单
    @ViewInject(R.id.myappointment)
    private RelativeLayout myappointment;                  //我的预约
    @ViewInject(R.id.rl_jiaodangfei)
    private RelativeLayout rlJiaoDangFei;                  //缴党费图标
    @ViewInject(R.id.user_main_divider)
    //我的界面分割线
    private LinearLayout user_main_divider;

    @ViewInject(R.id.tv_sign)
    private JTextView tv_sign;                  //签到
    @ViewInject(R.id.re_sign)
    private RelativeLayout re_sign;
    /**
     * Both this field and tv_sign are injected from R.id.tv_sign, so they are one TextView. Text
     * set through mTvSign from the profile response is what the sign click handler later reads
     * through tv_sign.
     */
    @ViewInject(R.id.tv_sign)
    private JTextView mTvSign;

    Intent intent;
    private User user;
    private SharedUser sharedUser;
    private boolean needHidefunction=false;
    private UserBookInDialog userBookInDialog;
    private UserSignIsSucDialog userBookInSucDialog;
    private Page page = new Page(5);    //分页对象
    private List<HuodongListItem> mContentList = new ArrayList<>();
    @ViewInject(R.id.ll_my_integral)
    private  LinearLayout ll_my_integral;        //我的积分整个布局

    @ViewInject(R.id.ic_comment)
    private ImageView commentIV;

    @ViewInject(R.id.mdscIcon)
    private ImageView mdscIconIV;

    @ViewInject(R.id.ic_message)
    private ImageView messageIV;

    @ViewInject(R.id.ll_mine_activey)
    private LinearLayout ll_mine_activey;        //我的活动
    @ViewInject(R.id.ll_mine_comment)
    private LinearLayout ll_mine_comment;
    @ViewInject(R.id.mine_huodong_rv)
    RecyclerView mine_huodong_rv;
    @ViewInject(R.id.ic_mine_active)
    private ImageView mineActiveIV;

    @ViewInject(R.id.mine_icon_rv)
    private RecyclerView mine_icon_rv;
    @ViewInject(R.id.rl_mine_study)
    private RelativeLayout rlMineStudy;         //我的学习

    @ViewInject(R.id.rl_evaluate)
    private RelativeLayout rl_evaluate;         //意见反馈

    @ViewInject(R.id.rl_look)
    private RelativeLayout rl_look;         //融媒体海报
    @ViewInject(R.id.rl_integral)
    private RelativeLayout rl_integral; //积分
    @ViewInject(R.id.rl_online_answer)
    private RelativeLayout rlOnlineAnswer;     // 在线问答

    @ViewInject(R.id.rl_mysetting)
    private RelativeLayout rl_mysetting;         //设置
    @ViewInject(R.id.integral_shop)
    private RelativeLayout rlIntegralShop;       // 我的积分商城

    @ViewInject(R.id.rl_anchor_show)
    private RelativeLayout rl_anchor_show;

    @ViewInject(R.id.iv_mine_top)
    JImageView mIvMineTop;

    @ViewInject(R.id.rl_24hot)
    private RelativeLayout rl_24hot;//24小时热点

    @ViewInject(R.id.scroll_services)
    private HorizontalScrollView scrollServices;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedUser = new SharedUser(context);
        eventBus();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is first drawn from the locally held User, then refreshed from the network by
        // the calls below.
        initUserState();
        getNewMessage();
        getUserInform();                //获取最新个人信息

        // Runs on every resume, so the grid adapter and the scroll and sign listeners are rebuilt
        // each time the page is shown again.
        InitView();
        requestData();
        getServiceData();

        if (XieYiUpdateHelper.hasXieYiUnRead()) {

            aboutUsRedPoint.setVisibility(View.VISIBLE);
        } else {
            aboutUsRedPoint.setVisibility(View.GONE);
        }
    }


    @Event({R.id.myappointment,
            R.id.iv_mySetting_top,
            R.id.useravatar, R.id.loginText,
            R.id.rl_mysetting,
            R.id.myintegral,
            R.id.aboutus,
            R.id.myCollect,
            R.id.myOrder,
            R.id.myscan,
            R.id.input_invita_code,
            R.id.rl_jiaodangfei,
            R.id.mylotteryrecord,
            R.id.myinviteFriends,
            R.id.toolbar_back,
            R.id.iv_back,
            R.id.toolbar_mySetting_top,
            R.id.rl_evaluate,
            R.id.rl_anchor_show,
            R.id.rl_hot,
            R.id.rl_look,
            R.id.rl_paike_center,
            R.id.rl_integral,
            R.id.rl_mine_study,
            R.id.rl_24hot,
            R.id.ll_mine_activey,
            R.id.ll_mine_comment,
            R.id.ll_my_integral,
            R.id.ll_user_message,
            R.id.rl_online_answer,
            R.id.integral_shop,
            R.id.tv_integral_num,
            R.id.bookinText,
            R.id.user_back_btn
    })
    private void onClick(View view) {
        // This default is what gets reported for rl_integral and tv_integral_num, since those
        // branches never assign a name. Ids without a case reach default, which clears the name so
        // nothing is reported.
        String buttonName = "我的积分";
        switch (view.getId()) {
            case R.id.useravatar:
            case R.id.loginText:
                buttonName = modifyOrLogin();
                break;
            case R.id.myappointment:
                buttonName="我的预约";
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            case R.id.myintegral:
                buttonName="我的积分";
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context,"我的积分");
                break;
            case R.id.aboutus:
                buttonName="关于我们";
                intent = new Intent(context, UserAboutUsActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.mylotteryrecord:
                buttonName="我的抽奖";
                //我的抽奖记录
                intent = new Intent(context, MyLotteryRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.myinviteFriends:
                buttonName="邀请好友";
                intent = new Intent(context, InviteFriendsNewActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_back:
            case R.id.iv_back:
                requireActivity().onBackPressed();
                buttonName="返回";
                break;
            case R.id.input_invita_code:
                buttonName="输入邀请码";
                intent=new Intent(context,InputCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_mySetting_top:
            case R.id.iv_mySetting_top:
            case R.id.rl_mysetting:
                buttonName="设置";
                intent = new Intent(context, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jiaodangfei:
                buttonName="党员缴费";
                // The user field is set by initUserState in onResume, which runs before any click
                // can arrive.
                if (user.isBindPhone()) {
                    // 绑定过， 直接进入党员缴费页面
                    intent = new Intent(context, DangFeiActivity.class);
                    startActivity(intent);
                } else {
                    // 没有绑定过，提示用户去绑定手机号
                    new BindPhoneDialog(context).show();
                }
                break;
            case R.id.ll_user_message:
                buttonName="我的消息";
                if (user.isLogined()) {
                    intent = new Intent(context, UserMessageActivity.class);
                } else {
                    intent = new Intent(context, UserLoginActivity.class);
                }
                startActivity(intent);
                // The moment the message page is opened is saved as "yyyy-MM-dd HH:mm:ss" in the
                // device time zone. It is saved even when the login page opened instead.
                // getNewMessage sends it as the lower bound, so the red dot counts only newer
                // messages.
                SharedPreferences preferences = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("time",stampToDate(System.currentTimeMillis()));
                editor.commit();
                break;
            case R.id.rl_evaluate:
                buttonName="意见反馈";
                if (user.isLogined()) {
                  startActivity(new Intent(context, UserFeedbackActivity.class));
                }else{
                    startActivity(new Intent(context, UserLoginActivity.class));
                }

                break;
            case R.id.rl_anchor_show:
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                buttonName="我是主播";
                break;
            case R.id.rl_hot:
                buttonName="热门活动";
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
            case R.id.rl_look:
                buttonName="融媒体海报";
                intent =new Intent(context,LookCoverActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_paike_center:
                //拍客中心
                buttonName="拍客中心";
                OpenHandler.openWeb(requireActivity(),"https://console.csp.chinamcloud.com/frontcommon/sharingH5/page/index.html#/homePage");
                break;
            case R.id.rl_integral:
            case R.id.tv_integral_num:
                if (user.isLogined()) {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context,"我的积分");
                } else {
                    ToastUtils.showToast("请先登录");
                    intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_study: {
                buttonName="我的学习";
                Intent intent =new Intent(context, MineStudyActivity.class);
                context.startActivity(intent);
                break;
            }
            case R.id.ll_mine_activey:
                buttonName="我的活动";
                if (user.isLogined()) {
                 TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                }else{
                    intent=new Intent(context,UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_24hot:
                buttonName="24小时热点";
                intent =new Intent(context,HotActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_online_answer:
                buttonName="在线问答";
                intent = new Intent(context, OnlineAnswerListActivity.class);
                getLifecycleActivity().startActivity(intent);
                break;

            case R.id.integral_shop:
                buttonName="积分商城";
                TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
                break;
            default:
                buttonName = "";
                break;
        }

        // Only non-empty names are reported. modifyOrLogin always returns one of two non-empty
        // names.
        if(!buttonName.isEmpty()){
            QianChuanBPHelper.myPageClick(buttonName);
            Log.i("TAG", "viewClick: "+buttonName);
        }
    }

    //时间戳转日期字符串
    public String stampToDate(long lt){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    //签到控制
    private void bookinOrLogin() {
        user = User.getInstance();
        // When this returns false, the method stops before any dialog or request is started.
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        // The month string selects which month's sign-in list the server returns. The day string
        // must match the server's entries character for character, for example "yyyy-MM-dd"
        // against "yyyy-MM-dd".
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String yearMonth = simpleDateFormat1.format(date);          //当前年月
        final String yearMonthDay = simpleDateFormat2.format(date);            //当前日期，用于当月签到关系对比
        // This progress dialog is dismissed when the month query fails or finds today signed,
        // otherwise in the callbacks of the sign-in request in showUserBookinDailog.
        showDialog("请稍后...");
        // Re-enabled in onFinished, which runs after success, error or cancel alike.
        bookinText.setClickable(false); // 变成不可使用
        Api.getUserBookinInfo(user.getUserId() + "", yearMonth, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean isSigned = false;
                List<String> days = JsonParser.getSignedDates(result);
                for (int i = 0; i < days.size(); i++) {
                    if (yearMonthDay.equals(days.get(i))) {
                        isSigned = true;
                        break;
                    }
                }
                // A day already signed is only told; otherwise the sign-in request is sent.
                if (isSigned) {
                    dismissDialog();
                    showToast("今天已签到");
                } else {
                    showUserBookinDailog(isSigned);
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
                bookinText.setClickable(true);
            }
        });
    }

    //签到
    private void showUserBookinDailog(boolean isSigned) {
        Api.userBookin(user.getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // getInt and getString throw JSONException when the key is missing. The catch
                    // then drops the response with only a stack trace, after the dialog has
                    // already been dismissed.
                    int suc = object.getInt("suc");
                    String message = object.getString("message");
                    if (1 == suc) {
                        showUserBookinSuccessDailog(object.optInt("suc"), object.optJSONObject("data").optInt("points"));
                        // Reloads the profile so the score and sign label show the new sign-in.
                        getUserInform();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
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
            }
        });
    }

    private void showUserBookinSuccessDailog(int result, int points) {
        userBookInSucDialog = new UserSignIsSucDialog(context, R.style.bookinDialogStyle, result, points);
        // Window attributes are changed after show(), so the content-sized width and height
        // replace what the dialog style set. The decor padding is zeroed so the size is exactly
        // the content.
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    //修改 用户信息
    private String modifyOrLogin() {
        String buttonName="";
        user = User.getInstance();
        if (user.isLogined()) {
            intent = new Intent(context, UserInfoActivity.class);
            buttonName="个人设置";
        } else {
            intent = new Intent(context, UserLoginActivity.class);
            buttonName="立即登录";
        }
        startActivity(intent);
        return buttonName;
    }

    private void getUserInform() {
        // When logged out, only the header is reset and no request is made. Logout events reach
        // here through the LiveEventBus observer.
        if (!User.getInstance().isLogined()) {
            initUserState();
            return;
        }
        BaseAuthTokenApi.getMemberInform(new AuthTokenObserver() {
            @Override
            protected void onSuccess(String result) {
                try {
                    // The raw response is cached before its success flag is checked, so a failed
                    // response also overwrites the cached copy.
                    SPUtils.put(context, "user_information_news_integration", result);
                    if (JsonParser.getResult(result).isSuccess()) {
                        //保存用户信息
                        user = JsonParser.memberLogin(result);
                        // The parsed user is flagged as logged in here, before it is saved.
                        user.setIsLogined(true);
                        // signToday must be a JSON object holding signMsg. If it is not, the
                        // exception skips the save and header refresh that follow.
                        JSONObject obj = new JSONObject(user.getSignToday());
                        mTvSign.setText(obj.getString("signMsg"));
                        // This SharedUser is the one in com.mivenix.kct.bean, not the type of the
                        // sharedUser field, so it is written by full name.
                        new com.mivenix.kct.bean.SharedUser(context).writeUserInfo(user);
                        initUserState();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable throwable) {
            }
        });
    }



    //获取活动数据
    private void requestData() {
        String nodeCode = ConfigKeep.getNodeCode();
        try {
            Api.getHuodongData(nodeCode,  page, new RefreshCallbackHellper(null, null,null, mContentList, page) {
                @Override
                public void onRefreshSuccess(String result) {
                    List<HuodongListItem> mContentList1 = JsonParser.getHuodongData(result).getActivityList();

                    // A null list leaves the previous adapter in place. Each success builds a new
                    // layout manager and adapter rather than updating the old ones.
                    if (mContentList1 != null) {
                        mine_huodong_rv.setLayoutManager(new LinearLayoutManager(context));
                        MineMainHuodongAdapter adapter = new MineMainHuodongAdapter(context, mContentList1);
                        mine_huodong_rv.setAdapter(adapter);
                    }
                }

                @Override
                public void onEmptyViewClick(View view) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //获取消息通知小红点
    private void getNewMessage() {
       int userId = User.getInstance().getUserId();
        // An empty string means the message page has never been opened on this install. The empty
        // time is then sent as the bound.
        String time = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE).getString("time", "");
        // User id 0 is treated as logged out. No request is made and the red dot keeps its current
        // visibility.
        if(userId != 0) {
            if( time.equals("")) {
                Api.countUserMessageByAfter(userId, "", new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        GetNewMessageBean bean = gson.fromJson(result, GetNewMessageBean.class);
                        // Only a response with suc == 1 changes the dot: a count of zero or less
                        // hides it, and a positive count shows it. Errors and cancellations leave
                        // it unchanged.
                        if (bean.getSuc() == 1) {
                            if (bean.getData().getCount() <= 0) {
                                ic_new_message.setVisibility(View.GONE);
                            }else if (bean.getData().getCount() > 0) {
                                ic_new_message.setVisibility(View.VISIBLE);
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
            }else {
                Api.countUserMessageByAfter(userId, time, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        GetNewMessageBean bean = gson.fromJson(result, GetNewMessageBean.class);
                        if (bean.getSuc() == 1) {
                            if (bean.getData().getCount() <= 0) {
                                ic_new_message.setVisibility(View.GONE);
                            }else if (bean.getData().getCount() > 0) {
                                ic_new_message.setVisibility(View.VISIBLE);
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



    //初始化用户状态，头部的样式，积分签到样式状态，积分显示样式
    private void initUserState() {
        // Graying runs first, on every state change. showUserInfo grays the avatar again after
        // loading the new photo.
        changeGrey();
        user = User.getInstance();
        if (user.isLogined()) {
             // Nothing in this class sets needHidefunction, so it stays false and the else branch
             // is the one taken.
             if(needHidefunction){
                 rlMineStudy.setVisibility(View.GONE);
                 rlOnlineAnswer.setVisibility(View.GONE);
                 rlIntegralShop.setVisibility(View.GONE);
                 myinviteFriends.setVisibility(View.GONE);
             }else{
                 int  isStudyMember= user.getIsStudyMember();
                 // The study entry is shown only when isStudyMember is exactly 1.
                 rlMineStudy.setVisibility(isStudyMember==1?View.VISIBLE:View.GONE);
                 rlOnlineAnswer.setVisibility(View.GONE);
                 rlIntegralShop.setVisibility(View.GONE);
                 myinviteFriends.setVisibility(View.VISIBLE);
             }
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            myintegral.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
            ll_my_integral.setVisibility(View.VISIBLE);
            re_sign.setVisibility(View.VISIBLE);
            tv_integral_num.setVisibility(View.VISIBLE);
            showUserInfo();
        } else {
            loginText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            loginText.setCompoundDrawablePadding(10);
            tv_integral_num.setVisibility(View.VISIBLE);
            re_sign.setVisibility(View.GONE);

            tv_integral_num.setVisibility(View.GONE);
            if(needHidefunction){
                rlMineStudy.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }else {
                rlMineStudy.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the label's space, so the header layout does not
            // shift between states.
            identificationTv.setVisibility(View.INVISIBLE);

            myOrder.setVisibility(View.GONE);
            myintegral.setVisibility(View.GONE);

            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            input_invita_code.setVisibility(View.GONE);
            myinviteFriends.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            clearUserInfo();
        }
    }

    //清除用户信息
    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        GlideUtils.loaderCircleHead(this.getContext(), "", useravatar);
        loginText.setText("立即登录");
        tv_sign.setText("签到");
        tv_integral_num.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_integral_num.setText("登录后获取更多资源信息...");
        studyUserIV.setVisibility(View.GONE);
    }

    //设置用户信息
    private void showUserInfo() {
        GlideUtils.loaderCircleHead(this.getContext(), user.getPhotoUrl(), useravatar);
        GrayUitls.setGray(useravatar);

        String sex = user.getGender();
        usersex_male.setVisibility(View.VISIBLE);
        // Gender "1" picks the male icon and "2" the female icon. Any other value, null included,
        // hides the icon.
        if ("1".equals(sex)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(sex)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);
        }

        IdentityInfoBean identityInfoBean = user.getIdentityInfo();
        UserIdentityUtil.setUserIdentity(context, identityInfoBean, studyUserIV, true);
        if (identityInfoBean != null) {
            String identification = identityInfoBean.getIdentification();
            identificationTv.setText(identification);
            identificationTv.setVisibility(StringUtil.isEmpty(identification) ? View.INVISIBLE : View.VISIBLE);
        } else {
            identificationTv.setVisibility(View.INVISIBLE);
        }
        ll_my_integral.setVisibility(View.VISIBLE);
        loginText.setText(user.getUsername().trim());
        tv_integral_num.setText("积分：" + user.getScore());
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_coin);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_right_arrow_white);
        // These sizes are raw pixels, not dp, so the icons look smaller on denser screens. The
        // bounds must be set before setCompoundDrawables, which draws using them.
        int coinSize = 50;
        int p = 25;
        drawableLeft.setBounds(0, 0, coinSize, coinSize);
        drawableRight.setBounds(0, 0, p, p);
        tv_integral_num.setCompoundDrawables(drawableLeft, null, drawableRight, null);

    }

    //初始化视图
    private void InitView() {
        // 系统版本 6.0 及以上才监听滚动来控制标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv_myinfo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollYNow, int oldScrollX, int oldScrollY) {
                    // The toolbar stays transparent for the first 48dp of scrolling and is fully
                    // opaque after 96dp. For example, at 3x density titleHeight is 144px, and a
                    // scroll of 216px gives a rate of 0.5. showToolbar clamps larger rates to 1.
                    int scrollY = sv_myinfo.getScrollY();
                    int titleHeight = DeviceUtils.dp2Px(48f);
                    if (scrollY >= titleHeight) {
                        float rate = (scrollY - titleHeight) * 1.0f / titleHeight;
                        showToolbar(rate);
                    } else {
                        showToolbar(0f);
                    }
                }
            });
        }


        //我的界面布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mine_icon_rv.setLayoutManager(gridLayoutManager);//直接排布成网格形式
        MineFragmentAdapter adapter = new MineFragmentAdapter(getContext(), new BeanUtils().MineList());
        mine_icon_rv.setAdapter(adapter);
        // Branches are chosen by adapter position, so the case numbers must follow the item order
        // of BeanUtils().MineList(). Positions with no case still get reported, but they open
        // nothing.
        adapter.setOnAddClickListener(position -> {
            // Every grid tap is reported under the item's name before navigation, including
            // positions without a case below.
            QianChuanBPHelper.myPageClick(adapter.getItemName(position));
            switch (position) {
                case 0:  //我的消息
                    if (user.isLogined()) {
                        intent = new Intent(context, UserMessageActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    // Same bookkeeping as the ll_user_message click: the stored time becomes the
                    // lower bound for the next unread count in getNewMessage.
                    SharedPreferences preferences = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("time",stampToDate(System.currentTimeMillis()));
                    editor.commit();
                    break;
                case 1:   //我的收藏
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;
                case 2://我的评论
                    if (user.isLogined()) {
                        intent = new Intent(context, UserCommentActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 3:                                 //观看历史
                    intent = new Intent(context, HistoryActivity.class);
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                    break;
                case 5: //商城
                    OpenHandler.openWebView(context, "https://live.portal.example/shop.php", 1, "极目严选", "逛得开心，买得省心，用得放心", adapter.getItemName(position));
                    break;
                case 7:           //订阅
                    intent = new Intent(context, SubscriptionActivity.class);
                    startActivity(intent);
                    break;
                // The cast requires the hosting activity to be MainActivity. Index 2 is the third
                // tab.
                case 6://切换到主页第 3 个标签
                    ((MainActivity)requireActivity()).setTabSelectPosition(2);
                    break;
                case 4:
                     startActivity(intent = new Intent(context, MySubscribeActivity.class));
                     break;
            }
        });
        // Not clickable twice in quick succession, so one tap starts at most one sign-in flow.
        re_sign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                QianChuanBPHelper.myPageClick("积分签到");
                // The signed state is taken from the label text only. The click is treated as
                // already signed just when the text is exactly "已签到", which comes from the
                // server's signMsg or from clearUserInfo. Any other wording starts the sign-in
                // flow.
                if (tv_sign.getText().equals("已签到")) {
                    ToastUtils.showToast("今天已签到");
                } else {
                    bookinOrLogin();
                }
            }
        });
    }

    //沉浸式状态栏处理
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // With a transparent status bar, the back and settings row is pushed down by the status
        // bar height. The toolbar starts fully transparent, with its status bar strip collapsed.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
        setMarginTop(requireView().findViewById(R.id.ll_back_setting), statusBarHeight);
        showToolbar(0f);
    }
    private void setHeight(View view, int height) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    //按滚动比例控制标题栏与状态栏的透明度，rate 为 0 时隐藏状态栏占位
    private void showToolbar(float rate) {
        // Rates above 1 are clamped so the alpha stays in range. At rate 0 the status bar strip
        // has zero height, so the content reaches the top edge.
        if (rate > 1.0f)
            rate = 1.0f;
        //切换title背景和文字颜色
        requireView().findViewById(R.id.ll_toolbar).setAlpha(rate);
        View statusBarView = requireView().findViewById(R.id.status_bar_view);
        //切换状态栏颜色
        if (rate == 0f) {
            setHeight(statusBarView, 0);
        } else {
            setHeight(statusBarView, ImmersionBar.getStatusBarHeight(requireActivity()));
        }
        statusBarView.setAlpha(rate);
    }

    //设置顶部外边距
    private void setMarginTop(View view, int topMarginSize) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // Wraps plain LayoutParams so that a top margin can be set. Width and height are
            // carried over from the original.
            mlp = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        mlp.topMargin = topMarginSize;
        view.setLayoutParams(mlp);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    //事件总线
    private void eventBus() {
        // Registered in onCreate and unregistered in onDestroy. Both calls must stay paired to the
        // same lifecycle stage, or the bus keeps a reference to a destroyed fragment.
        EventBus.getDefault().register(this);

        // 监听用户登录状态
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                        if (userMessageEvent == null) {
                            return;
                        }
                        if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                            getUserInform();
                        }
                    }
                });
    }

    @Subscribe
    public void loadBg(AppThemeEvent event) {
        // This only grays. No branch restores color when the theme is no longer gray.
        if (GrayUitls.isThemeGrey() || TextUtils.equals("gray", event.getName())) {
            changeGrey();
        }
    }

    /**
     * 动态变灰控件头像等等
     */
    private void changeGrey() {
        GrayUitls.setGray(useravatar);
        GrayUitls.setGray(mdscIconIV);
        GrayUitls.setGray(messageIV);
        GrayUitls.setGray(commentIV);
        GrayUitls.setGray(mineActiveIV);
        GrayUitls.setGray(mIvMineTop);
        GrayUitls.setViewGray(re_sign, getLifecycleActivity());
        // The array always holds four slots: left, top, right, bottom. Null slots stay null and
        // the others are replaced by grayed copies.
        Drawable[] drawables = tv_integral_num.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            {
                Drawable drawable;
                if (drawables[i] != null) {
                    drawable = GrayUitls.setGray(drawables[i]);
                } else {
                    drawable = drawables[i];
                }
                drawables[i] = drawable;
            }
        }
        tv_integral_num.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        View view = getView();
        // getView is null before the view is created or after it is destroyed. layoutMenu must be
        // a LinearLayout for the cast.
        if (view != null) {
            LinearLayout view1 = (LinearLayout) getView().findViewById(R.id.layoutMenu);
            changeGrey(view1);
        }
    }

    /**
     * Walks the tree depth first and grays every ImageView found. Other leaf views are left
     * unchanged.
     */
    private void changeGrey(ViewGroup v) {
        Log.e("TAG", "changeGrey: 开始轮询");
        int count = v.getChildCount();
        if (count == 0) {
            return;
        } else {
            for (int i = 0; i < count; i++) {
                View view = v.getChildAt(i);
                if (view instanceof ViewGroup) {
                    changeGrey((ViewGroup) view);
                } else if (view instanceof ImageView) {
                    ImageView view1 = (ImageView) view;
                    GrayUitls.setGray(view1);
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void getServiceData(){
        MineServiceHelper.getServiceData(scrollServices);
    }
}
