/*
 * Fetches an image through the Fresco pipeline and writes the decoded bitmap as a PNG into the
 * shared Pictures collection through MediaStore, showing a progress dialog meanwhile. saveImage
 * only starts the fetch and returns at once; the subscriber callback does the write. Every outcome
 * it reports goes through one static Handler, which dismisses the dialog and toasts mSaveMessage.
 * The context, dialog and message live in static fields, so a second call made before the first
 * finishes replaces them, and the handler reports whichever values were written last.
 */
package com.mivenix.kct.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DonwloadSaveImg {

    private static String TAG = "图片下载";
    private static Uri uri;
    /**
     * Set by each saveImage call and read later by the handler for its toast.
     */
    private static Context mContext;
    /**
     * Written just before each handler message; the handler toasts whatever it holds when the
     * message is processed.
     */
    private static String mSaveMessage = "";
    /**
     * Dialog from the most recent saveImage call; the handler dismisses this one.
     */
    private static ProgressDialog mSaveDialog;

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that first
     * loads this class; messages sent from the fetch callback are handled there.
     */
    private static Handler messageHandler = new Handler() {

        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Log.e(TAG, "msg=" + msg);
            Toast.makeText(mContext, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    @SuppressLint("SimpleDateFormat")
    public static Uri saveImage(String imgUrl, String fileName, Context context) {
        Uri imgUri = uri;
        mContext = context;
        // The dialog stays up until a handler message dismisses it.
        mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, so
        // the MediaStore write happens there; UI work goes through messageHandler instead.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    mSaveMessage = "图片保存失败";
                    messageHandler.sendMessage(messageHandler.obtainMessage());
                    return;
                }
                // The display name comes from the current time, not from fileName, in the form
                // yyyyMMdd-HHmmss.png, so two saves within the same second get the same name.
                Long currentTime = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
                String timeStamp = format.format(new Date(currentTime));
                String imageFileName = String.format("%s.png", timeStamp);
                context.getResources();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "极目新闻");
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                // MediaStore dates are in seconds. For example, currentTime 5000 ms stores 5 here,
                // and the expiry one day later stores (5000 + 86400000) / 1000 = 86405.
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTime / 1000);
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTime / 1000);
                values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (currentTime + DateUtils.DAY_IN_MILLIS) / 1000);
                // IS_PENDING 1 keeps the new row hidden from other apps until the update below
                // clears it; if the write never finishes, DATE_EXPIRES lets the system discard the
                // row.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                // insert returns null when the row cannot be created; that case is reported as a
                // failure before any stream is opened.
                Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (target == null) {
                    mSaveMessage = "图片保存失败";
                    messageHandler.sendMessage(messageHandler.obtainMessage());
                    return;
                }
                try {
                    try (OutputStream os = resolver.openOutputStream(target)) {
                        // On compression failure the failure message is sent first, then the
                        // exception skips the pending-flag update, so the row stays pending until
                        // it expires.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                            mSaveMessage = "图片保存失败";
                            messageHandler.sendMessage(messageHandler.obtainMessage());
                            throw new IOException("Failed to compress");
                        }
                        // The success text names the folder and timestamp without the .png
                        // extension.
                        mSaveMessage = "图片保存成功:" + Environment.DIRECTORY_PICTURES + File.separator + "极目新闻/" + timeStamp;
                        messageHandler.sendMessage(messageHandler.obtainMessage());
                    }
                    // Runs only after try-with-resources has closed the stream, so the file is
                    // complete before clearing IS_PENDING publishes it and nulling DATE_EXPIRES
                    // keeps it.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                    resolver.update(target, values, null, null);
                } catch (IOException e) {
                    Log.d("Exception", e.toString());
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
                mSaveMessage = "图片保存失败";
                messageHandler.sendMessage(messageHandler.obtainMessage());
            }
        }, CallerThreadExecutor.getInstance());
        return imgUri;
    }
}
