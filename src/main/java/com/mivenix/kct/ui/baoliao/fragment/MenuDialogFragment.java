/*
 * A pop-up menu dialog with two entries, "my disclosures" and drafts, each of which checks the
 * login state before opening its screen. Clicks on either button run onClick, which sends a
 * logged-out user to login and otherwise starts the matching activity, then dismisses the dialog.
 */
package com.mivenix.kct.ui.baoliao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.baoliao.activity.DraftsActivity;
import com.mivenix.kct.ui.baoliao.activity.NewMyBaoliaoActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.user.UserInfoActivity;
import com.mivenix.kct.utils.ToastUtils;
import com.tj.tjbase.bean.User;

public class MenuDialogFragment extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Taken from User.getInstance at construction and read for the phone number on click.
     */
    private User user;
    private TextView mybaoliaoBtn,draftsBtn;

    public MenuDialogFragment(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        init();
    }

    private void init() {
        // Must come before setContentView, since a window feature can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baoliao_menu_dialog);
        setCanceledOnTouchOutside(true);
        user = User.getInstance();
        mybaoliaoBtn = findViewById(R.id.mybaoliao_intent_btn);
        draftsBtn = findViewById(R.id.drafts_intent_btn);
        mybaoliaoBtn.setOnClickListener(this);
        draftsBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Login is checked again on each click through User.isAlreadyLogined, not cached.
        switch (v.getId()){
            case R.id.mybaoliao_intent_btn:
                if(User.isAlreadyLogined()){
                    // A logged-in user without a phone number gets a toast and the profile screen
                    // instead of the list.
                    if (TextUtils.isEmpty(user.getPhone())) {
                        ToastUtils.showToast("请先绑定手机号码");
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        mContext.startActivity(intent);
                        // keep the menu open while the phone number is being bound
                        return;
                    }else {
                        Intent intent = new Intent(mContext, NewMyBaoliaoActivity.class);
                        // isUp false is passed as an extra to NewMyBaoliaoActivity.
                        intent.putExtra("isUp", false);
                        mContext.startActivity(intent);
                    }

                }else{
                    OpenHandler.openUserLoginActivity(mContext);

                }
                break;
            case R.id.drafts_intent_btn:
                if(User.isAlreadyLogined()){
                    Intent intent = new Intent(mContext,DraftsActivity.class);
                    mContext.startActivity(intent);
                }else{
                    OpenHandler.openUserLoginActivity(mContext);
                }
                break;
        }
        // Reached after every branch except the missing-phone return, so the menu closes after
        // both login and navigation.
        dismiss();
    }
}
