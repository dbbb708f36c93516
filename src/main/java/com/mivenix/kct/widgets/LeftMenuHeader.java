/*
 * Builds the user header of the left menu from the leftmenu_header layout and fills it from the
 * user info kept in preferences. Tapping the name label or the avatar goes through toPage. toPage
 * sends a user with no stored id to the login screen and sends a known user to the profile screen.
 * The owner must call showData to fill in the name, avatar, points and member level; until then
 * the level label stays invisible.
 */
package com.mivenix.kct.widgets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.LoginActivity;
import com.mivenix.kct.ui.activity.UserInfoActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import im.yixin.sdk.util.StringUtil;

public class LeftMenuHeader extends LinearLayout {
    private TextView psinfo_point_value;
    private TextView psinfo_memberlevel_value;
    private TextView psinfo_login;
    private CircleImageView psinfo_headimg;

    public LeftMenuHeader(final FragmentActivity activity) {
        super(activity);
        initViews(activity);
    }

    private void initViews(final FragmentActivity activity) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.leftmenu_header, this);

        psinfo_login = (TextView) findViewById(R.id.psinfo_login);
        psinfo_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toPage(activity);
            }
        });
        psinfo_headimg = (CircleImageView) findViewById(R.id.psinfo_headimg);
        psinfo_headimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toPage(activity);
            }
        });
        psinfo_point_value=(TextView)findViewById(R.id.psinfo_point_value);
        psinfo_memberlevel_value=(TextView)findViewById(R.id.psinfo_memberlevel_value);
        // Hidden until showData finds a non-blank member level.
        psinfo_memberlevel_value.setVisibility(INVISIBLE);
    }
    /**
     * Checks the stored user id at tap time rather than at build time, so the target follows the
     * latest login state. Login starts for a result with request code 99, which comes back to the
     * host activity's onActivityResult.
     */
    private void toPage(FragmentActivity activity){
        UserinfoEntity userinfo = PreferencesUtils.readUserInfo();
        if (StringUtil.isBlank(userinfo.getUserid())) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 99);
        } else {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        }
    }
    /**
     * Reads the stored user info again on every call. When the nickname is blank, the label shows
     * a log-in-now prompt, and tapping it still routes through toPage.
     */
    public void showData(){
        UserinfoEntity userinfo = PreferencesUtils.readUserInfo();
        boolean notBlank = StringUtil.isNotBlank(userinfo.getNickname());
        if (notBlank) {
            psinfo_login.setText(userinfo.getNickname());
        } else {
            psinfo_login.setText("立刻登录");
        }
        // The image loader fetches the avatar URL asynchronously into the circle view.
        ImageLoader.getInstance().displayImage(userinfo.getUser_img(), psinfo_headimg);
        psinfo_point_value.setText(userinfo.getPoint());
        if (StringUtil.isNotBlank(userinfo.getMember_level())) {
            psinfo_memberlevel_value.setText(userinfo.getMember_level());
            psinfo_memberlevel_value.setVisibility(VISIBLE);
        } else {
            psinfo_memberlevel_value.setVisibility(INVISIBLE);
        }

    }

}
