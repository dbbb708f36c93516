/*
 * Gives web page script two calls that each open a news detail screen for a URL, each starting a
 * different activity from the stored context.
 */
package com.mivenix.kct.widgets.js;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;

public class JavaScriptInterface {
    private Context mContext;

    public JavaScriptInterface(Context mContext){
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void toNewsDetail(String url){
        // Null or empty URLs are ignored, so no screen opens.
        if(url!=null && url.length()>0){
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("INTENT_TAG_URL",url);
            mContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void toH5NewsDetail(String url){
        if(url!=null && url.length()>0){
            Intent intent = new Intent(mContext, NewsDetail2Activity.class);
            // The URL goes under the key "url" here, unlike the INTENT_TAG_URL key used by
            // toNewsDetail.
            intent.putExtra("url",url);
            mContext.startActivity(intent);
        }
    }
}
