/*
 * Records likes in the top table and checks for them, keyed by id and content type. The table's
 * IGNORE rule keeps only the first like of each pair, and SQLite errors are rethrown as the
 * checked DbException of xUtils.
 */
package com.mivenix.kct.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.mivenix.kct.bean.Top;

import org.xutils.ex.DbException;

/**
 * The contents this device has liked, by id and content type, so a like is sent only once.
 */
public class TopDao {

    private static final String TABLE = "top";

    public void addTop(Top top) throws DbException {
        ContentValues v = new ContentValues();
        v.put("id", top.getId());
        v.put("contentType", top.getContentType());
        v.put("contentId", top.getContentId());
        v.put("likeType", top.getLikeType());
        try {
            // A second like with the same id and content type is dropped by the IGNORE rule, so it
            // never reaches the catch.
            DbOpenHelper.db().insertOrThrow(TABLE, null, v);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public boolean exist(Top top) throws DbException {
        try (Cursor c = DbOpenHelper.db().query(TABLE, new String[]{"id"}, "id = ? AND contentType = ?",
                new String[]{String.valueOf(top.getId()), String.valueOf(top.getContentType())}, null, null, null)) {
            // Only the id column is fetched, and any matching row makes the result true.
            return c.getCount() > 0;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
