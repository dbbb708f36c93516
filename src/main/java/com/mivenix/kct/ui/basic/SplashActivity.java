/*
 * Runs the launch screen. On a first start it shows the privacy agreement; once that is accepted,
 * it initializes the SDKs, shows a bundled welcome image and moves on after a second. On later
 * starts it initializes the same SDKs and fetches a launch ad. The response is cached and parsed,
 * then shown either as a timed image carousel driven by two RxJava countdowns or as a video, and a
 * tap opens the ad's target. The countdowns, video completion, the skip area and failures all end
 * in openMainActivity, which first calls cancelAll and then picks a deep-link target, push data or
 * the main screen before finishing.
 */
package com.mivenix.kct.ui.basic;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.AdImage;
import com.mivenix.kct.bean.AdVideo;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.hepler.XieYiUpdateHelper;
import com.mivenix.kct.hepler.ZXBBuryingPointHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.dialog.LocationPermissionDialog;
import com.mivenix.kct.ui.dialog.PhoneStatePermissionDialog;
import com.mivenix.kct.ui.dialog.UserPrivacyAgreementDialog;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.player.widget.BDCloudVideoView;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.HttpUtils;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.utils.SharedPreferenceUtils;
import com.mivenix.kct.utils.X5Utils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivityByDust {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private static final int TIMEOUT = 6000;


    private int daojishi;
    @BindView(R.id.ll_cover_layout)
    LinearLayout llCoverLayout;
    @BindView(R.id.daojishi_miaoshu)
    TextView daojishiMiaoshu;
    /**
     * Holds the drawable ids of the first-start banner; onPageSelected and LocalImageHolderView
     * compare positions against its size to find the last page.
     */
    private ArrayList datas;
    private boolean isFirstStart = true;
    /**
     * Created with the activity on the main thread, so posted runnables run there; cancelAll
     * clears everything posted to it, including openMainActivityRunnable and chancePage's
     * next-page steps.
     */
    private Handler handler = new Handler();
    private long startTime = 0;
    private boolean isIntoWeb = false;
    /**
     * Set when an ad tap opens content through OpenHandler.openContent; onResume then forwards to
     * openMainActivity once the user comes back.
     */
    private boolean isIntoInner = false;
    /**
     * The first video of the parsed ad, kept so the player's blank-click callback can choose a
     * target after parsing has finished.
     */
    private AdVideo adVideo;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    // Notification channels for Android O and above
    private void initNotificationChannel() {
        // Channels exist only from API 26; creating a channel whose id already exists does not add
        // a second one, so running this on each accepted agreement leaves just the two ids "chat"
        // and "push".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "普通消息",  NotificationManager.IMPORTANCE_DEFAULT);
            createNotificationChannel("push", "重要消息",  NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields with the layout's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        Log.i(TAG, "onCreate: =========");
        // When the app's task already exists and a launcher tap starts this activity again, it
        // finishes at once, so the existing screens stay in front rather than a second launch
        // sequence running.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        showUI();



    }



    private void showUI() {
        // A first start needs the agreement dialog before any SDK is initialized; later starts
        // initialize at once and look for an ad.
        isFirstStart = isFirstStart();
        if (isFirstStart) {
            UserPrivacyAgreementDialog userPrivacyAgreementDialog = new UserPrivacyAgreementDialog(getContext());
            userPrivacyAgreementDialog.setmOnOKClickListener(new UserPrivacyAgreementDialog.OnOKClickListener() {
                @Override
                public void clickOk() {
                    // The first-open flag is cleared only on acceptance, so refusing shows the
                    // dialog again on the next start.
                    AppConfigKeep.setFirstOpen(false);
                    ZXBBuryingPointHelper.saveStartTime();
                    QianChuanBPHelper.appStart(false);
                    XieYiUpdateHelper.readAll();
                    initNotificationChannel();
                    // The install timestamp is written once, as a 14-character yyyyMMddHHmmss
                    // string, because the key is only filled while it is still empty.
                    if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context, "first_install_time_stamp_for_jimu_news_integration", ""))) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);//设置日期格式
                        String date = df.format(new Date()); // new Date()为获取当前系统时间
                        SharedPreferenceUtils.putString(context, "first_install_time_stamp_for_jimu_news_integration", date);
                    }
                    TJBase.getInstance().initAudioPlayer();
                    initBaiduPlayer();
                    ARouter.openLog();     // 打印日志
                    ARouter.openDebug();   // 开启调试模式
                    ARouter.init(App.getInstance());
                    ZXingLibrary.initDisplayOpinion(context);
                    //这里设为true同意
                    LocationClient.setAgreePrivacy(true);
                    // Grants data collection to the jiguang SDKs; clickRefuse sets the same flag
                    // to false before finishing.
                    JCollectionAuth.setAuth(context, true);
                    JMLinkAPI.getInstance().init(context);
                    //设置开启或关闭调试模式
                    JMLinkAPI.getInstance().setDebugMode(false);
                    // initJmLink runs after init and setDebugMode, so registration and routing
                    // happen on an initialized instance.
                    initJmLink();
                    TJBase.getInstance().preInitUM("YOUR_UMENG_APP_KEY", "xiaomi");
                    TJBase.getInstance().initUMShare(
                            "YOUR_UMENG_APP_KEY",
                            "xiaomi",
                            "YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET",
                            "YOUR_QQ_APP_ID",
                            "YOUR_QQ_APP_KEY",
                            "YOUR_WEIBO_APP_KEY",
                            "YOUR_WEIBO_APP_SECRET"
                    );
                    X5Utils.initX5();
                    // Swaps the cover layout for the single-image welcome banner and shows the
                    // skip area.
                    llCoverLayout.setVisibility(View.GONE);
                    staticConvenientBanner.setVisibility(View.VISIBLE);
                    daojishiLl.setVisibility(View.VISIBLE);
                    datas = new ArrayList<>();
                    datas.add(R.drawable.splash12);
                    // Looping is off, so the one drawable is also the last page; with more
                    // drawables, onPageSelected would post the forward step when the last one is
                    // selected.
                    staticConvenientBanner.setCanLoop(false);
                    staticConvenientBanner.setPointViewVisible(false);
                    staticConvenientBanner.setShowBottomShade(false);
                    staticConvenientBanner.setPages(cbViewHolder, datas);
                    staticConvenientBanner.setcurrentitem(0);
                    staticConvenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                    staticConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            Log.e(TAG, "onPageScrolled: datas.size()" + datas.size());
                            Log.e(TAG, "onPageScrolled: position" + position);
                            // With one drawable, size - 1 is 0, so any selected position
                            // qualifies.
                            if (position >= datas.size() - 1) {
                                //跳转
                                handler.postDelayed(openMainActivityRunnable, 1000);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Posts the forward step whether or not a page event fires; if onPageSelected
                    // also posted it, the first run's cancelAll removes the second copy before it
                    // runs.
                    handler.postDelayed(openMainActivityRunnable, 1000);
                }

                @Override
                public void clickRefuse() {
                    // Withdraws collection consent and closes the splash without reaching the main
                    // screen.
                    JCollectionAuth.setAuth(context, false);
                    finish();
                }
            });
            userPrivacyAgreementDialog.show();
        } else {
            // Later starts run the same SDK setup without the dialog and without preInitUM, then
            // look for the launch ad.
            AppConfigKeep.setFirstOpen(false);
            if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context,"first_install_time_stamp_for_jimu_news_integration", ""))) {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);//设置日期格式
                String date = df.format(new Date()); // new Date()为获取当前系统时间
                SharedPreferenceUtils.putString(context,"first_install_time_stamp_for_jimu_news_integration", date);
            }
            TJBase.getInstance().initAudioPlayer();
            initBaiduPlayer();
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
            ARouter.init(App.getInstance());
            ZXingLibrary.initDisplayOpinion(context);
            //这里设为true同意
            LocationClient.setAgreePrivacy(true);
            JCollectionAuth.setAuth(context, true);
            JMLinkAPI.getInstance().init(context);
            //设置开启或关闭调试模式
            JMLinkAPI.getInstance().setDebugMode(false);
            initJmLink();
            TJBase.getInstance().initUMShare(
                    "YOUR_UMENG_APP_KEY",
                    "xiaomi",
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_APP_SECRET",
                    "YOUR_QQ_APP_ID",
                    "YOUR_QQ_APP_KEY",
                    "YOUR_WEIBO_APP_KEY",
                    "YOUR_WEIBO_APP_SECRET"
            );
            X5Utils.initX5();
            // The cover stays visible while the ad request runs; ParseResultToShow reveals either
            // the banner or the player.
            llCoverLayout.setVisibility(View.VISIBLE);
            staticConvenientBanner.setVisibility(View.GONE);
            adVideoPlayer.setVisibility(View.GONE);
            // Without a network the ad request is skipped and the main screen opens right away.
            if (HttpUtils.isNetworkConnected(this)) {
                getStartAd();
            } else {
                showToast("当前网络不可用");
                openMainActivity();
            }
        }
        // The skip area is wired in both flows, and a tap goes straight through openMainActivity.
        daojishiLl.setOnClickListener(tiaoGuoClick);
    }
    private void initBaiduPlayer() {
        BDCloudVideoView.setAK("YOUR_BAIDU_AK");
    }
    @Override
    protected void initStatusBar() {
        // Hides both the status bar and the navigation bar for a full-screen splash.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * Drives the per-page timing of the image ad. It counts down the page's duration in seconds,
     * then one second later moves the banner to the next page and recurses. Example with durations
     * 3 and 5: page 0 ticks at 0, 1 and 2 s and completes, page 1 is shown at 3 s and ticks until
     * 7 s, and at 8 s chancePage(2) finds no page and only disposes the timer.
     */
    private void chancePage(final int index) {
        // An index past the end stops the chain; the total countdown in ParseResultToShow opens
        // the main screen at about the same moment.
        if (index > mImageList.size() - 1) {
            if (mIndexDisposable != null) mIndexDisposable.dispose();
            return;
        }
        // intervalRange(1, n, 0, 1 s) emits n ticks, the first at once and then one per second,
        // and completes right after the last; a duration of 0 completes immediately.
        mIndexDisposable = Flowable.intervalRange(1, mImageList.get(index).getDuration(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e(TAG, index + "倒计时完毕");
                        int size = mImageList.size();
                        Log.e(TAG, "---------切换下一个-------");
                        // The one-second post lines the next page up with the whole-second total
                        // countdown; because the step goes through handler, cancelAll's removal of
                        // posts ends the chain.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chancePage(index + 1);
                                dynamicConvenientBanner.setcurrentitem(index + 1);
                            }
                        }, 1000);
                    }
                }).subscribe();
    }

    private void getStartAd() {
        // The callback decides between showing an ad and moving on; onFinished hides the spinner
        // after either outcome.
        Api.getStartAdForNode("ecdc5307-888e-4322-8817-f04bd81a7e82", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An empty body goes straight to the main screen. A
                // non-empty body stops any pending timers before the new ad is shown.
                if (!TextUtils.isEmpty(result)) {
                    cancelAll();
                    ParseResultToShow(result);
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed request skips the ad after stopping anything pending.
                cancelAll();
                openMainActivity();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @BindView(R.id.dynamic_convenientBanner)
    ConvenientBanner dynamicConvenientBanner;
    @BindView(R.id.convenientBanner)
    ConvenientBanner staticConvenientBanner;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ad_video)
    AdVideoPlayer adVideoPlayer;

    @BindView(R.id.daojishi_ll)
    LinearLayout daojishiLl;
    /**
     * Taken from the response's id and passed to the click counter together with mAdTitle when a
     * banner page is tapped.
     */
    private int mAdId;
    private String mAdTitle;

    private void ParseResultToShow(String result) {
        // 保存缓存
        CacheUtils.writeSplashList(context, result);
        try {
            // getInt throws JSONException when adType or id is missing, and the catch below then
            // goes to the main screen.
            JSONObject backObj = JsonParser.filterData(result);
            int adType = backObj.getInt("adType");
            mAdId = backObj.getInt("id");
            mAdTitle = backObj.getString("id");
            // adType 0 is shown as an image ad. Type 2 is video. Any other type goes straight to
            // the main screen.
            if (adType == 0) {
                adType = 1;
            }
            if (adType == 1) {//图片
                dynamicConvenientBanner.setVisibility(View.VISIBLE);
                adVideoPlayer.setVisibility(View.GONE);
                List<AdImage> adImages = JsonParser.getImageAd(result);
                // A missing or empty image list skips the ad.
                if (adImages != null && adImages.size() > 0) {
                    // mImageList is the same list the banner, the click listener and chancePage
                    // read, so it is refilled in place before setPages.
                    mImageList.clear();
                    mImageList.addAll(adImages);
                    dynamicConvenientBanner.setShowBottomShade(false);
                    dynamicConvenientBanner.setCanLoop(false);

                    dynamicConvenientBanner.setPages(netcbViewHolder, mImageList);
                    dynamicConvenientBanner.setOnItemClickListener(dynamicBannerItemClickListener);
                    // Total is the sum of the page durations plus one. Durations 3 and 5 give 9:
                    // the label starts at 9, the first tick at once shows 8, and the ninth tick at
                    // 8 s shows 0. Completion then lands at the end of page 1's time; without the
                    // extra one it would come at 7 s, a second early.
                    int daoJiShiTime = getDaoJiShiTime(mImageList) + 1;
                    daojishiLl.setVisibility(View.VISIBLE);
                    daojishiMiaoshu.setText("" + daoJiShiTime);
                    mDisposable = Flowable.intervalRange(1, daoJiShiTime, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    Log.e(TAG, "总倒计时" + aLong);
                                    int temp = (int) (daoJiShiTime - aLong);
                                    daojishiMiaoshu.setText("" + temp);
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Log.e(TAG, "总倒计时完毕");
                                    daojishiMiaoshu.setText("0");
                                    mDisposable.dispose();
                                    openMainActivity();
                                }
                            }).subscribe();
                    // Starts the per-page timer alongside the total countdown; both run until they
                    // complete or cancelAll disposes them.
                    chancePage(0);
                } else {
                    openMainActivity();
                }


            } else if (adType == 2) {//视频
                // Sets the player backend globally, before the player below is built.
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo2
                dynamicConvenientBanner.setVisibility(View.GONE);
                adVideoPlayer.setVisibility(View.VISIBLE);
                List<AdVideo> adVideos = JsonParser.getVideoAd(result);
                if (adVideos != null && adVideos.size() > 0) {
                    adVideo = adVideos.get(0);
                    String adUrl = adVideo.getVideoUrl();
                    String videoPic = adVideo.getVideoPicUrl();
                    int duration = adVideo.getDuration();
                    int videoDuration = adVideo.getVideoDuration();
                    // Drops a pending forward step, so only video completion, a tap or the skip
                    // area moves on.
                    handler.removeCallbacks(openMainActivityRunnable);
                    daojishiLl.setVisibility(View.VISIBLE);
                    GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
                    builder.setAutoFullWithSize(true)
                            .setIsTouchWiget(true)
                            .setShowFullAnimation(false)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    Log.e(TAG, "onComplete -->");
                                    // Playing the video to its end continues to the main screen.
                                    openMainActivity();
                                }

                                @Override
                                public void onClickBlank(String url, Object... objects) {
                                    super.onClickBlank(url, objects);
                                    // Releases the player before leaving, then tries the
                                    // mini-program, then content, then the link, in that order;
                                    // with none of them the main screen opens.
                                    adVideoPlayer.release();
                                    if (!TextUtils.isEmpty(adVideo.getWechatPath()) && !TextUtils.isEmpty(adVideo.getWechatAppletGhid())) {
                                        OpenHandler.openWxMiniProgram(SplashActivity.this, adVideo.getWechatAppletGhid(), adVideo.getWechatPath());
                                        return;
                                    }
                                    Content contents = adVideo.getContent();
                                    if (contents != null) {
                                        isIntoWeb = true;
                                        isIntoInner = true;
                                        OpenHandler.openContent(context, contents);
                                    } else {
                                        String url1 = adVideo.getLinkUrl();
                                        if (!TextUtils.isEmpty(url1)) {
                                            isIntoWeb = OpenHandler.openWebView(SplashActivity.this, url1, 1, adVideo.getIsLinkShare(), adVideo.getTitle(), adVideo.getDesc());
                                        } else {
                                            openMainActivity();
                                        }
                                    }
                                }
                            }).build(adVideoPlayer);
                    // The model carries an empty title, the video URL and the cover image URL.
                    AdVideoModel adModel = new AdVideoModel("", adUrl, videoPic);
                    LinearLayout mAdDown = adVideoPlayer.getAdDown();
                    if (mAdDown != null) {
                        mAdDown.setVisibility(View.GONE);
                    }
                    // Plays the ad with sound.
                    adVideoPlayer.setNeedVolumeMute(false);
                    adVideoPlayer.setUp(adModel);
                    adVideoPlayer.startPlayLogic();
                } else {
                    openMainActivity();
                }

            } else {
                openMainActivity();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            openMainActivity();
        }
    }

    /**
     * Sums the page durations in seconds; ParseResultToShow calls it only with at least one image.
     */
    private int getDaoJiShiTime(List<AdImage> adImageList) {
        int time = 0;
        for (Image adImage : adImageList) {
            time += adImage.getDuration();
        }
        return time;
    }

    /**
     * Total image-ad countdown; completion opens the main screen, and cancelAll disposes it.
     */
    private Disposable mDisposable;
    /**
     * Countdown for the current banner page, replaced by each chancePage call.
     */
    private Disposable mIndexDisposable;

    private List<AdImage> mImageList = new ArrayList<>();

    /**
     * Shared by the skip area and the last local page's button; both end in openMainActivity.
     */
    View.OnClickListener tiaoGuoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openMainActivity();
        }
    };

    /**
     * Holder factories for the two banners: local drawables for the first-start page, network
     * images for the ad carousel.
     */
    private CBViewHolderCreator<LocalImageHolderView> cbViewHolder = new CBViewHolderCreator<LocalImageHolderView>() {
        @Override
        public LocalImageHolderView createHolder() {
            return new LocalImageHolderView();
        }
    };
    private CBViewHolderCreator<NetworkImageHolderView> netcbViewHolder = new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };

    /**
     * Records the click, then stops timers and the player so the countdown cannot open the main
     * screen underneath. It opens the tapped image's target in this order: content, link,
     * mini-program, else the main screen.
     */
    OnItemClickListener dynamicBannerItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            BaseApi.clickPlayCount(context, "", "", "", mAdId, mAdTitle, 18, "", "", null);

            cancelAll();
            // The position indexes mImageList, the same list the banner shows.
            final AdImage adImage = mImageList.get(position);
            if (adImage == null) return;
            Content contents = adImage.getContent();
            if (contents != null) {
                // Only the content route sets isIntoInner, so only a return from content resumes
                // into openMainActivity.
                isIntoWeb = true;
                isIntoInner = true;
                OpenHandler.openContent(context, contents);
            } else {
                String url = adImage.getLinkUrl();
                if (!TextUtils.isEmpty(url)) {
                    isIntoWeb = OpenHandler.openWebView(SplashActivity.this, url, 1, adImage.getIsLinkShare(), adImage.getTitle(), adImage.getDesc());
                } else if (!TextUtils.isEmpty(adImage.getWechatPath()) && !TextUtils.isEmpty(adImage.getWechatAppletGhid())) {
                    OpenHandler.openWxMiniProgram(SplashActivity.this, adImage.getWechatAppletGhid(), adImage.getWechatPath());
                } else {
                    openMainActivity();
                }
            }
        }
    };

    /**
     * Posted with a one-second delay by the first-start flow; removed by cancelAll and by the
     * video branch.
     */
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };
    public static final String EXTRA_IS_FROM_BACKGROUND = "isFromBackground";
    public static final String EXTRA_IS_FROM_BACKGROUND_BROAD = "isFromBackground_broad";
    public static final int WELCOME_COVER_DURATION = 2000;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getJPushData, which runs later in openMainActivity, reads
        // the newest launch data.
        setIntent(intent);
        Log.e(TAG, "onNewIntent: ");
    }

    /**
     * Filled by the deep-link response for we-media links; when it is set, openMainActivity opens
     * that detail page instead of the main screen.
     */
    private String selfMediaId;
    /**
     * Stops timers, posts and the player first, so nothing fires after navigation. It then picks
     * one target: selfMediaId, then deep-linked content, else the main screen with any push data.
     * finish removes the splash from the back stack.
     */
    private void openMainActivity() {
        cancelAll();
        if (!StringUtil.isEmpty(selfMediaId)) {
            // A non-numeric id falls back to the main screen.
            try {
                OpenHandler.openMediaDetail(context, Integer.parseInt(selfMediaId));
            } catch (NumberFormatException e) {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            if (mHtmlReceivedContent != null) {
                OpenHandler.openContent(context, mHtmlReceivedContent);
            } else {
                // Push data is attached under INTENT_KEY_PUSH only when it is non-empty.
                String jd = getJPushData();
                Intent skip = new Intent(this, MainActivity.class);
                if (!TextUtils.isEmpty(jd)) {
                    skip.putExtra(MainActivity.INTENT_KEY_PUSH, jd);
                }
                Log.e("TAG", "openMainActivity: 极光推送打开 jPushData=" + jd);
                startActivity(skip);
            }
        }
        finish();
    }

    /**
     * Looks for push data in three places and keeps the first non-empty one: the intent's data
     * URI, the JMessageExtra extra, then cn.jpush.android.EXTRA. JSON with n_extras is reported
     * with its msg_id and rom_type; other JSON is reported with the MSG_ID extra. A parse failure
     * is only logged and the raw string is still returned; null means no push data.
     */
    private String getJPushData() {
        String jPushData = null;
        if (getIntent().getData() != null) {
            jPushData = getIntent().getData().toString();  //获取自定义字段的内容
        }
        if (TextUtils.isEmpty(jPushData) && getIntent().getExtras() != null) {
            jPushData = getIntent().getExtras().getString("JMessageExtra"); //在通知栏打开 需要添加这段代码，获取非自定义信息数据，例如附加字段字段信息
        }
        if (StringUtil.isEmpty(jPushData) && getIntent().getExtras() != null) {
            jPushData = getIntent().getExtras().getString("cn.jpush.android.EXTRA");
        }
        if (!StringUtil.isEmpty(jPushData)) {
            try {
                JSONObject extrasJo = new JSONObject(jPushData);
                if (extrasJo.has(KEY_EXTRAS)) {
                    String n_extras = extrasJo.optString(KEY_EXTRAS);
                    String msg_id = extrasJo.optString(KEY_MSGID);
                    // optInt gives 0 when rom_type is absent, and the cast keeps only the low 8
                    // bits.
                    byte whichPushSDK = (byte)extrasJo.optInt(KEY_WHICH_PUSH_SDK);
                    Log.e("TAG", "OpenClickActivity==handleOpenClick:" + n_extras);
                    JPushInterface.reportNotificationOpened(this, msg_id, whichPushSDK);
                } else {
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        JPushInterface.reportNotificationOpened(this, getIntent().getExtras().getString("cn.jpush.android.MSG_ID"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jPushData;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after an ad opened content moves on to the main screen; on the first resume
        // the flag is still false, so nothing happens.
        if (isIntoInner) {
            openMainActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 continues to the main screen; other codes are ignored.
        switch (requestCode) {
            case 1:
                openMainActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the splash is left only through the skip area, the timers, the
            // video or a tap.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops timers, posts and the player before the base teardown, so no callback runs against
        // a destroyed activity.
        cancelAll();
        super.onDestroy();
    }
    /**
     * Inflates splash_layout and shows a drawable id in grayscale; the button is hidden on every
     * page, and the last page of datas also gets the skip listener.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;
        private AppCompatButton appCompatButton;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.splash_layout, null);
            imageView = view.findViewById(R.id.image_view);
            appCompatButton = view.findViewById(R.id.app_com_btn);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            Glide.with(context).load(data).into(imageView);
            GrayUitls.setGray(imageView);
            if (position == datas.size() - 1) {
                appCompatButton.setVisibility(View.GONE);
                appCompatButton.setOnClickListener(tiaoGuoClick);
            } else {
                appCompatButton.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Builds a full-size RelativeLayout holding one ImageView and loads the ad image URL into it
     * without a placeholder.
     */
    public class NetworkImageHolderView implements Holder<Image> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView = new ImageView(context);
            relativeLayout.addView(imageView);
            return relativeLayout;
        }

        @Override
        public void UpdateUI(Context context, int position, Image data) {
            String img = data.getImgUrl();
            GlideUtils.loaderImageWith_W_H_NO_PlaceHoder(SplashActivity.this, img, imageView);

        }
    }

    /**
     * removeCallbacksAndMessages(null) removes every runnable posted to handler, including the
     * next-page steps and openMainActivityRunnable. The disposed checks let this run repeatedly:
     * it is called from getStartAd, the click listener, openMainActivity and onDestroy.
     */
    private void cancelAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        if (mIndexDisposable != null && !mIndexDisposable.isDisposed())
            mIndexDisposable.dispose();
        if (adVideoPlayer != null)
            adVideoPlayer.release();
    }

    /**
     * 第一次安装
     **/
    public boolean isFirstStart() {
        // Reads the first-open flag with true as the argument; showUI clears it with
        // setFirstOpen(false).
        if (AppConfigKeep.isFirstOpen(true)) {
            LogUtil.i(TAG, "1次");
            return true;
        } else {
            LogUtil.i(TAG, "N次");
            return false;
        }
    }
    public static final String KEY_ADVERTISEMENT_FLAG = "KEY_ADVERTISEMENT_FLAG";

    /**
     * Registers the deep-link handler before routing the launch URI, so the response for this URI
     * has a receiver; a null data URI is routed as well.
     */
    private void initJmLink() {
        JMLinkAPI.getInstance().register(new JMJMLinkResponse(this));
        Uri uri = getIntent().getData();
        Log.e(TAG, "data = " + uri);
        JMLinkAPI.getInstance().routerV2(uri);
    }

    /**
     * Filled by the listener in location().
     */
    private double latitude;
    private double longitude;
    private String localAddress;

    private PhoneStatePermissionDialog mPhoneStatePermissionDialog;
    private LocationPermissionDialog mLocationPermissionDialog;
    private static final int REQUEST_READ_PHONE_STATE_CODE = 1001;
    private static final int REQUEST_ACCESS_FINE_LOCATION_CODE = 1002;
    /**
     * Holds the activity weakly so a late response does not keep a finished splash alive; it
     * returns quietly when the activity is gone or the response has no parameters.
     */
    private static class JMJMLinkResponse implements JMLinkResponse {

        private final WeakReference<SplashActivity> weakReference;

        JMJMLinkResponse(SplashActivity mainActivity) {
            weakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void response(JMLinkResponseObj jmLinkResponseObj) {
            SplashActivity activity = weakReference.get();
            if (activity == null) return;
            Map<String, String> stringStringMap = jmLinkResponseObj.paramMap;
            if (stringStringMap == null) {
                return;
            }
            String contentId = stringStringMap.get("contentId");
            String contentType = stringStringMap.get("contentType");
            String fromFlag = stringStringMap.get("fromFlag");
            String cId = stringStringMap.get("cId");
            String id = stringStringMap.get("id");
            String activityId = stringStringMap.get("activityId");
            String whetherToLink = stringStringMap.get("whetherToLink");
            String isLinkShare = stringStringMap.get("isLinkShare");
            String externalLinkURL = stringStringMap.get("externalLinkURL");
            String specialType = stringStringMap.get("specialType");
            String type = stringStringMap.get("type");

            // Any non-null paramMap whose numeric values parse replaces the main-screen route in
            // openMainActivity with openContent, even when none of the keys is present.
            activity.mHtmlReceivedContent = new Content();
            try {
            if (!StringUtil.isEmpty(contentId)) {
                activity.mHtmlReceivedContent.setContentId(Integer.parseInt(contentId));
            }
            if (!StringUtil.isEmpty(contentType)) {
                switch (contentType) {
                    case "we-media":
                        // we-media sets only selfMediaId, which openMainActivity checks before
                        // mHtmlReceivedContent.
                        if (!StringUtil.isEmpty(id)) {
                            activity.selfMediaId = id;
                        }
                        break;
                    case "column":
                        // "column" maps to content type 7. Any other value must be an integer, or
                        // the link is dropped (see the catch below).
                        activity.mHtmlReceivedContent.setContentType(7);
                        break;
                    default:
                        activity.mHtmlReceivedContent.setContentType(Integer.parseInt(contentType));
                        break;
                }
            }
            if (!StringUtil.isEmpty(fromFlag)) {
                activity.mHtmlReceivedContent.setFromFlag(Integer.parseInt(fromFlag));
            }
            if (!StringUtil.isEmpty(cId)) {
                // cId and activityId both set the content id; activityId is applied second and
                // wins, so cId=5 with activityId=9 leaves id 9.
                activity.mHtmlReceivedContent.setId(Integer.parseInt(cId));
            }
            if (!StringUtil.isEmpty(activityId)) {
                activity.mHtmlReceivedContent.setId(Integer.parseInt(activityId));
                // These link fields are read only when activityId is present.
                if (!StringUtil.isEmpty(whetherToLink)) {
                    activity.mHtmlReceivedContent.setWhetherToLink(Integer.parseInt(whetherToLink));
                }
                if (!StringUtil.isEmpty(isLinkShare)) {
                    activity.mHtmlReceivedContent.setIsLinkShare(Integer.parseInt(isLinkShare));
                }
                if (!StringUtil.isEmpty(externalLinkURL)) {
                    activity.mHtmlReceivedContent.setExternalLinkURL(externalLinkURL);
                }
            }
            if (!StringUtil.isEmpty(specialType)) {
                activity.mHtmlReceivedContent.setSpecialType(Integer.parseInt(specialType));
            }
            if (!StringUtil.isEmpty(type)) {
                activity.mHtmlReceivedContent.setVideo_type(Integer.parseInt(type));
            }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A bad number drops the whole content, but a selfMediaId stored before the
                // failing field stays set.
                activity.mHtmlReceivedContent = null;
            }
        }
    }

    /**
     * Written by JMJMLinkResponse and read by openMainActivity; null means no deep-link content.
     */
    private Content mHtmlReceivedContent;

    /**
     * Asks for phone-state permission at most once per 48 hours: 48 × 60 × 60 × 1000 = 172,800,000
     * ms since the stored time. An empty stored value counts as 0, so the first check passes.
     * Declining stores the current time; accepting stores it in requestPhoneState just before the
     * system prompt.
     */
    private void requestReadPhonePermission() {
        // 电话状态权限
        if (mPhoneStatePermissionDialog == null) {
            mPhoneStatePermissionDialog = new PhoneStatePermissionDialog(this);
        }
        boolean readPhoneState = hasPermission(Manifest.permission.READ_PHONE_STATE);
        if (!readPhoneState) {
            String requestLongStr = ConfigKeep.getString("permission_read_phone_state_request_time_jimu_news_integration", "0");
            // A stored value that is not a number makes parseLong throw NumberFormatException.
            long requestLong = Long.parseLong(StringUtil.isEmpty(requestLongStr) ? "0" : requestLongStr);
            if (System.currentTimeMillis() - requestLong > 48 * 60 * 60 * 1000L) {
                if (mPhoneStatePermissionDialog != null && !mPhoneStatePermissionDialog.isShowing()) {
                    mPhoneStatePermissionDialog.setOnBtnClickListener(new PhoneStatePermissionDialog.OnBtnClickListener() {
                        @Override
                        public void clickOk() {
                            mPhoneStatePermissionDialog.dismiss();
                            requestPhoneState();
                        }

                        @Override
                        public void clickNo() {
                            mPhoneStatePermissionDialog.dismiss();
                            ConfigKeep.putString("permission_read_phone_state_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
                        }
                    });
                    mPhoneStatePermissionDialog.show();
                }

            }
        }
    }

    private void requestPhoneState() {
        ConfigKeep.putString("permission_read_phone_state_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE_CODE);
    }

    /**
     * If the permission is granted, one location fix starts. Otherwise the explanation dialog
     * appears at most once per hour (3,600,000 ms), and either button records the time.
     */
    private void requestLocationPermission() {
        // 位置权限
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new LocationPermissionDialog(this);
        }
        boolean locationStatus = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationStatus) {
            location();
        } else {
            String requestLongStr = ConfigKeep.getString("permission_access_fine_location_request_time_jimu_news_integration", "0");
            long requestLong = Long.parseLong(StringUtil.isEmpty(requestLongStr) ? "0" : requestLongStr);
            long interval = 60 * 60 * 1000L;
            if (System.currentTimeMillis() - requestLong > interval) {
                if (mLocationPermissionDialog != null && !mLocationPermissionDialog.isShowing()) {
                    mLocationPermissionDialog.setOnBtnClickListener(new LocationPermissionDialog.OnBtnClickListener() {
                        @Override
                        public void clickOk() {
                            ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
                            mLocationPermissionDialog.dismiss();
                            // requestLocation records the time again just before the system
                            // prompt.
                            requestLocation();
                        }

                        @Override
                        public void clickNo() {
                            ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
                            mLocationPermissionDialog.dismiss();
                        }
                    });
                    mLocationPermissionDialog.show();
                }
            }
        }
    }

    /**
     * Checks the permission against the application context, which lets this helper be static.
     */
    public static boolean hasPermission(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int state = ContextCompat.checkSelfPermission(
                    App.getInstance().getApplicationContext(), content);
            return state == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    private void requestLocation() {
        ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION_CODE);
    }

    /**
     * 定位
     * 直接定位
     */
    private LocationServiceHelp mLocationService;
    private BDAbstractLocationListener locationListener;

    /**
     * Takes a single fix: the listener stores latitude, longitude and address, writes province and
     * city only when the address text is non-empty, then stopLocation unregisters it and stops the
     * service.
     */
    private void location() {

        mLocationService = LocationServiceHelp.getInstance(context, true, true);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                //获取纬度信息
                latitude = bdLocation.getLatitude();
                //获取经度信息
                longitude = bdLocation.getLongitude();
                //地址的文本描述
                localAddress = bdLocation.getAddrStr();
                Log.e(TAG, "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);
                if (!TextUtils.isEmpty(localAddress)) {
                    //记录本地
                    String province = bdLocation.getProvince();//当前所在省
                    String city = bdLocation.getCity();//当前所在市
                    ConfigKeep.putString("user_area_province_jimu_news_integration", province);
                    ConfigKeep.putString("user_area_city__jimunews_integration", city);
                }
                stopLocation();
            }
        };

        mLocationService.registerListener(locationListener);
        mLocationService.start();
    }

    private void stopLocation() {
        if (mLocationService != null) {
            mLocationService.unregisterListener(locationListener);
            mLocationService.stop();
        }
    }

}
