/*
 * Dialog that reports a sign-in result. The constructor stores resultCode and points, and onCreate
 * turns them into a title and a points message. Both the OK button and the close icon simply
 * dismiss it.
 */
package com.mivenix.kct.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.GrayUitls;

public class UserBookBackIsSucDialog extends Dialog implements View.OnClickListener {
    private MyUserBookInListener listener;
    private TextView user_bookin_textjfcode;
    private Context context;
    /**
     * Points earned. Zero selects the encouragement text instead of a points count.
     */
    private int points = 0;
    /**
     * Only the value 1 is treated as success in onCreate.
     */
    private int resultCode;
    public UserBookBackIsSucDialog(Context context, int themeResId,int resultCode ,int points) {
        super(context, themeResId);
        this.context = context;
        this.points=points;
        this.resultCode=resultCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_userbookin_suc);
        user_bookin_textjfcode= findViewById(R.id.user_bookin_textjfcode);
        RelativeLayout dialog_bg = findViewById(R.id.dialog_bg_inner);
        TextView user_bookin_toptext = findViewById(R.id.user_bookin_toptext);
        // Same id as user_bookin_textjfcode, so both variables refer to one TextView.
        TextView drawable_top = findViewById(R.id.user_bookin_textjfcode);
        Button user_bookin_btnok = findViewById(R.id.user_bookin_btnok);
        GrayUitls.setViewGray(user_bookin_btnok,context);
        user_bookin_btnok.setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        // With resultCode 1 and points 5, the text reads "恭喜您获得5积分". With 0 points it shows the
        // encouragement line. On failure, the points view keeps its layout text.
        if (resultCode==1){
            if (points!=0){
                drawable_top.setText("恭喜您获得"+points+"积分");
            }else {
                drawable_top.setText("暂无积分，继续加油哦~");
            }

            user_bookin_toptext.setText("签到成功");
        }else{
            user_bookin_toptext.setText("签到失败");
        }

    }

    @Override
    public void onClick(View v) {
        // Both registered views share this handler, so any click closes the dialog.
        dismiss();
    }

    public interface MyUserBookInListener {
        void onClick(View v);
    }
}
