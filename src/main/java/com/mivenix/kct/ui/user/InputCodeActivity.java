/*
 * Lets a user type an invitation code and submit it to bind an inviter. Clicks arrive through the
 * view bindings: back closes the screen, and submit calls tosubmitToNet, which rejects an empty
 * code with a toast, builds a parameter map holding the user id, node code and code, and sends it
 * through the base API. A response with suc == 1 closes the screen, and any other response shows
 * its message.
 */
package com.mivenix.kct.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity;
import com.mivenix.kct.net.ComParamsHelper;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.study.bean.CodeSuccessResponse;
import com.mivenix.kct.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InputCodeActivity extends MvpBaseActivity {
    private static final String TAG = "InputCodeActivity";
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.messageEdit)
    EditText messageEdit;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    protected void initInjector() {
        // No load runs when the screen opens, so the loading indicator is hidden straight away.
        hideLoading();
    }

    @Override
    protected void initEvent() {
        titleTV.setText("邀请码");
    }

    @Override
    protected void getDataForNet(boolean isShowLoading) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }


    @OnClick(R.id.iv_submit)
    public void onViewClicked() {
        tosubmitToNet();
    }

    private void tosubmitToNet() {
        String code = messageEdit.getText().toString();
        // Only an empty string is rejected; a code made of spaces is sent as typed.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("邀请码不能为空");
            return;
        }
        HashMap<String, Object> rparams = new HashMap<>();
        ComParamsHelper.setUserId(rparams);
        ComParamsHelper.setNodeCode(rparams);
        rparams.put("inviterInvitationCode", code);
        RetrofitHelper.getBaseApi().bindInviterInvitationCod(rparams)
                .compose(RxHelper.io_main())
                .compose(bindToLife())
                .subscribe(new Observer<CodeSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading shows as soon as the call is subscribed, and either onError or
                        // onComplete hides it.
                        showLoading();
                    }

                    @Override
                    public void onNext(CodeSuccessResponse dataBean) {
                        if (dataBean.getSuc() == 1) {
                            finish();
                            ToastUtils.showToast("成功");
                        } else {
                            // Concatenating with "" shows the text "null" when the message is null
                            // instead of throwing.
                            ToastUtils.showToast(dataBean.getMessage() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

}
