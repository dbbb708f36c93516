/*
 * Keeps one SQLiteOpenHelper for the application context and hands every DAO in the package its
 * writable database. db() builds the helper lazily and rebuilds it only when the application
 * context object is a different one. onCreate makes the five tables the first time the file is
 * opened. Each table has a uniqueness rule, so a repeated save replaces the earlier row, or, for
 * likes, is ignored.
 */
package com.mivenix.kct.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tj.tjbase.TJBase;

/**
 * The app's local database: stored columns, reading history and collections, live reservations,
 * search keywords and likes.
 */
class DbOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "kct.db";
    private static final int VERSION = 1;
    private static DbOpenHelper instance;

    /**
     * The method is synchronized so that two threads cannot both create a helper.
     * getWritableDatabase opens the file once and returns the same open database on later calls.
     */
    static synchronized SQLiteDatabase db() {
        Context context = TJBase.getInstance().getContext().getApplicationContext();
        // The contexts are compared by identity, so a new helper is built only on first use or
        // when the base module returns a different application context object.
        if (instance == null || instance.context != context) {
            instance = new DbOpenHelper(context);
        }
        return instance.getWritableDatabase();
    }

    private final Context context;

    private DbOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite treats NULLs as distinct under UNIQUE, so rows with a null nodeCode would never
        // replace each other; this is why ColumnDao writes non-null values for both text keys.
        db.execSQL("CREATE TABLE column_info (id INTEGER, name TEXT, contentType INTEGER,"
                + " subscribed INTEGER, tag INTEGER, sort INTEGER, parentId INTEGER, nodeCode TEXT,"
                + " useLocation TEXT, column_img TEXT, isShowImageResource INTEGER, isLocation INTEGER,"
                + " channelType INTEGER, existSubcolumn INTEGER,"
                + " UNIQUE (id, parentId, nodeCode, useLocation) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE history (id INTEGER, collection INTEGER, contentId INTEGER,"
                + " contentType INTEGER, title TEXT, subtitle TEXT, imgUrl TEXT, shareUrl TEXT,"
                + " publishTime TEXT, time INTEGER, UNIQUE (id, collection) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE reservation (id INTEGER PRIMARY KEY ON CONFLICT REPLACE, title TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " word TEXT UNIQUE ON CONFLICT REPLACE, time INTEGER)");
        // IGNORE keeps the first row for an (id, contentType) pair and silently drops later
        // inserts, instead of raising an error.
        db.execSQL("CREATE TABLE top (id INTEGER, contentType INTEGER, contentId INTEGER, likeType TEXT,"
                + " UNIQUE (id, contentType) ON CONFLICT IGNORE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
