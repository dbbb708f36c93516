/*
 * Shows one survey, chosen by the id extra of the starting or a later intent, and lets the user
 * share it or start answering. loadData fetches the detail through SurveyApi. setContent then
 * fills the header, sets the state label and join button, and rebuilds the two-tab pager whose
 * adapter hands introduction and rules text to its fragments. The join button passes login,
 * phone-binding and answer-state checks before opening an answering screen. A sticky EventMessage
 * with code 1000 triggers isSubmittedAnswer, which refreshes the participant count and join
 * button; onDestroy unregisters and clears that sticky event.
 */
package com.tj.tjsurvey;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjsurvey.bean.SurveyDetailBean;
import com.tj.tjsurvey.fragment.SurveyDetailInfoFragment;
import com.tj.tjsurvey.fragment.SurveyDetailRuleFragment;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;

public class SurveyDetailActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Public and mutable; the adapter's page count and titles follow this array. getItem only
     * builds the real tabs while it holds exactly two titles.
     */
    public static String[] tabTitles = {"问卷简介", "问卷规则"};
    public static final String EXTRA_ID = "id";

    private RatioImageView imageTop;
    private TextView tvTitle, tvJoinNum, tvJoinAward, tvState, tvTime, tv_join_add;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private RelativeLayout progerss;

    /**
     * Null until the first successful load; share and join clicks do nothing while it is null.
     */
    private SurveyDetailBean contentDetail;//内容
    /**
     * Read from the id extra; it is 0 when the extra is absent, and loadData skips any value of 0
     * or below.
     */
    private int contentId;//问卷id

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the new id and reloads; the views and listeners bound on the
        // first start stay in place.
        initIntent(intent);
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_survey_detail;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first, because it reads the id and binds the spinner that loadData
        // shows.
        initview();
        initEvent();
        loadData();
        // Registered after the first request starts; a sticky code-1000 event already held is
        // delivered at this point.
        EventBusUtil.register(this);
    }

    private void initview() {
        initIntent(getIntent());

        viewPager = findViewById(R.id.survey_detail_viewpager);
        tabLayout = findViewById(R.id.survey_detail_tab);
        imageTop = findViewById(R.id.image);
        tvTitle = findViewById(R.id.tv_title);
        tvJoinNum = findViewById(R.id.tv_join_num);
        tvJoinAward = findViewById(R.id.tv_join_has_award);
        tvState = findViewById(R.id.tv_state);
        tvTime = findViewById(R.id.tv_time_star_end);
        progerss = findViewById(R.id.loading_layout);
        tv_join_add = findViewById(R.id.tv_join_add);

        // Sets up the pager once with no detail, so both tab fragments are created without text
        // until setContent builds a new adapter.
        initBottomTab();
    }


    private void initIntent(Intent intent) {
        contentId = intent.getIntExtra(EXTRA_ID, 0);
    }

    private void initEvent() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_join_add.setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    private void loadData() {
        // With no valid id there is no request and no spinner.
        if (contentId <= 0) {
            return;
        }
        progerss.setVisibility(View.VISIBLE);
        SurveyApi.getQuestionnaireDetail(contentId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // If the parser yields null, setContent changes nothing.
                contentDetail = SurveyJsonParser.getQuestionnaireDetail(result);
                setContent();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast here; the spinner is hidden in onFinished.
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                progerss.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                progerss.setVisibility(View.GONE);
            }
        });
    }

    private void setContent() {
        if (contentDetail != null) {
            tvTitle.setText(contentDetail.getTitle());
            GlideUtils.loadImage(imageTop, contentDetail.getFocusPicUrl());

            tvJoinNum.setText(contentDetail.getParticipateNumber() + "");
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());
            Drawable drawable = SkinWrapper.getInstance().getSkinDrawable(R.mipmap.tjsurvey_icon_time_log);
            // setCompoundDrawables draws nothing without bounds, so the icon gets its minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTime.setCompoundDrawables(drawable, null, null, null);

            // Status 1, 2 and 3 map to the upcoming, in-progress and ended labels; any other value
            // leaves the previous label. Only status 2 updates the join button.
            int status = contentDetail.getStatus();

            if (1 == status) {
                tvState.setText("即将开始");

            } else if (2 == status) {
                setInProgressAddText();
                tvState.setText("正在进行");
            } else if (3 == status) {
                tvState.setText("已经结束");
            }

            // The award label shows when either draw flag is set and hides only when both are
            // false.
            if (!contentDetail.isIsSubmitDraw() && !contentDetail.isIsGradeDraw()) {
                tvJoinAward.setVisibility(View.GONE);
            } else {
                tvJoinAward.setVisibility(View.VISIBLE);
            }
            // A new adapter carrying the loaded detail replaces the placeholder pager, so the tab
            // fragments receive the introduction and rules text.
            initBottomTab();
        }
    }

    private void setInProgressAddText() {
        String text = "立即参与";
        // Both flags false gives the theme-colored button with the default join text; otherwise
        // the button turns gray.
        if (!contentDetail.IsFlagInvolvement() && !contentDetail.isIsSubmittedAnswer()) {
            tv_join_add.setBackgroundResource(R.drawable.tjsurvey_common_round_sub_themecolor);
        }else {

            tv_join_add.setBackgroundResource(R.drawable.tjsurvey_common_round_shape_sub_gray);
            ViewUtils.setDrawableBgColor(tv_join_add, 0, 0, getResources().getColor(R.color.tjsurvey_bg_btn_grey), 8);

            if (contentDetail.IsFlagInvolvement()) {
                //        参与人数已达上限
                text = "参与人数已达上限";
            }
            // Checked after the limit flag, so when both are true the already-participated text
            // wins.
            if (contentDetail.isIsSubmittedAnswer()) {
                //        用户已作答
                text = "您已经参与过";
            }
        }
        // Padding is set after the background, since setting a background resource can replace the
        // view's padding.
        tv_join_add.setPadding(20, 20, 20, 20);
        tv_join_add.setVisibility(View.VISIBLE);
        tv_join_add.setText(text);
    }

    private void initBottomTab() {
        // Each call builds a fresh adapter around the current contentDetail, because the adapter
        // keeps the reference it was given at construction.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), contentDetail);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Takes the tab layout's first child as the strip holding the tabs and draws dividers only
        // between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tjsurvey_layout_divider_vertical));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_share) {//分享
            // There is nothing to share until the detail has loaded.
            if (contentDetail == null) {
                return;
            }
            new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void customMenu(ShareEnum type) {
                    switch (type) {
                        case NEWS_CARD:
                            // Only the news-card menu entry is handled. It opens the card screen
                            // with the title, introduction, an empty string, the picture and the
                            // share URL.
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(
                                    SurveyDetailActivity.this,
                                    new ShareCardBean(contentDetail.getTitle(),
                                            contentDetail.getIntroduction(),
                                            "", contentDetail.getFocusPicUrl(),
                                            contentDetail.getShareUrl()));
                            break;
                    }
                }
            }).showDialog(contentDetail.getTitle(), contentDetail.getIntroduction(), contentDetail.getFocusPicUrl(), contentDetail.getShareUrl());
        } else if (v.getId() == R.id.tv_join_add) {
            //进行问卷提交
            if (User.isAlreadyLogined()) {
                // Checks run in order: logged in, phone bound, detail loaded, not yet answered,
                // limit not reached. Each failed check ends the click with a toast, a screen
                // launch or a plain return.
                if (User.getInstance().isBindPhone()) {
                    if (contentDetail == null) {
                        return;
                    }
                    if (contentDetail.isIsSubmittedAnswer()) {
                        ToastUtils.showToast("您已经参与过了哦~");
                        return;
                    }
                    if (contentDetail.IsFlagInvolvement()) {
                        ToastUtils.showToast("参与人数已经到达上限");
                        return;
                    }
                    // Surveys that collect member info open the fields screen first and pass the
                    // multi-agent flag on; the choice of answering screen below is skipped.
                    if (contentDetail.isIsMemberInfo()) {
                        TJSurveyProviderImplWrap.getInstance().launchSurveyFieldsActivity(mContext, contentId, contentDetail.isIsMultiagent());
                        return;
                    }

                    // Otherwise the multi-agent flag picks the single-subject screen or the
                    // question-subjects screen.
                    if (contentDetail.isIsMultiagent()) {
                        TJSurveyProviderImplWrap.getInstance().launchSubjectSingleActivity(mContext, contentId, "");
                    } else {
                        TJSurveyProviderImplWrap.getInstance().launchQuestionSubjectsActivity(mContext, 0, contentId, "");
                    }
                } else {
                    // An unbound phone sends the user to the profile screen; a user who is not
                    // logged in is sent to login below.
                    ToastUtils.showToast("请绑定手机号");
                    TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                }
            } else {
                ToastUtils.showToast("请登录");
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }
    }

    @Override
    protected void initStatusBar() {
        // Content is laid out under the status bar instead of being pushed below it.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
    }

    /**
     * Sticky and on the main thread, so an event posted before registering is still delivered and
     * the refresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventMessage(EventMessage e) {
        // Only code 1000 triggers a refresh; other codes are ignored.
        if (e.getCode() == 1000) {
            //刷新参与状态
            isSubmittedAnswer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Removes whichever sticky EventMessage is held, whatever its code, so a later instance
        // does not react to it again when it registers.
        EventMessage stickyEvent = EventBusUtil.getStickyEvent(EventMessage.class);
        if (stickyEvent != null) {
            EventBusUtil.removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Missing keys default to false and 0. Values are applied only once contentDetail has loaded.
     * setInProgressAddText then runs only while the survey is in progress (status 2).
     */
    private void isSubmittedAnswer() {
        SurveyApi.isSubmittedAnswer(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A non-success response, or a response with no data, leaves the screen
                    // unchanged.
                    if (BaseJsonParser.isSuccess(result)) {
                        JSONObject dataJson = BaseJsonParser.filterData(result);
                        if (dataJson != null) {
                            boolean isSubmittedAnswer = false;
                            int total = 0;
                            if (dataJson.has("isSubmittedAnswer")) {
                                isSubmittedAnswer = dataJson.getBoolean("isSubmittedAnswer");
                            }
                            if (dataJson.has("total")) {
                                total = dataJson.getInt("total");
                            }//参与人数

                            //已参与多少人
                            if (contentDetail != null) {
                                contentDetail.setParticipateNumber(total);
                                contentDetail.setIsSubmittedAnswer(isSubmittedAnswer);

                                tvJoinNum.setText(contentDetail.getParticipateNumber() + "");
                                if (2 == contentDetail.getStatus()) {
                                    setInProgressAddText();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException while reading the fields is only printed, and nothing is
                    // applied.
                    e.printStackTrace();
                }
            }

            // Request errors and cancellation are ignored; the last shown count and button stay as
            // they are.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //tab适配
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        private SurveyDetailBean contentDetail;

        public TabPagerAdapter(FragmentManager fm, SurveyDetailBean contentDetail) {
            // Only the visible tab's fragment is resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // Keeps the detail it was given; a later load reaches the tabs only through a new
            // adapter.
            this.contentDetail = contentDetail;
        }

        @Override
        public Fragment getItem(int position) {
            // With exactly two titles, position 0 gets the introduction fragment and any other
            // position the rules fragment; any other title count yields empty fragments.
            if (tabTitles.length == 2) {
                if (position == 0) {
                    SurveyDetailInfoFragment fragment = new SurveyDetailInfoFragment();
                    if (contentDetail != null) {
                        String introduction = contentDetail.getIntroduction();
                        // Null or empty text is passed as an empty string; with no detail at all,
                        // the fragment is returned without any content set.
                        if (!TextUtils.isEmpty(introduction)) {
                            fragment.setContent_info(introduction);
                        } else {
                            fragment.setContent_info("");
                        }
                    }
                    return fragment;
                } else {
                    SurveyDetailRuleFragment fragment = new SurveyDetailRuleFragment();
                    if (contentDetail != null) {
                        String description = contentDetail.getDescription();
                        if (!TextUtils.isEmpty(description)) {
                            fragment.setContent_info(description);
                        } else {
                            fragment.setContent_info("");
                        }
                    }
                    return fragment;
                }
            }
            return new JBaseEmptyFragment();
        }

        @Override
        public int getCount() {
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be a valid index into tabTitles.
            return tabTitles != null ? tabTitles[position] : "";
        }
    }
}
