/*
 * Shows a help-desk landing screen: a banner of special contents, a horizontal reporter list, two
 * counters, a service block and a tabbed pager of channels. initView binds the views and click
 * targets, and onViewCreated then starts every data request at once. Each request updates its own
 * views when its callback succeeds. The titles and mFragments lists are shared with the page
 * adapter, and the channel callback refills them in place. A follow-refresh event from
 * LiveEventBus reruns the reporter request.
 */
package com.mivenix.kct.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.bangban.Data;
import com.mivenix.kct.bean.bangban.Tab;
import com.mivenix.kct.bean.bangban.TabBean;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.modules.adapter.ReporterListBinder;
import com.mivenix.kct.modules.view_hodler.TopItemHolder;
import com.mivenix.kct.ui.deputy.CommonFragmentContainerActivity;
import com.mivenix.kct.ui.deputy.DeputyFragment;
import com.mivenix.kct.ui.deputy.MyHelperActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.pager.adapter.CustomPageAdapter;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.ui.special.SpecialTabActivity;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.ViewPageIndicatorUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.xutils.common.Callback;

public class JiMuBangBanHtmlFragment extends JBaseFragment implements View.OnClickListener {

    private static final String TAG = JiMuBangBanHtmlFragment.class.getSimpleName();

    @Override
    protected int getLayout() {
        return R.layout.fragment_jimu_bangban_web;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.status_bar_view).init();
    }

    /**
     * Holds the share button so initView can attach this fragment as its click listener.
     */
    private
    ImageView mBtnShare;

    ConvenientBanner convenientBanner;
    TextView convenientIcon;
    TextView convenientTitle;
    private Content content;
    private LinearLayoutCompat layoutService;

    View bottomView;
    MagicIndicator indicator;
    ViewPager viewPage;

    private CustomPageAdapter mPageAdapter;

    /**
     * Tab titles, kept in the same order as mFragments. The same instance is handed to
     * CustomPageAdapter and to the indicator setup.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * One DeputyFragment per channel tab, index-aligned with titles. The list is cleared and
     * rebuilt each time the channel request succeeds.
     */
    ArrayList<DeputyFragment> mFragments = new ArrayList<>();
    RecyclerView rvReporter;

    TextView tvReportPublishedNumber;
    TextView tvMessageNumber;

    /**
     * Created anew on each successful reporter request, so a refresh event replaces the
     * RecyclerView adapter rather than reusing it.
     */
    private BaseBinderAdapter mAdapter;
    /**
     * Backing list for the reporter adapter. It is cleared before new items are added, so repeated
     * refreshes do not pile up duplicates.
     */
    private List<Object> mList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Looks up every view and registers this fragment as click handler. onViewCreated reads fields
     * set here, so these lookups must run before it.
     */
    private void initView() {
        findViewById(R.id.iv_search).setOnClickListener(this);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
        ((AppCompatImageView) findViewById(R.id.ivLeaveMessage)).setOnClickListener(this);
        convenientBanner = findViewById(R.id.convenientBanner);
        bottomView = findViewById(R.id.bottom_view);
        convenientTitle = findViewById(R.id.convenientTitle);
        convenientIcon = findViewById(R.id.convenientIcon);
        AppCompatImageView acIvMine = findViewById(R.id.acIvMine);
        ((AppCompatImageView) findViewById(R.id.acIvLeaveMessage)).setOnClickListener(this);
        acIvMine.setOnClickListener(this);
        AppCompatTextView tvViewNow = findViewById(R.id.tvViewNow);
        // The HTML markup renders the tail of the label in red and enlarged; Html.fromHtml turns
        // it into styled text.
        tvViewNow.setText(Html.fromHtml("立即查看 <font color='#E02020'><big>新闻报道</big></font> >>"));

        tvViewNow.setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.tvLookAllReporters)).setOnClickListener(this);

        rvReporter = findViewById(R.id.rvReporter);
        indicator = findViewById(R.id.indicator);
        viewPage = findViewById(R.id.viewPage);
        tvReportPublishedNumber = findViewById(R.id.tvReportPublishedNumber);
        tvMessageNumber = findViewById(R.id.tvMessageNumber);
        layoutService = findViewById(R.id.layoutService);
    }

    private String getMessageNumber() {
        long v = 4316 + 3 * day();
        if (v > 99999) {
            return "99999+";
        }
        return String.valueOf(v);
    }

    private String getReportPublishedNumber() {
        long v = 651 + 2 * day();
        if (v > 99999) {
            return "99999+";
        }
        return String.valueOf(v);
    }

    private long day() {
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        instance.set(2022, 5, 12);
        long timeInMillis1 = instance.getTimeInMillis();
        long v = timeInMillis - timeInMillis1;
        return v / 1000 / 60 / 60 / 24;
    }

    /**
     * Returns the count as plain digits up to 99999; anything above, such as 100000, becomes the
     * fixed "10w+" label.
     */
    private String formatCountDiscloseMaterial(int number) {
        if (number > 99999) {
            return "10w+";
        }
        return String.valueOf(number);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built over the field lists themselves, so later in-place changes plus
        // recreateItems refresh the pager without a new adapter.
        mPageAdapter = new CustomPageAdapter(getChildFragmentManager(), mFragments, titles);
        viewPage.setAdapter(mPageAdapter);
        // The observer is registered with the fragment as lifecycle owner, so refresh events reach
        // getReporters only while the fragment's lifecycle allows.
        eventBus();
        countDiscloseMaterial();
        getListSpecialContentsByContentClassifyId();
        getReporters();
        BangBanServiceHelper.getServiceData(layoutService);
        getListDiscloseChannelByCategoryCode();
    }

    /**
     * Fills the two counter texts from the parsed array. Index 0 goes to the message count and
     * index 1 to the published-report count, so the parser's order decides which label gets which
     * value. Failures are only printed, so the counters keep whatever text the layout gives them.
     */
    private void countDiscloseMaterial() {
        Api.countDiscloseMaterial(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Integer[] countCloseMaterials = JsonParser.parseCountDiscloseMaterial(result);
                tvMessageNumber.setText(formatCountDiscloseMaterial(countCloseMaterials[0]));
                tvReportPublishedNumber.setText(formatCountDiscloseMaterial(countCloseMaterials[1]));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Dispatches on view id. The "mine" icon and leave-message both check login first and fall
     * back to UserLoginActivity. Ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search: {
                startActivity(new Intent(mContext, NewSearchActivity.class));
                break;
            }
            case R.id.acIvLeaveMessage:
            case R.id.ivLeaveMessage: {
                leaveMessage();
                break;
            }
            case R.id.acIvMine: {
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(mContext, MyHelperActivity.class));
                } else {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                }
                break;
            }
            case R.id.tvViewNow: {
                // Opens the special-topic screen with a fixed specialId and specialType.
                // FLAG_ACTIVITY_NEW_TASK is set on the intent.
                startActivity(new Intent(mContext, SpecialTabActivity.class).putExtra("specialId", 1426478)
                        .putExtra("specialType", 1)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case R.id.btn_share: {
                showShare();
                break;
            }
            case R.id.tvLookAllReporters: {
                startActivity(new Intent(mContext, CommonFragmentContainerActivity.class));
                break;
            }
        }
    }

    /**
     * Builds a throwaway Content holding fixed share URL, title, image and subtitle, and hands it
     * to OpenHandler's share dialog with mode 2. The content field is not touched.
     */
    private void showShare() {
        Content content = new Content();
        content.setShareUrl("https://hotline.example/index.html#/report_list?contentType=report");
        content.setTitle("极目帮办");
        content.setImgUrl("http://images.example/dfd64896-a9f2-426a-b6d0-5337716639e8.jpg");
        content.setSubtitle("有困难 找极目 000-00000000");
        OpenHandler.openShareDialog(mContext, content, 2);
    }

    private void leaveMessage() {
        if (User.getInstance().isLogined()) {
            startActivity(new Intent(mContext, PublishBaoLiaoActivity.class));
        } else {
            startActivity(new Intent(mContext, UserLoginActivity.class));
        }
    }


    /**
     * Requests up to 5 special contents for classify id 5229 and feeds the parsed list to
     * setContents. The parser gets the same id. A parse error is caught and logged, leaving the
     * banner as it was.
     */
    private void getListSpecialContentsByContentClassifyId() {
        Api.listSpecialContentsByContentClassifyId(5229, new Page(5), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i(TAG, "listSpecialContentsByContentClassifyId=>onSuccess:" + result);
                try {
                    List<Content> contents = JsonParser.listSpecialContentsByContentClassifyId(result, 5229);
                    setContents(contents);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "Exception:" + e.getMessage());
                }
            }
        });

    }

    /**
     * Loads up to 8 reporter channels for category 114 into a horizontal list. This is also the
     * handler for follow-refresh events, so each call rebinds the layout manager and adapter
     * before replacing mList's contents.
     */
    public void getReporters() {
        MediaSubApi.getMediaListFormCategoryId(114, "", new Page(8), new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.e(TAG, "result==" + result);
                    List<MediaSubChannelBean> mediaSubChannelBeans = MediaSubJsonParser.listSelfMediaFreChannel(result);
                    mAdapter = new BaseBinderAdapter();
                    mAdapter.addItemBinder(MediaSubChannelBean.class, new ReporterListBinder());
                    rvReporter.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    rvReporter.setAdapter(mAdapter);
                    mList.clear();
                    mList.addAll(mediaSubChannelBeans);
                    mAdapter.setNewData(mList);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "Exception:" + e.getMessage());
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


    /**
     * Rebuilds the channel tabs from the response. It stops silently unless suc equals 1 and both
     * data and its list are non-null. On success each Tab becomes a title and a DeputyFragment at
     * the same index.
     */
    private void getListDiscloseChannelByCategoryCode() {
        Api.listDiscloseChannelByCategoryCode(new Page(10), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.i(TAG, "getListDiscloseChannelByCategoryCode=>onSuccess:" + json);
                try {
                    TabBean tabBean = GsonUtils.fromJson(json, TabBean.class);
                    if (tabBean.getSuc() != 1) {
                        return;
                    }
                    Data data = tabBean.getData();
                    if (data == null) {
                        return;
                    }
                    List<Tab> tabList = data.getList();
                    if (tabList == null) {
                        return;
                    }

                    // Both lists are cleared before refilling, because the adapter and indicator
                    // index into them together; clearing only one would misalign titles and pages.
                    titles.clear();
                    mFragments.clear();
                    for (int i = 0; i < tabList.size(); i++) {
                        Tab tab = tabList.get(i);
                        int id = tab.getId();
                        String name = tab.getName();
                        int type = tab.getType();
                        titles.add(name);
                        DeputyFragment deputyFragment = DeputyFragment.newInstance(id, name, type);
                        mFragments.add(deputyFragment);
                    }
                    mPageAdapter.recreateItems(mFragments, titles);
                    // Keeps every tab alive off screen: with 4 tabs the limit is 3. An empty list
                    // yields -1, which ViewPager replaces with its default of 1.
                    viewPage.setOffscreenPageLimit(mFragments.size() - 1);
                    ViewPageIndicatorUtil.initFrontPageIndicator(mContext, indicator, viewPage, titles);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "Exception:" + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "getListDiscloseChannelByCategoryCode=>onError:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.i(TAG, "getListDiscloseChannelByCategoryCode=>onCancelled:");
            }

            @Override
            public void onFinished() {
                Log.i(TAG, "getListDiscloseChannelByCategoryCode=>onFinished:");
            }
        });
    }

    /**
     * Empties and drops the tab lists after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragments.clear();
        titles.clear();
        mFragments = null;
        titles = null;
    }

    /**
     * Sets up the banner only for a non-empty list. Two or more items get a visible two-drawable
     * indicator, looping and auto-turning every 5000 ms. A single item gets a transparent
     * indicator, no loop and no turning, so one page sits still. A null or empty list leaves the
     * banner untouched apart from the tag.
     */
    public void setContents(List<Content> mList) {
        if (null != mList && mList.size() > 0) {
            if (mList.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_long_line_transparent, R.drawable.base_recommed_shape_long_line_white});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
                convenientBanner.setPointViewVisible(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
            }
            bottomView.setVisibility(View.VISIBLE);
            convenientBanner.setPages(cbViewHolderCreator, mList);
            convenientBanner.setShowBottomShade(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            // The listener copies the selected item's icon and title into the two text views
            // beneath the banner.
            TopItemHolder.TopPageChangeListener listener = new TopItemHolder.TopPageChangeListener(convenientIcon, convenientTitle, mList);
            convenientBanner.setOnPageChangeListener(listener);
            // Called by hand so the icon and title show the first item before the user swipes.
            listener.onPageSelected(0);
        }
        convenientBanner.setTag(content);
    }

    //对Holder进行实例化
    private final CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    private void eventBus() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, s -> getReporters());
    }
}
