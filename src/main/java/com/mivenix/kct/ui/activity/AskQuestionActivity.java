/*
 * Lets the user type a question and submit it as a form POST, then closes the screen whatever the
 * outcome. A click on submit reads the input, and empty text only gives a toast. Otherwise it
 * shows a dialog, builds content, userid and zhuanjia_id params and calls postAskRequest. That
 * method checks the network and queues a StringRequest whose getParams returns the map. A "200"
 * success field gives a success toast, every other reply or error gives a failure toast, and both
 * then finish. onResume and onPause pass lifecycle events to JPush and Umeng analytics.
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
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AskQuestionActivity extends BaseSwipeBackActivity {

    /**
     * Kept as a field so the error listener and the catch block can pass it to cancelAll.
     */
    private StringRequest sRequest = null;
    private String userid;
    private String zhuanjia_id;
    @InjectView(R.id.postcomment_input)
    EditText postcomment_input;
    @InjectView(R.id.postcomment_submit)
    TextView postcomment_submit;
    @InjectView(R.id.topback)
    ImageView topback;

    @Override
    protected void getBundleExtras(Bundle extras) {



    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void initViewsAndEvents() {


        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        postcomment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only null or "", so input made only of spaces, such as
                // "   ", is still sent.
                String postText = postcomment_input.getText().toString();
                if (!TextUtils.isEmpty(postText)) {
                    showProgressDialog("提交中...");
                    //提交我的提问数据
                    Map<String, String> params = new HashMap<>();
                    params.put("content", postText);
                    params.put("userid", userid);
                    params.put("zhuanjia_id", zhuanjia_id);

                    postAskRequest(params, ServerAddress.of("http://news.example/index.php?m=app&c=wenba&a=ask_questions"));
                }else {
                    Toast.makeText(mContext,"请输入您的问题",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The caller has already shown the progress dialog, and every branch here dismisses it.
     */
    private void postAskRequest(final Map<String, String> params, String url) {
        // 有网络的情况下
        if (!VolleyHelper.isNetworkConnected(this)) {
            dissmissProgressDialog();
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Request a string response from the provided URL.
                sRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                dissmissProgressDialog();
                                try {
                                    // getString turns a numeric value into text, so both
                                    // {"success":200} and {"success":"200"} count as success.
                                    JSONObject dataObj = new JSONObject(response);
                                    if ("200".equals(dataObj.getString("success"))) {
                                        Toast.makeText(AskQuestionActivity.this,"提交成功！",Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(AskQuestionActivity.this,"提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                 } catch (Exception e) {
                                     // Invalid JSON or a missing "success" key throws, and that is
                                     // handled the same as a rejected submission.
                                     Toast.makeText(AskQuestionActivity.this,"提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                     finish();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dissmissProgressDialog();
                                VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
                                Toast.makeText(AskQuestionActivity.this,"提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        return params;
                    }
                };
                // POST results are never cached, so each submit reaches the server.
                sRequest.setShouldCache(false);
                // Add the request to the RequestQueue.
                VolleyHelper.getInstance().getRequestQueue().add(sRequest);
            } catch (Exception e) {
                e.printStackTrace();
                VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
                dissmissProgressDialog();
            }

        }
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
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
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
    protected View getLoadingTargetView() {
        return null;
    }
}
