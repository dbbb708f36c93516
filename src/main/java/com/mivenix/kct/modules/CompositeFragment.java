/*
 * Builds the home screen: a tab strip and pager of news columns, a rotating search hint, top
 * shortcut buttons, up to three floating ad buttons, and a weather icon in the top bar. Columns
 * come from a cached JSON list or from the member subscription request; parserDataToShow turns
 * either one into the shared `columns` list that the pager adapter, tab layout and the event
 * handlers all read and change in place. Themes are fetched from the server, turned into
 * AppThemeEvent posts on EventBus, and applied by loadTogBgImage and setView, which set icons, tab
 * colours and the status bar font. Login, city change, location change, ShenCe visibility and
 * recommended-channel events rebuild or reselect columns; the subscription and scan screens return
 * their results through onActivityResult. EventBus and the city-change receiver are registered in
 * onViewCreated and init and released in onDestroyView, so the view has to exist before any
 * handler runs.
 */
package com.mivenix.kct.modules;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.AppForceThemeConfigBean;
import com.mivenix.kct.bean.AppFunButtinConfig;
import com.mivenix.kct.bean.AppFunButtonBean;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.FloatButtonAdBean;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.db.ColumnDao;
import com.mivenix.kct.event.AppThemeEvent;
import com.mivenix.kct.event.LocationChangedEvent;
import com.mivenix.kct.event.PlayAudioEvent;
import com.mivenix.kct.event.RecommendChannelEvent;
import com.mivenix.kct.hepler.LocalColumnHelper;
import com.mivenix.kct.hepler.LocationHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.listener.NoDoubleClickListener;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.circle.SquareMainFragment;
import com.mivenix.kct.ui.composite.adapter.ColumnPagerAdapter;
import com.mivenix.kct.ui.gallery.fragment.GalleryListFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.kefu.IntelligenceActivity;
import com.mivenix.kct.ui.news.NewsListFragment;
import com.mivenix.kct.ui.podcast.PodcastMainActivity;
import com.mivenix.kct.ui.politics.PoliticsFragment;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.ui.subscribe.SubscribeActivity;
import com.mivenix.kct.ui.subscribe.bean.SubmitSubscribeBean;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.ui.user.bean.HotWeatherBean;
import com.mivenix.kct.ui.user.bean.WeatherResultBean;
import com.mivenix.kct.ui.user.event.ShenCeShowChangedEvent;
import com.mivenix.kct.ui.video.fragment.VideoListFragment;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.NetworkUtils;
import com.mivenix.kct.utils.SharedPreferenceUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.view.ImageTextSlidingTabLayout;
import com.mivenix.kct.view.MyViewPager;
import com.mivenix.kct.view.shimmer.Shimmer;
import com.mivenix.kct.view.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

