package com.mivenix.kct.ui.activity.qrcode.decode;

import android.graphics.Bitmap;

import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the QR codes that the older screens show.
 */
public class QRCodeUtil {

    private static final int SIZE = 400;

    /**
     * Writes the QR code of text (the user's share link) as a PNG at the user's QR code path
     * (PreferencesUtils.getUserQrcodePath); returns whether it was written.
     */
    public static boolean createUserShareQRImage(String text, UserinfoEntity userinfo) {
        Bitmap bitmap = CodeUtils.createImage(text, SIZE, SIZE, null);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(PreferencesUtils.getUserQrcodePath(userinfo))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
