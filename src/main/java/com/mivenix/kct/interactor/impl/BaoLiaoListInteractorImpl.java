/*
 * Loads one page of list data. UriHelper builds the URL from the caller's TAG and page index,
 * Volley fetches it and GsonRequest parses it into ResponseBaoLiaoDataEntity. The listener from
 * the constructor then gets the entity with the event tag, or the error message.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseBaoLiaoDataEntity;
import com.mivenix.kct.interactor.BaoLiaoListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.UriHelper;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

public class BaoLiaoListInteractorImpl implements BaoLiaoListInteractor {
    private BaseMultiLoadedListener<ResponseBaoLiaoDataEntity> loadedListener = null;

    public BaoLiaoListInteractorImpl(BaseMultiLoadedListener<ResponseBaoLiaoDataEntity> listener) {
        this.loadedListener = listener;
    }

    @Override
    public void getCommonListData(final String TAG, final int event_tag, int pageIndex) {
        // TAG serves twice: as an input to getBaoliaoListUrl and as the request's queue tag.
        GsonRequest<ResponseBaoLiaoDataEntity> request = new GsonRequest<ResponseBaoLiaoDataEntity>(UriHelper.getInstance().getBaoliaoListUrl(TAG,pageIndex), null, new TypeToken<ResponseBaoLiaoDataEntity>() {
        }.getType(), new Response.Listener<ResponseBaoLiaoDataEntity>() {
            @Override
            public void onResponse(ResponseBaoLiaoDataEntity entity) {
                // event_tag is final so the anonymous listener can capture it and hand it back
                // unchanged.
                loadedListener.onSuccess(event_tag,entity);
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
