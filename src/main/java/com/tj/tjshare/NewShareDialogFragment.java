/*
 * A dialog that offers one Shareable to QQ, WeChat chat, WeChat Moments and Sina Weibo, and can
 * also copy a link or open news-card previews. Each constructor that takes a Shareable sets its
 * fields, then calls init() to inflate the layout and wire the buttons. The four-argument
 * constructor then uses the type value to show or hide the card strip and the copy-link button.
 * onClick sends each platform tap through the same steps: report the share method, add to the
 * share count, request score, start the platform share, then report success with elapsed time.
 * WeChat and Weibo first load the share image through the imageLoader from ImageLoaderInterface,
 * and WeChat falls back to the app logo. QQ results come back through BaseUiListener, which posts
 * messages to myHandler for toasts.
 */
package com.tj.tjshare;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjshare.bean.Share;
import com.tj.tjshare.bean.SinaWeiBo;
import com.tj.tjshare.event.NewsDetialEvent;
import com.tj.tjshare.handler.ShareHandler;
import com.tj.tjshare.utils.SinaShareKeeper;
import com.tj.tjshare.utils.WeChatUtil;
import com.tj.tjshare.views.CardFourView;
import com.tj.tjshare.views.CardOneView;
import com.tj.tjshare.views.CardThreeView;
import com.tj.tjshare.views.CardTwoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
* 这个类是分享专用类
* */
public class NewShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface {

    /**
     * Value of Message.what that BaseUiListener posts to myHandler; 1 selects the share-ok toast
     * and 2 the share-failure toast.
     */
    private static final int SHARE_RESULT_SUCESS = 1;

    private static final int SHARE_RESULT_FAILED = 2;

    /**
     * Layout modes for the four-argument constructor. ALL shows both cards and copy-link, LITE
     * hides both, and NO_CARD hides only the cards. Any other value, OTHER included, shows the
     * cards and hides copy-link.
     */
    public static final int DIALOG_TYPE_ALL = 1;
    public static final int DIALOG_TYPE_LITE = 2;
    public static final int DIALOG_TYPE_NO_CARD = 3;
    public static final int DIALOG_TYPE_OTHER = 4;
    private Context context;
    private Activity activity;
    private Shareable shareable;
    private LinearLayout shareCard;
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_qq;
    private LinearLayout copy_link;
    private LinearLayout share_more;
    private JTextView cancel;
    private SinaWeiBo sinaW;

    private LinearLayout shareCardLayout;
    /**
     * Static, so it holds the Resources of whichever dialog instance ran init() last; myHandler
     * reads its toast strings from here.
     */
    private static Resources resource;
    private ProgressDialog dialog;
    private Tencent mTencent;

    /**
     * Passed to the news-card screen when the share_card button is tapped. It stays null when the
     * dialog is built through the two-argument Shareable constructor.
     */
    private ArrayList<String> relatedTitles;

