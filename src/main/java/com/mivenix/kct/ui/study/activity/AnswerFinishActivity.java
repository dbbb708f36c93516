/*
 * Shows the result of a submitted questionnaire. getDataForNet reads the AskSuccessData that
 * AnswerContentActivity passes under INTENT_KEY_DATA and writes the avatar, right count, score,
 * accuracy, time spent and wrong count into the bound views, without any network call. The back
 * button and the list button both just close the screen.
 */
package com.mivenix.kct.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity;
import com.mivenix.kct.ui.study.bean.AskSuccessData;
import com.mivenix.kct.utils.GlideUtils;

public class AnswerFinishActivity extends MvpBaseActivity {
    public static final String INTENT_KEY_DATA = "data";
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.tv_true_num)
    TextView tvTrueNum;
    @BindView(R.id.iv_main_avatar)
    ImageView ivMainAvatar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_true_parent)
    TextView tvTrueParent;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_false_count)
    TextView tvFalseCount;
    @BindView(R.id.tv_callback_list)
    TextView tvCallbackList;

    @OnClick(R.id.back)
    public void clickView(View v) {
        finish();
    }

    @Override
    protected void initEvent() {
        titleTV.setText("答题完成");
    }

    @Override
    public void getDataForNet(boolean showLoading) {
        AskSuccessData data = (AskSuccessData) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        // With no data extra, the views keep whatever the layout shows.
        if (data != null) {
            String portraitUrl = data.getPortraitUrl();
            GlideUtils.loaderCircleHead(getContext(), portraitUrl, ivMainAvatar);
            // Concatenating with "" turns each number into text, and the score gets a leading plus
            // sign, so a score of 5 shows as "+5".
            tvTrueNum.setText("" + data.getRightNumber());
            tvScore.setText("+" + data.getScore());
            tvTrueParent.setText("" + data.getAccuracy());

            tvUseTime.setText("" + data.getStudyDuration());
            tvFalseCount.setText("" + data.getWrongNumber());
        }
    }

    @OnClick(R.id.tv_callback_list)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int attachLayoutRes(){
        return R.layout.activity_answer_finish;
    }

    @Override
    protected void initInjector() {

    }

}
