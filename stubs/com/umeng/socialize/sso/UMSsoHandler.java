// Stand-in for Umeng share's (old API) UMSsoHandler (not served): a platform's sign-in handler, registered in
// SocializeConfig by addToSocialSDK. No platform app is started, so authorizeCallBack has nothing to finish.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    private String targetUrl;

    public abstract SHARE_MEDIA getPlatform();

    public abstract int getRequestCode();

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, android.content.Intent data) {
    }
}
