/*
 * Collects feedback text, rejects it when blank, and posts it with the current user's id. On
 * success it shows thanks and closes the screen; if the server refuses, its message is shown. The
 * submit button is disabled while the request runs and re-enabled in onFinished, so a second tap
 * cannot start another request while one is pending.
 */
package com.mivenix.kct.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈: the member's text goes to the server (Api.saveFeedback); the mine tab opens it only after login.
 */
public class UserFeedbackActivity extends BaseActivityByDust {

    @ViewInject(R.id.et_feedback)
    private EditText et_feedback;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
    }

    @Event(value = {R.id.back, R.id.btn_submit})
    private void onClick(View view) {
        // Back and submit both come to this method, and back is handled first.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        String text = et_feedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入您的意见或建议");
            return;
        }
        // view is the submit button here, since back has already returned above.
        view.setEnabled(false);
        Api.saveFeedback(User.getInstance().getUserId(), text, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                if (result.isSuccess()) {
                    ToastUtils.showToast("提交成功，感谢您的反馈");
                    finish();
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("提交失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so a failed send can be retried.
                view.setEnabled(true);
            }
        });
    }
}
