/*
 * Runs a phone-binding screen: the user asks for an SMS code, enters phone, code and password, and
 * the screen posts them with the stored user id, saving the returned user info on success. Clicks
 * route through onClick to getRegistCode, savePhone, finish or logout. Requesting a code starts a
 * once-per-second Timer whose task only posts a message to handler; handler, on the main thread,
 * counts the shared time field down on the code button and restores it at zero. endTimer forces
 * that restore early when the code request is rejected. The caller learns the outcome from result
 * code 101 (bound) or 102 (logged out).
 */
package com.mivenix.kct.widgets;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.utils.ExampleUtil;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Personal_BindPhoneDialogActivity extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.user_code)
    EditText user_code;
    @InjectView(R.id.user_phone)
    EditText user_phone;
    @InjectView(R.id.user_pwd)
    EditText user_pwd;
    @InjectView(R.id.user_getcode)
    TextView user_getcode;
    @InjectView(R.id.mTvSave)
    TextView mTvSave;
    @InjectView(R.id.mTvCancel)
    ImageView mTvCancel;
    @InjectView(R.id.login_out)
    TextView login_out;

    /**
     * Last validated inputs: savePhone fills them and doBindPhone reads them, so doBindPhone runs
     * only after savePhone's checks pass.
     */
    private String strPhoneNum;
    private String strCode;
    private String strPwd;

    private Timer timer;
    private MyTimerTask task;
    /**
     * Seconds left on the resend countdown; handler shows then decrements it, and resets it to 60
     * once it drops below 1.
     */
    private int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers with the app-wide activity manager; onDestroy removes it, so the two calls
        // stay paired.
        BaseAppManager.getInstance().addActivity(this);
        setContentView(R.layout.personal_bindphone);
        // Must follow setContentView, since injection looks up views in the inflated layout and a
        // required view that is absent makes it fail.
        ButterKnife.inject(this);

        user_getcode.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        login_out.setOnClickListener(this);
    }

    /**
     * get regist code
     */
    private void getRegistCode() {
        strPhoneNum = user_phone.getText().toString();
        if (TextUtils.isEmpty(strPhoneNum)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!ExampleUtil.isMobileNum(strPhoneNum)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "请输入格式正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts as soon as the number is valid, before the network check and before
        // any reply; a rejected reply rolls it back through endTimer.
        startTimer();
        final Map<String, String> params = new HashMap<>();
        params.put("phone_num", strPhoneNum);

        if (!VolleyHelper.isNetworkConnected(Personal_BindPhoneDialogActivity.this)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerAddress.of("https://www3.app-host.example/index.php?m=app&c=n_index&a=code"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    final String _success = jsonObject.getString("success");
                                    final String _msg = jsonObject.getString("msg");
                                    // Only a success value of "200" leaves the countdown running;
                                    // any other value shows the server's msg and re-enables the
                                    // button.
                                    if (!_success.equals("200")) {
                                        Toast.makeText(Personal_BindPhoneDialogActivity.this, _msg, Toast.LENGTH_SHORT).show();
                                        endTimer();
                                    }
                                } catch (Exception e) {
                                    // A body that is not JSON or lacks success or msg lands here,
                                    // as getString throws on a missing key.
                                    Toast.makeText(Personal_BindPhoneDialogActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                                    endTimer();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(Personal_BindPhoneDialogActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        // A transport-level failure closes the whole screen rather than only
                        // resetting the countdown.
                        finish();
                    }
                }) {
                    // Volley sends these pairs as the form-encoded POST body.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params;
                    }
                };

                // Turns off Volley's response cache so each tap reaches the server.
                stringRequest.setShouldCache(false);
                VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
            } catch (Exception e) {
            }
        }
    }

    /**
     * save
     */
    private void savePhone() {
        // Checks run in order phone, code, password and stop at the first failure with its own
        // toast, so only fully valid input reaches doBindPhone.
        strPhoneNum = user_phone.getText().toString();
        if (TextUtils.isEmpty(strPhoneNum)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!ExampleUtil.isMobileNum(strPhoneNum)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "请输入格式正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        strCode = user_code.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        strPwd = user_pwd.getText().toString();
        if (TextUtils.isEmpty(strPwd)) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        } else if (strPwd.length() > 12 || strPwd.length() < 6) {
            Toast.makeText(Personal_BindPhoneDialogActivity.this, "密码在6-12位", Toast.LENGTH_SHORT).show();
            return;
        }
        doBindPhone();
    }

    private void doBindPhone() {
        // The userid comes from the locally stored profile; phone, code and password come from the
        // fields savePhone just set.
        final UserinfoEntity userinfoData = PreferencesUtils.readUserInfo();
        final Map<String, String> params = new HashMap<>();
        params.put("userid", userinfoData.getUserid());
        params.put("phone_num", strPhoneNum);
        params.put("code", strCode);
        params.put("password", strPwd);

        if (!VolleyHelper.isNetworkConnected(this)) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerAddress.of("https://www3.app-host.example/index.php?m=app&c=n_index&a=binding"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    final String _success = jsonObject.getString("success");
                                    final String _msg = jsonObject.getString("msg");
                                    // On "200" the data value is parsed into a UserinfoEntity with
                                    // the shared Gson instance, the TypeToken supplying the target
                                    // type; it replaces the stored profile before the result is
                                    // set and the screen finishes.
                                    if (_success.equals("200")) {
                                        final String _jsonData = jsonObject.getString("data");
                                        Type userType = new TypeToken<UserinfoEntity>() {
                                        }.getType();
                                        final UserinfoEntity pUser = VolleyHelper.getGson().fromJson(_jsonData, userType);
                                        PreferencesUtils.saveUserInfo(pUser);

                                        // Result code 101 tells the launching activity that
                                        // binding succeeded.
                                        setResult(101);
                                        Toast.makeText(Personal_BindPhoneDialogActivity.this, "手机号绑定成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        // Any other success value keeps the screen open with the
                                        // server's message so the user can correct the input.
                                        Toast.makeText(Personal_BindPhoneDialogActivity.this, _msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(Personal_BindPhoneDialogActivity.this, "手机号绑定失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Unlike the code request, a failed bind leaves the screen open for a
                        // retry.
                        Toast.makeText(Personal_BindPhoneDialogActivity.this, "手机号绑定失败，请稍后再试", Toast.LENGTH_SHORT).show();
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
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().removeActivity(this);
        // Stops the countdown timer so it schedules no further ticks after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_getcode: {
                getRegistCode();
                break;
            }
            case R.id.mTvSave: {
                savePhone();
                break;
            }
            case R.id.mTvCancel: {
                finish();
                break;
            }
            case R.id.login_out: {
                logout();
                break;
            }
        }
    }

    private void logout() {
        // Logging out overwrites the stored profile with an empty UserinfoEntity and reports
        // result code 102.
        PreferencesUtils.saveUserInfo(new UserinfoEntity());
        setResult(102);
        finish();
    }

    /**
     * 启动Timer计时
     */
    private void startTimer() {
        // Releasing first means a repeated tap replaces the old timer instead of adding a second
        // one.
        releaseTimer();
        timer = new Timer();
        task = new MyTimerTask();
        // First tick after 100 ms, then every 1000 ms: starting from 60 the button shows 60s, 59s,
        // ... 1s over sixty ticks, and the sixty-first tick restores it.
        timer.schedule(task, 100, 1000); // 每秒执行
    }

    private void endTimer() {
        releaseTimer();
        // Setting time to 0 sends the next handler message down its restore branch, which resets
        // time to 60 and re-enables the button.
        time = 0;
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Does nothing for fields already null, so it may be called repeatedly.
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
     * Runs on the Timer's background thread, so it touches no views and only posts message 1 to
     * handler.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            final Message message = new Message();
            message.what = 1;
            handler.sendMessage(message); // 给主线程发消息
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so messages are handled
     * there and may update user_getcode; what is not checked, so every message counts as one tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (time >= 1) {
                user_getcode.setEnabled(false);
                user_getcode.setText("重新获取(" + time + "s)");
                time--;
            } else {
                // Stops the periodic ticks once the countdown ends.
                releaseTimer();
                time = 60;
                user_getcode.setEnabled(true);
                user_getcode.setText("验证码");
            }
        }
    };
}
