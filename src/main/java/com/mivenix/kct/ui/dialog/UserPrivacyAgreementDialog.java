/*
 * Shows the user-agreement dialog at four fifths of the screen width and three fifths of its
 * height. It holds a line of text with two clickable links, plus refuse and confirm buttons wired
 * through ButterKnife. init() builds each link as a SpannableString carrying a ShuoMClickableSpan.
 * Tapping a link opens UserAboutUsActivity with a type extra chosen by the link text. Both buttons
 * dismiss the dialog and then report to an optional listener.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.user.UserAboutUsActivity;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ToastUtils;

/**
 * 用户协议对话框
 */
public class UserPrivacyAgreementDialog extends Dialog {

    private Context mContext;
    private OnOKClickListener mOnOKClickListener;
    @BindView(R.id.tv_xieyi)
    TextView xieyiTV;
    @BindView(R.id.btn_confirm)
    TextView confirmTV;

    public UserPrivacyAgreementDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public UserPrivacyAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected UserPrivacyAgreementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside, so the back key does not cancel the dialog
        // and the user has to choose a button.
        setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_user_privacy_agreement, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        // On a 1080 by 1920 screen the window is 864 by 1152 pixels.
        attributes.height = ScreenUtils.getScreenHeight(mContext) * 3 / 5;
        getWindow().setAttributes(attributes);

        SpannableString spanYHXY = new SpannableString("用户协议");
        ShuoMClickableSpan clickableSpan = new ShuoMClickableSpan("用户协议", mContext);
        // The span covers indices 0 to 4, which is the whole four-character link text.
        spanYHXY.setSpan(clickableSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spanYSZC = new SpannableString("隐私政策");
        ShuoMClickableSpan clickableSpan1 = new ShuoMClickableSpan("隐私政策", mContext);
        spanYSZC.setSpan(clickableSpan1, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText resets the line, and the appends keep the spans, producing the prefix, the first
        // link, the joining word and the second link.
        xieyiTV.setText("查看完整版");
        xieyiTV.append(spanYHXY);
        xieyiTV.append("及");
        xieyiTV.append(spanYSZC);
        xieyiTV.append("");
        // Without LinkMovementMethod the spans are drawn, but taps on them never reach onClick.
        xieyiTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.btn_refuse)
    public void onClickClose(View view) {
        dismiss();
        if (mOnOKClickListener != null) {
            mOnOKClickListener.clickRefuse();
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClickOk(View view) {
        dismiss();
        if (mOnOKClickListener != null) {
            mOnOKClickListener.clickOk();
        }
    }

    /**
     * Optional; without a listener both buttons only close the dialog.
     */
    public void setmOnOKClickListener(OnOKClickListener listener) {
        mOnOKClickListener = listener;
    }

    public interface OnOKClickListener {
        void clickOk();

        void clickRefuse();
    }

    public class ShuoMClickableSpan extends ClickableSpan {
        /**
         * The link text is also the key onClick uses to choose which screen to open.
         */
        String text;
        Context context;

        public ShuoMClickableSpan(String formate, Context context) {
            this.text = formate;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {//设置链接颜色
            // super is not called and only the color is set, so link text is drawn blue without
            // the default underline.
            ds.setColor(Color.BLUE);
        }

        @Override
        public void onClick(View widget) {//点击事件

            // The privacy-policy text sends type 3 and the user-agreement text sends type 2; any
            // other text only shows a toast.
            if ("隐私政策".equals(text)) {
                getContext().startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 3));
            } else if ("用户协议".equals(text)) {
                getContext().startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 2));
            } else {
                ToastUtils.showToast("点击了");
            }

        }
    }
}
