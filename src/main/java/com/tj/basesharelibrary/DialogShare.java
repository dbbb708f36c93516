/*
 * Shows a share sheet anchored to the bottom of the screen with the ShareEnum entries in a
 * single-row grid. A tap on QQ, QZONE, WECHAT, WECHAT_CIRCLE or SINA goes to UMShareUtil; a tap on
 * any other entry goes to a ShareUtilCustomMeanCallBack. Callers first store the content with a
 * showDialog overload, or with notShowDialog to skip the sheet. shareFromPlatform then builds a
 * fresh UMShareUtil, using the image form when a bitmap is held and the URL form otherwise. That
 * last UMShareUtil is kept so the host Activity can forward its activity result through
 * initActivityResultSsoHandler.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class DialogShare {
    /**
     * Title and content start empty but are replaced with the app_name string by both
     * constructors.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";
    /**
     * When non-null, shareFromPlatform shares this image and ignores shareUrl and shareImgUrl.
     */
    private Bitmap bitmap;

    private Activity mActivity;
    /**
     * Rebuilt on every showDialog and set to null after dismissDialog closes it.
     */
    private AlertDialog dialog;
    /**
     * Replaced on each share so initActivityResultSsoHandler reaches the share that is in
     * progress.
     */
    private UMShareUtil umShareUtil;
    private ShareUtilCallBack shareUtilCallBack;
    private List<ShareEnum> list = new ArrayList<>();

    public DialogShare(Activity mActivity, ShareUtilCallBack callBack) {
        this.mActivity = mActivity;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        // This local list is what the field ends up holding: five entries, so the grid shows five
        // columns, with NEWS_CARD reaching the custom-menu branch.
        List<ShareEnum> list = new ArrayList<>();
        list.add(ShareEnum.NEWS_CARD);
        list.add(ShareEnum.QQ);
        list.add(ShareEnum.WECHAT);
        list.add(ShareEnum.WECHAT_CIRCLE);
        list.add(ShareEnum.SINA);
        this.list = list;
        if (callBack == null) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = callBack;
        }
    }

    /**
     * A null or empty list leaves the grid without an adapter, so only the cancel button works.
     */
    public DialogShare(Activity mActivity, List<ShareEnum> list, ShareUtilCallBack shareUtilCallBack) {
        this.mActivity = mActivity;
        this.shareUtilCallBack = shareUtilCallBack;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        this.list = list;
        if (shareUtilCallBack == null) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = shareUtilCallBack;
        }
    }

    /**
     * A bitmap stored by an earlier bitmap call is cleared, so shareFromPlatform shares url and
     * imgUrl.
     */
    public void showDialog(String title, String content, String imgUrl, String url) {
        // The URL overload clears bitmap; the bitmap overload does not clear the URL fields, which
        // keep their last values.
        bitmap = null;
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        shareImgUrl = imgUrl;
        dialog = generateLoginDialog();
        // Window attributes and the content view are applied after show, so the custom layout
        // replaces the one AlertDialog installs when it is first shown.
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * Passing a null bitmap here makes shareFromPlatform fall back to whatever URL fields an
     * earlier call stored.
     */
    public void showDialog(String title, String content, Bitmap bitmap) {
        shareTitle = title;
        shareContent = content;
        this.bitmap = bitmap;
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * Stores content without building a dialog, so the caller can call shareFromPlatform directly.
     */
    public void notShowDialog(String title, String content, Bitmap bitmap) {
        shareTitle = title;
        shareContent = content;
        this.bitmap = bitmap;
    }

    private AlertDialog generateLoginDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
        return dialog;
    }

    private void setDialoglayout() {
        mActivity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Replaces all window flags with only FLAG_DIM_BEHIND, which the dimAmount of 0.5 needs in
        // order to take effect.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mActivity.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.dimAmount = 0.5f;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation);
    }

    private void setDialogContentView() {
        View view = View.inflate(mActivity, R.layout.dialog_share_layout, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });

        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        if (list != null && list.size() > 0) {
            gridView.setAdapter(new ShareAdapter(mActivity, list));
            // One column per entry keeps every option on a single row; for example, five entries
            // give five columns.
            gridView.setNumColumns(list.size());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every constant's id has a case in idValueOf, so se is the same constant as
                    // the tapped entry.
                    ShareEnum se = ShareEnum.idValueOf(list.get(position).getId());
                    switch (se) {
                        case QQ:
                            shareFromPlatform(SHARE_MEDIA.QQ);
                            break;
                        case WECHAT:
                            shareFromPlatform(SHARE_MEDIA.WEIXIN);
                            break;
                        case WECHAT_CIRCLE:
                            shareFromPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case QZONE:
                            shareFromPlatform(SHARE_MEDIA.QZONE);
                            break;
                        case SINA:
                            shareFromPlatform(SHARE_MEDIA.SINA);
                            break;
                        default:
                            // FONT_SIZE, COPY_LINK and NEWS_CARD land here; with any other
                            // callback type the tap only closes the sheet.
                            if (shareUtilCallBack != null && shareUtilCallBack instanceof ShareUtilCustomMeanCallBack) {
                                ((ShareUtilCustomMeanCallBack) shareUtilCallBack).customMenu(se);
                            }
                            break;
                    }
                    // The sheet closes after every tap, once the share or custom action has been
                    // started.
                    dialogDismiss();
                }
            });
        }
        dialog.getWindow().setContentView(view);
    }

    public void dialogDismiss() {
        // A dialog closed by an outside touch is not showing, so its reference is kept; isShowing
        // still returns false for it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 是否显示
     *
     * @return
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    public void shareFromPlatform(SHARE_MEDIA mShareMedia) {
        if (bitmap != null) {
            umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareTitle, shareContent, bitmap);
        } else {
            umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareUrl, shareTitle, shareContent, shareImgUrl);
        }
        umShareUtil.shareDialogClick(mShareMedia);
    }

    //授权返回值，从主页面调起
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Does nothing if no platform share has been started yet.
        if (umShareUtil != null) {
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }


    /**
     * Used when a constructor receives a null callback; each result shows a toast only while
     * mActivity is set.
     */
    private class callBackShare implements ShareUtilCallBack {

        @Override
        public void shareSuccess() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "分享成功");
            }
        }

        @Override
        public void shareFailed() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "分享失败");
            }
        }

        @Override
        public void shareCancel() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "取消分享");
            }
        }
    }
}
