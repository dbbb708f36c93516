/*
 * Sends a share message to WeChat through its open SDK, either to a chat session or to the
 * timeline. Both scene helpers hand off to shareToWX. It creates the API object for the app id and
 * checks that WeChat is installed and that registration succeeds. It then builds a webpage message
 * when a URL is given, or a plain text message otherwise, attaches an optional thumbnail, sends
 * the request and unregisters. Every failure, including the failed install and registration
 * checks, is caught and only printed, so callers learn nothing about the result.
 */
package com.tj.tjshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjshare.ShareConfig;

public class WeChatUtil implements ImageLoaderInterface{
    private Context context;
    private String appId;

    /**
     * Takes the app id from ShareConfig.WX_ID().
     */
    public WeChatUtil(Context context) {
        this(context, ShareConfig.WX_ID());
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void shareToWXSceneSession(String title,String description,String webUrl, Bitmap bitmap){
        shareToWX(title,description,webUrl, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String title,String description,String webUrl, Bitmap bitmap){
        shareToWX(title,description,webUrl, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWX(final String title,final String description,String webUrl, Bitmap bitmap, final int scene) {

        // The exceptions thrown below land in this method's own catch and never reach the caller.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            if (!api.isWXAppInstalled()) {
                throw new Exception("微信未安装!");
            }
            if (!api.registerApp(appId)) {
                throw new Exception("微信API注册失败!");
            }
            WXMediaMessage msg = new WXMediaMessage();

            // With a null URL, the title is sent as a text message instead of a webpage.
            if (webUrl != null) {
                WXWebpageObject webpage = new WXWebpageObject(webUrl);
                msg.mediaObject = webpage;
            } else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = title;
                msg.mediaObject = textObject;
            }
            msg.title = title;
            // An empty or null description falls back to the title.
            if (!TextUtils.isEmpty(description)) {
                msg.description = description;
            } else {
                msg.description = title;
            }

            if (bitmap != null) {
                // The thumbnail is scaled to 100 by 100 pixels before being converted to bytes.
                msg.thumbData = Utils.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "web" followed by the current time in milliseconds.
            req.transaction = buildTransaction("web");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
            api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null type gives just the milliseconds as the tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