public class CompositeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the subscription screen opened from onClickSub; onActivityResult checks it
     * before reading the returned column list.
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 100;
    /**
     * Request code for the QR scan screen; its result is parsed as a query string in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CAPTURE = 101;
    public static final String TAG = "CompositeFragment";
    /**
     * Epoch seconds at which floating button 1 was last closed by the user; 0 when it was never
     * closed, which makes the seven-day check in initView pass.
     */
    long float1HideTime;
    long float2HideTime;
    long float3HideTime;
    int height;

    private ImageTextSlidingTabLayout tabLayout;
    private MyViewPager viewPager;
    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * Shared, in-place column list: it is handed to the pager adapter in init and then cleared and
     * refilled by every rebuild rather than replaced, so the adapter and the tabs see each change
     * after notifyDataSetChanged.
     */
    private List<Column> columns = new ArrayList<>();
    private TextView reload;
    private View mStatusBarView;
    private View btn_link_audio;
    private View btn_scan;
    private View btn_kefu;
    private ImageView column_sub_btn;
    private ImageView topMe;
    private ShimmerFrameLayout shimmerTopMe;
    private String localCity;
    private LocationHelper locationHelper;

    /**
     * Column to reselect after a rebuild; parserDataToShow and onActivityResult look it up by id
     * and fall back to the recommend column when it is no longer in the list.
     */
    private Column currentColumn;

    private boolean isTitleShow = true;
    public MyScrollListener MyScrollListener = new MyScrollListener();
    /**
     * Last column JSON shown or cached; requestData compares each response with it so the disk
     * cache is only rewritten when the text changes.
     */
    private String catchresult;
    private LinearLayout top_layout;
    private LinearLayout ll_top_view;
    private JImageView mIvTopBg;


    private ObjectAnimator alphaShowAnimator;
    private ObjectAnimator alphaGoneAnimator;
    private ObjectAnimator showAnimation;
    private ObjectAnimator goneAnimation;
    private AnimatorSet showSet;
    private AnimatorSet goneSet;
    private MarqueeLayout mSearchMarquee;
    private MarqueeLayoutAdapter mMarqueeLayoutAdapter;
    private JImageView mFloatHideIv1;
    private JImageView mFloatImageView1;
    private JImageView mFloatHideIv2;
    private JImageView mFloatImageView2;
    private JImageView mFloatHideIv3;
    private JImageView mFloatImageView3;
    private LinearLayout floatButton;
    private LinearLayout floatButton1;
    private LinearLayout floatButton2;
    private LinearLayout floatButton3;
    private ImageView btn_audio;
    private ImageView btn_24_hot;
    private ImageView btn_24_live;
    private ImageView btn_24_podcast;
    private boolean lastLogined = User.getInstance().isLogined();//记录上次是否登陆了
    private String nodeCode;
    /**
     * Set by the login handler after it rebuilds the columns; onResume then refreshes the pager
     * once, jumps to the recommend column and clears it.
     */
    private boolean needUpdateUI = false;
    /**
     * True when floating button 1 may show even if its id sits in the closed-ids list; set from
     * the seven-day check in initView and cleared when the user closes it.
     */
    private boolean floatImageViewShow = false;
    private boolean floatImageView2Show = false;
    private boolean floatImageView3Show = false;
    private boolean mIsFirstCompletelyVisibleItemPosition = true;
    /**
     * Hot items behind the search marquee; both the marquee click and onClickSearch index into it
     * by the marquee position.
     */
    private List<Content> mHotContents = new ArrayList<>();
    /**
     * True while a custom theme with a background picture is active; the marquee text colour and
     * the status bar font colour both read it.
     */
    private boolean hasForceTheme = false;
    /**
     * Listens for the "action.CITY_CHANGE" broadcast and reloads the columns for the current node;
     * it is registered in init and unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + AppConfigKeep.getNode().getName());
            requestData();
        }
    };

    /**
     * Inflates the layout and binds all views through initView before onViewCreated runs init,
     * which needs these fields to be non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_composite, container, false);
        initView(view);
        return view;
    }

    /**
     * Looks up every view, wires the top button clicks and the close buttons of the three floating
     * ads, and reads how long ago each one was closed. Closing a button stores its ad id and the
     * current time, so the same ad stays hidden for seven days (60*60*24*7 = 604800 seconds).
     */
    public void initView(View view) {
        // The helper reports a located city, which updates or inserts the local column in the
        // shared list and refreshes the tabs without jumping to it.
        locationHelper = new LocationHelper(requireContext(), new LocationHelper.OnLocationListener() {
            @Override
            public void onLocation(String city) {
                onLocationChanged(columns, city, true, false);
            }
        });
        mIvTopBg = view.findViewById(R.id.iv_top_bg);
        mSearchMarquee = view.findViewById(R.id.search_marquee);
        mStatusBarView = view.findViewById(R.id.status_bar_view);
        topMe = view.findViewById(R.id.top_me);
        shimmerTopMe = view.findViewById(R.id.shimmer_top_me);
        // Shimmer on the top logo; onResume and onHiddenChanged start and stop it, and setView
        // hides it under a custom theme.
        shimmerTopMe.setShimmer(new Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(1)//父控件的透明度 最不透明 1 最透明 0
                .setHighlightAlpha(0.1f)//光线的透明度 越透明光线越强 最强 0 最弱 1
                .setShape(0)//光线形状
                .setDuration(1500L)//光线从左到右的时间 TIME越大光线越慢
                .setTilt(-45f)//光线的角度
                .build());
        tabLayout = view.findViewById(R.id.column_tab_layout);
        viewPager = view.findViewById(R.id.column_view_pager);
        reload = view.findViewById(R.id.btn_reload);
        ll_top_view = view.findViewById(R.id.ll_top_view);
        top_layout = view.findViewById(R.id.top_layout);
        mFloatHideIv1 = view.findViewById(R.id.float_hide_iv1);
        mFloatImageView1 = view.findViewById(R.id.float_image1);
        mFloatHideIv2 = view.findViewById(R.id.float_hide_iv2);
        mFloatImageView2 = view.findViewById(R.id.float_image2);
        mFloatHideIv3 = view.findViewById(R.id.float_hide_iv3);
        mFloatImageView3 = view.findViewById(R.id.float_image3);
        floatButton = view.findViewById(R.id.float_button);
        floatButton1 = view.findViewById(R.id.float_button1);
        floatButton2 = view.findViewById(R.id.float_button2);
        floatButton3 = view.findViewById(R.id.float_button3);
        btn_link_audio = view.findViewById(R.id.btn_link_audio);
        btn_audio = view.findViewById(R.id.btn_audio);
        btn_24_hot = view.findViewById(R.id.btn_24_hot);
        btn_24_live = view.findViewById(R.id.btn_24_live);
        btn_24_podcast = view.findViewById(R.id.btn_24_podcast);
        btn_scan = view.findViewById(R.id.btn_scan);
        btn_kefu = view.findViewById(R.id.btn_kefu);
        column_sub_btn = view.findViewById(R.id.column_sub_btn);
        topMe.setOnClickListener(this);
        btn_link_audio.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);

        //隐藏浮标1
        mFloatHideIv1.setOnClickListener(v -> {
                    // Closed ad ids live in one string, each stored as a space, the id and a
                    // comma, so an id of 12 appends " 12," and showFloatOneButton later searches
                    // for exactly that text.
                    String hide_float_id = ConfigKeep.getString("float_ad_id_for_jimu_yitihua", "");
                    // The tag holds the ad id and is only set once showFloatOneButton runs, so a
                    // close tap before the ad data arrives does nothing.
                    if (floatButton1 != null && floatButton1.getTag() != null) {
                        ConfigKeep.putString("float_ad_id_for_jimu_yitihua", hide_float_id + " " + ((Integer) floatButton1.getTag()).intValue() + ",");
                        floatImageViewShow = false;
                        floatButton1.setVisibility(View.GONE);
                        // Stored in seconds, not milliseconds; initView compares (now in seconds
                        // minus this value) against 604800 to decide whether the button may show
                        // again.
                        SharedPreferenceUtils.putLong(getLifecycleActivity(), "float1HideShow_jimu_yitihua", System.currentTimeMillis() / 1000);
                    }
                }
        );

        //隐藏浮标2
        mFloatHideIv2.setOnClickListener(v -> {
                    String hide_float_id = ConfigKeep.getString("float_ad_id_for_jimu_yitihua", "");
                    if (floatButton2 != null && floatButton2.getTag() != null) {
                        ConfigKeep.putString("float_ad_id_for_jimu_yitihua", hide_float_id + " " + ((Integer) floatButton2.getTag()).intValue() + ",");
                        floatImageView2Show = false;
                        floatButton2.setVisibility(View.GONE);
                        // Same close flow as button 1, using the second button's tag, flag and
                        // time key.
                        SharedPreferenceUtils.putLong(getLifecycleActivity(), "float2HideShow_jimu_yitihua", System.currentTimeMillis() / 1000);
                    }
                }
        );

        //隐藏浮标3
        mFloatHideIv3.setOnClickListener(v -> {
                    String hide_float_id = ConfigKeep.getString("float_ad_id_for_jimu_yitihua", "");
                    if (floatButton3 != null && floatButton3.getTag() != null) {
                        ConfigKeep.putString("float_ad_id_for_jimu_yitihua", hide_float_id + " " + ((Integer) floatButton3.getTag()).intValue() + ",");
                        floatImageView3Show = false;
                        floatButton3.setVisibility(View.GONE);
                        // Same close flow as button 1, using the third button's tag, flag and time
                        // key.
                        SharedPreferenceUtils.putLong(getLifecycleActivity(), "float3HideShow_jimu_yitihua", System.currentTimeMillis() / 1000);
                    }
                }
        );

        //读取时间--浮标1不显示的时间
        float1HideTime = SharedPreferenceUtils.getLong(getLifecycleActivity(), "float1HideShow_jimu_yitihua", float1HideTime);
        //读取时间--浮标2不显示的时间
        float2HideTime = SharedPreferenceUtils.getLong(getLifecycleActivity(), "float2HideShow_jimu_yitihua", float2HideTime);
        //读取时间--浮标3不显示的时间
        float3HideTime = SharedPreferenceUtils.getLong(getLifecycleActivity(), "float3HideShow_jimu_yitihua", float3HideTime);
        //用来控制浮标1是否显示（n天内如果点击关闭不再显示）
        floatImageViewShow = (System.currentTimeMillis() / 1000 - float1HideTime) >= (60 * 60 * 24 * 7);
        //用来控制浮标2是否显示（n天内如果点击关闭不再显示）
        floatImageView2Show = (System.currentTimeMillis() / 1000 - float2HideTime) >= (60 * 60 * 24 * 7);
        //用来控制浮标3是否显示（n天内如果点击关闭不再显示）
        floatImageView3Show = (System.currentTimeMillis() / 1000 - float3HideTime) >= (60 * 60 * 24 * 7);
    }

    /**
     * On viewCreated
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: init must set up the adapter and tabs before the cache or network result
        // is parsed into them.
        super.onViewCreated(view, savedInstanceState);
        init();
        // A cached column list shows at once and then, because isNeedRequest is true,
        // parserDataToShow starts a network request; with no cache only the network request runs.
        catchresult = CacheUtils.readCompositeList(context);
        Log.w("CompositeFragment", "270====" + catchresult);

        if (!StringUtil.isEmpty(catchresult)) {
            parserDataToShow(catchresult, true);
        } else {
            requestData();
        }
        // Registered after the first load, so ShenCe, theme, login, recommend and location events
        // are only handled once the pager is ready.
        EventBus.getDefault().register(this);

    }

    /**
     * Updates and returns the remembered column for a pager index; when the list is empty the
     * previous value is returned unchanged. An index past the end of a non-empty list throws.
     */
    private Column getCurrentColumn(int index) {
        if (columns != null && columns.size() > 0) {
            currentColumn = columns.get(index);
        }
        return currentColumn;
    }

    /**
     * On destroy view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors registerReceiver, which only registered when the activity was present.
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            activity.unregisterReceiver(receiver);
        }
        // Pairs with the registration in onViewCreated; without it a destroyed view would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Connects the adapter, tabs and pager, registers the city-change receiver, wires the audio
     * button and starts loading the search hints.
     */
    private void init() {
        // The adapter is given the shared `columns` list and the scroll listener that slides the
        // floating buttons in and out while lists scroll.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns, MyScrollListener);
        columnPagerAdapter.setisHompePage(true);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Switching tabs pauses any playing video so it does not keep playing in a page
                // that is off screen.
                GSYVideoManager.onPause();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping between pages is turned off while the read-paper column is selected and
                // turned back on for all other columns.
                viewPager.setCanScroll(!ColumnHelper.isReadPaperColumn(columns.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        columnPagerAdapter.setmColumnNoExitListener(new ColumnPagerAdapter.ColumnNoExitListener() {
            @Override
            public void noColumnException() {
                // When the adapter reports a missing column, the whole list is fetched again.
                requestData();
            }
        });
        // Registered here, so unregisterReceiver in onDestroyView has a matching registration.
        registerReceiver();
        btn_audio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // Guards against the list shrinking below the pager index, for example while a
                // reload is in progress.
                if (columns != null && columns.size() > currentItem) {
                    int contentId = columns.get(currentItem).getId();
                    TJBase.getInstance().initAudioPlayer();
                    // Posts the selected column's id as a play request; the audio player is
                    // initialised first so the event has a receiver ready.
                    LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).post(new PlayAudioEvent(contentId));
                }
            }
        });

        // Fetches the hot search items that feed the marquee in the search box.
        getTopSearchData();
    }


    /**
     * Requests up to 20 global recommendations and builds the rotating search hint from them;
     * errors leave the marquee empty.
     */
    private void getTopSearchData() {
        Api.listGlobalRecommend(new Page(20), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Replaces the list that onClickSearch and the marquee click read by position.
                mHotContents = JsonParser.getColumnHomePageData2(result);
                mMarqueeLayoutAdapter = new MarqueeLayoutAdapter<Content>(mHotContents) {
                    @Override
                    protected void initView(View view, int pos, Content bean) {
                        JTextView textView = (JTextView) view;
                        String title = bean.getTitle();
                        textView.setText(title.trim());
                        // Uses the field hasForceTheme at draw time, so setView redraws the
                        // marquee after changing the theme to recolour the text.
                        textView.setTextColor(getResources().getColor(hasForceTheme ? R.color.white : R.color.base_subtitle_color));
                    }

                    @Override
                    public int getItemLayoutId() {
                        return R.layout.item_home_top_search_marquee_simple_text;
                    }
                };
                mMarqueeLayoutAdapter.setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        QianChuanBPHelper.clickSearchTab();
                        Intent searchIntent = new Intent(context, NewSearchActivity.class);
                        // Hands the tapped hot item to the search screen as its keyword.
                        searchIntent.putExtra("key_word", (Serializable) mHotContents.get(position));
                        startActivity(searchIntent);
                    }
                });

                mSearchMarquee.setAdapter(mMarqueeLayoutAdapter);
                mSearchMarquee.start();
            }

            @Override
            public void onError(Throwable item, boolean is) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Fetches the forced theme setting. When it is enabled, its refresh type and id are stored: id
     * 0 posts "default", id 1 posts "gray", and any other id stores the bean as JSON and posts it
     * as a custom theme. When it is disabled or has no data, the forced keys are cleared and the
     * user-configured theme is posted instead.
     */
    private void getAppForceThemeConfig() {
        Api.getForceAppThemeType(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A failed response changes nothing, so the current theme stays as it is.
                if (JsonParser.isSuccess(result)) {
                    AppForceThemeConfigBean forceThemeConfigBean = new Gson().fromJson(result, AppForceThemeConfigBean.class);

                    if (forceThemeConfigBean != null) {
                        AppThemeDataBean appThemeDataBean = forceThemeConfigBean.getData();
                        if (appThemeDataBean != null) {
                            // A value of 1 means the forced theme is enabled; the user's own theme
                            // keys are left as they are, so it comes back once forcing ends.
                            if (appThemeDataBean.getIsShow() == 1) { //是否启用

                                //启用时不改变配置的主题，生效的只是强制的主题，关闭强制时再显示配置的主题
                                //存储强制下拉刷新类型
                                int appRefreshType = appThemeDataBean.getLogoType();
                                ConfigKeep.putInt("force_refresh_flash_type_jimu_news_integration", appRefreshType);
                                // Called after the refresh type is stored so the refresh header
                                // reads the new value.
                                App.setSmartRefreshHeader();

                                //存储强制主题的id
                                int forceId = appThemeDataBean.getId();
                                ConfigKeep.putInt("force_theme_id_jimu_news_integration", forceId);
                                //主题
                                if (forceId == 0) {
                                    // Forced id 0: leaves gray mode and clears any stored custom
                                    // theme before posting "default".
                                    CacheUtils.setGrayTheme(context, false);
                                    //切换主题
                                    AppThemeManager.getInstance().setGrayTheme(false);
                                    //保存为空
                                    ConfigKeep.putString("force_theme_bean_jimu_news_integration", "");
                                    //改变 正常主题 还是 非正常主题
                                    EventBus.getDefault().post(new AppThemeEvent("default", null));
                                } else if (forceId == 1) {
                                    //切换主题
                                    CacheUtils.setGrayTheme(context, true);
                                    // Forced id 1: turns on gray mode in the cache and in the
                                    // theme manager before the "gray" event reaches
                                    // loadTogBgImage.
                                    AppThemeManager.getInstance().setGrayTheme(true);
                                    //保存为空
                                    ConfigKeep.putString("force_theme_bean_jimu_news_integration", "");
                                    //改变 正常主题 还是 非正常主题
                                    EventBus.getDefault().post(new AppThemeEvent("gray", null));
                                } else {
                                    CacheUtils.setGrayTheme(context, false);
                                    AppThemeManager.getInstance().setGrayTheme(false);
                                    //保存
                                    String jsonString = new Gson().toJson(appThemeDataBean);
                                    // Any other forced id: the bean is kept as JSON so it can be
                                    // restored later, and is also passed directly in the event.
                                    ConfigKeep.putString("force_theme_bean_jimu_news_integration", jsonString);
                                    //改变 正常主题 还是 非正常主题
                                    EventBus.getDefault().post(new AppThemeEvent("", appThemeDataBean));
                                }


                            } else { //非启用
                                //清空各个缓存
                                ConfigKeep.putString("force_theme_bean_jimu_news_integration", "");
                                // -1 marks that no forced theme is active.
                                ConfigKeep.putInt("force_theme_id_jimu_news_integration", -1);


                                int themeId = ConfigKeep.getInt("theme_id_jimu_news_integration", -1);
                                String themeBean = ConfigKeep.getString("theme_bean_jimu_news_integration", "");
                                // Falls back to the user's own theme: -1 (never set) and 0 both
                                // mean the plain theme; any other id is rebuilt from the stored
                                // JSON.
                                if (themeId == -1 || themeId == 0) {
                                    EventBus.getDefault().post(new AppThemeEvent("default", null));
                                } else {  //普通主题
                                    EventBus.getDefault().post(new AppThemeEvent("", new Gson().fromJson(themeBean, AppThemeDataBean.class)));
                                }
                            }
                        } else { //非启用
                            //清空各个缓存
                            ConfigKeep.putString("force_theme_bean_jimu_news_integration", "");
                            // Same fallback as the disabled case, used when the response carries
                            // no data object.
                            ConfigKeep.putInt("force_theme_id_jimu_news_integration", -1);

                            int themeId = ConfigKeep.getInt("theme_id_jimu_news_integration", -1);
                            String themeBean = ConfigKeep.getString("theme_bean_jimu_news_integration", "");
                            if (themeId == -1 || themeId == 0) {
                                EventBus.getDefault().post(new AppThemeEvent("default", null));
                            } else {  //普通主题
                                EventBus.getDefault().post(new AppThemeEvent("", new Gson().fromJson(themeBean, AppThemeDataBean.class)));
                            }
                        }

                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Subscribe
    public void onShenCeShowChanged(ShenCeShowChangedEvent shenCeShowChangedEvent) {
        // Remembers the current tab first so the rebuilt list can return to it.
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        // Passing true makes parserDataToShow reselect the column after a 500 ms delay instead of
        // at once.
        requestData(true);
    }

    /**
     * 缓存背景控件设置图片
     */
    @Subscribe
    public void loadTogBgImage(AppThemeEvent appThemeEvent) {
        //优先判断全局灰色
        if (GrayUitls.isThemeGrey()) {
            // Global gray takes priority over any event: icons are grayed, columns and buttons
            // reload, and the plain white header is used.
            CacheUtils.setGrayTheme(context, true);
            AppThemeManager.getInstance().setGrayTheme(true);


            //图标去色
            GrayUitls.setGray(topMe);
            GrayUitls.setGray(mFloatImageView1);
            GrayUitls.setGray(mFloatImageView2);
            GrayUitls.setGray(mFloatImageView3);
            GrayUitls.setGray(mFloatHideIv1);
            GrayUitls.setGray(mFloatHideIv2);
            GrayUitls.setGray(mFloatHideIv3);

            //请求接口，侧边栏色彩变化
            requestData();
            getAppButtonConfig();

            mIvTopBg.setBackgroundColor(getResources().getColor(R.color.bg_white_color));
            top_layout.setBackgroundColor(getResources().getColor(R.color.bg_white_color));
            //设置 banner 横幅为 false，不设置字色
            hasForceTheme = false;
            // Gray mode uses the plain layout with fixed colours; the custom background picture is
            // not shown.
            setView(false, "#444444", "#b8b8b8");


            // Stops here so a later custom theme in the event cannot override gray mode.
            return;
        }

        //有主题化 或者 主题切换 tName = "default"
        if (TextUtils.equals("default", appThemeEvent.getName())) {

            //图标恢复颜色
            GrayUitls.setRevert(mFloatImageView1);
            // Only the floating buttons are reverted; topMe is not reverted here because setView
            // replaces its image anyway.
            GrayUitls.setRevert(mFloatImageView2);
            GrayUitls.setRevert(mFloatImageView3);

            GrayUitls.setRevert(mFloatHideIv1);
            GrayUitls.setRevert(mFloatHideIv2);
            GrayUitls.setRevert(mFloatHideIv3);

            // The "default" event shows the user's saved theme: id 0 is the plain white header,
            // any id other than -1 is a custom theme, and -1 changes nothing beyond the icon
            // colours.
            int themeId = ConfigKeep.getInt("theme_id_jimu_news_integration", -1);
            if (themeId == 0) {
                String themeBean = ConfigKeep.getString("theme_bean_jimu_news_integration", "");
                CacheUtils.setGrayTheme(context, false);
                AppThemeManager.getInstance().setGrayTheme(false);
                top_layout.setBackgroundColor(getResources().getColor(R.color.bg_white_color));
                // The background image view is hidden for the plain theme and shown again only for
                // a custom theme.
                mIvTopBg.setVisibility(View.GONE);
                hasForceTheme = false;
                //设置 背景的颜色、文字的颜色
                setView(false, "#d70c2a", "#444444");
            } else if (themeId != -1) {
                String themeBean = ConfigKeep.getString("theme_bean_jimu_news_integration", "");
                // The saved theme is restored from the JSON written when it was chosen; an empty
                // string parses to null, so this branch relies on the id and the bean having been
                // stored together.
                AppThemeDataBean appThemeDataBean = new Gson().fromJson(themeBean, AppThemeDataBean.class);

                String backgroundPicUrl1x = appThemeDataBean.getBackgroundPicUrl1x();
                String themeTextColor = appThemeDataBean.getTextColor();
                String themeTextSelectColor = appThemeDataBean.getTextSelectColor();
                // Set before setView and before the picture loads because both the marquee and the
                // status bar read the field.
                hasForceTheme = true;
                top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvTopBg.setVisibility(View.VISIBLE);
                // The top layout is made transparent so the picture behind it shows through.
                GlideUtils.loadHomeGifORImage(context, backgroundPicUrl1x, mIvTopBg, hasForceTheme);
                //设置 背景的颜色、文字的颜色
                setView(hasForceTheme, themeTextColor, themeTextSelectColor);
            }

            // Ends handling of the "default" event.
            return;
        }


        //强制主题 tName = "gray" 或 ""

        //强制主题--gray -- 灰色主题
        if (TextUtils.equals("gray", appThemeEvent.getName())) {
            // The forced "gray" event: same result as global gray.
            CacheUtils.setGrayTheme(context, true);
            AppThemeManager.getInstance().setGrayTheme(true);

            //图标去色
            GrayUitls.setGray(topMe);
            GrayUitls.setGray(mFloatImageView1);
            GrayUitls.setGray(mFloatImageView2);
            GrayUitls.setGray(mFloatImageView3);
            GrayUitls.setGray(mFloatHideIv1);
            GrayUitls.setGray(mFloatHideIv2);
            GrayUitls.setGray(mFloatHideIv3);

            getAppButtonConfig();
            requestData();
            mIvTopBg.setBackgroundColor(getResources().getColor(R.color.bg_white_color));
            top_layout.setBackgroundColor(getResources().getColor(R.color.bg_white_color));
            hasForceTheme = false;
            // Same fixed colours as the global gray branch.
            setView(false, "#444444", "#b8b8b8");
            return;
        }

        // Any event name other than "default" and "gray" reaches this point and is treated as a
        // forced custom theme carried in the event.
        CacheUtils.setGrayTheme(context, false);
        AppThemeManager.getInstance().setGrayTheme(false);

        //强制主题 -- 定制化主题
        AppThemeDataBean appThemeDataBean = appThemeEvent.getAppThemeBean();
        // Reads the picture and the two tab colours from the event's bean, which has to be
        // non-null here.
        String backgroundPicUrl1x = appThemeDataBean.getBackgroundPicUrl1x();
        String themeTextColor = appThemeDataBean.getTextColor();
        String themeTextSelectColor = appThemeDataBean.getTextSelectColor();

        hasForceTheme = true;
        top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mIvTopBg.setVisibility(View.VISIBLE);
        GlideUtils.loadHomeGifORImage(context, backgroundPicUrl1x, mIvTopBg, hasForceTheme);

        // Colours are strings, so they must be in a form Color.parseColor accepts, such as
        // #RRGGBB.
        setView(true, themeTextColor, themeTextSelectColor);
    }


    @Event(R.id.top_search)
    private void onClickSearch(View v) {
        QianChuanBPHelper.clickSearchTab();
        Intent searchIntent = new Intent(getLifecycleActivity(), NewSearchActivity.class);
        if (!CollectionUtils.isEmpty(mHotContents) && mSearchMarquee != null) {
            // The marquee position is checked against the list size because the list can be
            // replaced by a new request while the marquee is still turning.
            int searchIndex = mSearchMarquee.getCurrentPosition();
            if (searchIndex >= 0 && searchIndex < mHotContents.size()) {
                searchIntent.putExtra("key_word", mHotContents.get(searchIndex));
            }
        }
        requireActivity().startActivity(searchIntent);
    }

    /**
     * Refreshes whichever page the pager shows; the dispatch is by type, so a page of any other
     * type is left as it is.
     */
    public void refreshCurrentItemFragment() {
        if (columnPagerAdapter != null) {
            Fragment currentFragment = columnPagerAdapter.getCurrentFragment();
            if (currentFragment instanceof NewsListFragment) {
                NewsListFragment newsListFragment = (NewsListFragment) currentFragment;
                newsListFragment.refresh();
            } else if (currentFragment instanceof GalleryListFragment) {
                GalleryListFragment galleryListFragment = (GalleryListFragment) currentFragment;
                galleryListFragment.refresh();
            } else if (currentFragment instanceof VideoListFragment) {
                VideoListFragment videoListFragment = (VideoListFragment) currentFragment;
                videoListFragment.refresh();
            } else if (currentFragment instanceof LiveFragment) {
                LiveFragment liveFragment = (LiveFragment) currentFragment;
                liveFragment.refresh();
            } else if (currentFragment instanceof PoliticsFragment) {
                PoliticsFragment politicsFragment = (PoliticsFragment) currentFragment;
                politicsFragment.refresh();
            } else if (currentFragment instanceof SquareMainFragment) {
                SquareMainFragment squareFragment = (SquareMainFragment) currentFragment;
                squareFragment.refresh();
            }
        }
    }

    /**
     * Opens the hot list screen from the weather/hot button in the top bar.
     */
    @Event(R.id.btn_24_hot)
    private void onClickUser(View v) {

        Intent userIntent = new Intent(getLifecycleActivity(), HotActivity.class);
        getLifecycleActivity().startActivity(userIntent);
    }

    /**
     * Opens the live screen from the top-bar live button.
     */
    @Event(R.id.btn_24_live)
    private void onClickLive(View v) {
        Intent liveIntent = new Intent(getLifecycleActivity(), JimuLiveActivity.class);
        getLifecycleActivity().startActivity(liveIntent);
    }

    /**
     * Opens the podcast screen from the top-bar podcast button.
     */
    @Event(R.id.btn_24_podcast)
    private void onClickPodcast(View v) {
        Intent podcastIntent = new Intent(getLifecycleActivity(), PodcastMainActivity.class);
        requireActivity().startActivity(podcastIntent);
    }


    /**
     * Registers for the city-change broadcast only when the fragment is attached to an activity.
     */
    private void registerReceiver() {
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.CITY_CHANGE");
            activity.registerReceiver(receiver, filter);
        }
    }

    /**
     * Older merge of network and database columns. When the database has rows and the network list
     * is non-empty, the network list replaces them; when the network list is empty the database
     * rows are used; the result is then sorted with Column.compareTo.
     */
    @Deprecated
    private void integrateColumns(List<Column> netColumns) {
        ColumnDao dao = new ColumnDao();
        List<Column> localColumns = dao.homeQueryAllByNodeCode(nodeCode);

        // With no local rows, the network list is used and saved as is.
        if (!isEmptyList(localColumns)) {
            if (!isEmptyList(netColumns)) {
                for (Column localColumn : localColumns) {
                    for (Column netColumn : netColumns) {
                    }
                }
                // Stored subscription rows are deleted before the network list is saved, so the
                // database ends up matching the server.
                dao.deleteSubScribeList();
                columns = netColumns;
                dao.saveOrUpdate(netColumns);
            } else {
                columns = localColumns;
            }
        } else {
            columns = netColumns;
            dao.saveOrUpdate(netColumns);
        }

        if (columns != null && columns.size() != 0) {
            // Sorting is skipped for a null or empty list.
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column outer, Column inner) {
                    return outer.compareTo(inner);
                }
            });
        }
    }


    /**
     * Handles the taps registered in initView: the logo jumps to the read-paper column, scan opens
     * the scanner for a result, and the service button opens its screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_me:

                // A negative index means there is no read-paper column, and the pager stays where
                // it is.
                int index = ColumnHelper.indexReadPaperColumn(columns);
                if(index >= 0){
                    viewPager.setCurrentItem(index);
                }
                break;
            case R.id.btn_scan:
                Intent intent = new Intent(context, CaptureActivity.class);
                // The scan result comes back to onActivityResult under REQUEST_CODE_CAPTURE.
                startActivityForResult(intent, REQUEST_CODE_CAPTURE);
                break;
            case R.id.btn_kefu:
                Intent kefuIntent = new Intent(getLifecycleActivity(), IntelligenceActivity.class);
                getLifecycleActivity().startActivity(kefuIntent);

                break;
            default:
                break;
        }
    }

    /**
     * Brings the database columns for the current node into line with the network list and returns
     * what the database holds afterwards. An empty network list returns an empty list without
     * touching the database; an empty database is filled with the network list, which is returned
     * directly.
     */
    private List<Column> getColumnsForLocAndNet(List<Column> netColumns) {
        List<Column> insertColumns = new ArrayList<>();
        List<Column> deleteColumns = new ArrayList<>();
        ColumnDao dao = new ColumnDao();
        List<Column> localColumns = dao.homeQueryAllByNodeCode(nodeCode);

        if (isEmptyList(netColumns)) {
            return new ArrayList<>();
        }

        if (isEmptyList(localColumns)) {
            dao.saveOrUpdate(netColumns);
            return netColumns;
        }

        for (int i = 0; i < netColumns.size(); i++) {
            Column netColumn = netColumns.get(i);
            // Network columns for which binarySearchForDB returns 0 are collected and saved.
            int res = com.mivenix.kct.utils.CollectionUtils.binarySearchForDB(localColumns, netColumn);
            if (res == 0) insertColumns.add(netColumn);
        }
        dao.saveOrUpdate(insertColumns);

        for (int j = 0; j < localColumns.size(); j++) {
            Column localColumn = localColumns.get(j);
            // Local columns for which binarySearch returns 0 against the network list are
            // collected and removed.
            int res = com.mivenix.kct.utils.CollectionUtils.binarySearch(netColumns, localColumn);
            if (res == 0) deleteColumns.add(localColumn);
        }
        dao.deleteOrUpdate(deleteColumns);

        // Re-reads the database so the result shows both the saves and the deletions.
        return dao.homeQueryAllByNodeCode(nodeCode);
    }

    /**
     * Keeps only columns whose subscribed value is 1 or 2; a null or empty input gives an empty
     * list.
     */
    private List<Column> getAlreadySubColumns(List<Column> columns) {
        if (isEmptyList(columns)) {
            return new ArrayList<>();
        }
        List<Column> subscribeColumns = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribe = column.getSubscribed();
            if (subscribe == 1 || subscribe == 2) {
                subscribeColumns.add(column);
            }
        }
        return subscribeColumns;
    }

    /**
     * Same filter applied to the field list, but returns null instead of an empty list when there
     * are no columns.
     */
    @Deprecated
    private List<Column> getSubColumns() {
        if (isEmptyList(this.columns)) {
            return null;
        }
        List<Column> subscribeColumns = new ArrayList<>();
        for (int i = 0; i < this.columns.size(); i++) {
            Column column = this.columns.get(i);
            Integer subscribe = column.getSubscribed();
            if (subscribe == 1 || subscribe == 2) {
                subscribeColumns.add(column);
            }
        }
        return subscribeColumns;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the logo shimmer only when it is visible, since setView hides it under a custom
        // theme.
        if (shimmerTopMe.isShimmerVisible()) {
            shimmerTopMe.startShimmer();
        }
        // Applies the rebuild that the login handler made while the fragment might not have been
        // in front.
        if (needUpdateUI) {
            columnPagerAdapter.notifyDataSetChanged();
            // After a login change, the pager returns to the recommend column rather than keeping
            // the old index.
            int position = ColumnHelper.indexRecommend(columns);
            viewPager.setCurrentItem(position);
            needUpdateUI = false;
        }
    }


    /**
     * 隐藏时停止顶部 logo 的闪光动画
     *
     * @param hidden 当前fragment是否被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the shimmer when another bottom tab covers this page and restarts it when the page
        // comes back.
        if (hidden) {
            //如果底部tab切换到了除首页之外的其它页面 动画则停止
            if (shimmerTopMe.isShimmerRunning()) {
                // Showing the fragment again restarts the shimmer while it is visible, so hiding
                // the fragment and coming back resumes the animation.
                shimmerTopMe.stopShimmer();
            }
        } else if (shimmerTopMe.isShimmerVisible()) {
            shimmerTopMe.startShimmer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads the theme and float ad settings; when it
        // is hidden, all videos are released.
        if (isVisibleToUser) {
            getAppButtonConfig();
            getAppForceThemeConfig();
            getFloatAdData();
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Lets the base fragment set up the status bar through initImmersionBar.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    /**
     * Loads the floating ad buttons. The container is shown only when the list has items, and at
     * most three entries are used; an empty or missing list hides the container.
     */
    private void getFloatAdData() {
        Api.getFloatAd(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.isSuccess(result)) {
                    FloatButtonAdBean adBean = new Gson().fromJson(result, FloatButtonAdBean.class);
                    if (adBean != null) {
                        FloatButtonAdBean.DataBean datas = adBean.getData();
                        if (datas != null) {

                            List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray = datas.getJsonArray();

                            floatButton.setVisibility((jsonArray != null && jsonArray.size() > 0) ? View.VISIBLE : View.GONE);
                            // Sizes 1, 2 and 3 fill that many slots; a size above 3 uses the first
                            // three and drops the rest.
                            if (jsonArray != null && jsonArray.size() == 1) {//显示第一位的浮标
                                showFloatOneButton(jsonArray, 1);
                            } else if (jsonArray != null && jsonArray.size() == 2) {//显示第一、二位的浮标
                                showFloatOneButton(jsonArray, 1);
                                showFloatOneButton(jsonArray, 2);
                            } else if (jsonArray != null && jsonArray.size() == 3) {//显示第一、二、三位的浮标
                                showFloatOneButton(jsonArray, 1);
                                showFloatOneButton(jsonArray, 2);
                                showFloatOneButton(jsonArray, 3);
                            } else if (jsonArray != null && jsonArray.size() > 3) {//显示第一、二、三位的浮标
                                showFloatOneButton(jsonArray, 1);
                                showFloatOneButton(jsonArray, 2);
                                showFloatOneButton(jsonArray, 3);
                            }
                        }
                    } else {
                        // A response that parses to null hides all floating buttons.
                        floatButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e(TAG, "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished");
            }
        });
    }

    /**
     * 控制浮标的显示与跳转
     *
     * @param jsonArray 浮标列表
     * @param index     浮标位置（从 1 开始）
     */
    private void showFloatOneButton(List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray, int index) {
        // Fills one floating slot (1 to 3) from the ad list: sets its tag and visibility, loads
        // its icon at a third of the screen width, and sets its click by ad type. The index is
        // 1-based, so slot 1 reads element 0.
        FloatButtonAdBean.DataBean.JsonArrayBean data = jsonArray.get(index - 1);
        if (data != null) {

            //图标去色
            GrayUitls.setGray(mFloatImageView1);
            // These calls run for every ad, so all six float views are grayed here regardless of
            // the theme.
            GrayUitls.setGray(mFloatImageView2);
            GrayUitls.setGray(mFloatImageView3);
            GrayUitls.setGray(mFloatHideIv1);
            GrayUitls.setGray(mFloatHideIv2);
            GrayUitls.setGray(mFloatHideIv3);


            String srcIcon = data.getIconUrl();
            int floatAdId = data.getId();

            //过滤出已经关闭的浮标
            String hide_float_id = ConfigKeep.getString("float_ad_id_for_jimu_yitihua", "");

            // The ad id goes into the tag so the close button can add it to the closed-ids string.
            switch (index) {
                case 1:
                    floatButton1.setTag(floatAdId);
                    // The slot shows when its seven-day window has passed or when its id is not in
                    // the closed list; for id 12 the search text is " 12,".
                    floatButton1.setVisibility(floatImageViewShow || !hide_float_id.contains(" " + floatAdId + ",") ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    floatButton2.setTag(floatAdId);
                    floatButton2.setVisibility(floatImageView2Show || !hide_float_id.contains(" " + floatAdId + ",") ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    floatButton3.setTag(floatAdId);
                    floatButton3.setVisibility(floatImageView3Show || !hide_float_id.contains(" " + floatAdId + ",") ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }

            // Icons are square with a side of a third of the screen width, for example 360 px on a
            // 1080 px screen.
            int widthOrHeight = DeviceUtils.getScreenWidth(context) / 3;
            switch (index) {
                case 1:
                    GlideUtils.loaderGifOrImageToFloatAd(context, srcIcon, mFloatImageView1, widthOrHeight);
                    break;
                case 2:
                    GlideUtils.loaderGifOrImageToFloatAd(context, srcIcon, mFloatImageView2, widthOrHeight);
                    break;
                case 3:
                    GlideUtils.loaderGifOrImageToFloatAd(context, srcIcon, mFloatImageView3, widthOrHeight);
                    break;
                default:
                    break;
            }

            // The type selects the click action: 1 opens a link, 2 opens content, 3 opens the
            // report list, 11 opens a mini program; any other type leaves the click unchanged.
            int floatAdtype = data.getFloatAdtype(); //1 链接 2 内容 3 报料 11 微信小程序
            // The content id of the ad, used when the type is 2.
            int floatAdId2 = data.getContentId();

            switch (floatAdtype) {
                case 1: //链接

                    switch (index) {

                        case 1:
                            floatButton1.setOnClickListener((View v) -> {
                                // Every click first reports the ad with type 18, then opens the
                                // link in a web view.
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openWebView(getLifecycleActivity(), data.getLinkUrl(), data.getIsLinkShare(), data.getTitle(), data.getTitle());
                            });
                            break;
                        case 2:
                            floatButton2.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openWebView(getLifecycleActivity(), data.getLinkUrl(), data.getIsLinkShare(), data.getTitle(), data.getTitle());
                            });
                            break;
                        case 3:
                            floatButton3.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openWebView(getLifecycleActivity(), data.getLinkUrl(), data.getIsLinkShare(), data.getTitle(), data.getTitle());
                            });
                            break;

                    }


                    break;
                case 2:
                    Content content = new Content();
                    content.setContentId(floatAdId2);
                    // The article id falls back to the content id when the original id is 0.
                    int articleId2 = data.getOriginalId() == 0 ? floatAdId2 : data.getOriginalId();
                    content.setId(articleId2);
                    int contentType = data.getContentType();
                    content.setContentType(contentType);
                    int special_type2 = data.getSpecialType();
                    content.setSpecialType(special_type2);
                    content.setIsLinkShare(data.getIsLinkShare());
                    content.setEditor(data.getEditor());
                    content.setEditorId(data.getEditorId());
                    content.setShareUrl(data.getShareUrl());

                    switch (index) {

                        case 1:
                            floatButton1.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openContent(context, content);
                            });
                            break;
                        case 2:
                            floatButton2.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openContent(context, content);
                            });
                            break;
                        case 3:
                            floatButton3.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openContent(context, content);
                            });
                            break;

                    }


                    break;
                case 3:

                    switch (index) {

                        case 1:
                            floatButton1.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                // The report list needs a signed-in user; otherwise the login
                                // screen opens instead.
                                if (User.isAlreadyLogined()) {
                                    Intent baoliaoIntent = new Intent(context, NewBaoliaoMainListActivity.class);
                                    context.startActivity(baoliaoIntent);
                                } else {
                                    OpenHandler.openUserLoginActivity(context);
                                }
                            });
                            break;
                        case 2:
                            floatButton2.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                if (User.isAlreadyLogined()) {
                                    Intent baoliaoIntent = new Intent(context, NewBaoliaoMainListActivity.class);
                                    context.startActivity(baoliaoIntent);
                                } else {
                                    OpenHandler.openUserLoginActivity(context);
                                }
                            });
                            break;
                        case 3:
                            floatButton3.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                if (User.isAlreadyLogined()) {
                                    Intent baoliaoIntent = new Intent(context, NewBaoliaoMainListActivity.class);
                                    context.startActivity(baoliaoIntent);
                                } else {
                                    OpenHandler.openUserLoginActivity(context);
                                }
                            });
                            break;

                    }

                    break;
                // Opens the mini program given by the ad's app id and path.
                case 11: //跳微信小程序
                    switch (index) {
                        case 1:
                            floatButton1.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openWxMiniProgram(context, data.getWechatAppletGhid(), data.getWechatPath());
                            });
                            break;
                        case 2:
                            floatButton2.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openWxMiniProgram(context, data.getWechatAppletGhid(), data.getWechatPath());
                            });
                            break;
                        case 3:
                            floatButton3.setOnClickListener((View v) -> {
                                BaseApi.clickPlayCount(context, "", "", "", data.getId(), data.getTitle(), 18, data.getEditor(), data.getEditorId(), null);
                                OpenHandler.openWxMiniProgram(context, data.getWechatAppletGhid(), data.getWechatPath());
                            });
                            break;

                    }

                    break;

            }
        }

    }


    /**
     * Applies the top-button settings by code: 02 scan, 03 audio, 04 service, 05 weather. Code 01
     * and unknown codes change nothing; a null or empty list returns at once.
     */
    private void showAppTopBtn(List<AppFunButtonBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            String code = data.get(i).getCode();
            boolean isShow = data.get(i).isIsShow();
            if ("01".equals(code)) {//打开应用市场
            } else if ("02".equals(code)) {//扫一扫
                setAppFunButtonConfig(btn_scan, isShow);
            } else if ("03".equals(code)) {//音频电台
                setAppFunButtonConfig(btn_link_audio, isShow);
            } else if ("04".equals(code)) {//智能客服
                setAppFunButtonConfig(btn_kefu, isShow);
            } else if ("05".equals(code)) {//天气入口
                setAppFunButtonConfig(btn_24_hot, isShow);
                // The weather button needs a city, so showing it starts the location permission
                // flow.
                if (isShow) {
                    locationPermissionCheck();
                }
            }
        }
    }


    /**
     * Asks for fine location at most once every two days (2*24*60*60*1000 = 172800000 ms). Between
     * requests it locates when permission is granted and otherwise loads weather for a fixed
     * default city.
     */
    private void locationPermissionCheck() {
        String access_fine_location_request_time = ConfigKeep.getString("permission_access_fine_location_request_time_jimu_news_integration", "0");
        long access_fine_location_request_time_l;
        // Falls back to "0" when the stored value is null, so the first check always passes the
        // two-day test; a stored value that is not a number throws NumberFormatException.
        access_fine_location_request_time_l = Long.parseLong(access_fine_location_request_time != null ? access_fine_location_request_time : "0");
        long diff = System.currentTimeMillis() - access_fine_location_request_time_l;
        if (diff > 172800000) {//超过2天没有请求过定位权限
            //存时间
            ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
            Activity activity = getLifecycleActivity();
            // The time is stored before the request, so a denial still waits two days before
            // asking again.
            if(activity != null) {
                // The result arrives in onRequestPermissionsResult, which loads weather either
                // way.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            }
        } else {//否则检查是否已有权限
            // With permission the device is located; without it the fixed default city is used.
            boolean hasPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasPermission) {
                location();
            }else{//没有权限就固定默认武汉
                loadWeatherByCityName("武汉");
            }
        }
    }

    /**
     * 检查是否已授予权限（低于 Android 6.0 时返回 false）
     *
     * @param permission 权限名称
     * @return 是否已授权
     */
    public static boolean hasPermission(String permission) {
        // Below Android 6.0 this returns false even though permissions are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(App.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Same value as the literal passed to requestPermissions in locationPermissionCheck.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION_CODE = 1002;

    /**
     * 定位权限回调
     *
     * @param requestCode  请求码
     * @param permissions  获取的权限
     * @param grantResults 请求权限返回的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is handled, whatever the request code, but only fine location triggers the
        // weather load.
        for (int i = 0; i < grantResults.length; i++) {
            // -1 is PackageManager.PERMISSION_DENIED; a denied location falls back to the fixed
            // default city.
            if (grantResults[i] == -1) {
                Log.e("p", "拒绝的权限名称：" + permissions[i]);
                Log.e("p", "拒绝的权限结果：" + grantResults[i]);
                if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION)) {
                    loadWeatherByCityName("武汉");
                }
            } else {
                // Any result other than -1 counts as granted and starts locating.
                if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION)) {
                    location();
                }
            }
        }
    }


    /**
     * Location service and listener are kept so stopLocation and onStop can unregister and stop
     * them.
     */
    private LocationServiceHelp locationService;
    BDAbstractLocationListener locationListener;

    /**
     * Starts a location request and, on the first fix that has a city name, loads its weather and
     * stops. Each call registers a new listener.
     */
    private void location() {
        Log.e(TAG, "location: location==");
        // 获取百度定位服务
        locationService = LocationServiceHelp.getInstance(context, false, false);
        // 注册监听
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Log.e(TAG, "onReceiveLocation");
                double latitude = bdLocation.getLatitude();    //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息
                String localAddress = bdLocation.getAddrStr();   //地址信息字符串
                String city = bdLocation.getCity();              //获取城市

                Log.e(TAG, "latitude=" + latitude);
                Log.e(TAG, "longitude=" + longitude);
                Log.e(TAG, "localAddress=" + localAddress);
                Log.e(TAG, "city=" + city);

                if(!TextUtils.isEmpty(city)) {
                    // A city name ending in that character has its last character removed before
                    // the weather lookup.
                    if(city.endsWith("市")){
                        city = city.substring(0, city.length()-1);
                    }
                    loadWeatherByCityName(city);
                    // Stops after the first usable city so the weather is only loaded once per
                    // request.
                    stopLocation();
                }
            }
        };
        // The listener is registered before start so the first fix is not missed.
        locationService.registerListener(locationListener);
        // 开始定位
        locationService.start();
    }

    /**
     * Looks up the weather for a city and, when the response marks success as 1 and has data,
     * updates the top-bar icon. Any parse failure is caught and printed, and the icon stays
     * unchanged.
     */
    private void loadWeatherByCityName(String cityName) {
        Api.getTodayWeatherInfoByCityName(cityName, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    WeatherResultBean weatherResultBean = gson.fromJson(result, WeatherResultBean.class);
                    //1 成功，0失败
                    if (weatherResultBean.getSuc() == 1 && weatherResultBean.getData() != null) {
                        // Only the future-day list is used to find today's weather.
                        parseTopWeatherData(weatherResultBean.getData().getFuture());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Finds today's entry in the forecast by comparing formatted dates and sets the top-bar icon
     * from its day weather code; with no match the code is null.
     */
    private void parseTopWeatherData(List<WeatherResultBean.FutureBean> future) {
        // Today's date in yyyy-MM-dd form, the form the forecast dates are compared against.
        String year = Utils.getDateByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd");

        WeatherResultBean.FutureBean futureBean = null;
        String day = null;
        if (future != null && future.size() > 0) {
            for (int i = 0; i < future.size(); i++) {
                String date = future.get(i).getDate();
                // Each match replaces the previous one, so with duplicate dates the last entry
                // wins.
                if (year.equals(date)) {
                    futureBean = future.get(i);
                }
            }
        }
        if (futureBean != null && futureBean.getWid() != null) {
            day = futureBean.getWid().getDay();
        }

        // The conversion turns the day code, or null, into an icon resource.
        btn_24_hot.setImageResource(HotWeatherBean.covertWidToHomeIcon(day));
    }

    /**
     * Unregisters the listener before stopping so a late fix does not load weather again.
     */
    private void stopLocation() {
        if (locationService != null) {
            if (locationListener != null) {
                locationService.unregisterListener(locationListener);
            }
            locationService.stop();
        }
    }

    /**
     * Stops both the weather location service and the column location helper while the page is not
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (locationService != null) {
            locationService.stop();
        }
        if(locationHelper != null) {
            locationHelper.onStop();
        }
    }

    public void getAppButtonConfig() {
    }

    /**
     * Shows or hides a top-bar button; a null view is ignored.
     */
    private void setAppFunButtonConfig(View drawableTop, boolean isShow) {
        if (drawableTop != null) {
            drawableTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public List<AppFunButtinConfig.DataBean.FloatBtnBean> list = new ArrayList<>();


    /**
     * Applies a theme to the header: hasForceTheme picks white icons and the given tab colours
     * (color1 unselected, color2 selected), otherwise red icons and resource colours are used. The
     * marquee is redrawn, the status bar is refreshed and the main activity updates its tab
     * selection.
     */
    public void setView(boolean hasForceTheme, String color1, String color2) {

        int tabSelectColor;
        int tabUnselectColor;

        // The parameter shadows the field; callers set the field first because the marquee and
        // initImmersionBar read the field.
        if (hasForceTheme) { //定制化
            topMe.setImageResource(R.mipmap.icon_home_top_logo_white);
            shimmerTopMe.hideShimmer();
            // Under a custom theme, color2 is the selected tab colour and color1 the unselected
            // one.
            tabSelectColor = Color.parseColor(color2);
            tabUnselectColor = Color.parseColor(color1);

            // Custom themes draw the tabs over the background picture, so default background mode
            // is switched off.
            tabLayout.setInDefaultBgMode(false);

            tabLayout.setTextSelectColor(tabSelectColor);
            tabLayout.setTextUnselectColor(tabUnselectColor);

            btn_24_hot.setImageResource(R.mipmap.icon_weather_01_small);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_scan.setBackgroundResource(R.mipmap.icon_white_sm);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_white_yp);
            btn_kefu.setBackgroundResource(R.mipmap.icon_white_kf);
            column_sub_btn.setBackgroundResource(R.mipmap.icon_more_white);
            btn_24_live.setImageResource(GrayUitls.isThemeGrey() ? R.mipmap.jimuico_live_g : R.mipmap.jimuico_live_w);
            btn_24_podcast.setImageResource(GrayUitls.isThemeGrey() ? R.mipmap.jimuico_cast_g : R.mipmap.jimuico_cast_w);
        } else {
            topMe.setImageResource(R.mipmap.icon_home_top_logo_red);
            shimmerTopMe.showShimmer(true);

            // The plain theme ignores both colour strings and reads the tab colours from
            // resources.
            tabSelectColor = getResources().getColor(R.color.tabl_ayout_check_color);
            tabUnselectColor = getResources().getColor(R.color.tabl_ayout_text_color);
            tabLayout.setInDefaultBgMode(true);

            tabLayout.setTextSelectColor(tabSelectColor);
            tabLayout.setTextUnselectColor(tabUnselectColor);

            btn_24_hot.setImageResource(R.mipmap.icon_weather_01_small);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_yp2);
            btn_scan.setBackgroundResource(R.drawable.icon_sm);
            btn_kefu.setBackgroundResource(R.drawable.icon_kf);
            column_sub_btn.setBackgroundResource(R.mipmap.icon_gd);
            btn_24_live.setImageResource(GrayUitls.isThemeGrey() ? R.mipmap.jimuico_live_g : R.mipmap.jimuico_live);
            btn_24_podcast.setImageResource(GrayUitls.isThemeGrey() ? R.mipmap.jimuico_cast_g : R.mipmap.jimuico_cast);
        }

        // The marquee is null until the search hints have loaded; a redraw applies the new text
        // colour.
        if (mMarqueeLayoutAdapter != null) {
            mMarqueeLayoutAdapter.notifyDataSetChanged();
        }

        // Refreshed so the status bar font matches the header colours.
        initImmersionBar();
        // The activity's bottom tabs may depend on the theme, so they are refreshed too.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).refreshTabSelectPosition();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text for the plain header and light text over a custom background; the
        // status bar spacer view is used as the title bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(!hasForceTheme)
                .titleBar(mStatusBarView)
                .init();
    }

    /**
     * Treats two columns as equal only when both id and name match; any other pair compares as -1,
     * so it gives an equality test rather than an order.
     */
    class MyComparator implements Comparator<Column> {
        @Override
        public int compare(Column lhs, Column rhs) {
            if (lhs.getId() - rhs.getId() == 0 && lhs.getName().equals(rhs.getName())) {
                return 0;
            } else
                return -1;
        }
    }


    /**
     * Given to the pager adapter so page lists can slide the floating ad buttons while they
     * scroll.
     */
    public class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // RecyclerView state 0 is idle and 1 is dragging: the buttons slide back in once
            // scrolling stops and slide out when the user drags. Settling (2) does nothing.
            switch (newState) {
                case 0:
                    initExpand();
                    break;
                case 1:
                    initReduce();
                    break;
            }
        }

    }


    //浮标展开动画
    public void initExpand() {
        // Slides in from one width off to the right back to 0 over 1.5 s; the repeated 0 values
        // keep it still for the rest of the time.
        ObjectAnimator animator = ObjectAnimator.ofFloat(floatButton, "translationX", floatButton.getWidth(), 0, 0, 0);
        animator.setDuration(1500);
        animator.start();
    }

    //浮标收起动画
    private void initReduce() {
        // Slides the buttons out by their width over 1.5 s, only on Android 6.0 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(floatButton, "translationX", floatButton.getWidth());
            animator.setDuration(1500);
            animator.start();
        }
    }

    /**
     * 登录状态变化后重新获取订阅频道
     *
     * @param event 登录事件
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // A cancelled login changes nothing; login and logout both reload the columns.
        if (event.state == LoginEvent.LOGIN_CANCEL) {
            return;
        }
        // Clearing the cached text makes this response count as new when it is written.
        catchresult = null;
        reload.setVisibility(View.GONE);
        // A signed-in user sends their user id; a guest sends only the version and device id.
        Observable<String> memberSubscribeListObservable = User.isAlreadyLogined() ?
                RetrofitHelper.getBaseApi().getMemberSubscribeList(User.getInstance().getUserId(), DeviceUtils.getVersionName(context), DeviceUtils.getAndroidID()) :
                RetrofitHelper.getBaseApi().getMemberSubscribeList(DeviceUtils.getVersionName(context), DeviceUtils.getAndroidID());
        // Network work runs on the io thread and the callbacks run on the main thread.
        memberSubscribeListObservable.compose(RxHelper.io_main()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // An empty response leaves the current tabs as they are.
                if (!StringUtils.isEmpty(s)) {
                    catchresult = s;
                    CacheUtils.writeCompositeList(context, s);
                    List<Column> listColumn = JsonParser.getHomeColumnList(s);
                    // Rebuilt in place, so the adapter keeps the same list reference.
                    columns.clear();
                    if (listColumn != null) {
                        columns.addAll(listColumn);
                        addData(columns);
                        ColumnHelper.formatColumns(columns);
                    }
                    // onResume applies the final refresh and jumps to the recommend column.
                    needUpdateUI = true;
                    columnPagerAdapter.setColumns(columns);
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed load shows the reload button.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * True for a null or empty list.
     */
    private boolean isEmptyList(List<Column> columns) {
        return columns == null || columns.isEmpty();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        requestData();
    }

    /**
     * Loads the column list for the current node. Offline it shows the disk cache; online it
     * fetches, writes the cache only when the text changed, and shows the result. isNeedRequest is
     * passed on as the delayed-selection flag, not as a request for another load.
     */
    private void requestData(boolean isNeedRequest) {
        reload.setVisibility(View.GONE);
        // Without a node code nothing is loaded and the reload button stays hidden.
        nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            reload.setVisibility(View.GONE);
            // Offline, the last saved list is shown, with nothing fetched afterwards.
            String result = CacheUtils.readCompositeList(context);
            parserDataToShow(result, false,isNeedRequest);
            Log.w("CompositeFragment", "1160====" + result);
            return;
        }
        // The request signature depends on whether the user is signed in, as in the login handler.
        Observable<String> memberSubscribeListObservable = User.isAlreadyLogined() ?
                RetrofitHelper.getBaseApi().getMemberSubscribeList(User.getInstance().getUserId(), DeviceUtils.getVersionName(context), DeviceUtils.getAndroidID()) :
                RetrofitHelper.getBaseApi().getMemberSubscribeList(DeviceUtils.getVersionName(context), DeviceUtils.getAndroidID());
        memberSubscribeListObservable.compose(RxHelper.io_main()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // The cache is written on the first response and afterwards only when the text
                // differs.
                if (TextUtils.isEmpty(catchresult)) {
                    catchresult = s;
                    CacheUtils.writeCompositeList(context, s);
                } else {
                    if (!TextUtils.equals(s, catchresult)) {
                        catchresult = s;
                        CacheUtils.writeCompositeList(context, s);
                    }
                }
                // The second argument is false, so showing this response never starts another
                // request.
                parserDataToShow(s, false,isNeedRequest);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed load shows the reload button.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Plain reload that selects the column at once.
     */
    private void requestData() {
        requestData(false);
    }

    /**
     * Shows a column list; isNeedRequest true starts a network reload afterwards, and the column
     * is selected at once.
     */
    private void parserDataToShow(String s, boolean isNeedRequest) {
        parserDataToShow(s, isNeedRequest,false);
    }

    /**
     * Rebuilds the shared list from JSON, refreshes the adapter and tabs, then selects the
     * remembered column by id, or the recommend column when it is gone. isNeedRequest2 delays the
     * selection by 500 ms; isNeedRequest starts a reload after showing.
     */
    private void parserDataToShow(String s, boolean isNeedRequest,boolean isNeedRequest2) {
        // Null from the parser leaves the list empty, and the tabs are still refreshed so old
        // pages are removed.
        List<Column> listColumn = JsonParser.getHomeColumnList(s);
        columns.clear();
        if (listColumn != null) {
            columns.addAll(listColumn);
            addData(columns);
            ColumnHelper.formatColumns(columns);
        }
        // The adapter is notified before the tabs are rebuilt so the tab count matches the new
        // page count.
        columnPagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        int index = -1;
        // For example, if the remembered column now sits at position 4 it is reselected there; if
        // it was removed, the recommend column is used.
        if (currentColumn != null) {
            index = ColumnHelper.indexColumnById(columns, currentColumn);
        }
        // -1 means the remembered column was not found.
        if (index == -1) {
            index = ColumnHelper.indexRecommend(columns);
        }
        int finalIndex = index;
        if(!isNeedRequest2) {
            viewPager.setCurrentItem(index);
        }else{
            // The delay lets the pager apply its new pages before switching; the final copy of the
            // index is needed inside the runnable.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延迟切换到选中的频道
                    Log.e(TAG, "run: 我被调用了 " + finalIndex );
                    viewPager.setCurrentItem(finalIndex);
                }
            },500);

        }
        // Used after showing the cache, so the screen fills at once and is then refreshed from the
        // network.
        if (isNeedRequest) {
            requestData();
        }
    }


    /**
     * Starts the location helper; the located city later inserts or updates the local column
     * through onLocationChanged.
     */
    private void addLocalColumn(List<Column> localColumns) {
        locationHelper.startLocation();
    }

    /**
     * Applies the local rules to a freshly loaded list: starts location, removes read-paper, test
     * and video columns and, when the ShenCe setting is off, ShenCe columns, then appends a new
     * read-paper column. So after this call the read-paper column is the last entry.
     */
    private void addData(List<Column> columns) {
        addLocalColumn(columns);
        Column readPaper = ColumnHelper.newReadPaperColumn();
        ColumnHelper.newTestColumn();
        // Defaults to true, so ShenCe columns stay unless the user turned them off.
        boolean showShenCeColumn = ConfigKeep.getBoolean("user_show_shen_ce_column_jimu_news_integration", true);
        // Walks backwards so removing an entry does not skip the one after it.
        for (int i = columns.size() - 1; i >= 0; i--) { //删除读报、测试、视频频道，按设置删除深策频道
            Column column = columns.get(i);
            if (ColumnHelper.isReadPaperColumn(column)) {
                columns.remove(column);
            }
            if (ColumnHelper.isTestColumn(column)) {
                columns.remove(column);
            }
            if (ColumnHelper.isVideoColumn(column)) {
                columns.remove(column);
            }
            if (!showShenCeColumn && ColumnHelper.isShenCeColumn(column)) {
                columns.remove(column);
            }
        }
        // One fresh read-paper column goes at the end each time, so the server's version is never
        // kept.
        columns.add(readPaper);
    }

    /**
     * Counts columns whose subscribed value is exactly 1; 2 does not count here.
     */
    private int getPushSubscriptionCount(List<Column> columns) {
        int pushSubCount = 0;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getSubscribed() == 1) {
                pushSubCount++;
            }
        }
        return pushSubCount;
    }

    @Event(R.id.column_sub_btn)
    private void onClickSub(View v) {
        // Remembers the current tab so onActivityResult can return to it when no column is chosen.
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if(currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面"+currentColumn.getName() );
        }
        // The located city is passed so the subscription screen can show the local column.
        SubscribeActivity.startForResult(requireActivity(), localCity, REQUEST_CODE_UPDATE_SUBCRIBE);
        // Slide-up transition for the subscription screen.
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }


    /**
     * Handles the subscription screen and the scanner. The subscription result replaces the
     * columns and selects the chosen, remembered or recommend column; the scan result is parsed as
     * a query string and opened as a link, a media page or content.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("intent.extra.RESULT")) {
                    // The returned list replaces the shared list and then goes through addData, so
                    // the read-paper rule is applied again.
                    List<Column> currentColumns = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                    columns.clear();
                    columns.addAll(currentColumns);
                    addData(columns);
                    if (columnPagerAdapter != null) {
                        columnPagerAdapter.notifyDataSetChanged();
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }

                // A chosen column from the subscription screen takes priority over the remembered
                // one.
                if (data.hasExtra("intent.extra.current_column")) { //更新完 直接跳转指定频道
                    Column currentColumn = (Column) data.getSerializableExtra("intent.extra.current_column");
                    if (currentColumn != null) {
                        int index = ColumnHelper.indexColumnById(columns, currentColumn.getId());
                        if (index >= 0) {
                            if (viewPager != null) {
                                viewPager.setCurrentItem(index);
                            }
                        }
                    }
                } else { //维持 原来的频道
                    // Without a remembered column, the recommend column is selected.
                    if (this.currentColumn == null) { //默认选择推荐Column
                        int index = ColumnHelper.indexRecommend(columns);
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    } else {
                        // The remembered column is matched by id; if it was unsubscribed the
                        // recommend column is used.
                        int index = ColumnHelper.indexColumnById(columns, currentColumn);
                        if (index < 0) {
                            index = ColumnHelper.indexRecommend(columns);
                        }
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                }


            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // An empty scan result is ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("extra_scan_result")) {
                    String contentUrl = data.getStringExtra("extra_scan_result");
                    if (StringUtil.isEmpty(contentUrl)) {
                        return;
                    }
                    Content content = new Content();
                    // Only the part after the first "?" is read; a scan without "?" opens nothing.
                    String[] arr = contentUrl.split("\\?");
                    if (arr.length > 1) {
                        String temp = arr[1];
                        String[] map = temp.split("&");
                        for (int i = 0; i < map.length; i++) {
                            // Pairs without "=" are skipped; a bad number only skips that key
                            // because each pair has its own try.
                            String[] entry = map[i].split("=");
                            try {
                            if (entry.length > 1) {
                                if (TextUtils.equals("contentType", entry[0])) {
                                    // Named content types map to numbers: "column" becomes 7 and
                                    // "we-media" becomes 36; any other value must parse as an
                                    // integer.
                                    if (TextUtils.equals("column", entry[1])) {
                                        content.setContentType(7);
                                    } else if (TextUtils.equals("we-media", entry[1])) {
                                        content.setContentType(36);
                                    } else {
                                        content.setContentType(Integer.parseInt(entry[1]));
                                    }
                                } else if (TextUtils.equals("contentId", entry[0])) {
                                    content.setContentId(Integer.parseInt(entry[1]));
                                } else if (TextUtils.equals("cId", entry[0])) {
                                    content.setCountId(Integer.parseInt(entry[1]));
                                } else if (TextUtils.equals("id", entry[0])) {
                                    content.setId(Integer.parseInt(entry[1]));
                                } else if (TextUtils.equals("activityId", entry[0])) {
                                    content.setId(Integer.parseInt(entry[1]));
                                } else if (TextUtils.equals("fromFlag", entry[0])) {
                                    content.setFromFlag(Integer.parseInt(entry[1]));
                                }else if(TextUtils.equals("type", entry[0])){
                                    content.setVideo_type(Integer.parseInt(entry[1]));
                                }
                               else if(TextUtils.equals("specialType", entry[0])){
                                    content.setSpecialType(Integer.parseInt(entry[1]));
                                }

                            }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // For example "?contentType=column&contentId=5" sets type 7 and content id
                        // 5 and opens content, while a query without contentType leaves 0 and
                        // opens the whole scan text in a web view.
                        int contentType = content.getContentType();
                        if (contentType == 0) { //外链
                            OpenHandler.openWebView(getLifecycleActivity(), contentUrl, 0, "", "");
                            return;
                        }else if(contentType == 36){ //自媒体
                            // A media page needs a non-zero id, read from "id" or "activityId";
                            // otherwise nothing opens.
                            int id = content.getRealId();
                            if(id == 0){
                                return;
                            }
                            OpenHandler.openMediaDetail(context, id);
                            return;
                        }
                        // Every other type is opened as content with the parsed ids.
                        OpenHandler.openContent(context, content);
                    }
                }
            }
        } else {
            // Logged when neither request code matches.
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    @Subscribe
    public void onEventRecommendChannel(RecommendChannelEvent recommendChannelEvent) {
        // Selects a recommended column, adding it first when the list does not yet have a column
        // with its id.
        Column column = recommendChannelEvent.getColumn();
        int id = column.getId();
        boolean isHasSameColumn = false;
        // Checks every column by id; a match switches the pager to that tab.
        for (int i = 0; i < columns.size(); i++) {
            if (id == columns.get(i).getId()) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                }
                isHasSameColumn = true;
            }
        }
        if (!isHasSameColumn) {
            // A new column is added at the end and the list is reformatted before it is sent to
            // the server.
            columns.add(column);
            ColumnHelper.formatColumns(columns);
            // Sends the changed subscription to the server; the return value is not used here.
            savePreference();
            if (columnPagerAdapter != null) {
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
            }
            // Searches again because formatting may have moved the new column.
            for (int i = 0; i < columns.size(); i++) {
                if (id == columns.get(i).getId()) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * Builds the subscription request from every column except those with id -1, and sends it only
     * when at least one column remains.
     */
    private List<Column> savePreference() {
        SubmitSubscribeBean submitSubscribeBean = new SubmitSubscribeBean();
        List<SubmitSubscribeBean.Bean> list = submitSubscribeBean.getChildArray();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (column.getId() == -1) {
                continue;
            }
            SubmitSubscribeBean.Bean bean = new SubmitSubscribeBean.Bean();
            bean.setColumnId(column.getId());
            bean.setColumnName(column.getName());
            bean.setContentType(column.getContentType());
            bean.setSubscribed(column.getSubscribed());
            bean.setExistSubcolumn(column.isExistSubcolumn());
            bean.setImageUrl(column.getColumn_img());
            bean.setIsShowImageResource(column.getIsShowImageResource());
            bean.setTag(column.getTag());
            bean.setIsPosition(column.getIsLocation());
            bean.setChannelType(column.getChannelType());
            list.add(bean);
        }
        submitSubscribeBean.setChildArray(list);
        // With no columns to send, no request is made.
        if (list.size() == 0) return columns;
        String json = new Gson().toJson(submitSubscribeBean);
        submitData(json);
        return columns;
    }

    /**
     * Posts the subscription JSON; the response is only parsed, and parse errors are printed.
     */
    private void submitData(String json) {
        Api.addMemberSubscribe(json, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Reading the message and suc fields throws on a bad response, which is caught
                    // below.
                    JSONObject in = new JSONObject(result);
                    String message = in.getString("message");
                    int code = in.getInt("suc");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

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

    /**
     * Pauses video when the page leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Releases all videos when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * A location event from elsewhere updates the local column and also selects it.
     */
    @Subscribe
    public void onLocationChanged(LocationChangedEvent event) {
        String city = event.getCityName();
        onLocationChanged(columns, city, true, true);
    }

    /**
     * Updates the local column for a city. An ignored city removes the local column; otherwise the
     * existing column is renamed or a new one is inserted right after the last force-subscribed
     * column. With isNeedRefreshColumns the adapter and tabs are refreshed, and needSelected
     * selects the default or local column.
     */
    private void onLocationChanged(List<Column> columns, String city, boolean isNeedRefreshColumns,
                                   boolean needSelected) {
        this.localCity = city;
        // The city is stored first so the subscription screen gets it even when no local column is
        // kept.
        if (LocalColumnHelper.isIgnoredCity(city)) {
            // -1 means there is no local column to remove.
            int localIndex = LocalColumnHelper.indexLocalColumn(columns);
            if (localIndex > -1) {
                columns.remove(localIndex);
            }
            if (isNeedRefreshColumns) {
                columnPagerAdapter.setColumns(columns);
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
                int defaultIndex = LocalColumnHelper.indexDefaultColumn(columns);
                if (needSelected && defaultIndex > -1) {
                    viewPager.setCurrentItem(defaultIndex);
                }
            }
        } else {
            // An existing local column is renamed in place; otherwise a new one is inserted.
            int localIndex = LocalColumnHelper.indexLocalColumn(columns);
            if (localIndex > -1) {
                Column localColumn = columns.get(localIndex);
                LocalColumnHelper.changeColumn(localColumn, city);
            } else {
                Column localColumn = LocalColumnHelper.newLocalColumn(city);
                //本地频道插在最后一个强制订阅频道之后
                localIndex = LocalColumnHelper.indexLastForceSubscribeColumn(columns) + 1;
                // If no force-subscribed column is found and the helper returns -1, the new column
                // goes in at index 0.
                columns.add(localIndex, localColumn);
            }
            // Refreshes the adapter and tabs only when asked; the location helper callback asks
            // but does not select.
            if (isNeedRefreshColumns) {
                columnPagerAdapter.setColumns(columns);
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
                // Selects the local column, whether it was just renamed or newly inserted.
                if (needSelected) {
                    viewPager.setCurrentItem(localIndex);
                }
            }
        }

    }

}
