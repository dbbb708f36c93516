/*
 * Turns a content uri into a file path by asking the provider for its DATA column.
 */
package com.torvevo.update.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Utils {

    /**
     * The file path behind a content:// uri, or null when the provider gives none.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            // Asks for the DATA column only. A provider without it makes getColumnIndexOrThrow
            // throw, and the catch below turns that into null.
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // An empty result, where moveToFirst is false, also gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // finally closes the cursor on every path, including the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
