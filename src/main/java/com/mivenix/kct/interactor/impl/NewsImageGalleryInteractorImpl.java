/*
 * Fetches one news image gallery from a caller-supplied address and passes the parsed result, or
 * the error message, to the listener given at construction. loadGallery builds a Volley
 * GsonRequest, marks it cacheable, tags it and queues it on the shared queue, and the callbacks
 * report back later through that same listener.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseNewsImageGalleryEntity2;
import com.mivenix.kct.interactor.NewsImageGalleryInteractor;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

public class NewsImageGalleryInteractorImpl implements NewsImageGalleryInteractor {
	/**
	 * Receives the gallery or the error text. The constructor does no null check, so a null
	 * listener only fails once a response arrives.
	 */
	private BaseSingleLoadedListener<ResponseNewsImageGalleryEntity2> loadedListener = null;

	public NewsImageGalleryInteractorImpl(
			BaseSingleLoadedListener<ResponseNewsImageGalleryEntity2> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void loadGallery(String tag, String url) {
		GsonRequest<ResponseNewsImageGalleryEntity2> request = new GsonRequest<ResponseNewsImageGalleryEntity2>(
				url, null,
				new TypeToken<ResponseNewsImageGalleryEntity2>() {
				}.getType(),
				new Response.Listener<ResponseNewsImageGalleryEntity2>() {

					@Override
					public void onResponse(ResponseNewsImageGalleryEntity2 entity) {
						loadedListener.onSuccess(entity);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						// getMessage() may return null, so the listener must accept a null error
						// text.
						loadedListener.onException(e.getMessage());
					}
				});
		request.setShouldCache(true);
		// The tag lets the caller cancel this request through the queue's cancelAll(tag).
		request.setTag(tag);
		VolleyHelper.getInstance().getRequestQueue().add(request);
	}

}
