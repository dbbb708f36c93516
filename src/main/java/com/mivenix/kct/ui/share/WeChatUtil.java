/*
 * Builds a WeChat share request through the WeChat open SDK and sends it. The chat and timeline
 * methods both pass their scene constant to shareToWX, which does all the work. shareToWX creates
 * an API object for the stored app id and checks that the app is installed and that registration
 * succeeds. It then wraps a URL as a webpage, or else the title as plain text, adds a 100x100
 * thumbnail when a bitmap is given, and sends the request. Any failure is thrown inside and only
 * printed, so callers get no result or error back.
 */
package com.mivenix.kct.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @desc 微信分享帮助类
 */

public class WeChatUtil implements ImageLoaderInterface {
    /**
     * Set once by the constructor and used by every share call to create and register the API
     * object.
     */
    private Context context;
    private String appId;

    public WeChatUtil(Context context) {
        // Delegates with a fixed app id string, so every share from an instance built this way
        // registers under that id.
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * 分享朋友
     * 聊天界面
     *
     * @param title
     * @param des
     * @param url
     * @param bitmap
     */
    public void shareToWXSceneSession(String title, String des, String url, Bitmap bitmap) {
        shareToWX(title, des, url, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String title, String des, String url, Bitmap bitmap) {
        shareToWX(title, des, url, bitmap, SendMessageToWX.Req.WXSceneTimeline);

    }


    /**
     * 微信分享
     *
     * @param title 标题
     * @param url   url地址
     * @param type  0：好友 1:朋友圈
     */
    public void shareToWX(String title, String des, String url, Bitmap bitmap, int type) {
        // The title doubles as the text body when no URL is given and as the description when des
        // is empty.
        String text = title;
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            // These exceptions end in the catch below, so nothing is sent when the app is missing
            // or registration fails.
            if (!api.isWXAppInstalled()) {
                throw new Exception("微信未安装!");
            }
            if (!api.registerApp(appId)) {
                throw new Exception("微信API注册失败!");
            }
            //初始化WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            // Only a null url chooses a text message; an empty but non-null url still builds a
            // webpage object.
            if (url != null) {
                //初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject(url);
                msg.mediaObject = webpage;
            } else {
                WXTextObject textObj = new WXTextObject();
                textObj.text = text;
                msg.mediaObject = textObj;
            }

            msg.title = title;
            // isEmpty covers both null and "", so des "" with title "News" gives the description
            // "News".
            if (!TextUtils.isEmpty(des)) {
                msg.description = des;
            } else {
                msg.description = text;
            }
            if (bitmap != null) {
                // Scaled to exactly 100x100 whatever the source aspect ratio, so non-square images
                // are stretched.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
            }

            //初始化一个SendMessageToWX对象并填充Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The id is "web" followed by the current millisecond clock, so two shares in the same
            // millisecond get equal ids.
            req.transaction = buildTransaction("web");
            //传递WXMediaMessage对象
            req.message = msg;
            //设置分享途径
            req.scene = type;
            //调用api接口发送数据到微信
            api.sendReq(req);
            api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //构造一个带类型前缀的唯一标识
    private String buildTransaction(final String type) {
        // A null type gives the millisecond digits alone, with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }


}
