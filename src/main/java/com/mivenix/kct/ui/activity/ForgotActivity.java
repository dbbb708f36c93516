/*
 * Password-reset screen: the user enters a phone number, asks for an SMS code, then enters the
 * code and a new password twice and submits. The code button checks the phone number and calls
 * getForgotCode, which starts a countdown and posts the number to the send-code endpoint. The
 * submit button runs checkInput and then postRequest, which posts all four values and closes the
 * screen when the server returns code 0. The countdown shares time, timer and task between
 * startTimer, releaseTimer, the handler and onDestroy. A Timer thread only sends messages, and the
 * handler changes the button on the main thread.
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

/**
 * 忘记密码
 */
public class ForgotActivity extends BaseSwipeBackActivity {

    @InjectView(R.id.forgot_top_back)
    ImageView topback;
    @InjectView(R.id.forgot_login_inputact)
    EditText    login_inputact;
    @InjectView(R.id.forgot_login_inputcode)
    EditText    login_inputcode;
    @InjectView(R.id.forgot_login_inputpwd)
    EditText    login_inputpwd;
    @InjectView(R.id.forgot_login_rpinputpwd)
    EditText    login_rpinputpwd;
    @InjectView(R.id.forgot_login_getcode)
    TextView    login_getcode;
    @InjectView(R.id.forgot_submit)
    View        submit;

    /**
     * Set from the inputs by checkInput, and strUsername also by the code-button click, then read
     * when the request parameters are built.
     */
    String strUsername;
    String strCode;
    String strPwd;
    String strPwdRP;

    /**
     * Non-null only while a countdown runs. releaseTimer cancels both and sets them back to null.
     */
    private Timer timer;
    private MyTimerTask task;
    /**
     * Seconds still shown on the code button. The handler lowers it by one per tick and puts it
     * back to 60 when the countdown ends.
     */
    private int time = 60;
    /**
     * Created during activity construction with no Looper argument, so it binds to the main
     * thread's looper and handleMessage may touch views. Every message is treated as a tick,
     * whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // From 60 the ticks show 60s, 59s … 1s, leaving time at 0. The next tick takes the
            // else branch, so the button is enabled again on the 61st tick.
            if (time >= 1) {
                login_getcode.setEnabled(false);
                login_getcode.setText("重新获取(" + time + "s)");
                time--;
            } else {
                // The timer is cancelled first so no further ticks disable the button again after
                // it is restored.
                releaseTimer();
                time = 60;
                login_getcode.setEnabled(true);
                login_getcode.setText("验证码");
            }
        }
    };

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * run executes on the Timer's own thread and does not touch views. It only hands a message to
     * the handler.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        // Timer.cancel drops every task scheduled on it, so no ticks reach the handler after the
        // activity is gone.
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void initViewsAndEvents() {

        // Nothing is sent unless checkInput passes. checkInput also refreshes the four str fields
        // that the map reads.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送忘记密码请求
                if (checkInput()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", strUsername);
                    map.put("new_pwd", strPwd);
                    map.put("new_pwd2", strPwdRP);
                    map.put("code", strCode);
                    // The map becomes the form body of the POST through the getParams override in
                    // postRequest.
                    postRequest(map, ServerAddress.of("https://xcx.service.example/api/kct/forget"));
                }
            }
        });
        login_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断手机号是否正确
                strUsername = login_inputact.getText().toString();
                // These are the same first two checks as in checkInput. The countdown starts only
                // when both pass, because getForgotCode calls startTimer.
                if(TextUtils.isEmpty(strUsername)){
                    Toast.makeText(mContext,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else if(!ExampleUtil.isMobileNum(strUsername)){
                    Toast.makeText(mContext,"请输入格式正确的手机号",Toast.LENGTH_SHORT).show();
                }else{
                    getForgotCode();
                }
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
     * The first tick comes after 100 ms and then one every second. So the button is disabled
     * almost at once and re-enabled about 60 s later. Each call cancels any current Timer and task
     * and then makes new ones.
     */
    private void startTimer(){
        releaseTimer();
        timer = new Timer();
        task = new MyTimerTask();
        timer.schedule(task,100,1000);
    }
    /**
     * Stops the timer and sends one message with time set to 0. The handler then takes its else
     * branch at once, resets time to 60 and enables the button.
     */
    private void endTimer(){
        releaseTimer();
        time = 0;
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * The null checks let this run when no countdown exists. It is called before each new
     * countdown and when a countdown ends.
     */
    private void releaseTimer(){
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
     * Checks run in order and only the first failing rule shows a toast. A password must be 6 to
     * 12 characters: "abcde" (5) fails, "abcdef" (6) passes, and 13 characters fail. The repeat is
     * compared last, and only after the length check passes.
     */
    private Boolean checkInput(){
        strUsername = login_inputact.getText().toString();
        strCode = login_inputcode.getText().toString();
        strPwd = login_inputpwd.getText().toString();
        strPwdRP = login_rpinputpwd.getText().toString();
        if(TextUtils.isEmpty(strUsername)){
            Toast.makeText(mContext,"请输入手机号",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!ExampleUtil.isMobileNum(strUsername)){
            Toast.makeText(mContext,"请输入格式正确的手机号",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(strCode)){
            Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(strPwd)){
            Toast.makeText(mContext,"请输入密码",Toast.LENGTH_SHORT).show();
            return false;
        }else if(strPwd.length()>12 || strPwd.length()<6){
            Toast.makeText(mContext,"密码在6-12位",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!strPwd.equals(strPwdRP)){
            Toast.makeText(mContext,"密码两次输入不一致",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void postRequest(final Map<String, String> params, String url) {
        // The network is checked before the progress dialog appears. The response listener, the
        // error listener and the catch below each dismiss the dialog.
        if (!VolleyHelper.isNetworkConnected(this)) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("修改密码中...");
            try {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The response must be JSON with an int "code" and a string
                                    // "message". A missing key or bad JSON lands in the catch and
                                    // shows the generic failure toast.
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    String str = jsonObject.getString("message");
                                    if (code == 0) {
                                        Toast.makeText(ForgotActivity.this.mContext, "修改成功", Toast.LENGTH_SHORT).show();
                                        // Only code 0 closes the screen. Any other code keeps the
                                        // inputs so the user can retry.
                                        ForgotActivity.this.finish();
                                    } else {
                                        Toast.makeText(ForgotActivity.this.mContext, "修改密码" + str + "，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(ForgotActivity.this.mContext, "修改密码失败，请稍后再试", Toast.LENGTH_SHORT).show();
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
                    // Volley calls getParams to build the form-encoded body of the POST.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params;
                    }
                };
                // With caching off, Volley neither stores this response nor answers from an
                // earlier one.
                stringRequest.setShouldCache(false);
                VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
            } catch (Exception e) {
                dissmissProgressDialog();
            }
        }
    }

    private void getForgotCode() {
        // The countdown starts before the network check, so the button is disabled even when the
        // offline toast is shown and no request is sent.
        startTimer();
        final String url = ServerAddress.of("https://xcx.service.example/api/kct/send/code");
        final Map<String, String> params = new HashMap<>();
        params.put("phone", strUsername);
        if (!VolleyHelper.isNetworkConnected(this)) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("发送验证码中...");
            try {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("message");
                                    if (code == 0) {
                                        Toast.makeText(ForgotActivity.this, "验证码已成功发送到您的手机上", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // A non-zero code shows the server's message text as it
                                        // is.
                                        Toast.makeText(ForgotActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(ForgotActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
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

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

}
