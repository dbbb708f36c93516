// Stand-in for lib_zxing (not served): com.uuzuche.lib_zxing.activity.CaptureActivity.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

/**
 * Scans a QR code: without a camera preview here, it asks for a picture holding the code and reads it.
 * Returns RESULT_OK with the code's text in the "extra_scan_result" extra, or RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text = null;
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                text = CodeUtils.decode(bitmap);
            } catch (Exception ignored) {
            }
        }
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("extra_scan_result", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
