/*
 * Registers a user with a phone number, a verification code and a password. Tapping the code
 * button checks the phone and posts it to the send-code endpoint, while a one-second Timer drives
 * a 60-step countdown on that button. Tapping submit validates all three inputs and posts them to
 * the register endpoint, closing the screen when the server answers code 0. The timer thread never
 * touches views; it posts messages to handler, which owns the shared time counter.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.ExampleUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegisterActivity extends BaseSwipeBackActivity {
    @InjectView(R.id.login_inputact)
    EditText login_inputact;
    @InjectView(R.id.login_inputcode)
    EditText login_inputcode;
    @InjectView(R.id.login_inputpwd)
    EditText login_inputpwd;
    @InjectView(R.id.login_getcode)
    TextView login_getcode;
    @InjectView(R.id.register_submit)
    View submit;
    @InjectView(R.id.top_back)
    ImageView topback;
    /**
     * Filled by the code-button listener and by checkInput; both requests read them afterwards, so
     * they must be refreshed before each request.
     */
    String strUsername;
    String strPwd;
    String strCode;
    /**
     * Seconds left in the resend countdown; only the handler counts it down and resets it to 60,
     * while endTimer forces it to 0.
     */
    private int time = 60;
    private Timer timer;
    private MyTimerTask task;
    /**
     * Created when the activity is constructed on the main thread, so the handler is bound to the
     * main looper and its view updates run there rather than on the Timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick shows the count and then lowers it: starting from 60 the button reads 60s,
            // 59s and so on down to 1s, so the 61st tick takes the else branch.
            if (time >= 1) {
                login_getcode.setEnabled(false);
                login_getcode.setText("重新获取(" + time + "s)");
                time--;
            } else {
                releaseTimer();
                time = 60;
                login_getcode.setEnabled(true);
                login_getcode.setText("验证码");
            }
        }
    };
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // A request is sent only when checkInput passes; checkInput itself reports the first
        // failing rule with a toast.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone", strUsername);
                    params.put("password", strPwd);
                    params.put("code", strCode);
                    postRequest(params, ServerAddress.of("https://backend.example/api/kct/register"));
                }
            }
        });
        login_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is needed to request a code, checked with the same two rules
                // checkInput applies first.
                strUsername = login_inputact.getText().toString();
                if (TextUtils.isEmpty(strUsername)) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!ExampleUtil.isMobileNum(strUsername)) {
                    Toast.makeText(mContext, "请输入格式正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getRegistCode();
            }
        });
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Cancelling the Timer stops further ticks, so the handler is not asked to update this
     * screen's button after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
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
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Releasing first means a repeated tap never leaves two timers ticking at once.
     */
    private void startTimer() {
        releaseTimer();
        timer = new Timer();
        task = new MyTimerTask();
        // The first tick fires after 100 ms and then every 1000 ms, so the countdown label appears
        // almost at once.
        timer.schedule(task, 100, 1000);
    }

    /**
     * Forcing time to 0 and sending one message makes the handler take its reset branch
     * immediately, restoring the button without waiting out the countdown.
     */
    private void endTimer() {
        releaseTimer();
        time = 0;
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Runs on the Timer's background thread and only posts a message; all work on views and on
     * time happens in handler.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Cancels and nulls the Timer and the task separately, so it can be called when either one is
     * already gone.
     */
    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Reads all three inputs into the shared fields and checks, in order, phone present, phone
     * format, code present, password present and password length; the first failure shows its
     * toast and returns false.
     */
    private Boolean checkInput() {
        strUsername = login_inputact.getText().toString();
        strCode = login_inputcode.getText().toString();
        strPwd = login_inputpwd.getText().toString();
        if (TextUtils.isEmpty(strUsername)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!ExampleUtil.isMobileNum(strUsername)) {
            Toast.makeText(mContext, "请输入格式正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(strCode)) {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(strPwd)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Accepted lengths are 6 to 12 inclusive: a 5- or 13-character password is rejected, a 6-
        // or 12-character one passes.
        if (strPwd.length() > 12 || strPwd.length() < 6) {
            Toast.makeText(mContext, "密码在6-12位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The network check comes before any dialog is shown, so with no connection the method only
     * shows a toast and returns.
     */
    private void postRequest(final Map<String, String> params, String url) {
        if (!VolleyHelper.isNetworkConnected(RegisterActivity.this)) {
            Toast.makeText(RegisterActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every later path dismisses this dialog: each listener does so after its toast, and the
        // outer catch does so if building or queuing the request throws.
        showProgressDialog("注册中...");
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        int code = obj.getInt("code");
                        String messageinfo = obj.getString("message");
                        // Code 0 means success and the screen closes; any other code shows the
                        // server's message inside a retry prompt, and a reply that is not JSON or
                        // lacks code or message falls into the catch.
                        if (code == 0) {
                            Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, "注册" + messageinfo + "，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, "注册失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    dissmissProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(mContext, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                }
            }) {
                // Volley calls getParams to build the POST body, so this captured map is what the
                // server receives as form fields.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }
            };
            stringRequest.setShouldCache(false);
            VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
        } catch (Exception e) {
            dissmissProgressDialog();
        }
    }

    /**
     * Asks the server to send a code to strUsername, which the click listener has just read and
     * validated.
     */
    private void getRegistCode() {
        // The countdown starts before the network check, so the button is locked even when no
        // request is sent.
        startTimer();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("phone", strUsername);
        if (!VolleyHelper.isNetworkConnected(RegisterActivity.this)) {
            Toast.makeText(RegisterActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("发送验证码中...");
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerAddress.of("https://backend.example/api/kct/send/code"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        int code = obj.getInt("code");
                        String messageinfo = obj.getString("message");
                        // Only failures are reported; on code 0 the running countdown is the
                        // user's only feedback.
                        if (code != 0) {
                            Toast.makeText(RegisterActivity.this, messageinfo, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(RegisterActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                    }
                    dissmissProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(mContext, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    dissmissProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return params;
                }
            };
            stringRequest.setShouldCache(false);
            VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
        } catch (Exception e) {
            dissmissProgressDialog();
        }
    }


}
