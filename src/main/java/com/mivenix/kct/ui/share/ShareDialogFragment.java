/*
 * Builds a share dialog for one Shareable item and sends each tapped entry either to a share
 * channel or to the app as an event. The richer constructors store the context (cast to Activity),
 * the item and optional related titles, then call init to inflate the layout, prepare QQ and Sina
 * state and route every entry to onClick; a showMode then sets which of the card and extra-channel
 * rows are shown. onClick posts EventBus events for font size and copy link, opens a news card
 * screen, or records a share score and then shares to WeChat, Moments, Sina Weibo or QQ. Each
 * channel gets its target link from handleShareUrl. WeChat and Weibo first load the share image
 * asynchronously, and QQ results come back through BaseUiListener and myHandler as toasts.
 */
package com.mivenix.kct.ui.share;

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
import android.view.Window;
import android.widget.LinearLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.ShareHandler;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjshare.bean.SinaWeiBo;
import com.tj.tjshare.event.NewsDetialEvent;
import com.tj.tjshare.utils.SinaShareKeeper;
import com.tj.tjshare.utils.WeChatUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 分享弹窗，提供微信好友、朋友圈、新浪微博、QQ、分享卡片、调整字体、复制链接等入口
 */
public class ShareDialogFragment extends Dialog implements View.OnClickListener,ImageLoaderInterface{

    private LinearLayout shareCard;
    private LinearLayout share_weixin;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_qq;
    private LinearLayout change_text_size;
    /**
     * ll_different_share is looked up only at the end of init, so it is null until init has run.
     */
    private LinearLayout share_weixinpy, ll_different_share;
    private LinearLayout copy_link;
    private LinearLayout share_more;
    private JTextView cancel;
    private Context context;
    /**
     * The same object as context, cast in the constructors, so the context passed in must be an
     * Activity or the cast throws ClassCastException.
     */
    private Activity activity;
    private SinaWeiBo sinaW;
    private Shareable shareable;
    /**
     * Stays null unless the four-argument constructor is used, and is then handed unchanged to the
     * news card screen.
     */
    private ArrayList<String> relatedTitles;
    /**
     * Static, so it holds the Resources of whichever dialog ran init last; myHandler reads it to
     * build the QQ result toasts.
     */
    private static Resources resource;

    /**
     * Message codes that BaseUiListener posts to myHandler to choose the success or failure toast.
     */
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    private Tencent mTencent;
    private ProgressDialog dialog;

    /**
     * The theme argument is not used; the dialog always gets R.style.MyDialogStyle, and no fields
     * are set, so this constructor alone leaves every view null.
     */
    public ShareDialogFragment(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
    }

