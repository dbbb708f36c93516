/*
 * Shows one image gallery ("atlas") fetched by its content id, with paging, share, collect,
 * praise, comment and save-image actions. `initEventAndData` builds the pager and adapter first,
 * then reads the intent, then calls `requestData`, whose callback parses the reply into `content`,
 * fills the header and bottom bar, and refills the shared `mImageList` that the adapter pages
 * through. Page changes update the description and the "index/total" text. A drag past the last
 * page, seen through the `ViewPager`'s right edge effect obtained by reflection, opens
 * `GalleryRelatedActivity`. The lifecycle methods report enter and leave events to
 * `QianChuanBPHelper`, keep the `EventBus` subscription for share results, and on destroy award a
 * browse score after a long enough visit.
 */
package com.mivenix.kct.ui.gallery.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.EdgeEffectCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.SimplePageChangeListener;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.ui.dialog.ShortVideoCommentDialog;
import com.mivenix.kct.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.BitmapUtils;
import com.mivenix.kct.utils.ImageUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjshare.bean.Share;
import com.tj.tjshare.event.ShareResultEvent;
import com.tj.tjshare.handler.ShareHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图集详情页面
 */

public class GalleryDetailActivity extends BaseActivityByDust {
    /**
     * Intent extra keys read by `initIntent`; the content and count ids and the origin flag
     * default to 0 when absent.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String EXTRA_CONTENTID = "contentId";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    private static final String TAG = GalleryDetailActivity.class.getSimpleName();
    private boolean isSpecialContent = false;
    @ViewInject(R.id.gallery_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.gallery_detail_img_detail_title)
    private TextView titleTextView;
    @ViewInject(R.id.gallery_detail_back_btn)
    private ImageView backBtn;
    private GalleryDetailViewPagerAdapter adapter;
    @ViewInject(R.id.gallery_detail_img_description)
    private TextView introduceView;
    @ViewInject(R.id.gallery_detail_img_index)
    private TextView picIndexText;
    @ViewInject(R.id.gallery_detail_img_nums)
    private TextView picAllNumText;
    @ViewInject(R.id.gallery_detail_imag_content_layout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.btn_praise)
    private ImageView gallery_detail_praise_btn;
    @ViewInject(R.id.praise_number)
    private TextView praise_number;
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;
    @ViewInject(R.id.tv_bottom_share)
    private TextView share_number;
    @ViewInject(R.id.kg_head)
    private LinearLayout kg_head;
    @ViewInject(R.id.comment_number)
    private TextView commentNumText;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;
    @ViewInject(R.id.bottom)
    private RelativeLayout bottomlayout;

    private String json;
    private Content content;
    /**
     * Only one of these two is set by `init`, depending on the runtime type of the pager's
     * `mRightEdge` field. If the reflection fails, both stay null and the related-gallery jump in
     * `onPageScrollStateChanged` can never fire.
     */
    private EdgeEffectCompat rightEdge;
    private EdgeEffect rightEdge1;
    /**
     * Starts true and is overwritten from `templateStyle.isSupportRelatedAtlas` on each successful
     * load; it gates the jump to related galleries.
     */
    private boolean isSupportRelative = true;

    private int id;//图集ID
    private int countId;
    private int fromFlag;
    /**
     * `inTime` is stamped once in `initEventAndData` and `outTime` in `onDestroy`; their
     * difference decides whether the browse score is awarded.
     */
    private long inTime;
    private long outTime;

    /**
     * `qcInTime` is re-stamped at start and on every resume and `qcOutTime` at every stop, so the
     * "out" report carries the length of the latest visible stretch; the start and end pair is
     * reset to 0 on stop and its difference goes with the "in" report.
     */
    private long qcInTime;
    private long qcOutTime;
    private long qcStartTime;
    private long qcEndTime;
    /**
     * Held so that a dialog still showing can be dismissed before a new one replaces it.
     */
    private AlertDialog saveImageDialog;

    @ViewInject(R.id.re_praise)
    private RelativeLayout re_praise;
    @ViewInject(R.id.re_comment)
    private RelativeLayout re_comment;
    @ViewInject(R.id.re_comment)
    private RelativeLayout reComment;
    private ShortVideoCommentDialog mShortVideoCommentDialog;//短视频评论弹窗

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_detail;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * `init` must run before `requestData`, because the network callback calls
     * `adapter.notifyDataSetChanged()` and would fail on a null adapter.
     */
    @Override
    protected void initEventAndData() {
        inTime = System.currentTimeMillis();
        qcInTime = System.currentTimeMillis();
        init();
        initIntent(getIntent());
        requestData();

    }

