/*
 * Loads a zhuanti list and reports the single parsed entity to the listener with the caller's
 * event_tag. Unlike the other list interactors, the type argument is used as the complete request
 * address and page is unused, so any paging must already be part of that address. The request is
 * cacheable and carries the caller's tag.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseZhuanTiListNewEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

public class ZhuanTiListInteractorImpl implements CommonListInteractor {
    private BaseMultiLoadedListener<ResponseZhuanTiListNewEntity> loadedListener = null;

    public ZhuanTiListInteractorImpl(
            BaseMultiLoadedListener<ResponseZhuanTiListNewEntity> loadedListener) {
        this.loadedListener = loadedListener;
    }

    @Override
    public void getCommonListData(String tag, final int event_tag, String type,
                                  int page) {
        // Logs the address exactly as it will be requested, since type is the URL.
        TLog.d(tag, type);
        GsonRequest<ResponseZhuanTiListNewEntity> request = new GsonRequest<ResponseZhuanTiListNewEntity>(
                type,
                null,
                new TypeToken<ResponseZhuanTiListNewEntity>() {
                }.getType(),
                new Response.Listener<ResponseZhuanTiListNewEntity>() {

                    @Override
                    public void onResponse(ResponseZhuanTiListNewEntity entity) {
                        // The entity goes to the listener as it is, without being wrapped in a
                        // list.
                        loadedListener.onSuccess(event_tag, entity);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                loadedListener.onException(e.getMessage());
            }
        });
        request.setShouldCache(true);
        // Using the caller's tag rather than a fixed one lets the caller cancel only its own
        // requests.
        request.setTag(tag);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

}
