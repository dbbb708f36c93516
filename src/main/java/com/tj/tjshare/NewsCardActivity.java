/*
 * Shows a shareable news card built from the ShareCardBean passed in the intent, and lets the user
 * save or share it as an image. initEventAndData binds the views, then fills in the title, the day
 * part of the push time, the large picture through Glide, the logo from TJBase, the app label and
 * a QR code of the share URL. Both buttons render the scroll view to a bitmap through getBitmap.
 * Saving writes it to the album as JPEG, while sharing hands it to a DialogShare that is built on
 * first use and reused afterwards.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Extra key read in initEventAndData; the value is cast to ShareCardBean on read, so it must
     * be a serializable instance of that type.
     */
    public static final String INTENT_KEY_BEAN = "bean";
    private static final String TAG = "NewsCardActivity";

    private WrapToolbar wrapToolbar;
    private ScrollView shareView;
    private ImageView iv_icon;
    private ImageView iv_big_img;
    private TextView tv_title;
    private ImageView iv_code;
    private TextView tv_date;
    private TextView saveImageTV;
    private TextView shareImage;
    private TextView appNameTV;

    private ShareCardBean cardBean;
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        shareView = findViewById(R.id.view_share);
        iv_big_img = findViewById(R.id.iv_big_img);
        iv_code = findViewById(R.id.iv_code);
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title1);
        tv_date = findViewById(R.id.tv_date);
        saveImageTV = findViewById(R.id.tv_save_image);
        shareImage = findViewById(R.id.tv_share_image);
        appNameTV = findViewById(R.id.tv_app_name);

        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        if (cardBean != null) {
            String appName = getAppName(mContext);
            // getAppName returns null when the label lookup fails, and the label view then keeps
            // its layout text.
            if (appName != null) {
                appNameTV.setText(appName);
            }
            tv_title.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            // Keeps only the text before the first space, so a value made of a day part, a space
            // and a time shows just the day part; a value with no space is shown whole.
            tv_date.setText(TextUtils.isEmpty(cardBean.getPushTime()) ? "" : cardBean.getPushTime().split(" ")[0]);
            // With no image URL, the default background is loaded as the image itself, not only as
            // a placeholder.
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                Glide.with(iv_big_img.getContext())
                        .load(R.mipmap.common_default_round_bg)
                        .placeholder(R.mipmap.common_default_round_bg)
                        .into(iv_big_img);
            } else {
                Glide.with(iv_big_img.getContext())
                        .load(cardBean.getShareImgUrl())
                        .placeholder(R.mipmap.common_default_round_bg)
                        .into(iv_big_img);
            }
            String url = cardBean.getShareUrl();

            int width = iv_code.getWidth();
            int height = iv_code.getHeight();
            Log.e(TAG, "initEventAndData: width=" + width);
            Log.e(TAG, "initEventAndData: height=" + height);

            int measuredWidth = iv_code.getMeasuredWidth();
            int measuredHeight = iv_code.getMeasuredHeight();
            Log.e(TAG, "initEventAndData: measuredWidth=" + measuredWidth);
            Log.e(TAG, "initEventAndData: measuredHeight=" + measuredHeight);

            int logo = TJBase.getInstance().getIcon();
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), logo);
            iv_icon.setImageBitmap(logoBitmap);

            // The QR code is drawn as a 60 dp square, converted to pixels for the current screen
            // density.
            Bitmap codeBitmap = CodeUtils.createImage(url,
                    DisplayUtil.dip2px(mContext, 60),
                    DisplayUtil.dip2px(mContext, 60), null);
            iv_code.setImageBitmap(codeBitmap);
        }
    }

    /**
     * Resolves the application's label resource from its own package info; any exception, such as
     * a label resource that cannot be found, is printed and null is returned.
     */
    public String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save_image) {
            String imgName = createImagName();

            Bitmap bitmap = getBitmap(shareView);
            // Saves the same kind of rendered bitmap that sharing uses; the toast with the saved
            // path appears only when save2Album returns a file.
            File file = ImageUtils.save2Album(bitmap, imgName, Bitmap.CompressFormat.JPEG);
            if (file != null) {
                ToastUtils.showLongToast("图片已保存至" + file.getAbsolutePath());
            }
        }

        if (view.getId() == R.id.tv_share_image) {
            showShareDialog();
        }
    }

    /**
     * Builds the name from jmNews plus the current year, month and day as eight digits, so every
     * save on the same day passes the same name.
     */
    private String createImagName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date());
        return "jmNews" + date;
    }

    /**
     * Draws the given view into a new bitmap of its measured size.
     */
    private Bitmap getBitmap(View view) {
        // If the view has not been measured yet, width and height are zero and Bitmap.createBitmap
        // throws IllegalArgumentException.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + height);

        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);

        canvas.save();
        return screenshot;
    }

    private void showShareDialog() {
        // The dialog and its callbacks are built once; later taps reuse it, and the callbacks read
        // the activity's cardBean field when they fire.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                    // A successful share also reports the card title to ShareHandler, passing zero
                    // for both numeric arguments.
                    ShareHandler.loadAddScoreByShareContent(0, 0, cardBean.getShareTitle());
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }
        // This check comes after dialog creation, so a tap without a bean still builds the dialog
        // but never shows it.
        if (cardBean == null) {
            return;
        }
        Bitmap bitmap = getBitmap(shareView);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean.getShareTitle(), cardBean.getShareContent(), bitmap);
    }

    /**
     * Passes activity results on to the share dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the share button has been tapped at least once, since
        // that is when the dialog is created.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
