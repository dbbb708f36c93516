/*
 * Shows one report's detail screen. The report id comes from the launching intent. init prepares
 * views and helpers, then two independent requests run: loadDate fetches the report and fills the
 * header, text, reply links, picture list and optional video player, while
 * getDiscloseContentByMaterialId fills the related-reports list. The detail bean stays null until
 * the first request succeeds. A Content object built from it feeds the like button and the
 * analytics calls. Lifecycle callbacks pause and resume the shared video manager and send
 * analytics "in" and "out" events timed from onResume and onStop.
 */
package com.mivenix.kct.ui.baoliao.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.baoliao.adapter.BaoliaoRelatedReportAdapter;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoDetail;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoShare;
import com.mivenix.kct.ui.baoliao.bean.RelatedReport;
import com.mivenix.kct.ui.baoliao.bean.SharedPreferencesHelper;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CallbackInterface;
import com.mivenix.kct.ui.base.ComZanStateCallback;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ImageUtils;
import com.mivenix.kct.utils.URLUtils;
import com.mivenix.kct.utils.UserIdentityUtil;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.videoview.QianChuanVideoCallback;
import com.mivenix.kct.videoview.SampleCoverVideo;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 爆料正文界面
 */
public class NewBaoliaoDetailActivity extends BaseActivityByDust {

    /**
     * Intent extra key holding the report id as an int; init falls back to 0 when the extra is
     * absent.
     */
    public final static String EXTRA_BID = "BID";

    /**
     * Used as the log tag and also as the player's play tag in the video option builder.
     */
    private static final String TAG = "NewBaoliaoDetailActivity";
    private static final String POWER_LOCK = "POWER_LOCK";

