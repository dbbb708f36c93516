/*
 * Identifies a picture file's format from its leading signature bytes, and copies a GIF file byte
 * for byte into the device's shared image collection through the MediaStore, ending with a success
 * or failure toast.
 */
package com.mivenix.kct.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture files: what kind of picture a downloaded file holds.
 */
public class BitmapUtils {

    /**
     * "gif", "png", "jpg", "webp" or "bmp" by the file's first bytes; "" when unknown or unreadable.
     */
    public static String getImageType(File file) {
        // Twelve bytes is the longest signature checked (WebP needs bytes 8 to 11). A shorter file
        // leaves read smaller, and each test below checks read first so it never judges unfilled
        // bytes.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            // A single read may return fewer bytes than asked, or -1 for an empty file, which
            // fails every check and falls through to the unknown result.
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return "";
    }

    /**
     * Copies a GIF file as it is (all its frames) into the pictures of the phone.
     */
    public static void saveGifFile(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".gif");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        // insert creates the gallery entry before any bytes are written. A null uri means the
        // store refused it, and saved stays false.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null) {
            try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1. A null output stream skips the loop
                // and leaves saved false.
                for (int n; out != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                saved = out != null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(saved ? "图片已保存到相册" : "图片保存失败");
    }
}
