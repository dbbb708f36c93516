/*
 * Posts a comment to the discussion area. The launching intent supplies userid, wbreplyid, type
 * and an optional commentid, and the submit button sends these with the typed text as a form POST
 * through the shared Volley queue. The reply's success field picks the toast, and every outcome,
 * including parse and network errors, closes the screen. Most base-class hooks are turned off or
 * left empty, and resume and pause are forwarded to the push and analytics libraries.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.content.Intent;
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
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发表掌媒讨论区评论
 */
public class PostAskBarCommentActivity extends BaseSwipeBackActivity{
	@InjectView(R.id.topback)
	ImageView topback;
	@InjectView(R.id.postcomment_input)
	EditText postcomment_input;
	@InjectView(R.id.postcomment_submit)
	TextView postcomment_submit;
	/**
	 * Kept as a field so the error listener and the catch block can cancel this request on the
	 * shared queue.
	 */
	private StringRequest sRequest = null;
	/**
	 * Left empty because the extras are read through getIntent in initViewsAndEvents instead.
	 */
	@Override
	protected void getBundleExtras(Bundle extras) {
	}
	
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_askbar_comment;
	}
	
	@Override
	protected View getLoadingTargetView() {
		return null;
	}
	
	@Override
	protected void initViewsAndEvents() {
		topback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent=getIntent();
		// These are read once and captured by the submit listener, so every submission from this
		// screen uses the same ids.
		final String userid=intent.getStringExtra("userid");
		final String wbreplyid=intent.getStringExtra("wbreplyid");
		final String type=intent.getStringExtra("type");
		final String commentid=intent.getStringExtra("commentid");
		
		postcomment_submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String input=postcomment_input.getText().toString();
				// Only a zero-length input is rejected; input made of spaces alone passes and is
				// sent.
				if(TextUtils.isEmpty(input)){
					Toast.makeText(mContext,"请输入您的评论",Toast.LENGTH_SHORT).show();
				}else{
					showProgressDialog("提交中...");
					Map<String,String>params=new HashMap<String,String>();
					params.put("userid", userid);
					params.put("wbreplyid", wbreplyid);
					params.put("type", type);
					params.put("content", input);
					// The commentid field is absent from the form unless the intent carried a
					// non-empty one.
					if(!CommonUtils.isEmpty(commentid)){
						params.put("commentid", commentid);
					}
					String url=ServerAddress.of("http://g.newsapp.example/index.php?m=app&c=wenba_comment&a=post_comment");
					postAskBarCommentRequest(params,url);
				}
			}
		});
		
	}
	
	/**
	 * 提交数据
	 * @param params
	 * @param url
	 */
	private void postAskBarCommentRequest(final Map<String, String> params,String url) {
		// The progress dialog is already showing when this runs, so the offline branch has to
		// dismiss it before the toast.
		if(!VolleyHelper.isNetworkConnected(PostAskBarCommentActivity.this)){
			dissmissProgressDialog();
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
		}else{
			try{
				sRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dissmissProgressDialog();
						try {
							JSONObject json = new JSONObject(response);
							// The status is compared as a string. "200" means the comment was
							// posted and "-100" reports commenting too often. Any other value, or
							// a missing field that makes getString throw into the catch below,
							// reports failure.
							String status = json.getString("success");	
							if("200".equals(status)){
								Toast.makeText(PostAskBarCommentActivity.this,"提交成功！", Toast.LENGTH_SHORT).show();
								finish();
							}else if("-100".equals(status)){
								Toast.makeText(PostAskBarCommentActivity.this,"评论过于频繁,请稍后再评论!", Toast.LENGTH_SHORT).show();
								finish();
							}else{
								Toast.makeText(PostAskBarCommentActivity.this,"提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
								finish();
							}
						}catch (Exception e) {
							Toast.makeText(PostAskBarCommentActivity.this,"提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				} , new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dissmissProgressDialog();
						VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
						Toast.makeText(PostAskBarCommentActivity.this,"提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
						finish();
					}} ){
					// Volley sends this map as the form-encoded POST body.
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						return params;
					}
				};
				// Turns off caching, so replies to this POST are not kept in Volley's cache.
				sRequest.setShouldCache(false);
				VolleyHelper.getInstance().getRequestQueue().add(sRequest);
			}catch (Exception e) {
				e.printStackTrace();
				VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
				dissmissProgressDialog();
			}
		} 
	}


	/**
	 * The transition override is switched off, and the mode returned below is null.
	 */
	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}
	
	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}
	
	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}
	
	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}
	
	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}
	
	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}
	
	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {}
	
	@Override
	protected void onNetworkDisConnected() {}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The push and analytics libraries are notified of each resume here and each pause below,
		// in step with the activity lifecycle.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}
}
