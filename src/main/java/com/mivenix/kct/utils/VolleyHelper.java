package com.mivenix.kct.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.mivenix.kct.api.ServerAddress;
import com.google.gson.Gson;
import com.tj.tjbase.TJBase;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older screens' network helper: one Volley request queue, a shared Gson, the connection
 * check, and blocking file uploads (run them off the main thread).
 */
public class VolleyHelper {

    private static VolleyHelper instance;
    private static final Gson gson = new Gson();

    private RequestQueue requestQueue;

    public static synchronized VolleyHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHelper();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // each address goes where kct.server says at the time of the request, also one that a
            // class took when it was first loaded
            requestQueue = Volley.newRequestQueue(TJBase.getInstance().getContext().getApplicationContext(),
                    new HurlStack(new HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String originalUrl) {
                            return ServerAddress.of(originalUrl);
                        }
                    }));
        }
        return requestQueue;
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Uploads a picture for a tip; see upload. */
    public static String uploadfile(String url, File file) {
        return upload(url, file);
    }

    /** Uploads the user's head picture; see upload. */
    public static String uploadHeadfile(String url, File file) {
        return upload(url, file);
    }

    /**
     * Posts the file as the multipart field "file" and returns the server's answer; "false" when
     * the server refuses it, "" when it cannot be sent.
     */
    private static String upload(String url, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "false";
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
