/*
 * Fills the points screen with the total, today's gain, a row of daily sign-in rewards and a task
 * list, all taken from one signAndScore response that is fetched on every resume. The sign button
 * gets a click handler only when that response says today is not signed yet. Tapping it calls
 * userBookin, shows a success dialog, and reloads with the sign flag set, so that reload also
 * reports the result through QianChuanSingHelp. onResume stamps the entry time and onStop reports
 * it as a page view under the view_page extra. The other controls open the mall, the detail list,
 * or a rules web page.
 */
package com.tj.tjjifeng.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.NoDoubleClickListener;
import com.tj.tjbase.UserSignIsSucDialog;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralTaskListAdapter;
import com.tj.tjjifeng.adapter.SignAdapter;
import com.tj.tjjifeng.bean.SignBean;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JiFengApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 我的积分
 */
public class UserIntegralActivity2 extends JBaseActivity implements View.OnClickListener {
    private User user;
    private JTextView btnSign;//签到

    private JTextView mIntegralTodayGet;//今日获取积分

    private RecyclerView mRcvTask;
    private MyIntegralTaskListAdapter aTaskAdapter;
    /**
     * Each response replaces this field with its score rule list, and that list is passed to the
     * adapter's addContents.
     */
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> mTaskList = new ArrayList<>();

    private UserSignIsSucDialog userBookInSucDialog;
    private Page page = new Page();

    private RecyclerView recycleViewSign;//7天的签到积分
    /**
     * Cleared and refilled in place on each response rather than reassigned, so the reference
     * given to SignAdapter at construction is the one that gets refilled.
     */
    private List<SignBean> signList = new ArrayList<>();
    private SignAdapter mSignAdapter;

    private TextView integralScore;//积分总数


