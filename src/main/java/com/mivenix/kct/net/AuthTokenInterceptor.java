/*
 * Attaches the stored access token as a Bearer Authorization header to each request, then peeks at
 * successful response bodies for the expiry code. When that code appears, the first thread to take
 * the lock calls the refresh endpoint synchronously, stores the new token pair and resends the
 * request. Threads that find the stored token already changed just resend. If the refresh fails,
 * stored credentials and user info are cleared, a logout event is posted and
 * TokenExpirationException is thrown.
 */
package com.mivenix.kct.net;

import android.text.TextUtils;

import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.NewLoginBean;
import com.mivenix.kct.bean.RefreshTokenParams;
import com.mivenix.kct.bean.SharedUser;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.retrofit.TokenExpirationException;
import com.tj.tjbase.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONException;

public class AuthTokenInterceptor implements Interceptor {

    /**
     * Serializes the refresh decision so only one thread at a time compares tokens or calls the
     * refresh endpoint.
     */
    private final Object lock = new Object();
    private boolean isRefreshing = false;
    /**
     * Requests replayed by retryAllRequests after a successful refresh, and emptied after every
     * refresh attempt; copy-on-write keeps iteration from failing if the list changes meanwhile.
     */
    private final List<Request> pendingRequests = new CopyOnWriteArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addTokenHeader(chain.request());
        Response originalResponse = chain.proceed(request);
        //请求不成功就无需处理
        if (!originalResponse.isSuccessful()) {
            return originalResponse;
        }

        ResponseBody responseBody = originalResponse.body();
        // A response without a body cannot carry the expiry code, so it passes through untouched.
        if (responseBody == null) {
            return originalResponse;
        }

        BufferedSource source = responseBody.source();
        // Buffers the whole body, then reads a clone of the buffer so the body handed back to the
        // caller is still unread.
        source.request(Long.MAX_VALUE);
        String json = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
        // Only respCode 10007 leads to the refresh path; any other body, including one that is not
        // JSON, returns the response as is.
        if (!isTokenExpiration(json)) {
            return originalResponse;
        }

        originalResponse.close();
        synchronized (lock) {
            // If the header that was sent differs from one rebuilt from storage, another thread
            // has already saved a new token. For example, this request went out with Bearer A
            // while the store now holds B, so it is resent with Bearer B instead of refreshing
            // again.
            if (isRefreshing || !TextUtils.equals(request.header("Authorization"), addTokenHeader(request).header("Authorization"))) {
                return retryWithNewToken(chain, request);
            } else {
                isRefreshing = true;
                boolean refreshed = false;
                try {
                    NewLoginBean newUserTokenInfo = refreshTokenSync();
                    if (newUserTokenInfo == null) {
                        // 刷新失败，抛出异常
                        throw new TokenExpirationException();
                    }
                    saveNewToken(newUserTokenInfo);
                    refreshed = true;
                    return retryAllRequests(chain, request);
                } catch (Exception e) {
                    // An exception after the new token was saved, such as an IOException from the
                    // retry, is rethrown unchanged and keeps the user logged in; any failure
                    // before that, including one inside saveNewToken, ends in logout.
                    if (refreshed) {
                        throw e;
                    }
                    // 刷新失败，清除本地 UserToken
                    clearTokensAndLogout();
                    throw new TokenExpirationException();
                } finally {
                    isRefreshing = false;
                    pendingRequests.clear();
                }
            }
        }
    }


    /**
     * Blanks the stored phone, access and refresh tokens, clears both user records, then posts the
     * logged-out state for listeners.
     */
    private void clearTokensAndLogout() {
        SPUtils.put(App.getInstance(), "user_phone_jimu_news_integration", "");
        SPUtils.put(App.getInstance(), "user_access_token_jimu_news_integration", "");
        SPUtils.put(App.getInstance(), "user_refresh_token_jimu_news_integration", "");
        User.getInstance().clearUserInfo();
        new SharedUser(App.getInstance()).clearUserInfo();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
    }


    /**
     * Resends the current request and then each pending one with the new token; only the current
     * request's response is returned.
     */
    private Response retryAllRequests(Chain chain, Request request) throws IOException {
        Response response = chain.proceed(addTokenHeader(request));
        for (Request pendingRequest : pendingRequests) {
            chain.proceed(addTokenHeader(pendingRequest));
        }
        return response;
    }

    /**
     * Both tokens must be in storage before the retry, because addTokenHeader reads the access
     * token from there.
     */
    private void saveNewToken(NewLoginBean newUserTokenInfo) {
        String newAccessToken = newUserTokenInfo.getData().getAccessToken();
        String newRefreshToken = newUserTokenInfo.getData().getRefreshToken();
        SPUtils.put(App.getInstance(), "user_access_token_jimu_news_integration", newAccessToken);
        SPUtils.put(App.getInstance(), "user_refresh_token_jimu_news_integration", newRefreshToken);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).post(new UserMessageEvent(UserMessageEvent.REFRESH_USERINFO_SUC));
    }

    /**
     * Returns null when the call throws IOException, the status is not successful, the body parses
     * to null or suc is not 1; a body Gson cannot parse throws instead, which intercept also
     * treats as a failed refresh.
     */
    private NewLoginBean refreshTokenSync() {
        String refreshToken = getRefreshTokenFromLocal();
        RefreshTokenParams refreshTokenParams = new RefreshTokenParams();
        refreshTokenParams.setRefreshToken(refreshToken);
        refreshTokenParams.setAuthType("refresh_token");
        refreshTokenParams.setClientId("YOUR_CLIENT_ID");
        refreshTokenParams.setClientSecret("YOUR_CLIENT_SECRET");
        refreshTokenParams.setRefreshType(4);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(refreshTokenParams));
        retrofit2.Response<String> execute;
        try {
            execute = RetrofitHelper.getBaseApi().refreshToken(ServerAddress.of("https://api.newsportal.example/amc/refesh/refreshToken"), body).execute();
        } catch (IOException e) {
            return null;
        }
        if (execute.isSuccessful()) {
            NewLoginBean userTokenInfo = gson.fromJson(execute.body(), NewLoginBean.class);
            if (userTokenInfo != null && userTokenInfo.getSuc() == 1) {
                return userTokenInfo;
            }
        }
        return null;
    }

    private Response retryWithNewToken(Chain chain, Request request) throws IOException {
        return chain.proceed(addTokenHeader(request));
    }

    /**
     * Reads respCode from the object JsonParser.filterData returns; a JSONException counts as not
     * expired.
     */
    private boolean isTokenExpiration(String repStr) {
        try {
            if (TextUtils.equals("10007", JsonParser.filterData(repStr).optString("respCode"))) {
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /**
     * Reads storage on every call so the header reflects the token saved at that moment; an empty
     * token, for example after logout, removes any Authorization header rather than sending an
     * empty Bearer.
     */
    private Request addTokenHeader(Request request) {
        boolean isNeedToken = isNeedToken(request);
        if (isNeedToken) {
            String token = getAccessTokenFromLocal();
            if (!TextUtils.isEmpty(token)) {
                return request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
        }

        return request.newBuilder().removeHeader("Authorization").build();
    }

    private String getAccessTokenFromLocal() {
        return SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_jimu_news_integration", "");
    }

    private String getRefreshTokenFromLocal() {
        return SPUtils.getString(TJBase.getInstance().getContext(), "user_refresh_token_jimu_news_integration", "");
    }

    /**
     * Returns true for every request, so addTokenHeader attaches a token whenever one is stored.
     */
    private boolean isNeedToken(Request request) {
        return true;
    }
}
