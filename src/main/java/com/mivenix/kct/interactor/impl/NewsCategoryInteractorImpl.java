/*
 * Requests the news category list from UriHelper's category URL and parses the JSON array into a
 * List of ResponseNewsCategoryEntity through GsonRequest. The list goes to the listener held from
 * construction with the caller's event tag, or the error message does. The call only queues the
 * request.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.UriHelper;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewsCategoryInteractorImpl implements CommonListInteractor {
    private BaseMultiLoadedListener<List<ResponseNewsCategoryEntity>> loadedListener = null;

    public NewsCategoryInteractorImpl(BaseMultiLoadedListener<List<ResponseNewsCategoryEntity>> listener) {
        this.loadedListener = listener;
    }

    @Override
    public void getCommonListData(String TAG, final int event_tag, String typeid, int pageIndex) {
        TLog.d(TAG,UriHelper.getInstance().getNewsCategoryUrl());
        // A TypeToken for List<ResponseNewsCategoryEntity> is needed because a plain List class
        // loses the element type, and Gson would then build generic maps instead of entities.
        GsonRequest<List<ResponseNewsCategoryEntity>> request = new GsonRequest<List<ResponseNewsCategoryEntity>>(UriHelper.getInstance().getNewsCategoryUrl(), null, new TypeToken<List<ResponseNewsCategoryEntity>>() {
        }.getType(), new Response.Listener<List<ResponseNewsCategoryEntity>>() {
            @Override
            public void onResponse(List<ResponseNewsCategoryEntity> entity) {
                loadedListener.onSuccess(event_tag,entity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadedListener.onException(volleyError.getMessage());
            }
        });
        // Cached and tagged with TAG like the other interactors, so it shares their cancel-by-tag
        // behaviour.
        request.setShouldCache(true);
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
