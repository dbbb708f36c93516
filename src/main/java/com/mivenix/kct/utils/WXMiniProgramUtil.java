package com.mivenix.kct.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program at a page.
 */
public class WXMiniProgramUtil {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * type is the mini program's edition: 0 release, 1 test, 2 preview.
     */
    public static void goToWXMiniProgram(Context context, String miniId, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }
}
