/*
 * Builds a dimmed, full-width dialog pinned to the bottom of the screen, holding a grid with one
 * column per panel entry. showDialog stores the four share texts. It then wires each grid click
 * either to a share, made through a new UMShareUtil built from those stored texts, or to one of
 * the callback's three panel methods. The dialog closes after every click. The last UMShareUtil
 * made is kept so that the host activity can forward authorization results through
 * initActivityResultSsoHandler, which does nothing before any share.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;


import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * The share panel of an article: the share platforms of list, plus font size, copy link and news
 * card, which go to the ShareAndFontSizeUtilCallBack.
 */
public class DialogShareAndFontSize {
    /**
     * These start empty and are replaced on each showDialog call. share passes them on as they
     * are, so a null argument to showDialog reaches UMShareUtil as null.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";

    private final Activity mActivity;
    private final List<ShareEnum> list;
    private final ShareAndFontSizeUtilCallBack callBack;
    private AlertDialog dialog;
    /**
     * Null until the first platform click, then replaced by a new instance on each one.
     */
    private UMShareUtil umShareUtil;

    public DialogShareAndFontSize(Activity mActivity, List<ShareEnum> list, ShareAndFontSizeUtilCallBack callBack) {
        this.mActivity = mActivity;
        this.list = list;
        this.callBack = callBack;
    }

    public void showDialog(String title, String content, String imgUrl, String url) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        shareImgUrl = imgUrl;
        dialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
        // The dialog is shown before its window is reshaped and before setContentView, so the
        // changes below apply to the live window.
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Plain assignment rather than OR, so FLAG_DIM_BEHIND becomes the only flag on the window.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.5f;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation);

        // Inflated without a parent, this view replaces the window's whole content at the end of
        // showDialog.
        View view = View.inflate(mActivity, R.layout.dialog_share_layout, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(new ShareAdapter(mActivity, list));
        // One column per entry puts all entries in a single row; for example, five entries give
        // five columns.
        gridView.setNumColumns(list.size());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Platform entries map to the SDK enum, with WECHAT becoming WEIXIN and
                // WECHAT_CIRCLE becoming WEIXIN_CIRCLE. The panel's own entries call back to the
                // host. A value without a case only closes the dialog.
                switch (list.get(position)) {
                    case QQ:
                        share(SHARE_MEDIA.QQ);
                        break;
                    case QZONE:
                        share(SHARE_MEDIA.QZONE);
                        break;
                    case WECHAT:
                        share(SHARE_MEDIA.WEIXIN);
                        break;
                    case WECHAT_CIRCLE:
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case SINA:
                        share(SHARE_MEDIA.SINA);
                        break;
                    case FONT_SIZE:
                        callBack.fontSizeChange();
                        break;
                    case COPY_LINK:
                        callBack.copyLink();
                        break;
                    case NEWS_CARD:
                        callBack.newsCard();
                        break;
                }
                // The panel is dismissed after every click, including shares.
                dialog.dismiss();
            }
        });
        dialog.getWindow().setContentView(view);
    }

    /**
     * Shares the texts stored by showDialog. The panel callback receives the share outcome, and
     * the instance is kept for later activity results.
     */
    private void share(SHARE_MEDIA platform) {
        umShareUtil = new UMShareUtil(callBack, mActivity, shareUrl, shareTitle, shareContent, shareImgUrl);
        umShareUtil.shareDialogClick(platform);
    }

    //授权返回值，从主页面调起
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any share are dropped.
        if (umShareUtil != null) {
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
