/*
 * Loads one page of news list entries and reports them to a multi-event listener along with the
 * caller's event_tag, so one listener can tell several loads apart. getCommonListData reads the
 * stored user id, then picks an address and a response shape from the type string. Every branch
 * ends with the same caching, tagging and queueing steps. The listener always receives a list of
 * entries, whatever shape the server returns.
 */
package com.mivenix.kct.interactor.impl;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.UriHelper;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewsListInteractorImpl implements CommonListInteractor {
	/**
	 * Receives each result with its event tag, or the error message. The constructor does no null
	 * check, so a null listener fails only when a response arrives.
	 */
	private BaseMultiLoadedListener<List<ResponseNewsListEntity>> loadedListener = null;

	public NewsListInteractorImpl(
			BaseMultiLoadedListener<List<ResponseNewsListEntity>> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(String tag, final int event_tag, String type,
			int page) {
		GsonRequest<?> request = null;
		// Stays null when no user is stored or the stored user id is empty. Only the chutianjia
		// and subNewsList addresses take it.
		String uid = null;
		UserinfoEntity user = PreferencesUtils.readUserInfo();
		if (user != null && !TextUtils.isEmpty(user.getUserid())) {
			uid = user.getUserid();
		}
		// For type "33" the response is parsed as a single object rather than an array, so the
		// response type differs from the other branches.
		if ("33".equals(type)) {
			TLog.d(tag, UriHelper.getInstance().getNewsListUrl(type, page));
			request = new GsonRequest<ResponseNewsListEntity>(
					UriHelper.getInstance().getNewsListUrl(type, page),
					null,
					new TypeToken<ResponseNewsListEntity>() {
					}.getType(),
					new Response.Listener<ResponseNewsListEntity>() {

						@Override
						public void onResponse(
								ResponseNewsListEntity responseNewsListEntity) {
							// Wrapping the single object in a one-element list keeps the
							// listener's list contract the same in every branch.
							List<ResponseNewsListEntity> list = new ArrayList<ResponseNewsListEntity>();
							list.add(responseNewsListEntity);
							loadedListener.onSuccess(event_tag, list);
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError e) {
							loadedListener.onException(e.getMessage());
						}
					});
		} else if ("chutianjia".equals(type)) {
			request = new GsonRequest<List<ResponseNewsListEntity>>(UriHelper
					.getInstance().getChutianjiaListUrl(uid, page), null,
					new TypeToken<List<ResponseNewsListEntity>>() {
					}.getType(),
					new Response.Listener<List<ResponseNewsListEntity>>() {
						@Override
						public void onResponse(
								List<ResponseNewsListEntity> responseNewsListEntities) {
							loadedListener.onSuccess(event_tag,
									responseNewsListEntities);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError e) {
							loadedListener.onException(e.getMessage());
						}
					});
		} else if (!TextUtils.isEmpty(type)
				&& type.contains("subNewsList")) {
			// Everything after the prefix's length becomes the list type; for example,
			// "subNewsList12" gives "12". The isEmpty test above keeps a null type away from
			// contains.
			String listType = type
					.substring("subNewsList".length());
			request = new GsonRequest<List<ResponseNewsListEntity>>(UriHelper
					.getInstance().getSubNewsListUrl(listType, uid, page), null,
					new TypeToken<List<ResponseNewsListEntity>>() {
					}.getType(),
					new Response.Listener<List<ResponseNewsListEntity>>() {
						@Override
						public void onResponse(
								List<ResponseNewsListEntity> responseNewsListEntities) {
							loadedListener.onSuccess(event_tag,
									responseNewsListEntities);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError e) {
							loadedListener.onException(e.getMessage());
						}
					});
		} else {
			// Any other type, including null or empty, uses the general news list address built
			// from the type and page.
			TLog.d(tag, UriHelper.getInstance().getNewsListUrl(type, page));
			request = new GsonRequest<List<ResponseNewsListEntity>>(
					UriHelper.getInstance().getNewsListUrl(type, page),
					null,
					new TypeToken<List<ResponseNewsListEntity>>() {
					}.getType(),
					new Response.Listener<List<ResponseNewsListEntity>>() {

						@Override
						public void onResponse(
								List<ResponseNewsListEntity> responseNewsListEntities) {
							loadedListener.onSuccess(event_tag,
									responseNewsListEntities);
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError e) {
							loadedListener.onException(e.getMessage());
						}
					});
		}
		// Every branch assigns request, so it is never null here. Marking it cacheable lets Volley
		// store the response and reuse it under its cache rules.
		request.setShouldCache(true);
		request.setTag(tag);
		VolleyHelper.getInstance().getRequestQueue().add(request);
	}
}
