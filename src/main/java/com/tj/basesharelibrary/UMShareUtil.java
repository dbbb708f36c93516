/*
 * Wraps one share to one platform through the SDK's ShareAction. The constructor chosen decides
 * the content: the Bitmap constructor shares the title with that picture. The string constructor
 * shares a text joined from title, summary and link, plus an optional image loaded from its
 * address. shareDialogClick starts the share. The listener turns the SDK's result, error and
 * cancel events into the callback's three outcomes. initActivityResultSsoHandler hands activity
 * results on to UMShareAPI.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a link (title, summary, image address) or a picture to one platform; the outcome goes to
 * the ShareUtilCallBack.
 */
public class UMShareUtil {

    private final ShareUtilCallBack callBack;
    private final Activity activity;
    private String shareUrl;
    private final String shareTitle;
    private final String shareContent;
    private String shareImgUrl;
    /**
     * Set only by the picture constructor; the string constructor leaves it null, which selects
     * text mode in shareDialogClick.
     */
    private Bitmap bitmap;

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String shareTitle, String shareContent, Bitmap bitmap) {
        this.callBack = callBack;
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.bitmap = bitmap;
    }

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String shareUrl, String shareTitle, String shareContent, String shareImgUrl) {
        this.callBack = callBack;
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImgUrl = shareImgUrl;
    }

    public void shareDialogClick(SHARE_MEDIA platform) {
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
        // Picture mode uses only the title and the bitmap. Text mode joins the non-empty parts
        // with newlines; for example, title "A", an empty summary and link "u" give "A\nu". A null
        // title becomes "".
        if (bitmap != null) {
            action.withText(shareTitle).withMedia(new UMImage(activity, bitmap));
        } else {
            StringBuilder text = new StringBuilder(shareTitle == null ? "" : shareTitle);
            if (!TextUtils.isEmpty(shareContent)) {
                text.append('\n').append(shareContent);
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                text.append('\n').append(shareUrl);
            }
            action.withText(text.toString());
            // The image is attached only when an address is given; otherwise the share carries
            // text alone.
            if (!TextUtils.isEmpty(shareImgUrl)) {
                action.withMedia(new UMImage(activity, shareImgUrl));
            }
        }
        action.share();
    }

    //授权返回值，从主页面调起
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * As a field initializer, this runs before either constructor body, so it is set before any
     * share starts. onStart reports nothing, and the other three events reach the callback only
     * when one was passed.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (callBack != null) {
                callBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (callBack != null) {
                callBack.shareCancel();
            }
        }
    };
}
