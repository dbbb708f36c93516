package com.mivenix.kct.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivenix.kct.bean.Content;

/**
 * Read history and collections of contents, one row per content and kind; saving a content
 * again replaces its row and its time.
 */
public class HistoryDao {

    private static final String TABLE = "history";

    /** Saves the content as read history (isHistory true) or as a collection (false). */
    public void saveNews(boolean isHistory, Content content) {
        ContentValues v = new ContentValues();
        v.put("id", content.getId());
        v.put("collection", isHistory ? 0 : 1);
        v.put("contentId", content.getContentId());
        v.put("contentType", content.getContentType());
        v.put("title", content.getTitle());
        v.put("subtitle", content.getSubtitle());
        v.put("imgUrl", content.getImgUrl());
        v.put("shareUrl", content.getShareUrl());
        v.put("publishTime", content.getPublishTime());
        v.put("time", System.currentTimeMillis());
        DbOpenHelper.db().insert(TABLE, null, v);
    }

    /** The collected content with this id, or null when it is not collected. */
    public Content getOneUserCollection(int id) {
        try (Cursor c = DbOpenHelper.db().query(TABLE, null, "id = ? AND collection = 1",
                new String[]{String.valueOf(id)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            Content content = new Content();
            content.setId(c.getInt(c.getColumnIndexOrThrow("id")));
            content.setContentId(c.getInt(c.getColumnIndexOrThrow("contentId")));
            content.setContentType(c.getInt(c.getColumnIndexOrThrow("contentType")));
            content.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            content.setSubtitle(c.getString(c.getColumnIndexOrThrow("subtitle")));
            content.setImgUrl(c.getString(c.getColumnIndexOrThrow("imgUrl")));
            content.setShareUrl(c.getString(c.getColumnIndexOrThrow("shareUrl")));
            content.setPublishTime(c.getString(c.getColumnIndexOrThrow("publishTime")));
            return content;
        }
    }
}
