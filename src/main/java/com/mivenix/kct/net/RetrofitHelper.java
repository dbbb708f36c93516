package com.mivenix.kct.net;

import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.base.App;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit services of the client API (BaseApi.HOST): answers as text or read into their beans (Gson), calls as Rx observables.
 * Every request carries the device's signed headers; an offline request is answered from the cache.
 * The signed-in services also carry the user's token and renew it when it has expired.
 */
public class RetrofitHelper {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static Cache cache;
    private static BaseApi baseApi;
    private static Retrofit authTokenRetrofit;
    /** The address the services were made for; when the server address changes they are made again. */
    private static String host;

    public static synchronized BaseApi getBaseApi() {
        checkHost();
        if (baseApi == null) {
            baseApi = retrofit(client().build()).create(BaseApi.class);
        }
        return baseApi;
    }

    public static synchronized <T> T getAuthTokenApiService(Class<T> service) {
        checkHost();
        if (authTokenRetrofit == null) {
            authTokenRetrofit = retrofit(client().addInterceptor(new AuthTokenInterceptor()).build());
        }
        return authTokenRetrofit.create(service);
    }

    private static void checkHost() {
        String now = ServerAddress.of(BaseApi.HOST);
        if (!now.equals(host)) {
            host = now;
            baseApi = null;
            authTokenRetrofit = null;
        }
    }

    private static OkHttpClient.Builder client() {
        if (cache == null) {
            cache = new Cache(new File(App.getInstance().getCacheDir(), "http"), CACHE_SIZE);
        }
        return new OkHttpClient.Builder()
                // the base address is fixed when the services are made; each request asks ServerAddress again,
                // so it reaches the server kct.server names now
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(ServerAddress.of(chain.request().url().toString())).build()))
                .cache(cache)
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor());
    }

    private static Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