    @ViewInject(R.id.baoliao_back_btn)
    private ImageView backBtn;
    @ViewInject(R.id.ivShare)
    private ImageView ivShare;
    @ViewInject(R.id.iv_user_head)
    private ImageView ivUserHead;
    @ViewInject(R.id.uname_text)
    private TextView unameText;
    @ViewInject(R.id.icon_user_identity)
    private ImageView mIconUserIdentity;
    @ViewInject(R.id.address_text)
    private TextView addressText;
    @ViewInject(R.id.ivProcessed)
    private AppCompatImageView ivProcessed;
    @ViewInject(R.id.date_text)
    private TextView dateText;
    @ViewInject(R.id.msg_text)
    private TextView msgText;
    @ViewInject(R.id.reply_layout)
    private ViewGroup replayLayout;
    @ViewInject(R.id.zan_number)
    private TextView zanNumber;
    @ViewInject(R.id.image_layout)
    private ViewGroup imageLayout;
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;
    @ViewInject(R.id.message_layout)
    private ViewGroup msgLayout;
    @ViewInject(R.id.video_layout)
    private ViewGroup videoLayout;
    /**
     * Only configured when the loaded report has a non-empty stream play URL; otherwise the view
     * stays as the layout declares it.
     */
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.tvDealStatus)
    private AppCompatTextView tvDealStatus;
    @ViewInject(R.id.layout_related_report)
    private View layoutRelatedReport;
    @ViewInject(R.id.rvRelatedReports)
    private RecyclerView rvRelatedReports;
    @ViewInject(R.id.reply_text)
    private TextView replayText;

    /**
     * Set to this activity in init; the request callbacks and helper calls read it, so init must
     * run before any request.
     */
    private Context context;
    /**
     * Null until loadDate succeeds; the share click checks for null, so sharing does nothing
     * before the detail arrives.
     */
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;
    private int screenHeight;
    /**
     * Read from the intent in init; loadDate passes it as an int, and the related-reports request
     * passes it as a string.
     */
    private int baoLiaoId;
    private LayoutInflater inflater;
    /**
     * Opened on the "font" store in init and read only for the body text size.
     */
    private SharedPreferencesHelper sph;
    /**
     * Set in onResume; outTime is set in onStop, and their difference is sent as the stay time
     * with the "out" analytics event.
     */
    private long inTime;//界面打开时间
    private long outTime;//界面关闭时间
    /**
     * In this class startTime and endTime are only assigned 0 in onStop, so the duration sent with
     * each "in" event is 0.
     */
    private long startTime;//视频开始播放时间
    private long endTime;//视频播放结束时间
    /**
     * Created in init and refilled with the whole list each time the related-reports request
     * succeeds.
     */
    private BaoliaoRelatedReportAdapter adapter;

    /**
     * Created only when the report has a video; resolveFullBtn and onConfigurationChanged use it,
     * and both are reachable only after the player is built.
     */
    OrientationUtils orientationUtils;
    /**
     * Created eagerly so it is never null; until loadDate copies id, type and like count into it,
     * the like handling and analytics see default field values.
     */
    Content content = new Content();
    /**
     * Built once per successful detail load and applied to the player view with
     * build(gsyVideoPlayer).
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;



    /**
     * Entry point from the base activity; init comes first because both requests read context,
     * baoLiaoId, inflater and adapter.
     */
    @Override
    protected void initEventAndData() {
        init();
        loadDate();
        getDiscloseContentByMaterialId();
    }

    /**
     * Requests the reports related to this one. On success the section is shown only for a
     * non-empty list. Error and cancel are only logged, so the section keeps whatever visibility
     * the layout gave it.
     */
    private void getDiscloseContentByMaterialId() {
        Api.getDiscloseContentByMaterialId(context, baoLiaoId + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.i("getDiscloseContentByMaterialId==onSuccess:" + s);
                List<RelatedReport> list = JsonParser.parseGetDiscloseContentByMaterialId(s);
                // A null list and an empty list are treated the same: the whole related section is
                // hidden.
                if (null == list || list.isEmpty()) {
                    layoutRelatedReport.setVisibility(View.GONE);
                } else {
                    layoutRelatedReport.setVisibility(View.VISIBLE);
                }
                // The list is handed over even when null or empty, so the adapter must accept
                // both; a full data-set refresh follows.
                adapter.setContentList(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.i("getDiscloseContentByMaterialId==onError:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {
                LogUtil.i("getDiscloseContentByMaterialId==onCancelled:" + e.getMessage());
            }

            @Override
            public void onFinished() {
                LogUtil.i("getDiscloseContentByMaterialId==onFinished");
            }
        });
    }

    //获取爆料详细信息
    private void loadDate() {
        // Fetches the report by id and, on success, fills every part of the screen. Error and
        // cancel only print the stack trace, so the screen stays unfilled and sharing stays
        // disabled.
        Api.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                NewBaoLiaoDetail newBaoLiaoDetail = JsonParser.parseGetDiscloseMaterialInfo(s);
                newBaoLiaoDetailData = newBaoLiaoDetail.getData();

                // When the detail has no publish time, the view report falls back to content's
                // publish time; nothing in this class sets that field.
                final String pubTime = newBaoLiaoDetailData.getPublishTime();
                // Records the view with content type 16 before any UI is filled; the last argument
                // is passed as null.
                BaseApi.clickPlayCount(context, newBaoLiaoDetailData.getChannelId(), newBaoLiaoDetailData.getChannelName(),
                        StringUtil.isEmpty(pubTime) ? content.getPublishTime() : pubTime,
                        newBaoLiaoDetailData.getId(), newBaoLiaoDetailData.getTitle(),
                        16, newBaoLiaoDetailData.getEditor(), newBaoLiaoDetailData.getEditorId(),
                        null);

                // Status 0 and 1 show the text label with different wording and hide the processed
                // image; status 2 shows only the image; any other value leaves both views
                // untouched.
                switch (newBaoLiaoDetailData.getDealStatus()) {
                    case 0:
                        ivProcessed.setVisibility(View.GONE);
                        tvDealStatus.setVisibility(View.VISIBLE);
                        tvDealStatus.setText("跟进中");
                        break;
                    case 1:
                        ivProcessed.setVisibility(View.GONE);
                        tvDealStatus.setVisibility(View.VISIBLE);
                        tvDealStatus.setText("已转相关部门");
                        break;
                    case 2:
                        ivProcessed.setVisibility(View.VISIBLE);
                        tvDealStatus.setVisibility(View.GONE);
                        break;
                }
                //构造content数据，方便QianChuanBPHelper获取数据。
                content.setContentType(16);
                // The report id is used as both id and contentId; the like count is copied so a
                // successful like can increment it locally.
                content.setId(newBaoLiaoDetailData.getId());
                content.setContentId(newBaoLiaoDetailData.getId());
                content.setIsAllowComment(true);
                content.setTopCount(newBaoLiaoDetailData.getTopCount());

                // Must come after content is filled, because it binds the like button to
                // content.toTop().
                initZanState();

                // An empty reply hides the whole reply block; otherwise the HTML reply is turned
                // into clickable text.
                String replayStr = newBaoLiaoDetailData.getReplyContent();
                if (TextUtils.isEmpty(replayStr)) {
                    //隐藏回复
                    replayLayout.setVisibility(View.GONE);
                } else {
                    // LinkMovementMethod is what routes taps to the ClickableSpans built by
                    // getLinkText; without it the links would render but not respond.
                    replayText.setText(getLinkText(replayStr));
                    replayText.setMovementMethod(LinkMovementMethod.getInstance());

                    replayLayout.setVisibility(View.VISIBLE);
                }
                String addressStr = newBaoLiaoDetailData.getAddress();
                if (!StringUtil.isEmpty(addressStr)) {
                    addressText.setText(addressStr);
                }
                // The address row is shown only for a non-empty address; the text is set first so
                // it is never shown stale.
                addressText.setVisibility(StringUtil.isEmpty(addressStr) ? View.GONE : View.VISIBLE);

                String uname = newBaoLiaoDetailData.getMemberNickname();
                unameText.setText(uname);

                // A missing publish time shows an empty date rather than the string "null".
                String dateStr = newBaoLiaoDetailData.getPublishTime();
                if (TextUtils.isEmpty(dateStr)) {
                    dateText.setText("");
                } else {
                    dateText.setText(dateStr);
                }

                msgText.setText(newBaoLiaoDetailData.getDescription());
                // String concatenation turns the int count into text, for example 7 becomes "7".
                zanNumber.setText(newBaoLiaoDetailData.getTopCount() + "");

                GlideUtils.loaderCircleHead(context, newBaoLiaoDetailData.getMemberResourceUrl(), ivUserHead);

                IdentityInfoBean identityInfoBean = newBaoLiaoDetailData.getIdentityInfo();
                UserIdentityUtil.setUserIdentity(context, identityInfoBean, mIconUserIdentity, false);

                // Each picture URL gets its own inflated item appended to imageLayout, with the
                // URL stored as the view's tag; the list itself must be non-null for the size
                // check.
                if (newBaoLiaoDetailData.getPictureUrlList().size() > 0) {
                    imageLayout.setVisibility(View.VISIBLE);
                    for (final String url : newBaoLiaoDetailData.getPictureUrlList()) {
                        View view = inflater.inflate(R.layout.baoliao_image_item, null);
                        final ImageView imageView = (ImageView) view.findViewById(R.id.image_item);
                        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
                        imageView.setTag(url);
                        imageView.setOnClickListener(onImageItemClickListener);
                        ImageLoaderInterface.imageLoader.displayImage(url, imageView, ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        // Before the bitmap arrives, the view is sized to the
                                        // default placeholder drawable's width and height ratio,
                                        // so space is reserved and the page does not jump later.
                                        int[] lists = new int[2];
                                        ImageUtils.getImageWidthHeightFromRes(context, R.drawable.common_list_item_default_img, lists);
                                        ImageUtils.setImageViewRatio(context, (ImageView) view, lists[0], lists[1]);
                                        progressBar.setProgress(0);
                                        progressBar.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        progressBar.setVisibility(View.GONE);
                                        // After loading, the view is resized to the real bitmap's
                                        // ratio, replacing the placeholder ratio.
                                        ImageUtils.setImageViewRatio(context, (ImageView) view, loadedImage);
                                        super.onLoadingComplete(imageUri, view, loadedImage);
                                    }
                                },
                                new ImageLoadingProgressListener() {
                                    @Override
                                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                        // Converts bytes loaded to a percentage; for example,
                                        // current 512 of total 2048 gives 512 * 100 / 2048 = 25.
                                        progressBar.setProgress(Math.round(current * 100.0f / total));
                                    }
                                });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The bottom margin of 20 is in pixels, since layout params take raw
                        // pixels.
                        layoutParams.setMargins(0, 0, 0, 20);
                        imageLayout.addView(view, layoutParams);
                    }
                }
                // The video section is built only when the stream play URL is non-empty; the
                // sample picture URL is used as the cover.
                NewBaoLiaoDetail.DataBean.StreamInfoBean streamInfoBean = newBaoLiaoDetailData.getStreamInfo();
                if (!TextUtils.isEmpty(streamInfoBean.getStreamPlayUrl())) {
                    videoLayout.setVisibility(View.VISIBLE);

                    String streamPlayUrl = streamInfoBean.getStreamPlayUrl();
                    String url = streamInfoBean.getSamplePicUrl();

                    //增加封面
                    ImageView imageView = new ImageView(context);
                    // This image view becomes the player's thumbnail; with setThumbPlay(true)
                    // below, tapping the cover starts playback.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions options = new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.tjbase_default_bg)
                            .error(R.mipmap.tjbase_default_bg)
                            .centerCrop()
                            .priority(Priority.NORMAL);
                    Glide.with(context).load(url).apply(options).into(imageView);
                    GrayUitls.setGray(imageView);

                    //外部辅助的旋转，帮助全屏
                    orientationUtils = new OrientationUtils(NewBaoliaoDetailActivity.this, gsyVideoPlayer);
                    //不需要动用户的方向
                    orientationUtils.setEnable(false);

                    //初始化不打开外部的旋转
                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    // Touch gestures are off, playback is not cached, the rotation helper stays
                    // passive, fullscreen locks to landscape, and fullscreen picks its orientation
                    // from the video size.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbPlay(true)
                            .setThumbImageView(imageView)
                            .setUrl(streamPlayUrl)
                            .setVideoTitle(content.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setNeedShowWifiTip(true)
                            .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                            .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                            .setAutoFullWithSize(true)
                            .setGSYStateUiListener(new GSYStateUiListener() {
                                @Override
                                public void onStateChanged(int state) {

                                }
                            })
                            .setVideoAllCallBack(new QianChuanVideoCallback() {
                                @Override
                                protected void onVideoPlay() {
                                    // Reports a play event with the player's duration; content is
                                    // never null here because the field is initialized at
                                    // construction.
                                    if (content != null) {
                                        QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(),
                                                gsyVideoPlayer.getDuration(), true, "", content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0L);
                                    }
                                }

                                @Override
                                protected void onVideoOut() {
                                    if (content != null) {
                                        // The out event passes the full duration for both duration
                                        // arguments.
                                        QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(),
                                                gsyVideoPlayer.getDuration(), gsyVideoPlayer.getDuration(), "", content.getEditorId(), content.getEditor(), 0L);
                                    }
                                }

                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // isPlay becomes true only once the video is prepared, and
                                    // onConfigurationChanged forwards rotation to the player only
                                    // after that.
                                    isPlay = true;
                                    gsyVideoPlayer.isIfCurrentIsFullscreen();
                                    // Prepare, enter fullscreen and quit fullscreen all refresh
                                    // the sound icon, because the player may swap views and the
                                    // icon must match the global mute flag.
                                    showSoundBtn();
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    showSoundBtn();
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    showSoundBtn();
                                }
                            }).build(gsyVideoPlayer);

                    // The player's own title and back button are hidden, since this screen has its
                    // own header.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                    // Replaces the player's default fullscreen handling with resolveFullBtn, which
                    // first rotates and then opens the window fullscreen.
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                    // onResume also sends an "in" event, possibly before the detail has loaded;
                    // this one is sent after content has been filled, and only for reports with a
                    // video.
                    QianChuanFun("in");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Parses the reply HTML and copies it into a mutable builder, then swaps every URLSpan for a
     * custom clickable span; for example, "<a href='x'>see</a>" yields "see" with one replaced
     * span.
     */
    private CharSequence getLinkText(String replayStr) {
        Spanned spanned = Html.fromHtml(replayStr);
        SpannableStringBuilder wordToSpan = new SpannableStringBuilder(spanned);
        // The parsed text and the builder hold the same characters, so the parsed length covers
        // every span in the builder.
        URLSpan[] urlSpans = wordToSpan.getSpans(0, spanned.length(), URLSpan.class);

        for (URLSpan urlSpan : urlSpans) {
            setLinkClickable(wordToSpan, urlSpan);
        }

        return wordToSpan;
    }

    /**
     * Start, end and flags are read before the URLSpan is removed, because they cannot be queried
     * afterwards; the new clickable span and the color span reuse them.
     */
    private void setLinkClickable(SpannableStringBuilder builder, URLSpan urlSpan) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan myURLSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // When URLUtils.URLRequest yields both contentType and contentId, the link opens
                // in-app content, for example contentType=3 and contentId=42 with fromFlag 0 when
                // absent. Otherwise the raw URL opens as a web page.
                try {
                    String url = urlSpan.getURL();
                    Log.e(TAG, "onClick: " + url);
                    Map<String, String> mapString = URLUtils.URLRequest(url);
                    String contentType = mapString.get("contentType");
                    String contentId = mapString.get("contentId");
                    String fromFlag = mapString.get("fromFlag");
                    if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(contentType)) {
                        Content content = new Content();
                        content.setContentType(Integer.parseInt(contentType));
                        content.setContentId(Integer.parseInt(contentId));
                        content.setId(Integer.parseInt(contentId));
                        content.setFromFlag(TextUtils.isEmpty(fromFlag) ? 0 : Integer.parseInt(fromFlag));
                        OpenHandler.openContent(NewBaoliaoDetailActivity.this, content);
                    } else {
                        OpenHandler.openWeb(NewBaoliaoDetailActivity.this, urlSpan.getURL());
                    }
                } catch (Exception e) {
                    // A non-numeric parameter such as contentId=abc makes parseInt throw; the
                    // exception is caught and the raw URL opens as a web page instead.
                    e.printStackTrace();
                    OpenHandler.openWeb(NewBaoliaoDetailActivity.this, urlSpan.getURL());
                }
            }
        };

        builder.setSpan(myURLSpan, start, end, flags);
        // A fixed foreground color marks each link, since a plain ClickableSpan keeps the
        // surrounding text color.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), start, end, flags);
        // Removing the original URLSpan keeps LinkMovementMethod from also firing its default
        // URL-opening click.
        builder.removeSpan(urlSpan);
    }

    private void crateLable(String keyWord) {
        // 附上用户关键字
        View keyWordView = LayoutInflater.from(context).inflate(R.layout.baoliao_detail_keyword_item, null);
        TextView keyWordTv = keyWordView.findViewById(R.id.baoliao_keyword_item_txt);
        keyWordTv.setGravity(Gravity.CENTER);
        keyWordTv.setText(keyWord);
        ViewUtils.setColorToCurrentTheme(keyWordTv);
        int topBottomPadding = Utils.dip2px(this, 4);
        int leftRightPadding = Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(keyWordTv, leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        FlexboxLayout.LayoutParams flexParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        keyWordView.setLayoutParams(flexParams);
    }


    /**
     * Must run before either request starts: it sets context, the inflater, the report id, the
     * body font size and the related-reports list.
     */
    protected void init() {
        context = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        sph = new SharedPreferencesHelper(this, "font");
        inflater = getLayoutInflater();
        // A missing extra gives id 0, and both requests are still sent with it.
        baoLiaoId = getIntent().getIntExtra(EXTRA_BID, 0);

        //初始化字体大小
        int textSize = sph.getIntValue("fontSize", 16);
        // The stored font size is applied in sp and defaults to 16 when nothing is saved.
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // A vertical linear layout manager is required before the adapter can lay out the related
        // reports.
        rvRelatedReports.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaoliaoRelatedReportAdapter(this);
        rvRelatedReports.setAdapter(adapter);
    }

    private void setVisibility(View view, boolean flag) {
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * xUtils binds both ids to this method; identity comparison against the injected views decides
     * the action.
     */
    @Event({R.id.baoliao_back_btn, R.id.ivShare})
    private void onClick(View view) {
        if (view == backBtn) {
            finish();
        } else if (view == ivShare && newBaoLiaoDetailData != null) {
            NewBaoLiaoShare shareModel = new NewBaoLiaoShare(
            );
            shareModel.setId(newBaoLiaoDetailData.getId());
            shareModel.setContentType(16);
            shareModel.setShareUrl(newBaoLiaoDetailData.getShareUrl());
            shareModel.setShareTitle("爆料");
            String description = newBaoLiaoDetailData.getDescription();
            String introduction = newBaoLiaoDetailData.getIntroduction();
            shareModel.setShareSubTitle(newBaoLiaoDetailData.getShareSubTitle());
            boolean isVideo = newBaoLiaoDetailData.isIsExistStream();
            String newsImg = "";
            // The share image is the video cover when a stream exists and its cover is non-empty;
            // otherwise the first picture; otherwise an empty string.
            if (isVideo) {
                newsImg = newBaoLiaoDetailData.getStreamInfo().getSamplePicUrl();
            }
            if (StringUtil.isEmpty(newsImg) && newBaoLiaoDetailData.getPictureUrlList().size() > 0) {
                newsImg = newBaoLiaoDetailData.getPictureUrlList().get(0);
            }
            shareModel.setShareImg(newsImg);
            // Opens the share dialog with mode argument 2.
            OpenHandler.openShareDialog(context, shareModel, 2);
        }
    }

    @Event({R.id.btn_zan})
    private void onClickZan(View view) {
        if (this.content == null) return;
        if (this.content == null) {
            return;
        }
        try {
            TopHandler.handleTop(this.content, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    if (result) {
                        content.setTopCount(content.getTopCount() + 1);
                        zanNumber.setText(content.getTopCount() + "");
                        zanNumber.setVisibility(View.VISIBLE);
                    }
                    initZanState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the like button and counter to content's like data, and ZERO_SHOW_NUM keeps a count of
     * zero visible. Whenever the helper reports completion, whatever its isOk value, two bus
     * events ask the "my reports" and "my likes" lists to refresh.
     */
    private void initZanState() {
        TopHandler.easyTop(context, content.toTop(), zanBtn, zanNumber, TopHandler.TopZeroShowType.ZERO_SHOW_NUM, new ComZanStateCallback() {
            @Override
            public void onComplete(boolean isOk, int positionPosition) {
                LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("刷新我的爆料列表");
                LiveEventBus.get("refresh_mine_like_list").post("刷新我的点赞列表");
            }
        });
    }


    public View.OnClickListener onImageItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    /**
     * Picks the sound icon from the global mute flag of the shared video manager, so it stays
     * correct after fullscreen swaps.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    /**
     * orientationUtils must already exist; this is safe to call only because the fullscreen
     * listener is installed after the helper is created.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        orientationUtils.resolveByClick();

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    private boolean mFull = false;
    private boolean isPlay;
    private boolean isPause;
    /**
     * In this class isScrollBottom stays true and is sent unchanged with every "out" event.
     */
    private boolean isScrollBottom = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @Override
    public void onBackPressed() {
        // A back press first leaves window fullscreen if it is active; only when it is not does
        // the activity handle back normally.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player, and isPause stops rotation from being forwarded while the
        // activity is in the background.
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new stay period, and an "in" event is sent even before the detail
        // has loaded.
        inTime = System.currentTimeMillis();
        GSYVideoManager.onResume();
        isPause = false;
        if (content != null) {
            QianChuanFun("in");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // outTime - inTime is the stay time for the "out" event, for example resume at 1000 ms and
        // stop at 6000 ms gives 5000.
        outTime = System.currentTimeMillis();
        if (content != null) {
            startTime = 0;
            endTime = 0;
            QianChuanFun("out");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 填充千川数据
     */
    private void QianChuanFun(String State) {
        if (State.equals("in")) {

            QianChuanBPHelper.contentDetailIn("",
                    content.getMemberNickname(),
                    content.getContentId(),
                    content.getSource(),
                    Content.Type.BAO_LIAO.value(),
                    endTime - startTime);
        } else {
            QianChuanBPHelper.contentDetailOut("",
                    content.getMemberNickname(),
                    content.getContentId(),
                    content.getSource(),
                    Content.Type.BAO_LIAO.value(),
                    outTime - inTime,
                    isScrollBottom);
        }
    }

    @Override
    protected int getLayout() {
        // Layout inflated by the base activity before the injected views are bound.
        return R.layout.activity_baoliao_detail_new;
    }
}
