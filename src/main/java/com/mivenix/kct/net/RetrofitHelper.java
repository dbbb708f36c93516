package com.mivenix.kct.net;

import com.mivenix.kct.api.ServerAddress;

import com.mivenix.kct.base.App;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit services of the client API (BaseApi.HOST): answers as text, calls as Rx observables.
 * Every request carries the device's signed headers; an offline request is answered from the cache.
 * The signed-in services also carry the user's token and renew it when it has expired.
 */
public class RetrofitHelper {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static BaseApi baseApi;
    private static Retrofit authTokenRetrofit;

    public static synchronized BaseApi getBaseApi() {
        if (baseApi == null) {
            baseApi = retrofit(client().build()).create(BaseApi.class);
        }
        return baseApi;
    }

    public static synchronized <T> T getAuthTokenApiService(Class<T> service) {
        if (authTokenRetrofit == null) {
            authTokenRetrofit = retrofit(client().addInterceptor(new AuthTokenInterceptor()).build());
        }
        return authTokenRetrofit.create(service);
    }

    private static OkHttpClient.Builder client() {
        // The services are made once; each request is sent to the server the address setting names
        // now (ServerAddress), not the one it named when they were made.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(ServerAddress.of(chain.request().url().toString())).build()))
                .cache(new Cache(new File(App.getInstance().getCacheDir(), "http"), CACHE_SIZE))
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor());
    }

    private static Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BaseApi.HOST)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
