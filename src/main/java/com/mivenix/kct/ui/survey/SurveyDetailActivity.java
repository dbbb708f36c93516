/*
 * Shows one questionnaire: it reads an id from the launching intent, fetches the detail, fills the
 * header views and builds a two-page tab area whose fragments receive the summary and the rules
 * text. The network callback stores the parsed Content in contentDetail, which setContent, the tab
 * adapter, the join handler and the share handler all read. The tab area is built only from the
 * callbacks, so it appears once the request ends, and its fragments get text only if parsing
 * succeeded. The join action checks login and capacity, then opens one of three survey screens
 * depending on the loaded flags.
 */
package com.mivenix.kct.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.basic.EmptyFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.survey.fragment.SurveyDetailInfoFragment;
import com.mivenix.kct.ui.survey.fragment.SurveyDetailRuleFragment;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.RatioImageView;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SurveyDetailActivity extends BaseActivityByDust implements ImageLoaderInterface {

    private int contentId;
    public static final String EXTRA_ID="id";
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.tv_join_num)
    private TextView tvJoinNum;

    @ViewInject(R.id.tv_state)
    private TextView tvState;

    @ViewInject(R.id.tv_join_has_award)
    private TextView tvJoinAward;

    @ViewInject(R.id.tv_time_star_end)
    private TextView tvTime;

    @ViewInject(R.id.image)
    private RatioImageView imageTop;


    @ViewInject(R.id.tv_join_add)
    private TextView tv_join_add;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progerss;

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_detail;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        tv_join_add.setVisibility(View.GONE);
        // An id of 0, which is also the result when the extra is missing, makes requestData return
        // at once: no spinner, no request and no tabs.
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity: the id is replaced and the detail fetched again,
        // while contentDetail keeps its old value until the new response parses.
        contentId = intent.getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    private void requestData(){
        if(contentId<=0){
            return;
        }
        // The spinner shown here is hidden in onFinished, which the callback runs after success,
        // error or cancel.
        progerss.setVisibility(View.VISIBLE);
        Api.getQuestionnaireDetail(contentId,callback);
    }

    Content contentDetail;
    Callback.CommonCallback<String> callback=new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // The parse result may be null; the count report is sent only for a parsed detail, but
            // setContent runs either way, so the tabs are still built.
            contentDetail = JsonParser.getQuestionnaireDetail(data);
            if(contentDetail!=null){
                BaseApi.clickPlayCount(context, contentDetail.getChannelId(),contentDetail.getChannelName(),contentDetail.getContentCreationTime(),contentDetail.getContentId(),contentDetail.getTitle(),10,contentDetail.getEditor(),contentDetail.getEditorId(), null);
            }

            setContent();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showToast("加载失败");
            // On failure the tabs are still built, but their fragments are created with no text
            // set.
            initBottomTab();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            initBottomTab();
            progerss.setVisibility(View.GONE);
        }

        @Override
        public void onFinished() {
            progerss.setVisibility(View.GONE);
        }
    };


    private void setContent(){
        if(contentDetail!=null){
            tvTitle.setText(contentDetail.getTitle());
            imageLoader.displayImage( contentDetail.getFocusPicUrl(),imageTop,options);
            tvJoinNum.setText(contentDetail.getParticipantsNumber()+"");
            tvTime.setText(contentDetail.getStartDate()+"~"+contentDetail.getEndDate());
            // Status 1, 2 and 3 set the state text for not started, in progress and ended; any
            // other value leaves the previous text. Only status 2 makes the join button visible,
            // gray when the participant limit is reached and in the theme color otherwise.
            int status = contentDetail.getStatus();
            if(1==status){
                tvState.setText("即将开始");
            }else if(2==status){
                if(contentDetail.IsFlagInvolvement()){
                    //设置参与人数已经到达上限
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
                    ViewUtils.setDrawableBgColor(tv_join_add,0,0,getResources().getColor(R.color.survey_bg_btn_grey),8);
                }else {
                    // 还可以参加问卷
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
                    ViewUtils.setDrawableThemeColor(context,tv_join_add,0,8);
                }
                // Padding is set after the background, because setting a background can replace
                // the padding with the drawable's own.
                tv_join_add.setPadding(20,20,20,20);
                tv_join_add.setVisibility(View.VISIBLE);
                tvState.setText("正在进行");

            }else if(3==status){
                tvState.setText("已经结束");
            }
            // The award label shows when either the submission draw flag or the grade draw flag is
            // set.
            if(contentDetail.isSubmitDraw()|| contentDetail.isGradeDraw()){
                tvJoinAward.setVisibility(View.VISIBLE);
            }else {
                //不是测验或者没有抽奖
                tvJoinAward.setVisibility(View.GONE);
            }
        }
        initBottomTab();
    }


    @ViewInject(R.id.survey_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.survey_detail_viewpager)
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Public, static and not final, so reassigning it changes the tab count, and any length other
     * than 2 turns every page into an EmptyFragment.
     */
    public static String[] tabTitles = new String[]{"问卷简介",  "问卷规则"};
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Switches the page without smooth scrolling and colors the selected tab's title.
            viewPager.setCurrentItem(tab.getPosition(),false);
            setCheckedState(tab, true);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {


        }
    };
    private void initBottomTab(){
        // Each call makes a new adapter, whose getItem builds the fragments from the current
        // contentDetail.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int i =0; i < tabLayout.getTabCount(); i++) {
            //设置每个Item
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = pagerAdapter.getTabView(i);
                tab.setCustomView(view);
                // The first tab is colored here directly, since it is already selected when the
                // listener above is registered.
                if(i==0){
                    setCheckedState(tab,true);
                }
            }
        }
    }
    public class TabViewHolder {

        @ViewInject(R.id.tab_title)
        public TextView tabTitle;

        @ViewInject(R.id.right_line)
        public View divider_line;

        /**
         * A checked title takes the color of the theme's color attribute, and an unchecked one
         * takes the normal tab text color.
         */
        public void setChecked(boolean checked,int fostions) {
            if (checked) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }

    }
        /**
         * Injects a new holder into the tab's custom view each time, so it relies on the custom
         * view that initBottomTab set on that tab.
         */
        private void setCheckedState(TabLayout.Tab tab,boolean checked){
            View customView = tab.getCustomView();
            TabViewHolder holder = new TabViewHolder();
            org.xutils.x.view().inject(holder,customView);
            holder.setChecked(checked,tab.getPosition());
        }
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated without a parent because TabLayout attaches the view once it is set as the
            // tab's custom view.
            View v = getLayoutInflater().inflate(R.layout.tablayout_survey_item, null);
            TabViewHolder tabViewHolder = new TabViewHolder();
            org.xutils.x.view().inject(tabViewHolder,v);
            tabViewHolder.tabTitle.setText(tabTitles[position]);
            // The last tab hides its right divider; with the two titles, tab 0 shows it and tab 1
            // does not.
            if(position==tabTitles.length-1){
                tabViewHolder.divider_line.setVisibility(View.GONE);
            }else {
                tabViewHolder.divider_line.setVisibility(View.VISIBLE);
            }
            return v;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets the summary and page 1 the description; both get no text while
            // contentDetail is still null.
            if(tabTitles.length==2){
                if(position==0){
                    SurveyDetailInfoFragment fragment =  new SurveyDetailInfoFragment();
                    if(contentDetail!=null){
                        fragment.setContent_info(contentDetail.getSummary());

                    }

                    return fragment;
                }else {
                    SurveyDetailRuleFragment fragment =  new SurveyDetailRuleFragment();
                    if(contentDetail!=null){
                        fragment.setContent_info(contentDetail.getDescription());

                    }
                    return fragment;
                }
            }else {
                return new EmptyFragment();
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }


    }

    @Event(R.id.lin_back)
    private void onBackClicked(View view) {
        finish();
    }
    @Event(R.id.tv_join_add)
    private void joinAdd(View view) {
        // The checks run in this order: not logged in opens login, no detail stops, a full survey
        // shows a toast, and then member info takes priority over multiagent.
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请登录");
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        if (contentDetail==null ) {
            return;
        }

        if (contentDetail.IsFlagInvolvement()) {
            ToastUtils.showToast("参与人数已经到达上限");
            return ;
        }
        if (contentDetail.isMemberInfo()) {
            //需要填写会员信息
            Intent intent= new Intent(context, SurveyMemberFieldsActivity.class);
            intent.putExtra("id",contentId);
            intent.putExtra("multiagent",contentDetail.isMultiagent());
            startActivity(intent);
            return;
        }

        if (contentDetail.isMultiagent()) {
            // 在多代理的情况下选择分店
            Intent intent= new Intent(context, SurveySubjectSingleActivity.class);
            intent.putExtra("id",contentId);
            startActivity(intent);

        } else {
            // 直接去问卷
            Intent intent= new Intent(context, QuestionSubjectsActivity.class);
            // This screen reads the id under the key qid, not id as the other two screens do.
            intent.putExtra("qid",contentId);
            startActivity(intent);
        }
    }
    @Event(R.id.share)
    private void share(View view) {
        // Share does nothing until a detail has loaded.
        if(contentDetail!=null){
            OpenHandler.openShareDialog(this,contentDetail,0);
        }
    }

}