    /**
     * A missing extra yields 0, and an id of 0 makes `requestData` return without sending a
     * request.
     */
    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_CONTENTID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This updates id, countId and fromFlag, then requests the data for the new id.
        initIntent(intent);
        requestData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume happens before the load finishes, so `content` is null and nothing is
        // reported; `onSuccess` sends that first "in" report itself.
        qcInTime = System.currentTimeMillis();
        if (content != null) {
            QianChuanFun("in");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        qcOutTime = System.currentTimeMillis();
        if (content != null) {
            // Clears the start and end stamps so that a later "in" report sends a difference of 0
            // until they are set again.
            qcStartTime = 0;
            qcEndTime = 0;
            QianChuanFun("out");
        }
    }

    public void init() {
        ViewUtils.setDrawableThemeColor(context, commentNumText, 2, 0);

        introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewPager.addOnPageChangeListener(new OnPageChangeListeners());
        // The adapter is built over `mImageList`, which `requestData` clears and refills in place
        // rather than replacing, followed by a notify.
        adapter = new GalleryDetailViewPagerAdapter(context, mImageList, new OnViewPagerListener());
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        viewPager.setOffscreenPageLimit(3);
        // 反射获取 ViewPager 右边缘效果，用于检测滑到最后一页
        try {
            Field declaredField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (null != declaredField) {
                declaredField.setAccessible(true);
                Object o = declaredField.get(viewPager);
                // The field may hold either the platform `EdgeEffect` or an `EdgeEffectCompat`, so
                // each type goes into its own field. Any reflection exception, such as the field
                // not existing, is only printed.
                if (o instanceof EdgeEffect) {
                    rightEdge1 = (EdgeEffect) o;
                } else if (o instanceof EdgeEffectCompat) {
                    rightEdge = (EdgeEffectCompat) o;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Event(R.id.gallery_detail_back_btn)
    private void onClickBack(View view) {
        finish();
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_bottom_share, R.id.re_comment, R.id.re_praise, R.id.btn_comment_publish, R.id.gallery_detail_download_btn, R.id.btn_collect})
    private void onClick(View view) {
        // Every action here needs the loaded `content`, so taps before the load completes, or
        // after it failed, are ignored.
        if (null == content) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bottom_share:
                // The share origin passed on is 4 by default and 2 only when the page was opened
                // with `fromFlag` 2.
                int from = 4;
                if (fromFlag == 2) {
                    from = 2;
                }
                OpenHandler.openShareDialog(context, content, from);
                break;
            case R.id.btn_collect: {
                Content content = this.content;
                if (null == content) {
                    return;
                }
                // Writes the intent id into `content` before collecting. In the callback, the
                // local flag and the icon change only when the add or cancel reports success.
                this.content.setContentId(id);
                CollectHelper.collecteHandler(content, fromFlag, new CollectCallback() {
                    @Override
                    public void onAdd(boolean success) {
                        if (success) {
                            GalleryDetailActivity.this.content.setIsCollect(1);
                            initCollectState(1);
                        }
                    }

                    @Override
                    public void oncancel(boolean success) {
                        if (success) {
                            GalleryDetailActivity.this.content.setIsCollect(0);
                            initCollectState(0);
                        }
                    }
                });
                break;
            }

            case R.id.re_praise:
                // `TopHandler` gets the praise icon and count view and updates them for this
                // content's praise data.
                TopHandler.easyTop(context, content.toTop(), gallery_detail_praise_btn, praise_number, null);
                break;
            case R.id.re_comment:
                OpenHandler.openCommentActivity(context, content);
                break;
            case R.id.btn_comment_publish: {
                Content content = this.content;
                if (null == content) {
                    return;
                }
                // Comment publishing opens only when the content allows it; otherwise a toast says
                // comments are not allowed.
                if (content.isAllowComment()) {
                    OpenHandler.openCommentPublish(this, content, false);
                } else {
                    ToastUtils.showToast("该内容不允许评论");
                }
                break;
            }
            case R.id.gallery_detail_download_btn: {
                int position = viewPager.getCurrentItem();
                // Before a load, or after a load with no images, the list is empty, so position 0
                // is not below size 0 and nothing downloads.
                if (position >= mImageList.size()) {
                    break;
                }
                String url = mImageList.get(position).getImgUrl();

                // Fetches the image as a file first so its format can be checked. A GIF is offered
                // as the raw file to keep its animation, while any other format is loaded again as
                // a `Bitmap` and offered for saving through `ImageUtils`.
                GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        String type = BitmapUtils.getImageType(resource);
                        if ("gif".equals(type)) {
                            showSaveImageDialog(resource);
                        } else {
                            GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showSaveImageDialog(resource);
                                }
                            });
                        }
                    }

                });

                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows a one-item chooser. The runtime type of `data` picks the save path: a `Bitmap` goes to
     * `ImageUtils.saveImage`, a `File` goes to `BitmapUtils.saveGifFile`, and anything else does
     * nothing when tapped.
     */
    private void showSaveImageDialog(Object data) {
        if (null != saveImageDialog && saveImageDialog.isShowing()) {
            saveImageDialog.dismiss();
        }
        saveImageDialog = new AlertDialog.Builder(context).setItems(new String[]{"保存图片到本地"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (data instanceof Bitmap) {
                    ImageUtils.saveImage((Bitmap) data);
                } else if (data instanceof File) {
                    BitmapUtils.saveGifFile(context, ((File) data).getAbsolutePath());
                }
            }
        }).show();
    }

    private void getImageBitmap() {
        // Reads the image at `currentPosition`, which `onPageSelected` keeps in step with the
        // pager. An empty image list returns before any dialog is shown.
        if (content == null || content.getImages().size() < 1) {
            return;
        }

        String picUrl = content.getImages().get(currentPosition).getImgUrl();
        showDialog("加载中。。。");
        RequestOptions requestOptions = new RequestOptions().dontAnimate();
        Glide.with(this).asBitmap().load(picUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                dismissDialog();
                addBitmapToAlbum(context, resource);
                return false;
            }
        });
    }

    /**
     * A `BitmapDrawable` returns its own bitmap. A nine-patch is drawn onto a new bitmap of its
     * intrinsic size, using ARGB_8888 unless it is opaque, in which case RGB_565 is used. Any
     * other drawable, or null, yields null.
     */
    Bitmap drawable2Bitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * 设置收藏状态
     *
     * @param isCollect 是否收藏
     */
    private void initCollectState(int isCollect) {
        // Only the value 1 shows the collected icon; 0 or any other value shows the uncollected
        // one.
        if (isCollect == 1) {//收藏
            favoriteBtn.setImageResource(R.drawable.grarlly_collect);
        } else {
            favoriteBtn.setImageResource(R.drawable.news_collect);
        }
    }

    private void requestData() {
        try {
            // A non-positive id sends no request, and the loading view is never shown for it.
            if (id <= 0) {
                return;
            }
            loading.setVisibility(View.VISIBLE);
            User.getInstance();
            Api.getAtlasContentById(id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    json = result;
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            // A `JSONException` anywhere in this block skips everything after it,
                            // including the adapter refresh.
                            JSONObject jsonObject = JsonParser.filterData(result).getJSONObject("templateStyle");
                            if (!TextUtils.isEmpty(jsonObject.toString())) {
                                isSupportRelative = jsonObject.getBoolean("isSupportRelatedAtlas");
                            }
                            content = JsonParser.getAtlasContentById(result);

                            if (null != content) {
                                String contentCreationTime = content.getContentCreationTime();

                                BaseApi.clickPlayCount(context, content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime, content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);

                                // Both the special-content flag and the origin flag on `content`
                                // take the intent's `fromFlag`.
                                content.setIsSpecialContent(fromFlag);
                                content.setFromFlag(fromFlag);
                                titleTextView.setText(content.getTitle());
                                // This first pass hides both the publish button and the comment
                                // entry when comments are off. The second check further down runs
                                // later and sets the publish button to INVISIBLE, so it keeps its
                                // layout space while `reComment` stays GONE.
                                if (content.isAllowComment()) {
                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                    reComment.setVisibility(View.VISIBLE);
                                } else {
                                    btn_comment_publish.setVisibility(View.GONE);
                                    reComment.setVisibility(View.GONE);
                                }
                                int commentCount = content.getCommentCount();
                                // A count of 0 hides the badge instead of showing "0".
                                if (commentCount == 0) {
                                    commentNumText.setVisibility(View.GONE);
                                } else {
                                    commentNumText.setText(String.valueOf(commentCount));
                                    commentNumText.setVisibility(View.VISIBLE);
                                }

                                int likesSupport = content.getLikesSupport();
                                // Praise is offered only when `likesSupport` is exactly 1; the
                                // count and icon are filled either way.
                                re_praise.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
                                praise_number.setText("" + content.getTopCount());
                                TopHandler.easyTop(context, content.toTop(), gallery_detail_praise_btn, praise_number, null);
                                ShareHandler.easyShare(Share.share(content.getContentType(), content.getRealId()), share_number, null);
                                // With images present, the first description is shown with a
                                // two-space indent and the counter starts at page one. For
                                // example, 5 images give "1" and "/5".
                                if (!(null == content.getImages() || content.getImages().size() <= 0)) {
                                    introduceView.setText("  " + Html.fromHtml(content.getImages().get(0).getDesc()));

                                    picIndexText.setText("1");
                                    picAllNumText.setText("/" + content.getImages().size());
                                } else {
                                    showToast("该图集内没有图片");
                                }
                                if (content.isAllowComment()) {
                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                } else {
                                    btn_comment_publish.setVisibility(View.INVISIBLE);
                                }
                                addHistory(content);

                                int isCollect = content.getIsCollect();
                                initCollectState(isCollect);
                                QianChuanFun("in");
                            }
                            // The list is replaced only when images are present. With a null
                            // `content` or a null image list, the previous images stay, yet the
                            // adapter is still notified.
                            List<Image> images = null != content ? content.getImages() : null;
                            if (null != images) {
                                mImageList.clear();
                                mImageList.addAll(images);
                            }

                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Clearing `json` here is what `onFinished` checks before showing the points
                    // toast.
                    json = null;
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after success, error or cancel, so the loading view is
                    // always hidden. json is cleared when a load fails, so the points toast shows
                    // only after a successful load.
                    loading.setVisibility(View.GONE);
                    if (json != null) {
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                    }
                }


            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void addHistory(Content content) {
        // Records this gallery in the history with its type, id, cover URL, title and `fromFlag`,
        // passing an empty string and no callback.
        Api.addHistoryRecord(content.getContentType(), content.getContentId(), content.getImgUrl(), content.getTitle(), fromFlag, "", null);
    }

    private void saveLoad(Bitmap bitmap) {
        // Writes the bitmap as a JPEG at quality 100, named by the current time in milliseconds,
        // into a folder under external storage. `mkdir` creates only that last folder level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "HuBeiNew");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Registers the written file with `MediaStore` and broadcasts a media scan so
            // galleries pick it up. A `FileNotFoundException` from the insert shows the failure
            // toast instead of the success one.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, "图集图片");
            Uri uri = Uri.fromFile(file);

            sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(getApplicationContext(), "图片已保存到相册", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "图片保存失败", Toast.LENGTH_LONG).show();
        }

    }


    private boolean addBitmapToAlbum(Context paramContext,
                                     Bitmap mBitmap) {
        // `insertImage` returns the new content URI as a string, or null when the insert fails,
        // which ends the method with false.
        String imagePath = MediaStore.Images.Media.insertImage(
                paramContext.getContentResolver(), mBitmap, "", "");
        if (imagePath == null)
            return false;
        // Resolves the content URI to its `_data` file path. A null path also returns false before
        // any extra row or broadcast is made.
        imagePath = getFilePathByContentResolver(paramContext,
                Uri.parse(imagePath));
        if (imagePath == null)
            return false;
        ContentResolver localContentResolver = paramContext
                .getContentResolver();
        // Adds a further `MediaStore` row for that path with taken time, PNG MIME type and
        // orientation 0. It then broadcasts a scan of the file and returns true after the toast.
        ContentValues localContentValues = new ContentValues(4);
        localContentValues.put("datetaken",
                Long.valueOf(System.currentTimeMillis()));
        localContentValues.put("mime_type", "image/png");
        localContentValues.put("orientation", Integer.valueOf(0));
        localContentValues.put("_data", imagePath);
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                localContentValues);
        paramContext.sendBroadcast(new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                .fromFile(new File(imagePath))));
        Toast.makeText(getApplicationContext(), "图片保存成功！", Toast.LENGTH_SHORT).show();
        return true;

    }


    /**
     * Returns the `_data` column for a content URI. A null URI gives null and a null cursor throws
     * `IllegalArgumentException`.
     */
    private String getFilePathByContentResolver(Context paramContext,
                                                Uri uri) {

        if (null == uri) {
            return null;
        }
        Cursor cursor = paramContext.getContentResolver().query(uri, null,
                null, null, null);
        if (null == cursor) {
            throw new IllegalArgumentException("Query on " + uri
                    + " returns null result.");
        }
        try {
            // Exactly one row is required; zero or several rows give null. The cursor is closed in
            // every case.
            if ((cursor.getCount() != 1) || (!cursor.moveToFirst())) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            cursor.close();
        }
    }

    class OnPageChangeListeners extends SimplePageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Keeps `currentPosition` in step with the pager for `getImageBitmap`.
            currentPosition = position;
            try {
                Image item = adapter.getItem(position);
                introduceView.setText("  " + Html.fromHtml(item.getDesc()));

                // The display is one-based. For example, position 2 in a 5-image gallery shows "3"
                // and "/5". Any exception, such as a bad item, is only printed.
                picIndexText.setText("" + (position + 1));
                picAllNumText.setText("/" + adapter.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            try {
                L.i(TAG, "onPageScrollStateChanged  state " + state);
                // An edge effect that is not finished means the user is dragging past the last
                // page. Each scroll-state change during that drag, while related galleries are
                // enabled, starts `GalleryRelatedActivity` with the related contents passed as an
                // `ArrayList` extra.
                if (rightEdge != null && (!rightEdge.isFinished() && isSupportRelative)) {
                    Intent intent = new Intent(context, GalleryRelatedActivity.class);
                    intent.putExtra("related_contents", (ArrayList) content.getRelatedContents());
                    context.startActivity(intent);
                } else if (rightEdge1 != null && (!rightEdge1.isFinished() && isSupportRelative)) {
                    Intent intent = new Intent(context, GalleryRelatedActivity.class);
                    intent.putExtra("related_contents", (ArrayList) content.getRelatedContents());
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sent as the last argument of every "out" report; it starts as true.
     */
    private boolean isScrollBottom = true;
    /**
     * Written by `onPageSelected` and read by `getImageBitmap`.
     */
    int currentPosition = 0;
    /**
     * Backing list shared with the pager adapter; it is refilled in place by `requestData` and
     * read by the download action.
     */
    List<Image> mImageList = new ArrayList<>();

    class OnViewPagerListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            // A photo tap toggles the description, bottom bar and back button together. Both
            // branches set the header background to black.
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                kg_head.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                kg_head.setBackgroundColor(getResources().getColor(R.color.black));

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent resultEvent) {
        if (null == content) {
            return;
        }
        Share share = resultEvent.getShare();
        // Share events for other content are ignored; only a matching real id and content type
        // refresh this page's share count.
        if (content.getRealId() != share.getContentId() || content.getContentType() != share.getContentType()) {
            return;
        }
        ShareHandler.easyShare(Share.share(content.getContentType(), content.getRealId()), share_number, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribes before the base class setup runs. The matching unregister is in `onDestroy`,
        // which also runs the score check.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        outTime = System.currentTimeMillis();

        // 15 * 1000 is 15000 ms. For example, a logged-in user leaving after 20 seconds with the
        // content loaded earns the browse score, while one leaving after 10 seconds does not.
        if (outTime - inTime > 15 * 1000 && null != content && User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore("lnr", content.getContentType(), content.getContentId(), content.getTitle(), "浏览内容", null);
        }
        super.onDestroy();
    }

    public void showComment(Content content) {
        // Creates a fresh dialog for the given content on every call, replacing the stored
        // reference.
        mShortVideoCommentDialog = new ShortVideoCommentDialog(context, R.style.MyDialogStyle, content, this);
        mShortVideoCommentDialog.show();
    }


    @Override
    protected void initStatusBar() {
        // Uses light status-bar icons and binds the bar to the `status_bar_view` placeholder in
        // the layout.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    /**
     * Requires a non-null `content`; every caller checks it first. The literal "in" sends the
     * start-to-end difference, and any other string is treated as a leave, sending the visible
     * time and `isScrollBottom`.
     */
    private void QianChuanFun(String type) {
        if (type.equals("in")) {
            QianChuanBPHelper.contentDetailIn(content.getEditorId(), content.getEditor(), content.getContentId(), content.getSource(), content.getContentType(), qcEndTime - qcStartTime);
        } else {
            QianChuanBPHelper.contentDetailOut(content.getEditorId(), content.getEditor(), content.getContentId(), content.getSource(), content.getContentType(), qcOutTime - qcInTime, isScrollBottom);
        }
    }
}