    private JTextView mTvSignContinueDay;//已连续签到x天
    private JTextView mTvSignDayScore;//单天签到积分
    private JTextView mTodayOrTomorrow;
    private String viewPage;
    /**
     * Stamped on every onResume and sent to myPageView in onStop, so each report carries the time
     * of the latest resume.
     */
    private long inTime;
    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tjuser_activity_user_integral;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }

    private void initView() {
        // When this extra is missing or empty, onStop sends no page-view report.
        viewPage = getIntent().getStringExtra("view_page");
        JTextView title = findViewById(R.id.title);
        title.setText("我的积分");

        btnSign = findViewById(R.id.tjjifen_btn_sign);
        integralScore = findViewById(R.id.integral_score);

        mIntegralTodayGet = findViewById(R.id.integral_today_get);

        mTvSignContinueDay = findViewById(R.id.tv_signContinueDay);
        mTvSignDayScore = findViewById(R.id.tv_signDayScore);
        mTodayOrTomorrow = findViewById(R.id.today_or_tomorrow);

        mRcvTask = findViewById(R.id.srv_refresh);//每日任务
        recycleViewSign = findViewById(R.id.recycleView_sign);//去签到

        mRcvTask.setLayoutManager(new LinearLayoutManager(mContext));
        aTaskAdapter = new MyIntegralTaskListAdapter(mContext, mTaskList);
        mRcvTask.setAdapter(aTaskAdapter);

        // The sign-in day entries scroll horizontally and do not reverse.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mSignAdapter = new SignAdapter(signList);
        recycleViewSign.setLayoutManager(layoutManager);
        recycleViewSign.setAdapter(mSignAdapter);
    }


    private void initEvent() {
        findViewById(R.id.integral_how_to_get).setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();

        // The normal load passes false, so a plain visit never triggers the sign-in report.
        initData(false);
    }

    /**
     * sign is true only for the reload that follows a successful sign-in. A null User returns
     * before any request is made.
     */
    private void initData(boolean sign) {
        user = User.getInstance();
        if (user == null) {
            return;
        }

        try {
            // Taken before the request starts and forwarded to QianChuanSingHelp only when sign is
            // true.
            long bpTime = System.currentTimeMillis();
            JiFengApi.signAndScore(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The list is emptied before parsing so the entries rebuilt below do not pile
                    // up across reloads.
                    signList.clear();
                    UserIntegralHomeBean.DataBean dataBean = new Gson().fromJson(result, UserIntegralHomeBean.class).getData();
                    int signDayScore = dataBean.getSignDayScore();
                    mTvSignDayScore.setText(signDayScore + "积分");
                    int totalScore = dataBean.getTotalScore();
                    integralScore.setText(String.valueOf(totalScore));//总积分

                    int signContinueDay = dataBean.getSignContinueDay();
                    String string = "您已连续签到" + signContinueDay + "天";
                    SpannableString spannableString = new SpannableString(string);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_tab_text_color_checked));
                    // The prefix "您已连续签到" is 6 characters long, so the colour span starts at index
                    // 6 and covers only the count's digits. For example, a count of 12 colours
                    // characters 6 and 7, and the trailing "天" stays plain.
                    spannableString.setSpan(colorSpan, 6, 6 + String.valueOf(signContinueDay).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvSignContinueDay.setText(spannableString);

                    List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignScore = dataBean.getDaySignScore();
                    if (daySignScore != null && daySignScore.size() > 0) {
                        for (int i = 0; i < daySignScore.size(); i++) {
                            UserIntegralHomeBean.DataBean.DaySignScoreBean daySignScoreBean = daySignScore.get(i);
                            int dayKey = daySignScoreBean.getDayKey();
                            // A day counts as reached when its dayKey is at most signContinueDay.
                            // With 3 consecutive days, for example, days 1 to 3 are marked and day
                            // 4 onward is not.
                            SignBean signBean = new SignBean("第" + dayKey + "天", daySignScoreBean.getDayScorePer(), dayKey <= signContinueDay ? true : false);
                            signList.add(signBean);
                        }
                    }
                    int singEndDayScore = dataBean.getSingEndDayScore();
                    // The trailing "继续签到" entry is marked only from 8 consecutive days on: a count
                    // of 7 leaves it unmarked, and 8 marks it.
                    SignBean signBean = new SignBean("继续签到", singEndDayScore, 8 <= signContinueDay ? true : false);
                    signList.add(signBean);
                    mSignAdapter.notifyDataSetChanged();

                    int signToday = dataBean.getSignToday();
                    // Only 0 (not signed today) and 1 (signed) are handled. Any other value leaves
                    // the button's text and listener as they were.
                    switch (signToday) {
                        case 0://今天未签到

                            mTodayOrTomorrow.setText("今日签到可获得");
                            // Each reload installs a fresh listener, replacing any earlier one.
                            // NoDoubleClickListener routes repeated taps through onNoDoubleClick
                            // instead of onClick.
                            btnSign.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    showUserSignDialog();//签到
                                }
                            });
                            btnSign.setText("签到");
                            break;
                        case 1:
                            // Removing the listener is what stops a second sign-in attempt once
                            // the server reports today as signed.
                            btnSign.setOnClickListener(null);
                            mTodayOrTomorrow.setText("明日签到可获得");
                            btnSign.setText("已签到");
                            break;
                    }

                    int todayTotalScore = dataBean.getTodayTotalScore();
                    mIntegralTodayGet.setText("今日+" + todayTotalScore);

                    mTaskList = dataBean.getScoreRuleList();
                    aTaskAdapter.addContents(mTaskList);
                    aTaskAdapter.notifyDataSetChanged();
                    // Only the reload started by a successful sign-in reports the new total, the
                    // streak and the start time.
                    if (sign) {
                        TJAppProviderImplWrap.getInstance().QianChuanSingHelp(totalScore, signContinueDay, bpTime);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure logs and toasts and leaves the previous values on screen. Cancel
                    // and finish do nothing here.
                    Log.e("wlr", String.valueOf(ex.getMessage()), ex);
                    ToastUtils.showToast("加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        // One listener serves the mall, the rules page and the detail list; back is handled
        // separately in initEvent.
        if (v.getId() == R.id.integral_mall) {//积分商城
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);
        } else if (v.getId() == R.id.integral_how_to_get) {//如何获得积分

            TJAppProviderImplWrap.getInstance().handleOpenWebView(this, "https://app.example/#/score_rule");
        } else if (v.getId() == R.id.tv_detail) {//明细
            TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(mContext);
        }
    }

    /**
     * 签到
     */
    private void showUserSignDialog() {
        // The progress dialog opens before the request. onFinished dismisses it, and the error and
        // cancel paths also dismiss it before their toast.
        showDialog("请稍后...");
        JiFengApi.userBookin(user.getUserId() + "", new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    //成功失败
                    final int suc = jsonObject.getInt("suc");
                    //返回信息
                    final String message = jsonObject.getString("message");

                    if (1 == suc) {
                        // Inside this branch the bookIn argument always equals 1, because the same
                        // suc field was just checked. points comes from the nested data object.
                        showUserSignSuccessDialog(jsonObject.optInt("suc"), jsonObject.optJSONObject("data").optInt("points"));
                        // The reload refreshes the counters, turns the button into "已签到", and
                        // triggers the sign-in report.
                        initData(true);
                    } else {
                        ToastUtils.showToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissDialog();
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * Builds and shows the dialog centred, closable by touching outside. After show() it strips
     * the decor padding and sets the window to wrap its content.
     */
    private void showUserSignSuccessDialog(int bookIn, int Eidt) {
        userBookInSucDialog = new UserSignIsSucDialog(mContext, R.style.bookinDialogStyle, bookIn, Eidt);
        /** 设置窗口属性 */
        Window signDialogWindow = userBookInSucDialog.getWindow();
        signDialogWindow.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();

        //消除内边距
        signDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = signDialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        signDialogWindow.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page view is reported with the inTime of the latest onResume, and only when the
        // view_page extra was non-empty.
        if (!TextUtils.isEmpty(viewPage)) {
            TJAppProviderImplWrap.getInstance().myPageView(viewPage, "我的积分", inTime);
        }
    }
}
