/*
 * Retrieves one page of list data whose URL UriHelper derives from the caller's TAG and page
 * index, and parses it into ResponseFuliDataEntity with GsonRequest. It reports the entity plus
 * the event tag, or the error message, to the listener stored at construction.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseFuliDataEntity;
import com.mivenix.kct.interactor.FuliListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.UriHelper;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

public class FuliListInteractorImpl implements FuliListInteractor {
    private BaseMultiLoadedListener<ResponseFuliDataEntity> loadedListener = null;

    public FuliListInteractorImpl(BaseMultiLoadedListener<ResponseFuliDataEntity> listener) {
        this.loadedListener = listener;
    }

    /**
     * Returns right after queuing; the outcome arrives later through the success or error
     * callback.
     */
    @Override
    public void getCommonListData(final String TAG, final int event_tag, int pageIndex) {
        GsonRequest<ResponseFuliDataEntity> request = new GsonRequest<ResponseFuliDataEntity>(UriHelper.getInstance().getFuliListUrl(TAG,pageIndex), null, new TypeToken<ResponseFuliDataEntity>() {
        }.getType(), new Response.Listener<ResponseFuliDataEntity>() {
            @Override
            public void onResponse(ResponseFuliDataEntity entity) {
                loadedListener.onSuccess(event_tag,entity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadedListener.onException(volleyError.getMessage());
            }
        });
        // Caching lets Volley reuse a stored response for the same URL when the cache headers
        // allow it.
        request.setShouldCache(true);
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
