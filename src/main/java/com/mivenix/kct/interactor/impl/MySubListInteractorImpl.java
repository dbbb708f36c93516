/*
 * Loads a page of subscription list data for the user saved in preferences and reports it to a
 * multi-result listener. The type argument picks the URL: exactly "mySub" goes to getMySubListUrl,
 * and anything else goes to getSubListUrl with the type included. A missing user or an empty user
 * id leaves the id null for the URL builders. Network failures come back through Volley's error
 * callback. Exceptions thrown while preparing or queuing the request are caught and reported with
 * a fixed message.
 */
package com.mivenix.kct.interactor.impl;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.ResponseSubsListEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.UriHelper;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

public class MySubListInteractorImpl implements CommonListInteractor {
    private BaseMultiLoadedListener<ResponseSubsListEntity> loadedListener = null;

    public MySubListInteractorImpl(BaseMultiLoadedListener<ResponseSubsListEntity> listener) {
        this.loadedListener = listener;
    }

    @Override
    public void getCommonListData(String TAG, final int event_tag, final String type, int pageIndex) {
        try {
            UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
            String userId = null;
            // userId stays null if no user info is stored or its id is empty, and that null goes
            // to UriHelper unchanged.
            if(userinfoEntity!=null && !TextUtils.isEmpty(userinfoEntity.getUserid()))
                userId = userinfoEntity.getUserid();
            GsonRequest<ResponseSubsListEntity> request = null;
            // Calling equals on the literal means a null type does not throw; it simply takes the
            // else branch.
            if("mySub".equals(type)){
                TLog.d(TAG,UriHelper.getInstance().getMySubListUrl(userId,pageIndex));
                request = new GsonRequest<ResponseSubsListEntity>(UriHelper.getInstance().getMySubListUrl(userId, pageIndex), null, new TypeToken<ResponseSubsListEntity>() {
                }.getType(), new Response.Listener<ResponseSubsListEntity>() {
                    @Override
                    public void onResponse(ResponseSubsListEntity entity) {
                        loadedListener.onSuccess(event_tag,entity);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loadedListener.onException(volleyError.getMessage());
                    }
                });

            }else{
                // The URL is built once for the log and again for the request, with the same
                // arguments.
                TLog.d(TAG,UriHelper.getInstance().getSubListUrl(userId,type,pageIndex));
                request = new GsonRequest<ResponseSubsListEntity>(UriHelper.getInstance().getSubListUrl(userId,type,pageIndex), null, new TypeToken<ResponseSubsListEntity>() {
                }.getType(), new Response.Listener<ResponseSubsListEntity>() {
                    @Override
                    public void onResponse(ResponseSubsListEntity entity) {
                        loadedListener.onSuccess(event_tag,entity);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loadedListener.onException(volleyError.getMessage());
                    }
                });
            }
            // Both branches assign request, so it is set by the time it is configured and queued.
            request.setShouldCache(true);
            request.setTag(TAG);
            VolleyHelper.getInstance().getRequestQueue().add(request);
        }catch (Exception e){
            // Reached for exceptions thrown synchronously in this method; the listener gets a
            // fixed message and no event tag.
            loadedListener.onException("请求异常");
        }

    }
}
