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
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Hands in a work for an activity (activityId) whose sign-up was approved: a title (needed) and an
 * introduction. applyedWorkNum is how many works the member has handed in so far.
 */
public class HuodongUploadWorkQiNiuActivity extends JBaseActivity implements View.OnClickListener {

    private int activityId;
    private EditText etTitle;
    private EditText etContent;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_upload_work;
    }

    @Override
    protected void initEventAndData() {
        activityId = getIntent().getIntExtra("activityId", 0);
        ((TextView) findViewById(R.id.userHeaderText)).setText("提交作品");
        ((TextView) findViewById(R.id.tv_upload_count)).setText("已提交" + getIntent().getIntExtra("applyedWorkNum", 0) + "个作品");
        etTitle = findViewById(R.id.et_upload_title);
        etContent = findViewById(R.id.et_upload_content);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_upload_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_upload_submit) {
            submit();
        }
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入作品标题");
            return;
        }
        HuoDongApi.sendToJoinDataPost(String.valueOf(User.getInstance().getUserId()), String.valueOf(activityId), title,
                etContent.getText().toString().trim(), "[]", new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject answer = new JSONObject(result);
                            ToastUtils.showToast(answer.optString("message"));
                            if (answer.optInt("suc") == 1) {
                                finish();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("提交失败");
                    }
                });
    }
}
