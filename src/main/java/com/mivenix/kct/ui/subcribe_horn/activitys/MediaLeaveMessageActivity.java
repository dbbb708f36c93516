/*
 * Lets the user post a message to one self-media channel, whose id comes from the "freChannelId"
 * extra. initView finds the views and wires the click handlers. Its radio group listener keeps
 * isOpen at 1 for public or 0 for private. Submitting trims the text, rejects empty input and
 * sends the channel id, isOpen and the text through MediaSubApi.saveSelfMediaMessages. A reply of
 * suc 1 posts a LeaveMessageEvent so other screens can react, then closes this screen.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.FeedbackBean;
import com.mivenix.kct.event.LeaveMessageEvent;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.utils.ToastUtils;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class MediaLeaveMessageActivity extends BaseActivityByDust implements View.OnClickListener {
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private EditText et_content;
    private TextView tv_submit;
    private User user;
    private LinearLayout ll_content;
    private RadioGroup rg;
    private RadioButton rbPublic;
    private RadioButton rbPrivate;
    /**
     * Defaults to 0 when the extra is missing, and that 0 is sent with the message as is.
     */
    private int mFreChannelId;
    /**
     * Starts at 1, so a message is public unless the private button is checked.
     */
    private int isOpen=1;

    @Override
    protected int getLayout() {
        return R.layout.activity_media_message;
    }

    @Override
    protected void initEventAndData() {
        // All setup happens in initView.
        initView();

    }

    private void initView() {
        mFreChannelId = getIntent().getIntExtra("freChannelId", 0);
        user = User.getInstance();
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        rg = (RadioGroup) findViewById(R.id.rg);
        rbPublic = (RadioButton) findViewById(R.id.rb_public);
        rbPrivate = (RadioButton) findViewById(R.id.rb_private);
        tv_submit.setOnClickListener(this);
        et_content.setOnClickListener(this);
        ll_content.setOnClickListener(this);

        userHeaderText.setText("我要留言");


        // A checked id other than the two buttons leaves isOpen unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
                switch (checkID) {
                    case R.id.rb_public:
                        isOpen=1;
                        break;

                    case R.id.rb_private:
                        isOpen=0;
                        break;


                }
            }
        });



    }

    @Override
    public void onClick(View v) {
        // et_content is registered with this listener but has no case here, so tapping it runs no
        // branch.
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming first means input of only spaces, such as "   ", becomes "", which
                // shows the prompt toast and sends nothing.
                String message = et_content.getText().toString().trim();
                if (StringUtil.isEmpty(message)) {
                    ToastUtils.showToast("请输入留言内容");
                    return;
                }

                submitMessage(message);


                break;


            // Tapping the surrounding layout makes the edit box focusable again in both touch and
            // non-touch modes.
            case R.id.ll_content:
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                break;
        }
    }

    private void submitMessage(String message) {
        // isOpen is read at the moment of submitting, so the last radio choice before the tap is
        // the one sent.
        MediaSubApi.saveSelfMediaMessages(mFreChannelId, isOpen ,message,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only suc == 1 leads to the toast, the LeaveMessageEvent and closing. Any other
                // reply or a cancel leaves the screen open without feedback; an error shows a toast.
                FeedbackBean mBean = new Gson().fromJson(s, FeedbackBean.class);
                if (mBean.getSuc() == 1) {
                    ToastUtils.showToast(mBean.getMessage());
                    EventBus.getDefault().post(new LeaveMessageEvent(1));
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("留言提交失败，请稍后重试");

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
