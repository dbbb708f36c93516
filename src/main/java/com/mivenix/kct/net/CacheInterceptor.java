/*
 * Rewrites cache headers according to connectivity. Offline, the request is forced to use the
 * cache and the response is marked usable while up to four weeks stale. Online, responses get
 * max-age=0, so a cached copy must be revalidated before reuse.
 */
package com.mivenix.kct.net;

import com.mivenix.kct.base.App;
import com.mivenix.kct.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected(App.getInstance())) {
            //仅仅读取缓存
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }

        Response originResponse = chain.proceed(request);
        if (NetworkUtils.isConnected(App.getInstance())) {
            //有网络情况下，设置缓存超时时间0个小时
            originResponse = originResponse.newBuilder().header("Cache-Control", "public, max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //无网络，设置超时为4周
            originResponse = originResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 4 * 7 * 24 * 60 * 60)
                    .removeHeader("Pragma")
                    .build();
        }
        return originResponse;

    }
}
