/*
 * Shows a styled share dialog with a title, a link and an image link; each keeps its preset value
 * unless the caller passes a non-empty one. onCreate inflates the layout and sends taps on the
 * cancel button and the three share rows to one onClick, where only the cancel id has a case. A
 * Handler turns messages with what codes 4, 5 and 6 into toasts on mContext.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivenix.kct.R;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView btnCancel;
    LinearLayout shareqq, sharesina, sharewechat;
    private String shareTitle = "示例日报";
    private String shareUrl = "http://www.news.example/";
    private String shareNewsImg = "";

    public ShareDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    /**
     * Each argument replaces its default only when TextUtils.isEmpty is false, so null or "" keeps
     * the preset title, link or empty image link.
     */
    public ShareDialog(Context context, String title, String url, String imgurl) {
        super(context, R.style.ShareDialog);
        mContext = context;
        if (!TextUtils.isEmpty(title))
            shareTitle = title;
        if (!TextUtils.isEmpty(url))
            shareUrl = url;
        if (!TextUtils.isEmpty(imgurl)) {
            shareNewsImg = imgurl;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share);
        btnCancel = (TextView) findViewById(R.id.btn_myinfo_cancel);
        shareqq = (LinearLayout) findViewById(R.id.dialog_share_qq);
        sharesina = (LinearLayout) findViewById(R.id.dialog_share_sina);
        sharewechat = (LinearLayout) findViewById(R.id.dialog_share_wechat);
        // All four views use this dialog as their listener, so every tap lands in onClick and is
        // told apart by view id.
        btnCancel.setOnClickListener(this);
        shareqq.setOnClickListener(this);
        sharesina.setOnClickListener(this);
        sharewechat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_myinfo_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * dialog, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // Code 4 expects a HashMap in obj; a toast appears only when obj is null, and
                    // a non-null map does nothing here.
                    HashMap<String, Object> res = (HashMap<String, Object>) msg.obj;
                    if (res == null) {
                        Toast.makeText(mContext, "获取用户信息失败，稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    // Code 5 shows obj as the toast text, so obj must be a String or the cast
                    // throws ClassCastException.
                    String str = (String) msg.obj;
                    Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(mContext, "初始化失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