    /**
     * Create a dialog with the specified context and theme.
     *
     * @param context              The context to use.
     * @param cancelable           Whether the dialog is cancelable.
     * @param cancelListener       A {@link OnCancelListener} to use.
     */
    public ShareDialogFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * context and activity must be assigned before init, because init reads both to load resources
     * and create the Sina keeper.
     */
    public ShareDialogFragment(Context context, Shareable shareable) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
    }

    /**
     *
     * @param context
     * @param shareable
     * @param showMode
     * 显示模式，1显示卡片和其他渠道，2都不显示，3只显示其他渠道，其余只显示卡片
     */
    public ShareDialogFragment(Context context, Shareable shareable,int showMode) {
        // init must run before the switch below, since it is what finds shareCard and
        // ll_different_share. Example: showMode 3 hides the card and shows the other channels,
        // while 0 or 7 fall to the last branch and show only the card.
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
        if (showMode == 1){
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.VISIBLE);
        }else if (showMode == 2){
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        }else if(showMode == 3){
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.VISIBLE);
        }else{
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }
    }

    /**
     * @param context
     * @param shareable
     * @param showMode
     * @param relatedTitles
     */
    public ShareDialogFragment(Context context, Shareable shareable,int showMode,ArrayList<String> relatedTitles) {
        // Same visibility table as the three-argument constructor; relatedTitles is stored before
        // init and used only when the share card is opened.
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        this.relatedTitles = relatedTitles;
        sinaW = SinaWeiBo.getInstance();
        init();
        if (showMode == 1){
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.VISIBLE);
        }else if (showMode == 2){
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        }else if(showMode == 3){
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.VISIBLE);
        }else{
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }
    }

    private void init() {
        // 去除Dialog的title部分
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置Dialog的内容
        this.setContentView(R.layout.fragment_dialog_share);
        // 初始化资源
        resource = this.context.getResources();

        // The QQ client is created once per dialog and kept in mTencent for onShareToQQ.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);

        this.setCanceledOnTouchOutside(true);

        // Marks QQ permission as granted before any share call, then loads saved Sina Weibo data
        // into the shared SinaWeiBo singleton.
        Tencent.setIsPermissionGranted(true);
        SinaShareKeeper shareKeeper = new SinaShareKeeper(activity);
        shareKeeper.readSina(sinaW);

        // 初始化按钮
        shareCard = (LinearLayout) findViewById(R.id.share_card);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (JTextView) findViewById(R.id.close_dialog);


        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Most branches dismiss the dialog right after starting their action; Sina Weibo does not,
        // so the dialog stays open while its image loads and the share runs.
        switch (v.getId()) {
            case R.id.change_text_size:
                NewsDetialEvent not1 = new NewsDetialEvent(
                        1,"调整字体");
                EventBus.getDefault().post(not1);
                dismiss();
                break;
            case R.id.share_card:
                // Only a Content item carries a publish time; every other Shareable gets an empty
                // string on its card.
                String publishTime = "";
                if(shareable instanceof Content){
                    publishTime = ((Content)shareable).getPublishTime();
                }
                ShareCardBean cardBean = new ShareCardBean(shareable.getId(),shareable.getContentType(),shareable.getShareTitle(),shareable.getShareSubTitle(),publishTime,shareable.getShareImg(),handleShareUrl());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context,cardBean,relatedTitles);
                dismiss();
                break;
            case R.id.copy_link:
                NewsDetialEvent not2 = new NewsDetialEvent(
                        2,handleShareUrl());
                EventBus.getDefault().post(not2);
                dismiss();
                break;
            case R.id.share_weixin:
                // The share score is requested before the share starts, so it is sent even if the
                // user later cancels or the share fails.
                loadAddScoreByshareContent();
                onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy:
                loadAddScoreByshareContent();
                onShareToPengyouquan();
                dismiss();
                break;
            case R.id.share_sinaweibo:
                loadAddScoreByshareContent();
                onShareToSinaWeibo();
                break;
            case R.id.share_qq:
                loadAddScoreByshareContent();
                onShareToQQ();
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bundle and starts the QQ share; results arrive in a new BaseUiListener.
     */
    public void onShareToQQ() {
        Bundle bundle = getShareBundle();
        mTencent.shareToQQ(activity, bundle, new BaseUiListener());
    }

    private Bundle getShareBundle(){
        final Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareable.getShareTitle());
        String subTitle = shareable.getShareSubTitle();
        // An empty or null subtitle falls back to the title, so the QQ summary is never blank when
        // a title exists. Example: title "News", subtitle "" gives summary "News".
        subTitle = TextUtils.isEmpty(subTitle)?shareable.getShareTitle():subTitle;
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, subTitle);
        //分享的图片URL
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareable.getShareImg());
        //这条分享消息被好友点击后的跳转URL。
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, handleShareUrl());
        //来源应用名称
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME,  context.getString(R.string.app_name));
        return bundle;
    }

    /**
     * Returns without a toast if no item is set; otherwise the share waits for the image loader
     * callback, which runs after this method has returned.
     */
    public void onShareToWeiXin() {
        if(shareable == null){
            return;
        }
        ToastUtils.showToast("加载中...");
        // imageLoader is reached through ImageLoaderInterface, since neither this class nor Dialog
        // declares it.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil wxUtil = new WeChatUtil(context);
                // A load that completes with no bitmap is treated like a failure, using the app
                // logo so WeChat always receives a thumbnail.
                if(loadedImage == null){
                    loadedImage =  BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
                    Log.e("TAG", "loadedImage="+loadedImage);
                }
                wxUtil.shareToWXSceneSession( shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil wxUtil = new WeChatUtil(context);
                Bitmap loadedImage =  BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
                wxUtil.shareToWXSceneSession( shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), loadedImage);
            }
        });
    }


    /**
     * Same flow as onShareToWeiXin, but posts to the Moments timeline instead of a chat.
     */
    public void onShareToPengyouquan() {
        if(shareable == null){
            return;
        }
        ToastUtils.showToast("加载中...");
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil wxUtil = new WeChatUtil(context);
                String subTitle = shareable.getShareSubTitle();
                // Falls back on the logo inline when the loader returns null, matching the failure
                // path below.
                wxUtil.shareToWXSceneTimeline( shareable.getShareTitle(), subTitle, handleShareUrl(), loadedImage!=null?loadedImage:BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil wxUtil = new WeChatUtil(context);
                Bitmap loadedImage =  BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
                wxUtil.shareToWXSceneTimeline( shareable.getShareTitle(), shareable.getShareSubTitle(), handleShareUrl(), loadedImage);
            }
        });
    }




    /**
     * Sends the item's type, id and title to ShareHandler; called before every channel share, not
     * for card, copy link or font size.
     */
    private void loadAddScoreByshareContent(){
        ShareHandler.loadAddScoreByShareContent(shareable.getContentType(),shareable.getId(),shareable.getShareTitle());
    }

    private void onShareToSinaWeibo() {
        // Created before the image load so the async callback can reuse the same ShareAction once
        // the bitmap is ready.
        final ShareAction shaAction = new ShareAction(this.activity);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Null parts are replaced so the joined text never contains "null"; a missing
                // title gets a fixed app name instead of an empty line.
                String shareSubTitle = "";
                if (shareable.getShareSubTitle() == null) {
                    shareSubTitle = "";
                } else {
                    shareSubTitle = shareable.getShareSubTitle();
                }
                String shareTitle = "";
                if (shareable.getShareTitle() == null) {
                    shareTitle = "极目新闻";
                } else {
                    shareTitle = shareable.getShareTitle();
                }
                String shareUrl = handleShareUrl();
                // The text is title, subtitle and link joined by newlines. Example: title "A",
                // subtitle null, link "u" gives "A\n\nu". A bitmap is attached only when one was
                // loaded.
                if(loadedImage != null){
                    UMImage image = new UMImage(activity, loadedImage);
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(shareTitle + "\n" + shareSubTitle + "\n" + shareUrl).withMedia(image).setCallback(shareUtilCallBack).share();
                }else{
                    shaAction.setPlatform(SHARE_MEDIA.SINA).withText(shareTitle + "\n" + shareSubTitle + "\n" + shareUrl).setCallback(shareUtilCallBack).share();
                }
            }

            // On a failed image load nothing is shared and no toast is shown.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the dialog, and QQ
     * result toasts are posted back there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));
                    break;
                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the Sina Weibo share result and shows a toast for success, error or cancel; onStart
     * does nothing.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }
        @Override
        public void onResult(SHARE_MEDIA media) {
            ToastUtils.showToast("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA media) {
            ToastUtils.showToast("分享取消");
        }
    };


    /**
     * Returns an empty string when there is no item or its URL is empty; otherwise the app
     * provider builds the final link from the item's id, content type and raw URL.
     */
    private String handleShareUrl(){
        if(shareable == null){
            return "";
        }
        String shareUrl = shareable.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }
        return TJAppProviderImplWrap.getInstance().handleShareUrl(shareable.getId(), shareable.getContentType(), shareUrl);
    }


    /**
     * QQ share callback: completion and error each post a message to myHandler, and cancel and
     * warning are ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject, which throws ClassCastException if QQ returns
            // some other type; its values are not read.
            doComplete((JSONObject)response);
        }

        protected void doComplete(JSONObject values) {
            Message msg = new Message();
            msg.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            // The error message is shown first, and any exception it throws is caught so the
            // failure message below is still sent.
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
}