    public NewShareDialogFragment(Context context, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Both Shareable constructors chain here with 0, and the dialog always takes
     * R.style.MyDialogStyle as its theme.
     */
    public NewShareDialogFragment(Context context, int themeResId) {
        super(context, R.style.MyDialogStyle);
    }

    public NewShareDialogFragment(Context context, Shareable shareable, int type) {
        // Passes an empty list, so relatedTitles is non-null on this path.
        this(context, shareable, type, new ArrayList<String>());
    }

    public NewShareDialogFragment(Context context, Shareable shareable) {
        // This form applies no type switch, so the layout defaults decide what is visible, and the
        // card views get no content or click listeners. The context must be an Activity or the
        // cast below throws ClassCastException.
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
    }

    public NewShareDialogFragment(Context context, Shareable shareable,
                                  int type, ArrayList<String> relatedTitles) {
        this(context, 0);
        // These fields must be set before init(), which reads context, activity and sinaW.
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        this.relatedTitles = relatedTitles;
        sinaW = SinaWeiBo.getInstance();
        init();
        // Example: type 3 (NO_CARD) hides the card strip but keeps copy-link, so the card setup
        // below is skipped.
        if (type == DIALOG_TYPE_ALL) {
            shareCardLayout.setVisibility(View.VISIBLE);
            copy_link.setVisibility(View.VISIBLE);
        } else if (type == DIALOG_TYPE_LITE) {
            shareCardLayout.setVisibility(View.GONE);
            copy_link.setVisibility(View.GONE);
        } else if (type == DIALOG_TYPE_NO_CARD) {
            shareCardLayout.setVisibility(View.GONE);
            copy_link.setVisibility(View.VISIBLE);
        } else {
            shareCardLayout.setVisibility(View.VISIBLE);
            copy_link.setVisibility(View.GONE);
        }
        // Cards are filled only when visible, so LITE and NO_CARD dialogs never build a
        // ShareCardBean here.
        if (shareCardLayout.getVisibility() == View.VISIBLE) {
            String publishTime = shareable.getPublishTime();
            // One nine-argument bean is shared by all four card views. It carries the show-one
            // flag and the image URL that only card one uses.
            final ShareCardBean shareCardBean = new ShareCardBean(getRealId(),
                    shareable.getContentType(),
                    shareable.getShareTitle(),
                    shareable.getShareSubTitle(),
                    publishTime,
                    shareable.getShareImg(),
                    handleShareUrl(),
                    shareable.isShowOne(),
                    shareable.getShareOneImageUrl());
            final CardOneView cardViewOne = (CardOneView) findViewById(R.id.card_one);
            // Card one appears only when isShowOne() is true and a one-image URL is present; cards
            // two to four are always shown inside the strip.
            cardViewOne.setVisibility(shareable.isShowOne() && !TextUtils.isEmpty(shareable.getShareOneImageUrl()) ? View.VISIBLE : View.GONE);
            cardViewOne.setContent(shareCardBean);
            cardViewOne.setOnClickListener(this);
            final CardTwoView cardViewTwo = (CardTwoView) findViewById(R.id.card_two);
            cardViewTwo.setContent(shareCardBean);
            cardViewTwo.setOnClickListener(this);
            final CardThreeView cardViewThree = (CardThreeView) findViewById(R.id.card_three);
            cardViewThree.setContent(shareCardBean);
            cardViewThree.setOnClickListener(this);
            final CardFourView cardViewFour = (CardFourView) findViewById(R.id.card_four);
            cardViewFour.setContent(shareCardBean);
            cardViewFour.setOnClickListener(this);
            final HorizontalScrollView shareCardScroll = (HorizontalScrollView) findViewById(R.id.card_container_scroll);
            // The scroll view's measured width is known only after layout. The listener removes
            // itself first, so the width is set once and not on every later layout pass.
            shareCardScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    shareCardScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int paddingLeftAndRight = Utils.dip2px(context, 16);
                    //3和3.5是写死的数值
                    int scrollWidth = shareCardScroll.getMeasuredWidth();
                    // Makes three and a half cards fit across. Example: a width of 1080 px at
                    // density 3 gives a padding of 48 px, so (1080 − 144) / 3.5 = 267.4, truncated
                    // to 267 px per card.
                    float cardViewWidth = (scrollWidth - 3 * paddingLeftAndRight) / 3.5f;
                    int temp = (int) cardViewWidth;
                    cardViewOne.getLayoutParams().width = temp;
                    cardViewTwo.getLayoutParams().width = temp;
                    cardViewThree.getLayoutParams().width = temp;
                    cardViewFour.getLayoutParams().width = temp;
                }
            });
        }
    }

    /**
     * Must run before any findViewById. requestWindowFeature has to come before setContentView, or
     * Android throws once content is set.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share_new);
        resource = context.getResources();
        // The Tencent instance uses the configured QQ app id and is kept for onShareToQQ. The
        // permission flag is set globally on the SDK.
        mTencent = Tencent.createInstance(ShareConfig.QQ_ID(), context);
        setCanceledOnTouchOutside(true);
        Tencent.setIsPermissionGranted(true);

        // Passes the shared SinaWeiBo singleton to a keeper built on the host Activity.
        SinaShareKeeper sinaShareKeeper = new SinaShareKeeper(activity);
        sinaShareKeeper.readSina(sinaW);
        shareCard = findViewById(R.id.share_card);
        shareCardLayout = findViewById(R.id.layout_share_card);
        share_weixin = findViewById(R.id.share_weixin);
        share_weixinpy = findViewById(R.id.share_weixinpy);
        share_sinaweibo = findViewById(R.id.share_sinaweibo);
        share_qq = findViewById(R.id.share_qq);
        copy_link = findViewById(R.id.copy_link);
        share_more = findViewById(R.id.share_more);
        cancel = findViewById(R.id.close_dialog);

        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Truncates both sizes toward zero and reassigns the params so the view requests a new layout.
     */
    private void resizeCardView(View view, float width, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Codes passed to the reporting calls shareMethod and onShareSuccess; this class sends only
     * QQ, WX, CIRCLE and SINA.
     */
    public interface ShareType {
        int TYPE_CARD = 0;
        int TYPE_QQ = 1;
        int TYPE_WX = 2;
        int TYPE_CIRCLE = 3;
        int TYPE_SINA = 4;
        int TYPE_FONT = 5;
        int TYPE_COPY = 6;
        int TYPE_REPORT = 7;
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        Object object;
        // Dispatches on view id; card ids reach here only when the four-argument constructor set
        // card listeners.
        if (viewId == R.id.close_dialog) {
            dismiss();
        } else if (viewId == R.id.share_card) {
            // Builds a seven-argument bean without the show-one fields and opens the card screen
            // with relatedTitles, then closes the dialog.
            String publishTime = shareable.getPublishTime();
            ShareCardBean shareCardBean = new ShareCardBean(getRealId(),
                    shareable.getContentType(),
                    shareable.getShareTitle(),
                    shareable.getShareSubTitle(),
                    publishTime,
                    shareable.getShareImg(),
                    handleShareUrl());
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean, relatedTitles);
            dismiss();
        } else if (viewId == R.id.card_one) {
            // Each card holds the bean set in the constructor. The trailing 0–3 tells the card
            // screen which of the four card styles was tapped.
            object = ((CardOneView) view).getShareCardBean();
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, (ShareCardBean) object, 0);

        } else if (viewId == R.id.card_two) {
            object = ((CardTwoView) view).getShareCardBean();
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, (ShareCardBean) object,1);

        } else if (viewId == R.id.card_three) {
            object = ((CardThreeView) view).getShareCardBean();
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, (ShareCardBean) object,2);

        } else if (viewId == R.id.card_four) {
            object = ((CardFourView) view).getShareCardBean();
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, (ShareCardBean) object,3);

        } else if (viewId == R.id.share_weixin) {

            // Fixed order for each platform: report the method, count the share, request score,
            // start the share, report success, dismiss. startTime is taken before all of them for
            // the elapsed-time report.
            long startTime = System.currentTimeMillis();
            shareMethod(ShareType.TYPE_WX);
            addShareCount(Share.shareByWechat(shareable.getContentType(), getRealId()));
            loadAddScoreByshareContent();
            onShareToWeiXin();
            onShareSuccess(ShareType.TYPE_WX, startTime);
            dismiss();

        } else if (viewId == R.id.share_weixinpy) {
            long startTime = System.currentTimeMillis();
            shareMethod(ShareType.TYPE_CIRCLE);
            addShareCount(Share.shareByCircle(shareable.getContentType(), getRealId()));
            loadAddScoreByshareContent();
            onShareToPengyouquan();
            onShareSuccess(ShareType.TYPE_CIRCLE, startTime);
            dismiss();

        } else if (viewId == R.id.share_sinaweibo) {
            // Unlike the other platforms, this branch reports success before starting the Weibo
            // share, and the dialog stays open.
            long startTime = System.currentTimeMillis();
            shareMethod(ShareType.TYPE_SINA);
            addShareCount(Share.shareByWeiBo(shareable.getContentType(), getRealId()));
            loadAddScoreByshareContent();
            onShareSuccess(ShareType.TYPE_SINA, startTime);
            onShareToSinaWeibo();

        } else if (viewId == R.id.share_qq) {
            long startTime = System.currentTimeMillis();
            shareMethod(ShareType.TYPE_QQ);
            addShareCount(Share.shareByQQ(shareable.getContentType(), getRealId()));
            loadAddScoreByshareContent();
            onShareToQQ();
            onShareSuccess(ShareType.TYPE_QQ, startTime);
            dismiss();

        } else if (viewId == R.id.share_more) {

        } else if (viewId == R.id.copy_link) {
            // Counts a link share and posts a NewsDetialEvent with code 2 on the default EventBus;
            // no clipboard work is done in this class.
            addShareCount(Share.shareByLink(shareable.getContentType(), getRealId()));
            NewsDetialEvent event = new NewsDetialEvent(2, "复制链接");
            EventBus.getDefault().post(event);
            dismiss();
        }
    }

    /**
     * Falls back to 0 for a null shareable, so the Share builders and ShareCardBean always get an
     * int id.
     */
    private int getRealId() {
        return shareable != null ? shareable.getId() : 0;
    }

    private void addShareCount(Share share) {
        // The callback ignores shareState, so the outcome of counting has no effect on the share
        // flow.
        ShareHandler.addShareDataByContent(share, new ShareHandler.OnShareStateCallback() {
            @Override
            public void onShareComplete(int shareState) {
            }
        });

    }

    /**
     * 同步分享QQ
     */
    public void onShareToQQ() {

        // Checks through UMShareAPI that QQ is installed before handing off to the Tencent SDK; if
        // it is missing, a toast is shown and nothing is shared.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastTools.showToast(activity, "未安装QQ应用，无法使用该功能");
            return;
        }
        final Bundle params = getShareBundle();
        mTencent.shareToQQ(activity, params, new BaseUiListener());
    }

    private Bundle getShareBundle() {

        Bundle params = new Bundle();
        // Default QQ type: a link share with title, summary, image and target URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        String title = shareable.getShareTitle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        String subcontent = shareable.getShareSubTitle();
        // Example: an empty subtitle with title "A" sends "A" as both title and summary.
        if (TextUtils.isEmpty(subcontent)) {
            subcontent = shareable.getShareTitle();
        }
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, subcontent);
        String shareImgUrl = shareable.getShareImg();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImgUrl);
        // May be an empty string when the Shareable has no share URL.
        String url = handleShareUrl();
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        return params;
    }

    /**
     * 同步微信
     */
    public void onShareToWeiXin() {
        // The install check runs before the null check, so a missing WeChat app shows a toast even
        // when shareable is null.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastTools.showToast(activity,"未安装微信应用，无法使用该功能");
            return;
        }

        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        // Runs asynchronously. The share starts from the listener, after onClick has already
        // reported success and dismissed the dialog.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // A null bitmap on success is swapped for the app logo, so WeChat always gets an
                // image.
                if(loadedImage == null){
                    loadedImage = BitmapFactory.decodeResource(context.getResources(), ShareConfig.LOGO_RES());
                    Log.e("TAG", "loadedImage="+loadedImage);
                }
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(),
                        shareable.getShareSubTitle(), handleShareUrl(),
                        loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // On a load failure the logo is used, so the share still goes out.
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), ShareConfig.LOGO_RES());
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(),
                        shareable.getShareSubTitle(), handleShareUrl(),
                        loadedImage);
            }
        });
    }

    /**
     * 同步朋友圈
     */
    public void onShareToPengyouquan() {
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastTools.showToast(activity,"未安装微信应用，无法使用该功能");
            return;
        }

        if (shareable == null) {
            return;
        }
        ToastUtils.showToast("加载中...");
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                String subcontent = shareable.getShareSubTitle();
                // Same logo fallback as the chat share, but sent to the Moments timeline scene.
                Bitmap bitmap = loadedImage == null ? BitmapFactory.decodeResource(context.getResources(), ShareConfig.LOGO_RES()) : loadedImage;
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), subcontent, handleShareUrl(),
                        bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), ShareConfig.LOGO_RES());
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(),
                        handleShareUrl(), loadedImage);
            }
        });
    }

    /**
     * 加积分
     */
    private void loadAddScoreByshareContent() {
        // Reads shareable.getId() directly rather than getRealId(), so a null shareable throws
        // here.
        com.tj.tjbase.function.handler.ShareHandler.loadAddScoreByShareContent(shareable.getContentType(),
                shareable.getId(), shareable.getShareTitle());
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * dialog, and toasts from QQ callbacks run there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    // Uses the static resource field set by init().
                    ToastUtils.showToast(resource
                            .getString(R.string.tjshare_share_ok));
                    break;

                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource
                            .getString(R.string.tjshare_share_failure));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 分享结果回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Casts the response to JSONObject, which throws ClassCastException if the SDK passes
            // another type.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            // The response values are not read; any completion posts the success code.
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            // Shows the SDK's own error text first; any exception from that toast is caught, so
            // the generic failure message is still posted.
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(msg);


        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int code) {

        }
    }

    /**
     * 新浪微博分享
     */
    private void onShareToSinaWeibo() {
        // Weibo goes through Umeng's ShareAction. The action is created up front and used inside
        // the image callback.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastTools.showToast(activity, "未安装新浪微博,无法使用该功能");
            return;
        }
        final ShareAction shaAction = new ShareAction(activity);

        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                String title, content;
                // A null subtitle becomes "" and a null title becomes a fixed default name.
                // Example: title "T", no subtitle, URL "u" gives the text "T\n\nu".
                content = shareable.getShareSubTitle() == null ? "" : shareable.getShareSubTitle();
                title = shareable.getShareTitle() == null ? "星河资讯" : shareable.getShareTitle();
                String url = handleShareUrl();
                // With no bitmap, a text-only post is sent instead of an image post.
                if (loadedImage != null) {
                    UMImage image = new UMImage(activity, loadedImage);
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + content + "\n" + url)
                            .withMedia(image)
                            .setCallback(shareUtilCallBack)
                            .share();
                } else {
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + content + "\n" + url)
                            .setCallback(shareUtilCallBack)
                            .share();
                }

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On a load failure no Weibo share is started.
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });

    }

    /**
     * Result callback for the Weibo ShareAction; it shows success, failure or cancel toasts and
     * ignores onStart.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Returns "" when there is no shareable or share URL. Otherwise the app provider rewrites the
     * URL using the content id and type. Cards, QQ, WeChat and Weibo all take their link from
     * here.
     */
    private String handleShareUrl() {
        if (shareable == null) {
            return "";
        }
        String shareUrl = shareable.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }
        return TJAppProviderImplWrap.getInstance().handleShareUrl(shareable.getId(), shareable.getContentType(), shareUrl);
    }

    //上报分享的方式
    private void shareMethod(int shareType) {
        // Sends the share type together with the content's id, title, type, editor, content id and
        // channel name for reporting.
        TJAppProviderImplWrap.getInstance().shareMethod(shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), shareable.getEditorId(), shareable.getEditor(), shareable.getContentId(), shareType, shareable.getChannelName());
    }

    //上报分享成功及耗时
    private void onShareSuccess(int shareType, long startTime) {
        // Elapsed time is now minus startTime from onClick. It covers only the synchronous calls
        // before this point, not the asynchronous image loads or platform callbacks.
        TJAppProviderImplWrap.getInstance().shareSuccess(shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), shareable.getEditorId(), shareable.getEditor(), shareable.getContentId(), shareType, System.currentTimeMillis() - startTime, shareable.getChannelName());
    }


}
