/*
 * Declares getters through which the host supplies a Context plus the UM, WeChat, QQ and Sina ids,
 * keys, secrets and callback URL.
 */
package com.tj.basesharelibrary;

import android.content.Context;

/**
 * 将AndroidManifest.xml中的分享平台Key走APi的方式传过来
 */
public interface PlatformConfigInterface {
    Context getContext();

    // UM
    String getUMChannel();

    String getUMAppKey();

    String getUMPushSecret();

    String getProviderName();

    // 微信
    String getWXId();

    String getWXSecret();

    // QQ
    String getQQId();

    String getQQKey();

    // Sina
    String getSinaKey();

    String getSinaSecret();

    String getSinaCallbackUrl();
}
