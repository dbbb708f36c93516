/*
 * Shows a centered dialog with a nickname field and hands a non-empty nickname to the caller's
 * MyListener, then closes; cancel closes without calling it.
 */
package com.mivenix.kct.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivenix.kct.R;

public class Personal_EditNickNameDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Callback through which the entered nickname leaves the dialog; it is called only with
     * non-empty text.
     */
    public interface MyListener {
        public void saveNickName(String nickname);
    }

    private MyListener myListener;
    private Context mContext = null;
    private EditText user_nickname = null;
    private TextView mTvSave = null;
    private TextView mTvCancel = null;

    public Personal_EditNickNameDialog(Context context, MyListener myListener) {
        // Uses the AlertDialog style from the app's resources; both arguments are kept for later
        // toasts and the save callback.
        super(context, R.style.AlertDialog);
        this.mContext = context;
        this.myListener = myListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Centers the window by editing its layout attributes before the content is set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        setContentView(R.layout.personal_editnickname);

        onInitControl();
    }

    /**
     * Runs after setContentView, because findViewById searches the inflated layout.
     */
    private void onInitControl() {
        user_nickname = (EditText) findViewById(R.id.user_nickname);
        mTvSave = (TextView) this.findViewById(R.id.mTvSave);
        mTvCancel = (TextView) this.findViewById(R.id.mTvCancel);

        mTvSave.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvSave:
                String nickname = user_nickname.getText().toString();
                // Empty text shows a toast and keeps the dialog open; otherwise the listener runs
                // before dismiss.
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
                } else {
                    myListener.saveNickName(nickname);
                    dismiss();
                }
                break;
        }
    }
}
