/*
 * Fetches a pre-built JSON file and reports through two callbacks. The data callback gets
 * onSuccess and onFinished only when a non-empty body arrived. jsonCallBack always hears the
 * outcome last, so the caller can fall back.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.mivenix.kct.api.ServerAddress;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 先取服务器生成的静态 JSON（contentJson/地址），取到则交给 callback，取不到由调用方走原接口
 */
public class JsonApi {

    private static final String BASE_URL = "https://data.newsapp.example/contentJson/";

    public static void jsonApiData(JsonApiBean bean, final Callback.CommonCallback<String> callback, final JsonCallBack jsonCallBack) {
        RequestParams params = new RequestParams(ServerAddress.of(BASE_URL + bean.getAddress()));
        // No retries, so a missing file is reported after a single attempt.
        params.setMaxRetryCount(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            // Set by whichever outcome callback runs, then read in onFinished, which xUtils calls
            // after it.
            private boolean available;

            @Override
            public void onSuccess(String result) {
                available = !TextUtils.isEmpty(result);
                if (available) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                available = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {
                available = false;
            }

            @Override
            public void onFinished() {
                if (available) {
                    callback.onFinished();
                }
                // Runs after callback.onFinished, so on success the data is already delivered when
                // the caller hears true.
                jsonCallBack.jsonAvailable(available);
            }
        });
    }
}
