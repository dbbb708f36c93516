/*
 * Stores each upload task's status in a one-table SQLite database on the device, keyed by id. The
 * helper creates the table the first time it opens, and its upgrade step does nothing.
 * updateStatusById rewrites the status of a row that already exists.
 */
package com.mivenix.kct.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tips being uploaded, kept on the device with their state (waiting, uploading, done, failed).
 */
public class UploadTaskDao {

    private static final String TABLE = "upload_task";
    private final SQLiteOpenHelper helper;

    public UploadTaskDao(Context context) {
        // The application context keeps the helper from holding on to the screen that built the
        // dao.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "upload_task.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, status INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void updateStatusById(int id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // An update never inserts, so an id with no row changes nothing.
        helper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }
}
