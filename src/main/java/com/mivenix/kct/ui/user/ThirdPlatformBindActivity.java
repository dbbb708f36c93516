/*
 * Lets the current user bind or unbind WeChat, QQ and Weibo accounts. On every resume,
 * initBindData first shows all three rows as unbound, then marks as bound each platform found in
 * User's bound list, with its nickname. Each button chooses bind or unbind from the label it
 * currently shows. It creates a new NewThirdPlatformHandler and passes a callback that runs
 * initBindData again when the handler reports back, whatever the result. Activity results are
 * forwarded to UMShareAPI, which is released in onDestroy.
 */
package com.mivenix.kct.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.NewThirdPlatformHandler;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ThirdPlatformBindActivity extends BaseActivityByDust {

    private static final String[] APN_PROJECTION = {
            Telephony.Carriers.TYPE,         //0
            Telephony.Carriers.MMSC,         //1
            Telephony.Carriers.MMSPROXY,     //2
            Telephony.Carriers.MMSPORT       //3
    };
    /**
     * The label of an unbound row. The click handlers also compare against it to choose bind or
     * unbind, so the label and that check must stay the same.
     */
    private static final String BIND_STR = "立即绑定";

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.btn_bind_weixin)
    private TextView btnBindWeiXin;
    @ViewInject(R.id.btn_bind_weibo)
    private TextView btnBindWeibo;
    @ViewInject(R.id.btn_bind_qq)
    private TextView btnBindQQ;

    @ViewInject(R.id.text_weixin_nickname)
    private TextView tvWeiXinNick;
    @ViewInject(R.id.text_weibo_nickname)
    private TextView tvWeiboNick;
    @ViewInject(R.id.text_qq_nickname)
    private TextView tvQQNick;

    @ViewInject(R.id.icon_weixin)
    private ImageView iconWeixin;
    @ViewInject(R.id.icon_weibo)
    private ImageView iconWeibo;
    @ViewInject(R.id.icon_qq)
    private ImageView iconQQ;

    private NewThirdPlatformHandler handler;

    /**
     * The success flag is ignored: the rows are rebuilt from User's current list either way.
     */
    private final NewThirdPlatformHandler.Callback onBindResultCallback = new NewThirdPlatformHandler.Callback() {
        @Override
        public void onResultReturn(boolean success) {
            initBindData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_third_platform_bind;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("绑定第三方平台");
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows each time the screen returns to the front, so changes made while
        // another screen was on top are shown.
        initBindData();
    }

    private void initBindData() {
        // 初始化绑定信息
        setBindState(tvWeiXinNick, btnBindWeiXin, false,  ThirdPlatform.PlatformType.WeiXin, null);
        setBindState(tvQQNick, btnBindQQ, false,  ThirdPlatform.PlatformType.QQ,null);
        setBindState(tvWeiboNick, btnBindWeibo, false,  ThirdPlatform.PlatformType.Weibo, null);

        List<ThirdPlatform> platforms = User.getInstance().getBindThirdPlatforms();
        // A null list leaves all three rows unbound.
        if (platforms == null) return;
        for (int i = 0; i < platforms.size(); i++) {
            ThirdPlatform platform = platforms.get(i);
            // Null entries and entries without a type are skipped; if the same type appears twice,
            // the later entry's nickname is the one shown.
            if (null != platform && null != platform.getPlatformType()) {
                switch (platform.getPlatformType()) {
                    case WeiXin:
                        setBindState(tvWeiXinNick, btnBindWeiXin, true, platform.getPlatformType(), platform);
                        break;
                    case QQ:
                        setBindState(tvQQNick, btnBindQQ, true, platform.getPlatformType(), platform);
                        break;
                    case Weibo:
                        setBindState(tvWeiboNick, btnBindWeibo, true, platform.getPlatformType(), platform);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A bound row gets the unbind label, the unbind colour and, if platform is not null, its
     * nickname in brackets. An unbound row clears the nickname and gets BIND_STR in the bind
     * colour. Both branches set the same icon for each type.
     */
    private void setBindState(TextView tvNick, TextView btnBind, boolean isBinded, ThirdPlatform.PlatformType type,ThirdPlatform platform) {
        if (isBinded) {
            btnBind.setText("解除绑定");
            btnBind.setTextColor(getResources().getColor(R.color.unbind_color));
            if (platform != null){
                // Example: nickname "Tom" shows "(Tom)"; a null nickname turns into "(null)"
                // through string concatenation.
                tvNick.setText("("+platform.getNickname()+")");
            }

            switch (type){
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        } else {
            tvNick.setText("");
            btnBind.setText(BIND_STR);
            btnBind.setTextColor(getResources().getColor(R.color.bind_color));

            switch (type){
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        }
    }

    @Event(value = R.id.btn_bind_weixin)
    private void onClickBindWeiXin(View view) {
        // Each click makes a new handler and replaces the field, so only the handler from the last
        // click is kept.
        handler = new NewThirdPlatformHandler(this);
        // If the button shows BIND_STR the row is unbound and a bind starts; any other label, such
        // as the unbind text, starts an unbind.
        if (btnBindWeiXin.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        }

    }

    @Event(value = R.id.btn_bind_qq)
    private void onClickBindQQ(View view) {
        handler = new NewThirdPlatformHandler(this);
        if (btnBindQQ.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        }
    }

    @Event(value = R.id.btn_bind_weibo)
    private void onClickBindWeiBo(View view) {
        handler = new NewThirdPlatformHandler(this);
        if (btnBindWeibo.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result of the third-party authorization screen to UMShareAPI so it can finish
        // that flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's resources for this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }


}
