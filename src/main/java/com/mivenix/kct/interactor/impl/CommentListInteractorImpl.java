/*
 * Fetches a ResponseCommentListEntity from a caller-given URL through Volley and GsonRequest. It
 * then calls the single-result listener set in the constructor with the entity or with the error
 * message.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseCommentListEntity;
import com.mivenix.kct.interactor.CommentListInteractor;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

public class CommentListInteractorImpl implements CommentListInteractor {
    private BaseSingleLoadedListener<ResponseCommentListEntity> loadedListener = null;

    public CommentListInteractorImpl(BaseSingleLoadedListener<ResponseCommentListEntity> listener) {
        this.loadedListener = listener;
    }

    @Override
    public void loadNewsDetail(String TAG, String url) {
        // The anonymous TypeToken subclass keeps the generic target type at runtime, so Gson knows
        // which class to build.
        GsonRequest<ResponseCommentListEntity> request = new GsonRequest<ResponseCommentListEntity>(url, null, new TypeToken<ResponseCommentListEntity>() {
        }.getType(), new Response.Listener<ResponseCommentListEntity>() {
            @Override
            public void onResponse(ResponseCommentListEntity entity) {
                loadedListener.onSuccess(entity);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The message passed on here may be null.
                loadedListener.onException(volleyError.getMessage());
            }
        });
        // The request is made cacheable and tagged with the caller's TAG before it enters the
        // shared VolleyHelper queue.
        request.setShouldCache(true);
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
