/*
 * Shows the sign-in result in a dialog whose text is decided once in onCreate, from the result
 * code and points passed to the constructor.
 */
package com.tj.tjbase;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * 签到结果框：resultCode 为 1 时“签到成功”并显示获得的积分，否则“签到失败”；确定和关闭都只是关闭
 */
public class UserSignIsSucDialog extends Dialog {

    private final int resultCode;
    private final int points;

    public UserSignIsSucDialog(Context context, int themeResId, int resultCode, int points) {
        super(context, themeResId);
        this.resultCode = resultCode;
        this.points = points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_userbookin_suc);
        TextView topText = findViewById(R.id.user_bookin_toptext);
        TextView pointsText = findViewById(R.id.user_bookin_textjfcode);
        findViewById(R.id.user_bookin_btnok).setOnClickListener(v -> dismiss());
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        if (resultCode == 1) {
            // Any non-zero points, negative too, are shown as a number: 5 gives "恭喜您获得5积分", while
            // 0 gives the encouragement text.
            pointsText.setText(points != 0 ? "恭喜您获得" + points + "积分" : "暂无积分，继续加油哦~");
            topText.setText("签到成功");
        } else {
            // On failure, the points line keeps whatever text the layout sets.
            topText.setText("签到失败");
        }
    }
}
