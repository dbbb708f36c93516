/*
 * Requests one page of detail data over Volley and has GsonRequest parse it into
 * AskBarDetailResult. It then passes the result, or the error message, to the listener given at
 * construction. Each call only queues the request and returns.
 */
package com.mivenix.kct.interactor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.AskBarDetailResult;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

public class AskBarDetailInteractor {
    private final String TAG = getClass().getSimpleName();
    private BaseMultiLoadedListener<AskBarDetailResult> loadedListener = null;

    public AskBarDetailInteractor(BaseMultiLoadedListener<AskBarDetailResult> listener) {
        this.loadedListener = listener;
    }

    public void getAskBarDetailData(final int eventTag, final String url, int pageIndex) {
        // The paging suffix starts with '&', so url should already carry a query; pageIndex 2
        // yields url + "&pageindex=2&pagesize=10", which is ten items per page.
        String page = "&pageindex="+pageIndex+"&pagesize=10";
        String wholeUrl = url+page;
        TLog.d(TAG,wholeUrl);
        GsonRequest<AskBarDetailResult> request = new GsonRequest<AskBarDetailResult>(wholeUrl, null, new TypeToken<AskBarDetailResult>() {
        }.getType(), new Response.Listener<AskBarDetailResult>() {
            @Override
            public void onResponse(AskBarDetailResult entity) {
                // eventTag is echoed back unchanged so the listener can tell which call produced
                // this page.
                loadedListener.onSuccess(eventTag,entity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadedListener.onException(volleyError.getMessage());
            }
        });
        request.setShouldCache(true);
        // The class-name tag groups these requests so they can be cancelled together by tag.
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
