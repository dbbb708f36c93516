/*
 * Shows the current user's invitation code together with a QR image of an invite share link, and
 * shares that link from a button. initView must run before initData, because initData writes into
 * the views that initView looks up. Each stop reports a page view using the time stamped at the
 * most recent resume.
 */
package com.mivenix.kct.ui.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.DeviceUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class InviteFriendsNewActivity extends BaseActivityByDust {
    private String shareURL = "";
    private User user = null;
    private ImageView ivInviteCode;
    private Button btnInvite;
    private TextView tvInvitationCode;
    private JTextView userHeaderText;

    @Override
    protected void initEventAndData() {

        initView();
        initData();
    }

    private void initData() {

        user = User.getInstance();

        // The button is made visible and the link and QR image are built only when a user exists;
        // the click listener below is attached either way.
        if (null != user) {
            btnInvite.setVisibility(View.VISIBLE);
            tvInvitationCode.setText(user.getInvitationCode());
            // The invitation code and app name are joined into the query string as they are,
            // without URL encoding.
            shareURL =
                    "https://news-share.example/share/#/index_share?contentType=invite&inviteCode=" +
                            user.getInvitationCode() + "&appName=" + DeviceUtils.getAppName();

            // The QR image is a 120 dp square converted to pixels, so a screen with density 3
            // gives a 360 × 360 px bitmap; a null logo leaves the code plain.
            int size = DisplayUtil.dip2px(context, 120f);
            int width = size;
            int height = size;
            Bitmap ILogo = null;
            Bitmap bitmap = CodeUtils.createImage(shareURL, width, height, ILogo);
            ivInviteCode.setImageBitmap(bitmap);
        }
        //点击分享
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content atlas = new Content();
                atlas.setShareUrl(shareURL);
                atlas.setTitle("我正在星河新闻邀请好友赚积分，快帮我");
                atlas.setSubtitle("下载星河新闻，了解更多精彩资讯");
                // Shares the same link encoded in the QR image, passing 2 as the dialog's mode
                // argument, as LookCoverActivity also does.
                OpenHandler.openShareDialog(context, atlas, 2);
            }
        });
    }

    private void initView() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userHeaderText = findViewById(R.id.userHeaderText);
        tvInvitationCode = findViewById(R.id.tv_invitationCode);
        ivInviteCode = findViewById(R.id.iv_invite_code);
        btnInvite = findViewById(R.id.btn_invite);
        userHeaderText.setText("邀请好友");
    }

    /**
     * Set in every onResume and read in onStop, so each reported page view starts at the most
     * recent resume.
     */
    private long inTime;

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TJAppProviderImplWrap.getInstance()
                .myPageView("邀请好友", "邀请好友",
                        inTime);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends_new;
    }
}
