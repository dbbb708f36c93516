/*
 * Lets the user write a comment on an article, or a reply to one comment, and post it to the
 * server. getBundleExtras reads the article and comment ids. initViewsAndEvents wires the back
 * button and the submit label. A submit with text shows a progress dialog, builds the form fields
 * and hands them to postTest, which queues a Volley POST. Every response path, success, error or
 * unparsable body, dismisses the dialog, shows a toast and finishes the activity; the offline path
 * and the exception path only dismiss the dialog.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.UserLogUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.PostCommentView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostCommentActivity extends BaseSwipeBackActivity implements PostCommentView {
	@InjectView(R.id.postcomment_input)
	EditText postcomment_input;
	@InjectView(R.id.postcomment_submit)
	TextView postcomment_submit;
	@InjectView(R.id.topback)
	ImageView topback;
	/**
	 * Both ids stay 0 until getBundleExtras runs. A comment_id of 0 means a top-level comment on
	 * the article.
	 */
	private int article_id=0;
	private int comment_id=0;
	/**
	 * Kept in a field so the error listener can cancel the same request in the shared Volley
	 * queue.
	 */
	private StringRequest sRequest=null;
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_post_comment;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		
	}

	@Override
	protected void onNetworkDisConnected() {
		
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void getBundleExtras(Bundle bundle) {
		// Bundle.getInt returns 0 for an absent key, so a launch without "comment_id" posts a
		// top-level comment.
		article_id=bundle.getInt("article_id");
		comment_id=bundle.getInt("comment_id");
	}

	@Override
	protected void initViewsAndEvents() {
		topback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		postcomment_submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty is true only for null or length 0, so text made only of spaces
				// passes and is submitted.
				if(!TextUtils.isEmpty(postcomment_input.getText().toString())){
					showProgressDialog("提交中...");
					Map<String, String> params = new HashMap<String, String>();
					params.put("article_id",article_id+"");
					// Only a positive comment_id adds "pid". For example, 15 sends pid=15, while 0
					// leaves the field out and the comment attaches to the article alone.
					if(comment_id>0){
						params.put("pid",comment_id+"");
					}
					params.put("content",postcomment_input.getText().toString());
					params.put("token",PreferencesUtils.readUserInfo().getToken());
					postTest(params,ServerAddress.of("http://api.example/api/web/comment/save"));
				}else{
					Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void postTest(final Map<String, String> params,String post_url) {
		// The dialog was opened by the submit handler, so it must be closed here before returning.
		if(!VolleyHelper.isNetworkConnected(this)){
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			dissmissProgressDialog();
			return;
		}
		try {
			sRequest = new StringRequest(
					Request.Method.POST,
					post_url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dissmissProgressDialog();
							try{
								JSONObject data = new JSONObject(response);
								int code = data.getInt("code");
								// A "code" of 0 counts as success and records a "comment" point
								// through UserLogUtils before closing. Any other code closes with
								// a failure toast, so the typed text is not kept.
								if(code==0){
									UserLogUtils.addPoint("comment");
									Toast.makeText(PostCommentActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
									finish();
								}else{
									Toast.makeText(PostCommentActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
									finish();
								}
							}catch(Exception e){
								Toast.makeText(PostCommentActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dissmissProgressDialog();
							VolleyHelper.getInstance().getRequestQueue().cancelAll(
									sRequest);
							Toast.makeText(PostCommentActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
							finish();
						}
					}){
				// Volley reads this map as the form-encoded body of the POST, so the fields built
				// in the click handler reach the server unchanged.
				@Override
				protected Map<String,String> getParams()
						throws AuthFailureError {
					return params;
				}
			};
			// A comment submission is a one-time write, so the response is not cached.
			sRequest.setShouldCache(false);
			VolleyHelper.getInstance().getRequestQueue().add(sRequest);
		} catch (Exception e) {
			e.printStackTrace();
			VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
			dissmissProgressDialog();
		}
	}

	@Override
	public void loadResultInfo(Object object) {

	}
}
