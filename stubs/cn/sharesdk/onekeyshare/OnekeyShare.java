// Stand-in for ShareSDK's OnekeyShare (not served): show() lists the platforms in a dialog; the picked platform
// shares the content (a share stand-in) and reports to the callback.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * In this stub show offers the platform names in a plain dialog, the bitmap from setImageData is
 * never shared, and disableSSOWhenAuthorize does nothing.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private Bitmap imageData;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setItems(ShareSDK.NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Platform platform = ShareSDK.getPlatform(ShareSDK.NAMES[which]);
                platform.setPlatformActionListener(callback);
                platform.share(params);
            }
        }).show();
    }
}
