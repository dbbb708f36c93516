/*
 * Queues a paged Volley request whose JSON GsonRequest turns into AskBarTagResult. It then reports
 * that result with the caller's event tag, or the error message, to the listener passed in the
 * constructor.
 */
package com.mivenix.kct.interactor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.AskBarTagResult;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

public class AskBarTagInteractor {
    private final String TAG = getClass().getSimpleName();
    private BaseMultiLoadedListener<AskBarTagResult> loadedListener = null;

    public AskBarTagInteractor(BaseMultiLoadedListener<AskBarTagResult> listener) {
        this.loadedListener = listener;
    }

    public void getAskBarTagData(final int eventTag, final String url, int pageIndex) {
        // Page size is fixed at 10; with pageIndex 0 the request URL is url +
        // "&pageindex=0&pagesize=10".
        String page = "&pageindex="+pageIndex+"&pagesize=10";
        String wholeUrl = url+page;
        TLog.d(TAG,wholeUrl);
        GsonRequest<AskBarTagResult> request = new GsonRequest<AskBarTagResult>(wholeUrl, null, new TypeToken<AskBarTagResult>() {
        }.getType(), new Response.Listener<AskBarTagResult>() {
            @Override
            public void onResponse(AskBarTagResult entity) {
                loadedListener.onSuccess(eventTag,entity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Throwable.getMessage() can return null, so the listener may receive a null
                // message.
                loadedListener.onException(volleyError.getMessage());
            }
        });
        // Caching lets Volley serve a stored copy of the response according to its cache headers.
        request.setShouldCache(true);
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
