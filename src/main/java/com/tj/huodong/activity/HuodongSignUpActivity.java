/*
 * Reads activityId and signUpRaffleId from the intent, then checks the name and the phone length.
 * It posts the sign-up with the trimmed email, the current user id, an empty string and "[]". The
 * answer is parsed as JSON and its message is toasted; only suc equal to 1 counts as success. On
 * success the screen closes at once when signUpRaffleId is 0 or less; otherwise offerDraw runs,
 * and every path out of it ends in finish.
 */
package com.tj.huodong.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.http.HuoDongApi;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Signs the member up for an activity (activityId): name and phone are needed, e-mail may be left
 * empty. On success the screen closes; when the activity draws among those who sign up
 * (signUpRaffleId), the draw chance is offered first.
 */
public class HuodongSignUpActivity extends JBaseActivity implements View.OnClickListener {

    private int activityId;
    private int signUpRaffleId;
    private EditText etName;
    private EditText etPhone;
    private EditText etEmail;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_signup;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0. A signUpRaffleId of 0 means success closes the screen
        // without a draw.
        activityId = getIntent().getIntExtra("activityId", 0);
        signUpRaffleId = getIntent().getIntExtra("signUpRaffleId", 0);
        ((TextView) findViewById(R.id.userHeaderText)).setText("活动报名");
        etName = findViewById(R.id.et_signup_name);
        etPhone = findViewById(R.id.et_signup_phone);
        etEmail = findViewById(R.id.et_signup_email);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_signup_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_signup_submit) {
            submit();
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        // Only the trimmed length is checked here; any 11 characters pass this step.
        if (phone.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        HuoDongApi.sendHuodongSignupData(activityId, name, phone, "", etEmail.getText().toString().trim(),
                String.valueOf(User.getInstance().getUserId()), "[]", new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject answer = new JSONObject(result);
                            ToastUtils.showToast(answer.optString("message"));
                            // A suc other than 1 keeps the screen open with the server's message
                            // shown, so the form can be sent again.
                            if (answer.optInt("suc") == 1) {
                                if (signUpRaffleId > 0) {
                                    offerDraw();
                                } else {
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            // Reached when the reply is not valid JSON; the screen stays open.
                            ToastUtils.showToast("报名失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("报名失败");
                    }
                });
    }

    /**
     * The draw for those who sign up: a chance the server grants is offered in the raffle dialog, whose
     * button opens the draw; the screen closes after.
     */
    private void offerDraw() {
        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(this, signUpRaffleId, activityId, 1, (success, raffleForm) -> {
            // A refused chance closes the screen without showing the dialog.
            if (!success) {
                finish();
                return;
            }
            // The dismiss listener, the draw button and the third listener all end in finish, so
            // the screen closes whichever way the dialog is left. The button first opens the shake
            // detail with the granted raffleForm.
            TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(this, "活动报名", dialog -> finish(), () -> {
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm, signUpRaffleId, 0, "", 1);
                finish();
            }, this::finish);
        });
    }
}
