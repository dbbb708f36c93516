/*
 * Shows the stored user's invite code, avatar and a QR picture, and lets the user share them to
 * WeChat, WeChat Moments, QQ and Sina Weibo through one social-share controller. onCreate
 * registers the platforms and their handlers once. initViewsAndEvents reads the user from
 * preferences, fills the views and sets the three share fields, creating the QR file through
 * getLoacalBitmap when it is not on disk yet. Each tap on the share text rebuilds per-platform
 * content with setShareContent and then opens the share panel.
 */
package com.mivenix.kct.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.activity.qrcode.decode.QRCodeUtil;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.CircleImageView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import im.yixin.sdk.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;

/**
 * 我的分享页面
 */
public class MyShareActivity extends BaseSwipeBackActivity  {

    @InjectView(R.id.top_back)
    ImageView top_back;

    @InjectView(R.id.userinfo_headimg)
    CircleImageView userinfo_headimg;                  //  头像

    @InjectView(R.id.img_qrcode)
    ImageView img_qrcode;                              //  二维码

    @InjectView(R.id.user_share)
    TextView user_share;                               //   用户分享到社交平台

    @InjectView(R.id.userinfo_code)
    TextView userinfo_code;                            //  用户邀请码

    @InjectView(R.id.usercode_content)
    View usercode_content;


    /**
     * These three are read only by setShareContent, which runs on each tap of user_share. Whatever
     * they hold at that moment is what gets shared: initViewsAndEvents sets the user's invite code,
     * and the QR picture's path with the link it holds.
     */
    private String shareNewsTitle = "";
    private String shareNewsUrl = "";
    private String shareNewsImg = "";

    /**
     * One controller, fetched by the descriptor "com.umeng.share", holds both the platform list
     * from configPlatforms and the content from setShareContent, and openShare is called on it.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    private UserinfoEntity userinfoEntity;

    /**
     * Resume and pause are forwarded in pairs to JPush and the analytics agent, matching onPause
     * below, so both SDKs see this screen enter and leave the foreground.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }
    
    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Platforms are set up only after the base class has run its own creation. Any exception
        // from either step is printed and swallowed, so the activity keeps running even if
        // platform setup fails.
        try {
            super.onCreate(savedInstanceState);
            configPlatforms();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setShareContent() {

        // The default text is the title and link joined with no separator, e.g. a code "AB12" and
        // a link "L" give "AB12L". When no bitmap was loaded, shareNewsUrl keeps its initial value
        // and only the code goes out.
        mController.setShareContent(shareNewsTitle + shareNewsUrl);
        // One image built from the QR file path is used by the Sina, WeChat and Moments content;
        // the QQ content below builds its own image from the same path.
        UMImage localImage = new UMImage(MyShareActivity.this,shareNewsImg);

        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setTitle(shareNewsTitle);
        sinaContent.setShareContent(shareNewsTitle);
        sinaContent.setTargetUrl(shareNewsUrl);
        sinaContent.setShareImage(localImage);
        mController.setShareMedia(sinaContent);

        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareNewsTitle);
        //设置title
        weixinContent.setTitle(shareNewsTitle);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(shareNewsUrl);
        //设置分享图片
        weixinContent.setShareMedia(localImage);
        mController.setShareMedia(weixinContent);

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(shareNewsTitle);
        circleMedia.setShareContent(shareNewsTitle);
        //设置朋友圈分享的图片
        circleMedia.setShareMedia(localImage);
        //设置朋友圈点击跳转的url
        circleMedia.setTargetUrl(shareNewsUrl);
        mController.setShareMedia(circleMedia);

        //QQ分享的内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(shareNewsTitle);
        qqShareContent.setShareImage(new UMImage(this,shareNewsImg));
        qqShareContent.setShareContent(shareNewsTitle);
        qqShareContent.setTargetUrl(shareNewsUrl);
        mController.setShareMedia(qqShareContent);
    }

    // 配置分享平台参数
    private void configPlatforms() {

        // These four platforms are the ones offered in the share panel; the QQ and WeChat entries
        // are backed by the handlers added next.
        mController.getConfig().setPlatforms(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                 SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);

        addQQQZonePlatform();

        // 添加微信平台
        addWXPlatform();
    }

    /**
     * Registers a QQ handler built from the app id and key with the social SDK, and gives it a
     * default target link.
     */
    private void addQQQZonePlatform() {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
        qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
        qqSsoHandler.addToSocialSDK();
    }

    /**
     * Adds two WeChat handlers with the same id and secret: the first for chats, the second
     * switched to Moments by setToCircle(true). Each one takes effect only through its own
     * addToSocialSDK call.
     */
    private void addWXPlatform() {
        // 注意：在微信授权的时候，必须传递appSecret
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this,appId,appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this,appId,appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }


    /**
     * Network changes, events and bundle extras are ignored here; the page reads everything it
     * needs from stored preferences.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_myshare;
    }

    /**
     * The listeners are set before the user is read, so with no stored user the share text still
     * works, and the share fields keep their initial values.
     */
    @Override
    protected void initViewsAndEvents() {

        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        user_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareContent();
                mController.openShare(MyShareActivity.this, false);
            }
        });

        userinfoEntity = PreferencesUtils.readUserInfo();

        if(userinfoEntity!=null) {
            // With no invite code, the code block is made INVISIBLE rather than GONE, so it keeps
            // its space in the layout, and the share title keeps its initial value.
            if(StringUtil.isNotBlank(userinfoEntity.getUsercode())) {
                userinfo_code.setText(userinfoEntity.getUsercode());
                shareNewsTitle = userinfoEntity.getUsercode();
            } else {
                usercode_content.setVisibility(View.INVISIBLE);
            }
            
            // The image loader fetches the avatar from its URL asynchronously; a blank URL leaves
            // the view as laid out.
            if (StringUtil.isNotBlank(userinfoEntity.getUser_img())) {
                ImageLoader.getInstance().displayImage(userinfoEntity.getUser_img(), userinfo_headimg);
            }

            // A null bitmap leaves the QR ImageView unchanged and the share link and picture empty.
            Bitmap bitmap = getLoacalBitmap(); //通过路径转换为bitmap
            if (bitmap != null) {
                img_qrcode.setImageBitmap(bitmap); //把图片显示(设置)在imageview里面
                shareNewsUrl = userinfoEntity.getEliminate();
                // The QR path is read again here. The link is the same value the QR was generated
                // from when the file was missing.
                shareNewsImg = PreferencesUtils.getUserQrcodePath(userinfoEntity);
            }
        }

    }

    /**
     * 加载本地图片
     */
    public Bitmap getLoacalBitmap() {
        // Relies on userinfoEntity being set, which initViewsAndEvents does before its null check.
        // A missing QR file is first generated from getEliminate and then read. Any failure while
        // generating, opening or decoding is printed and returns null, and decodeStream itself
        // returns null for a file it cannot decode. The stream is closed in finally whether
        // decoding succeeds or throws.
        try {
            String user_qrcode_path = PreferencesUtils.getUserQrcodePath(userinfoEntity);
            File imgFile  = new File(user_qrcode_path);
            if(!imgFile.exists()){
                QRCodeUtil.createUserShareQRImage(userinfoEntity.getEliminate(),userinfoEntity);
            }
            FileInputStream fis = new FileInputStream(user_qrcode_path);
            try {
                return BitmapFactory.decodeStream(fis); //把流转化为Bitmap图片
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * This screen has no loading target view and no event-bus binding; it returns
     * TransitionMode.RIGHT with the transition override switched on.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }
}
