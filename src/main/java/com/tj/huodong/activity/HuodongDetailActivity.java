/*
 * Shows the detail screen for one event, fetched by an id taken from the launching intent.
 * initView binds views and clicks, and initIntent reads the ids. initData then requests the
 * detail; on success setContentData fills the header, status icons, bottom buttons and three
 * partner lists, and initWebView loads a local HTML template. When that page finishes, the rich
 * detail text is handed to it through a JavaScript bridge. Click handlers use ids copied out of
 * the detail, and the sign-up button starts a second request whose answer chooses between signing
 * up, uploading work and a message. onNewIntent reads the ids again and fetches again.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.utils.L;
import com.tj.basesharelibrary.DialogShare;
import com.tj.huodong.R;
import com.tj.huodong.adapter.BackerAdapter;
import com.tj.huodong.adapter.OrganizerAdapter;
import com.tj.huodong.adapter.SponsorAdapter;
import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * <p>描述：活动的详情
 */
public class HuodongDetailActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = "HuodongDetailActivity";
    /**
     * Intent extra key for countId, which initData sends with activityId in the detail request; a
     * missing extra reads as 0.
     */
    public static final String EXTRA_COUNTID = "countID";
    /**
     * Template page in the app's assets, loaded by initWebView once per successful fetch; the
     * detail text reaches it through the "java" bridge rather than being part of the URL.
     */
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";

    /**
     * Read from the "activityId" extra with default 0; initData makes no request unless this is
     * above 0.
     */
    private int activityId;
    /**
     * 统计ID
     */
    private int countId;

    private RelativeLayout loadingLayout;
    private JTextView btnReloadHuodong;
    private JImageView imgHuodongdetail;
    private ImageView ivPlayHuodongdetail;
    private JTextView titleHuodongdetail;
    private JTextView countHuodongdetail;
    private JTextView iconHuodongdetailOngoing;
    private JTextView iconHuodongdetailOn;
    private JTextView iconHuodongdetailOver;
    private JTextView dateHuodongdetail;
    private JTextView siteHuodongdetail;
    
    private RelativeLayout rlSponsor;
    private RecyclerView recyclerviewSponsor;
    private View dividerBelowsponsor;

    private View dividerBelowbacker;
    private RelativeLayout rlBacker;
    private RecyclerView recyclerviewBacker;
    
    private View dividerBelowChengban;
    private RelativeLayout rlChengban;
    private RecyclerView recyclerviewChengban;

    /**
     * 活动详情webview
     */
    private WebView webviewHuodongrule;
    /**
     * 底部按钮
     */
    private LinearLayout buttonGroupHuodongdetailBottom;
    /**
     * 我要报名
     */
    private JTextView buttonSignuphuodong;
    /**
     * 参与名单
     */
    private JTextView buttonJoinlist;
    /**
     * 活动直播
     */
    private JTextView tvHuodongdetailLive;
    /**
     * 抽奖
     */
    private JTextView tvHuodongdetailJiang;
    /**
     * 投票
     */
    private JTextView tvHuodongdetailVote;
    /**
     * 评选
     */
    private JTextView tvHuodongdetailPingxuan;

    private List<SponsorUrlListItem> sponsorList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private List<AdVideoItem> adVideo;
    
    private SponsorAdapter sponsorter;
    private BackerAdapter backerAdapter;
    private OrganizerAdapter organAdapter;

    /**
     * Copied from the detail's vote in setContentData; a value above 0 shows the vote button and
     * is passed to the vote screen.
     */
    int voteId;

    private User user;
    /**
     * Filled from the "count" and "total" fields of the apply-status response; an allowed count of
     * 0 skips the upload cap check.
     */
    private int applyedWorkNum;
    private int allowedWorkNum;

    private HuodongDetail huodongDetail;
    /**
     * Created in initWebView and used by MyWebViewClient.onPageFinished to pass the detail text to
     * the page.
     */
    private JSBridgeInterface bridge;
    String liveRoomId;

    /**
     * Raffle values copied in setContentData: signUpRaffleId goes to the sign-up screen,
     * applyRaffleId and applyRaffleTimes to the upload screen, and raffleId or
     * relatedSignedRaffleId, with raffleForm, to the raffle screen.
     */
    int signUpRaffleId;
    int applyRaffleId;
    int applyRaffleTimes;
    int voteRaffleId;
    int raffleId;
    int relatedSignedRaffleId;
    int raffleForm;

    /**
     * isSupportApply holds the detail's isSupportVote() value and gates the join-list and
     * appraisal buttons and the upload path.
     */
    boolean isSupportSignUp;
    boolean isSupportApply;
    boolean isLiveSignUp;
    /**
     * Together with isLiveSignUp these decide whether the sign-up button shows, and in
     * getUserApplyStatus they decide whether sign-up or upload is still allowed.
     */
    private boolean isApplyValid;
    private boolean isVoteValid;

    /**
     * 是否报过名了
     */
    private boolean isApply;

    /**
     * Status string from the detail; "1", "2" and "3" pick the status icon, and "3" (ended) also
     * hides the list buttons.
     */
    private  String status;
    private boolean timesOver;
    private int checkStatus;
    private DialogShare dialogShare;
    private View mStatusBarView;


    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongdetail;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initData reads activityId set by initIntent and shows loadingLayout bound
        // by initView.
        initView();
        initIntent(getIntent());
        initData();
    }

    /**
     * Runs in the fetch success handler after setContentData, so huodongDetail is already set when
     * the page finishes loading; each successful fetch replaces the client and bridge and reloads
     * the template.
     */
    private void initWebView() {
        WebSettings settings = webviewHuodongrule.getSettings();
        settings.setJavaScriptEnabled(true);

        webviewHuodongrule.setWebViewClient(new MyWebViewClient());
        //缩放操作：设置支持缩放
        settings.setSupportZoom(true);
        // 设置文字缩放
        settings.setTextZoom(80);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //设置布局样式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置使用宽泛视图
        settings.setLoadWithOverviewMode(true);

        // 设置交互桥梁
        bridge = new JSBridgeInterface(this, webviewHuodongrule);
        // Exposes the bridge to page script under the name "java"; JavaScript-enabled settings
        // above are needed for the page to reach it, and onDestroy removes the same name.
        webviewHuodongrule.addJavascriptInterface(bridge,"java");

        webviewHuodongrule.loadUrl(huodong_template_uri);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webviewHuodongrule != null) {
            // Removes the bridge registered in initWebView; the null check covers a WebView that
            // was never bound.
            webviewHuodongrule.removeJavascriptInterface( "java");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance replaces both ids, falling back to 0 when an
        // extra is absent, and fetches again.
        initIntent(intent);
        initData();
    }

    private void initIntent(Intent intent) {
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void initView() {
        mStatusBarView = findViewById(R.id.status_bar_view);
        // The status bar area is the layout's own status_bar_view with dark text, which is why
        // hasStatusBar returns false.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mStatusBarView)
                .init();

        btnReloadHuodong = (JTextView) findViewById(R.id.btn_reload_huodong);
        imgHuodongdetail = (JImageView) findViewById(R.id.img_huodongdetail);
        ivPlayHuodongdetail = (ImageView) findViewById(R.id.iv_play_huodongdetail);
        titleHuodongdetail = (JTextView) findViewById(R.id.title_huodongdetail);

        countHuodongdetail = (JTextView) findViewById(R.id.count_huodongdetail);

        iconHuodongdetailOngoing = (JTextView) findViewById(R.id.icon_huodongdetail_ongoing);

        iconHuodongdetailOn = (JTextView) findViewById(R.id.icon_huodongdetail_on);

        iconHuodongdetailOver = (JTextView) findViewById(R.id.icon_huodongdetail_over);

        dateHuodongdetail = (JTextView) findViewById(R.id.date_huodongdetail);

        siteHuodongdetail = (JTextView) findViewById(R.id.site_huodongdetail);


        rlSponsor = (RelativeLayout) findViewById(R.id.rl_sponsor);
        recyclerviewSponsor = (RecyclerView) findViewById(R.id.recyclerview_sponsor);
        dividerBelowsponsor = findViewById(R.id.divider_belowsponsor);

        dividerBelowChengban = findViewById(R.id.divider_belowchengban);
        rlBacker = (RelativeLayout) findViewById(R.id.rl_backer);
        recyclerviewBacker = (RecyclerView) findViewById(R.id.recyclerview_backer);
        dividerBelowbacker = findViewById(R.id.divider_belowbacker);
        rlChengban = (RelativeLayout) findViewById(R.id.rl_chengban);
        recyclerviewChengban = (RecyclerView) findViewById(R.id.recyclerview_chengban);
        webviewHuodongrule = (WebView) findViewById(R.id.webview_huodongrule);
        buttonGroupHuodongdetailBottom = (LinearLayout) findViewById(R.id.buttonGroup_huodongdetail_bottom);
        buttonSignuphuodong = (JTextView) findViewById(R.id.button_signuphuodong);

        buttonJoinlist = (JTextView) findViewById(R.id.button_joinlist);
        tvHuodongdetailPingxuan = (JTextView) findViewById(R.id.tv_huodongdetail_pingxuan);

        tvHuodongdetailJiang = (JTextView) findViewById(R.id.tv_huodongdetail_jiang);
        tvHuodongdetailVote = (JTextView) findViewById(R.id.tv_huodongdetail_vote);
        tvHuodongdetailLive = (JTextView) findViewById(R.id.tv_huodongdetail_live);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        initClick();
    }

    private void initClick() {
        // Every clickable view reports to onClick, which tells them apart by view id.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.button_signuphuodong).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_reload_huodong).setOnClickListener(this);
        findViewById(R.id.rl_huodongdetail_site).setOnClickListener(this);
        findViewById(R.id.button_joinlist).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_pingxuan).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_vote).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_live).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_jiang).setOnClickListener(this);
        findViewById(R.id.tv_activity_rule).setOnClickListener(this);
        findViewById(R.id.iv_play_huodongdetail).setOnClickListener(this);
    }

    private void initData() {
        // A missing or non-positive id leaves the screen as inflated and sends no request.
        if (activityId <= 0) {
            return;
        }
        // Shows the spinner and hides the reload button; onFinished hides the spinner after either
        // outcome, and onError shows the reload button, whose click calls this method again.
        loadingLayout.setVisibility(View.VISIBLE);
        btnReloadHuodong.setVisibility(View.GONE);
        HuoDongApi.getHuodongDetailData(activityId, countId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                huodongDetail = HuodongPaser.getHuodongDetailData(result);

                // Reports a view of this event with content type 1, the same type the share dialog
                // uses, together with its id, name and editor.
                BaseApi.clickPlayCount(mContext,"","","",
                        huodongDetail.getId(),
                        huodongDetail.getActivityName(),
                        1,
                        huodongDetail.getEditor(),
                        huodongDetail.getEditorId(),null);
                
                setContentData(huodongDetail);
                initWebView();
                // The toast shows the points value parsed from the same response text.
                ToastUtils.showToastCustom("浏览内容成功！", HuodongPaser.getPoints(result));

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                btnReloadHuodong.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void setContentData(HuodongDetail huodongDetail) {
        Glide.with(mContext).load(huodongDetail.getPictureUrl()).placeholder(com.tj.tjbase.R.mipmap.tjbase_default_bg).into(imgHuodongdetail);
        imgHuodongdetail.setScaleType(ImageView.ScaleType.FIT_XY);
        adVideo = huodongDetail.getAdVideo();
        // The play icon shows only when the detail has at least one ad video; clicking it plays
        // the first one.
        if (adVideo != null && adVideo.size() > 0) {
            ivPlayHuodongdetail.setVisibility(View.VISIBLE);
        } else {
            ivPlayHuodongdetail.setVisibility(View.GONE);
        }
        titleHuodongdetail.setText(huodongDetail.getActivityName());
        countHuodongdetail.setText("已有" + huodongDetail.getParticipantsNumber() + "人参加");
        String startTime = huodongDetail.getStartTime();
        String endTime = huodongDetail.getEndTime();
        // Cuts everything from the last colon, dropping seconds: for "10:30:00" lastIndexOf(":")
        // is 5, giving "10:30"; the share dialog uses the untrimmed times.
        String s_start = startTime.substring(0, startTime.lastIndexOf(":"));
        String s_end = endTime.substring(0, endTime.lastIndexOf(":"));
        dateHuodongdetail.setText(s_start + "-" + s_end);
        siteHuodongdetail.setText(huodongDetail.getAddress());
        status = huodongDetail.getStatus();
        // Status "1", "2" and "3" each show one icon. All icons are hidden first, and any other
        // value shows no icon.
        iconHuodongdetailOngoing.setVisibility(View.GONE);
        iconHuodongdetailOn.setVisibility(View.GONE);
        iconHuodongdetailOver.setVisibility(View.GONE);
        switch (status){
            case "1":
                iconHuodongdetailOngoing.setVisibility(View.VISIBLE);
                break;
            case "2":
                iconHuodongdetailOn.setVisibility(View.VISIBLE);
                break;
            case "3":
                iconHuodongdetailOver.setVisibility(View.VISIBLE);
                break;
        }

        isSupportSignUp = huodongDetail.isSupportSignUp();
        isSupportApply = huodongDetail.isSupportVote();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();
        isVoteValid = huodongDetail.isVoteValid();
        // The sign-up button shows only when live sign-up is on and either sign-up or voting is
        // still open.
        if (isLiveSignUp) {
            if (isApplyValid || isVoteValid) {
                buttonSignuphuodong.setVisibility(View.VISIBLE);
            } else {
                buttonSignuphuodong.setVisibility(View.GONE);
            }
        }else {
            buttonSignuphuodong.setVisibility(View.GONE);
        }


        // When status is "3" the list, vote and appraisal buttons are hidden. In every case the
        // vote button's final visibility is set later by the voteId check.
        if (isSupportApply) {
            // 3：已结束
            if(TextUtils.equals("3",status)){
                buttonJoinlist.setVisibility(View.GONE);
                tvHuodongdetailVote.setVisibility(View.GONE);
                tvHuodongdetailPingxuan.setVisibility(View.GONE);
            }else {
                buttonJoinlist.setVisibility(View.VISIBLE);
                tvHuodongdetailPingxuan.setVisibility(View.VISIBLE);
            }
        } else {
            buttonJoinlist.setVisibility(View.GONE);
            tvHuodongdetailVote.setVisibility(View.GONE);
            tvHuodongdetailPingxuan.setVisibility(View.GONE);
        }

        // The bottom bar depends only on the sign-up and join-list buttons; it stays visible if
        // either one shows.
        if (buttonSignuphuodong.getVisibility() == View.GONE && buttonJoinlist.getVisibility() == View.GONE) {
            buttonGroupHuodongdetailBottom.setVisibility(View.GONE);
        } else {
            buttonGroupHuodongdetailBottom.setVisibility(View.VISIBLE);
        }

        liveRoomId = huodongDetail.getLiveRoomId();
        // Each vote value is read through a separate getVote() call.
        voteId = huodongDetail.getVote().getVoteId();
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();

        signUpRaffleId = huodongDetail.getSignUpRaffleId();
        applyRaffleId = huodongDetail.getApplyRaffleId();
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();

        raffleId = huodongDetail.getRaffleId();
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        raffleForm = huodongDetail.getRaffleForm();

        if (!TextUtils.isEmpty(liveRoomId)) {
            tvHuodongdetailLive.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailLive.setVisibility(View.GONE);
        }
        if (voteId > 0) {
            tvHuodongdetailVote.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailVote.setVisibility(View.GONE);
        }
        // The raffle button shows when either raffle id is non-zero; the click handler then picks
        // which one to use.
        if (raffleId == 0 && relatedSignedRaffleId == 0) {
            tvHuodongdetailJiang.setVisibility(View.GONE);
        } else {
            tvHuodongdetailJiang.setVisibility(View.VISIBLE);
        }
        
        // Each of the three partner lists shows its section and divider only when non-empty, gets
        // a new adapter and vertical layout, and opens a tapped item's trimmed link in a web view,
        // or shows a toast when the link is blank.
        sponsorList = huodongDetail.getSponsorUrlList();
        if (sponsorList!=null&&sponsorList.size()>0){
            rlSponsor.setVisibility(View.VISIBLE);
            dividerBelowsponsor.setVisibility(View.VISIBLE);
            sponsorter = new SponsorAdapter(this);
            sponsorter.setSponsorList(sponsorList);
            recyclerviewSponsor.setAdapter(sponsorter);
            recyclerviewSponsor.setLayoutManager(new LinearLayoutManager(this));
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same list given to the adapter, so the clicked row and
                    // the link match.
                    String linkAddress = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(linkAddress)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext,linkAddress);
                    }
                }
            });
        }else {
            rlSponsor.setVisibility(View.GONE);
            dividerBelowsponsor.setVisibility(View.GONE);
        }
        
        backers = huodongDetail.getBackers();
        if (backers!=null&&backers.size()>0){
            rlBacker.setVisibility(View.VISIBLE);
            dividerBelowbacker.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(this);
            backerAdapter.setBackers(backers);
            recyclerviewBacker.setAdapter(backerAdapter);
            recyclerviewBacker.setLayoutManager(new LinearLayoutManager(this));

            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String backerURL = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(backerURL)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext,backerURL);
                    }
                }
            });
        }else {
            rlBacker.setVisibility(View.GONE);
            dividerBelowbacker.setVisibility(View.GONE);
        }
        
        organizers = huodongDetail.getOrganizers();
        if (organizers!=null&&organizers.size()>0) {
            rlChengban.setVisibility(View.VISIBLE);
            dividerBelowChengban.setVisibility(View.VISIBLE);
            organAdapter= new OrganizerAdapter(this);
            organAdapter.setOrganizers(organizers);
            recyclerviewChengban.setAdapter(organAdapter);
            recyclerviewChengban.setLayoutManager(new LinearLayoutManager(this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String organizerURL = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(organizerURL)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext,organizerURL);
                    }
                }
            });
            
        }else {
            rlChengban.setVisibility(View.GONE);
            dividerBelowChengban.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Sign-up needs a logged-in user; once logged in, the apply-status request decides what
        // happens next.
        if (i == R.id.button_signuphuodong) {
            user = User.getInstance();
            if (User.isAlreadyLogined()){
                getUserApplyStatus();
            }else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }

        } else if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.btn_share) {
            showShareDialog();
        } else if (i == R.id.btn_reload_huodong) {
            // Fetches the same activityId again, as on first load.
            initData();
        } else if (i == R.id.rl_huodongdetail_site) {
        } else if (i == R.id.button_joinlist) {
            // The join-list and appraisal buttons open the same screen with the same extras: event
            // id, form type and vote rules.
            Intent intent1 = new Intent(this, HuodongJoinlistActivity.class);
            intent1.putExtra("activityId", activityId);
            intent1.putExtra("applyFormType", huodongDetail.getApplyFormType());
            // 是否多选
            intent1.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            // 多选投票个数
            intent1.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            // 投票次数
            intent1.putExtra("voteTimes", huodongDetail.getVoteTimes());
            startActivity(intent1);

        } else if (i == R.id.tv_huodongdetail_pingxuan) {
            Intent intent1 = new Intent(this, HuodongJoinlistActivity.class);
            intent1.putExtra("activityId", activityId);
            intent1.putExtra("applyFormType", huodongDetail.getApplyFormType());
            // 是否多选
            intent1.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            // 多选投票个数
            intent1.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            // 投票次数
            intent1.putExtra("voteTimes", huodongDetail.getVoteTimes());
            startActivity(intent1);
        } else if (i == R.id.tv_huodongdetail_vote) {
            TJVoteProviderImplWrap.getInstance().launchVoteDetail(this, voteId, voteRaffleId, true);
        } else if (i == R.id.tv_huodongdetail_live) {
            //房间号可以给多个，以逗号分隔，这里进入第一个房间
            String[] s = liveRoomId.split(",");
            if (s != null && s.length > 0) {
                int roomid = Integer.parseInt(s[0]);
                BaseContent content = new BaseContent(roomid, 0, TypeContent.LIVEROOM.value(), TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, content);
            }
        } else if (i == R.id.tv_huodongdetail_jiang) {
            // 优先使用活动抽奖ID，其次使用关联的报名抽奖ID
            int raffleIdTemp;
            // raffleId wins when positive; for example, raffleId 0 with relatedSignedRaffleId 7
            // opens raffle 7.
            if (raffleId > 0) {
                raffleIdTemp = raffleId;
            } else if (relatedSignedRaffleId > 0) {
                raffleIdTemp = relatedSignedRaffleId;
            } else {
                raffleIdTemp = 0;
            }
                // The raffle screen needs a logged-in user; otherwise the login screen opens
                // instead.
                if (User.isAlreadyLogined()){
                    TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm,raffleIdTemp,0,"",3);

                }else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(this);
                }
            

        } else if (i == R.id.tv_activity_rule) {
            // Before the first successful fetch there is no rule text, so the click does nothing.
            if (huodongDetail == null) {
                return;
            }
            // The rule screen gets the same activity detail text that the web view shows.
            Intent rule = new Intent(this, HuodongDetailRuleActivity.class);
            rule.putExtra("huodongRule", huodongDetail.getActivityDetail());
            startActivity(rule);
        } else if (i == R.id.iv_play_huodongdetail) {
            // Plays the first ad video, titled with the event name.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, huodongDetail.getActivityName(), adVideo.get(0).getUrl());
        }
    }

    /**
     * Asks the server for this user's application state, then walks a fixed order. timesOver first
     * shows "full". An applied user then branches on checkStatus: 0 means pending, 1 means
     * approved, 2 means rejected and reopens sign-up. A user who has not applied goes to sign-up
     * only while sign-up is open. Example: approved, voting supported and open, total 3 and count
     * 2 opens the upload screen; with count 3 it shows the limit toast instead.
     */
    private void getUserApplyStatus() {
        HuoDongApi.getUserApplyStatus(activityId,user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                try {
                    // A JSONException while reading these keys ends the handler with only a stack
                    // trace and no message to the user.
                    JSONObject data = HuodongPaser.filterData(result);
                    isApply = data.getBoolean("isApply");
                    applyedWorkNum = data.getInt("count");
                    allowedWorkNum = data.getInt("total");
                    timesOver = data.getBoolean("timesOver");
                    checkStatus = data.getInt("checkStatus");
                    // A full quota takes precedence over every other state, including a pending or
                    // rejected review.
                    if (timesOver) {
                        ToastUtils.showToast("名额已满");
                    } else {
                        // A checkStatus other than 0, 1 or 2 produces no action.
                        if (isApply) {
                            if (checkStatus == 0) {
                                //审核中
                                ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                            } else if (1 == checkStatus) {
                                //审核通过
                                if (isSupportApply){
                                    if (isVoteValid) {
                                        // A total of 0 goes straight to upload, with no comparison
                                        // against the submitted count.
                                        if (allowedWorkNum == 0) {
                                            goToUpwork();
                                        } else {
                                            //作品数没有达到上限， 可以继续提交
                                            if (applyedWorkNum < allowedWorkNum) {
                                                goToUpwork();
                                            } else {
                                                ToastUtils.showToast("您提交的作品已达到上限");
                                            }
                                        }
                                    } else {
                                        ToastUtils.showToast("参赛时间已经截止");
                                    }
                                }else {
                                    ToastUtils.showToast("您已经报过名了!");
                                }
                            } else if (2 == checkStatus) {
                                //2代表审核失败，需要重新报名
                                ToastUtils.showToast("您的报名未通过审核，请重新报名");
                                // A rejected application opens the sign-up screen again with the
                                // same extras as a first sign-up.
                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                intent.putExtra("activityId", activityId);
                                startActivity(intent);
                            }
                        } else {
                            // Without an application, isApplyValid alone decides between the
                            // sign-up screen and the closed message.
                            if (isApplyValid) {
                                //没报名就去报名
                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                intent.putExtra("activityId", activityId);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("报名时间已经截止");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取用户活动报名状态失败");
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
     * Passes the submitted-work count and the apply raffle settings read earlier; applyedWorkNum
     * is the value from the latest apply-status response.
     */
    private void goToUpwork() {
        // 去上传作品
        Intent intent = new Intent(this, HuodongUploadWorkQiNiuActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("applyedWorkNum", applyedWorkNum);
        intent.putExtra("applyRaffleId", applyRaffleId);
        intent.putExtra("applyRaffleTimes", applyRaffleTimes);
        startActivity(intent);

    }

    /**
     * Does nothing until a detail has loaded. It calls the base class's
     * setEnableAdvertisement(false) and then builds the share content from huodongDetail when each
     * getter is called.
     */
    private void showShareDialog() {
        if (huodongDetail == null) {
            return;
        }
        setEnableAdvertisement(false);
        TJShareProviderImplWrap.getInstance().showShareDialogFragment(mContext, new Shareable() {
            @Override
            public String getShareTitle() {
                return huodongDetail.getActivityName();
            }

            @Override
            public String getShareImg() {
                return huodongDetail.getPictureUrl();
            }

            @Override
            public String getShareUrl() {
                // The share link is built from the event id, content type 1 and the detail's share
                // URL.
                return TJAppProviderImplWrap.getInstance().handleShareUrl(huodongDetail.getId(), 1, huodongDetail.getShareUrl());

            }

            @Override
            public int getId() {
                return huodongDetail.getId();
            }

            @Override
            public String getShareSubTitle() {
                return huodongDetail.getShareSubTitle();
            }

            @Override
            public String getPublishTime() {
                // Uses the full start and end strings joined by an em dash, unlike the trimmed
                // header date.
                return huodongDetail.getStartTime() + "—" + huodongDetail.getEndTime();
            }

            @Override
            public int getContentType() {
                return 1;
            }

            @Override
            public String getEditor() {
                return "";
            }

            @Override
            public String getEditorId() {
                return "";
            }
        });
    }

    /**
     * 不使用基类的状态栏
     */
    @Override
    protected boolean hasStatusBar() {
        // The layout's own status bar view, set up by ImmersionBar in initView, is used instead.
        return false;
    }

    /**
     * <p>类描述：自定义的JS与H5之间的桥梁，用于打通JS和H5的接口调用。
     */
    class JSBridgeInterface extends JSTool {

        /**
         * Detail text kept for the page: written by setRichText and read back through getBody.
         */
        private String richText;

        /**
         * Stores the text before invoking "setBody", so a getBody call made by that script already
         * sees the new value.
         */
        public void setRichText (String richText){
            this.richText = richText;
            this.invokeJs("setBody");
        }

        public JSBridgeInterface(Activity context, WebView webview) {
            super(context,webview);
        }

        @JavascriptInterface
        public String getBody() {
            return this.richText;
        }


        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext,"",url);
        }
    }

    /**
     * <p>类描述：WebView 的一些回调
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * 页面开始加载时回调
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 页面加载完毕时回调，把活动详情交给H5模板显示
         */
        @Override
        public void onPageFinished(final WebView view, final String url) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);

            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);

            // On every page load after a successful fetch, the current detail text is passed
            // through the bridge; before any fetch nothing is sent.
            if (huodongDetail != null) {
                String activityDetail = huodongDetail.getActivityDetail();
                bridge.setRichText(activityDetail);
            }

            super.onPageFinished(view, url);

        }

        /**
         * 拦截页面内的所有跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link in the page, so the
            // template stays loaded.
            return true;
        }
    }
}
