/*
 * Fetches one detail response from a caller-supplied URL with Volley, and GsonRequest maps the
 * JSON to ResponseBaoLiaoDetailDataEntity. The entity, or the error message, goes to the
 * single-result listener held from construction.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseBaoLiaoDetailDataEntity;
import com.mivenix.kct.interactor.BaoLiaoDetailInteractor;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

public class BaoLiaoDetailInteractorImpl implements BaoLiaoDetailInteractor {
    private BaseSingleLoadedListener<ResponseBaoLiaoDetailDataEntity> loadedListener = null;

    public BaoLiaoDetailInteractorImpl(BaseSingleLoadedListener<ResponseBaoLiaoDetailDataEntity> listener) {
        this.loadedListener = listener;
    }

    /**
     * Unlike the paged interactors, this uses the URL exactly as given and passes no event tag
     * back, because a single-result listener takes only the entity.
     */
    @Override
    public void loadBaoLiaoDetail(String TAG, String url) {
        GsonRequest<ResponseBaoLiaoDetailDataEntity> request = new GsonRequest<ResponseBaoLiaoDetailDataEntity>(url, null, new TypeToken<ResponseBaoLiaoDetailDataEntity>() {
        }.getType(), new Response.Listener<ResponseBaoLiaoDetailDataEntity>() {
            @Override
            public void onResponse(ResponseBaoLiaoDetailDataEntity entity) {
                loadedListener.onSuccess(entity);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadedListener.onException(volleyError.getMessage());
            }
        });
        request.setShouldCache(true);
        // The caller's TAG labels the request in the shared queue, so cancelling by that tag stops
        // it.
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
