/*
 * Keeps a local SQLite record of liked content in its own database file, one row per like. addTop
 * checks exist first and inserts only when no row has the same content type and id. deteleTop
 * removes rows by content id. Android's SQLException is wrapped in DbException, so callers handle
 * a single exception type.
 */
package com.tj.tjbase.function.top;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import org.xutils.ex.DbException;

/**
 * 本地点赞记录（SQLite 表 top：contentType、contentId）
 */
public class TopDao {

    private static final String TABLE = "top";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // This is version 1 with an empty onUpgrade, so raising the version would leave the
            // old table unchanged.
            super(context, "tjbase_top.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentType INTEGER, contentId TEXT, commentId INTEGER, memberId INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Built from TJBase's context when the DAO is created, so TJBase must already be set up.
     */
    private final Helper helper = new Helper(TJBase.getInstance().getContext());

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * 记一次点赞（已有同一内容的记录时不重复记）
     */
    public void addTop(Top top) throws DbException {
        // Duplicates are matched on content type and id only; commentId and memberId do not count.
        if (exist(top)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("contentType", top.getContentType());
            values.put("contentId", top.getContentId());
            values.put("commentId", top.getCommentId());
            values.put("memberId", top.getMemberId());
            db().insertOrThrow(TABLE, null, values);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * 该内容（类型 + 编号）是否已点赞
     */
    public boolean exist(Top top) throws DbException {
        // Android cannot bind a null selection argument, so a null id reports false instead of
        // querying.
        if (top.getContentId() == null) {
            return false;
        }
        try (Cursor cursor = db().query(TABLE, new String[]{"_id"}, "contentType = ? AND contentId = ?",
                new String[]{String.valueOf(top.getContentType()), top.getContentId()}, null, null, null)) {
            // Returns true when at least one row matches; try-with-resources closes the cursor.
            return cursor.moveToFirst();
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * 删除该编号内容的点赞记录
     */
    public void deteleTop(int contentId) throws DbException {
        try {
            // Matches every content type. The int is turned into text to compare against the TEXT
            // column, so 42 matches "42".
            db().delete(TABLE, "contentId = ?", new String[]{String.valueOf(contentId)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
