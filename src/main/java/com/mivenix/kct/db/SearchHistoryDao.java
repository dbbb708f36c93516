/*
 * Keeps search keywords in search_history, where word is UNIQUE ON CONFLICT REPLACE. Adding a word
 * again therefore deletes its old row and inserts a new one with a fresh _id and time. Reads
 * return the newest first, and every SQLException is rethrown as the checked DbException of
 * xUtils.
 */
package com.mivenix.kct.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.mivenix.kct.bean.KeyWord;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords, newest first. A keyword searched again moves to the top; it is kept once.
 */
public class SearchHistoryDao {

    private static final String TABLE = "search_history";

    public void addKeyWord(KeyWord keyWord) throws DbException {
        ContentValues v = new ContentValues();
        v.put("word", keyWord.getWord());
        // A time of 0 means the caller set none, so the current time is used. A time the caller
        // gives is kept as it is, which can place a re-added word below newer ones.
        v.put("time", keyWord.getTime() != 0 ? keyWord.getTime() : System.currentTimeMillis());
        try {
            DbOpenHelper.db().insertOrThrow(TABLE, null, v);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public List<KeyWord> getHistories() throws DbException {
        List<KeyWord> list = new ArrayList<>();
        // AUTOINCREMENT gives each new row a larger _id than any used before, so _id DESC puts the
        // latest of the words saved in the same millisecond first.
        try (Cursor c = DbOpenHelper.db().query(TABLE, null, null, null, null, null, "time DESC, _id DESC")) {
            while (c.moveToNext()) {
                KeyWord keyWord = new KeyWord();
                keyWord.set_id(c.getInt(c.getColumnIndexOrThrow("_id")));
                keyWord.setWord(c.getString(c.getColumnIndexOrThrow("word")));
                keyWord.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                list.add(keyWord);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return list;
    }

    public void deteleKeyWord(String word) throws DbException {
        try {
            // SQLite's default = comparison is case-sensitive and matches the whole stored word
            // only.
            DbOpenHelper.db().delete(TABLE, "word = ?", new String[]{word});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deteleAll() throws DbException {
        try {
            DbOpenHelper.db().delete(TABLE, null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
