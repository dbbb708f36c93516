/*
 * Loads a list of tuxiu entries and reports them to the listener with the caller's event_tag. The
 * request always goes to one fixed address built through ServerAddress.of. As a result, the type
 * and page arguments have no effect and every call fetches the same list.
 */
package com.mivenix.kct.interactor.impl;

import com.mivenix.kct.api.ServerAddress;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseTuxiuListEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TuxiuListInteractorImpl implements CommonListInteractor {
	private BaseMultiLoadedListener<List<ResponseTuxiuListEntity>> loadedListener = null;

	public TuxiuListInteractorImpl(
			BaseMultiLoadedListener<List<ResponseTuxiuListEntity>> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(String tag, final int event_tag, String type,
			int page) {
		// Type and page are ignored, so paging by calling again with a higher page returns the
		// same data.
		GsonRequest<List<ResponseTuxiuListEntity>> request = new GsonRequest<List<ResponseTuxiuListEntity>>(
				ServerAddress.of("http://www3.newsportal.example/index.php?m=app&c=index&a=list_news&catid=32"),
				null,
				new TypeToken<List<ResponseTuxiuListEntity>>() {
				}.getType(),
				new Response.Listener<List<ResponseTuxiuListEntity>>() {

					@Override
					public void onResponse(
							List<ResponseTuxiuListEntity> responseTuxiuListEntities) {
						loadedListener.onSuccess(event_tag,
								responseTuxiuListEntities);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						loadedListener.onException(e.getMessage());
					}
				});
		// Caching combined with a fixed address means repeat calls can be served from Volley's
		// cache under its cache rules.
		request.setShouldCache(true);
		request.setTag(tag);
		VolleyHelper.getInstance().getRequestQueue().add(request);
	}

}
