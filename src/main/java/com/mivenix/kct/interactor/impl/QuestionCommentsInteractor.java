/*
 * Fetches one page of comments on a question by appending paging parameters to the caller's
 * address, then passes the parsed result to the listener with the event tag. It does not implement
 * the shared list interface, and the caller supplies no request tag.
 */
package com.mivenix.kct.interactor.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.bean.QuestionCommentResult;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;

public class QuestionCommentsInteractor {
    /**
     * Serves both for logging and as the request tag, so cancelling by the class's simple name
     * cancels every comment request queued from here.
     */
    private final String TAG = getClass().getSimpleName();
    private BaseMultiLoadedListener<QuestionCommentResult> loadedListener = null;

    public QuestionCommentsInteractor(BaseMultiLoadedListener<QuestionCommentResult> loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void getQuestionComments(final int event_tag, String url, int page) {
        // The address must already hold a query string, since the parameters are joined with '&'.
        // For example, page 3 gives "...&pageindex=3&pagesize=2", which is two comments per page.
        url = url + "&pageindex=" + page + "&pagesize=2";
        TLog.d(TAG, url);

        GsonRequest<QuestionCommentResult> request = new GsonRequest<>(
                url, null, new TypeToken<QuestionCommentResult>() {
        }.getType(), new Response.Listener<QuestionCommentResult>() {

            @Override
            public void onResponse(QuestionCommentResult result) {
                loadedListener.onSuccess(event_tag, result);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                loadedListener.onException(e.getMessage());
            }
        });
        request.setShouldCache(true);
        request.setTag(TAG);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
