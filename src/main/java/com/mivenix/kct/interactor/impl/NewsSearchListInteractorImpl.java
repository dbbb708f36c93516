/*
 * Runs a news search for one page and reports the single parsed result object to the listener with
 * the caller's event_tag. The type argument carries the search input to the URL helper alongside
 * the page. The address is built once for the debug log and again for the request, so the two
 * calls must produce the same string. The request is made cacheable and is tagged so the caller
 * can cancel it.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseNewsSearchListEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.UriHelper;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

public class NewsSearchListInteractorImpl implements CommonListInteractor {
	/**
	 * Unlike the list interactors, this listener takes one result object rather than a list.
	 */
	private BaseMultiLoadedListener<ResponseNewsSearchListEntity> loadedListener = null;

	public NewsSearchListInteractorImpl(
			BaseMultiLoadedListener<ResponseNewsSearchListEntity> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(String tag, final int event_tag, String type,
			int page) {
		TLog.d(tag, UriHelper.getInstance().getNewsSearchListUrl(type, page));
		GsonRequest<ResponseNewsSearchListEntity> request = new GsonRequest<ResponseNewsSearchListEntity>(
				UriHelper.getInstance().getNewsSearchListUrl(type, page),
				null,
				new TypeToken<ResponseNewsSearchListEntity>() {
				}.getType(),
				new Response.Listener<ResponseNewsSearchListEntity>() {

					@Override
					public void onResponse(
							ResponseNewsSearchListEntity responseNewsSearchListEntities) {
						loadedListener
								.onSuccess(event_tag,
										responseNewsSearchListEntities);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						// The listener gets only the error text, which may be null, and no event
						// tag.
						loadedListener.onException(e.getMessage());
					}
				});
		request.setShouldCache(true);
		request.setTag(tag);
		VolleyHelper.getInstance().getRequestQueue().add(request);
	}
}
