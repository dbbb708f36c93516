/*
 * Loads one news detail from a caller-supplied URL with Volley and parses it into
 * ResponseNewsDetailEntity2 via GsonRequest. It passes the entity, or the error message, to the
 * single-result listener given at construction.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.interactor.NewsDetailInteractor;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

public class NewsDetailInteractorImpl implements NewsDetailInteractor {
    private BaseSingleLoadedListener<ResponseNewsDetailEntity2> loadedListener = null;

    public NewsDetailInteractorImpl(BaseSingleLoadedListener<ResponseNewsDetailEntity2> listener) {
        this.loadedListener = listener;
    }

    /**
     * TAG only labels the queued request for later cancellation by tag; the call returns before
     * any response arrives.
     */
    @Override
    public void loadNewsDetail(final String TAG, String url) {
        GsonRequest<ResponseNewsDetailEntity2> request = new GsonRequest<ResponseNewsDetailEntity2>(url, null, new TypeToken<ResponseNewsDetailEntity2>() {
        }.getType(), new Response.Listener<ResponseNewsDetailEntity2>() {
            @Override
            public void onResponse(ResponseNewsDetailEntity2 entity) {
                // A single-result listener takes just the entity, so no event tag travels with it.
                loadedListener.onSuccess(entity);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadedListener.onException(volleyError.getMessage());
            }
        });
        request.setShouldCache(true);
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
