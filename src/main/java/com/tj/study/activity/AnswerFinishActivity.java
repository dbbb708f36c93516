/*
 * Displays the outcome of a submitted questionnaire. initEventAndData binds the views, wires both
 * the back icon and the list button to finish, and sets the title. getDataForNet then reads the
 * result object stored under the "data" extra, which AnswerContentActivity supplies. It fills in
 * the avatar, correct count, score, accuracy, duration and wrong count. Without that extra, the
 * fields keep whatever the layout defines.
 */
package com.tj.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.study.R;
import com.tj.study.bean.AskSuccessData;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 类描述  提交成功 Activity
 */
public class AnswerFinishActivity extends JBaseActivity {
    /**
     * Must match the key AnswerContentActivity uses when starting this screen.
     */
    public static final String INTENT_KEY_DATA = "data";

    TextView tvTrueNum, tvScore, tvTrueParent, tvUseTime, tvFalseCount;
    TextView tvCallbackList, titleTV;
    ImageView ivMainAvatar;

    @Override
    protected int getLayout() {
        return R.layout.study_activity_answer_finish;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTV = (JTextView) findViewById(R.id.title);
        tvTrueNum = (JTextView) findViewById(R.id.tv_true_num);
        ivMainAvatar = (ImageView) findViewById(R.id.iv_main_avatar);
        tvScore = (JTextView) findViewById(R.id.tv_score);
        tvTrueParent = (JTextView) findViewById(R.id.tv_true_parent);
        tvUseTime = (JTextView) findViewById(R.id.tv_use_time);
        tvFalseCount = (JTextView) findViewById(R.id.tv_false_count);

        findViewById(R.id.tv_callback_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleTV.setText("答题完成");

        getDataForNet();
    }

    public void getDataForNet() {
        AskSuccessData.DataBean dataBean = (AskSuccessData.DataBean) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        if (dataBean != null) {
            String portraitUrl = dataBean.getPortraitUrl();
            GlideUtils.loaderCircleHead(mContext, portraitUrl, ivMainAvatar);
            tvTrueNum.setText("" + dataBean.getRightNumber());
            // The score gets a leading plus, e.g. 5 becomes "+5". The other numbers are turned
            // into text by concatenating them with an empty string, so setText receives a String
            // rather than an int that it would treat as a resource id.
            tvScore.setText("+" + dataBean.getScore());
            tvTrueParent.setText("" + dataBean.getAccuracy());
            tvUseTime.setText("" + dataBean.getStudyDuration());
            tvFalseCount.setText("" + dataBean.getWrongNumber());
        }
    }

}
