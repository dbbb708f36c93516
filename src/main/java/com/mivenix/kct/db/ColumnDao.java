/*
 * Stores and reads Column rows in the column_info table of the shared database from
 * DbOpenHelper.db(). Saving relies on the table's UNIQUE (id, parentId, nodeCode, useLocation) ON
 * CONFLICT REPLACE rule, so a plain insert overwrites an earlier row with the same four values.
 * Null nodeCode and useLocation are written as non-null values so that rule and the lookups can
 * match them. Deletes match on the same four values, and both queries return rows in rowid order.
 */
package com.mivenix.kct.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivenix.kct.bean.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored columns: the home tabs of a node (useLocation "home") and the district columns under a
 * parent. A column saved again replaces its earlier row; lists come back in the order stored.
 */
public class ColumnDao {

    private static final String TABLE = "column_info";

    /**
     * A plain insert is enough here. A row with the same id, parentId, nodeCode and useLocation is
     * deleted and reinserted by the table's REPLACE rule, and the new row normally gets a new
     * rowid, so it moves to the end of the query order.
     */
    public void saveOrUpdate(Column column) {
        DbOpenHelper.db().insert(TABLE, null, values(column));
    }

    public void saveOrUpdate(List<Column> columns) {
        SQLiteDatabase db = DbOpenHelper.db();
        // One transaction covers the whole list, so the disk is committed once rather than once
        // per row.
        db.beginTransaction();
        try {
            for (Column column : columns) {
                db.insert(TABLE, null, values(column));
            }
            // Success is marked only after every row has been inserted. endTransaction in the
            // finally block then commits, or rolls back everything if the loop threw first, for
            // example on a null element in the list.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Removes the stored rows of these columns. */
    public void deleteOrUpdate(List<Column> columns) {
        for (Column column : columns) {
            // IFNULL on the stored side, with nonNull on the argument side, makes a stored NULL
            // and a null field compare equal. Each column is deleted in its own statement, outside
            // any transaction.
            DbOpenHelper.db().delete(TABLE, "id = ? AND parentId = ? AND IFNULL(nodeCode, '') = ? AND IFNULL(useLocation, '') = ?",
                    new String[]{String.valueOf(column.getId()), String.valueOf(column.getParentId()),
                            nonNull(column.getNodeCode()), nonNull(column.getUseLocation())});
        }
    }

    /** Removes the stored home tabs (the subscribed list). */
    public void deleteSubScribeList() {
        // Clears the home tabs of every node, not only those of the current node.
        DbOpenHelper.db().delete(TABLE, "useLocation = ?", new String[]{"home"});
    }

    public void deleteByParentId(int parentId) {
        // Matches every row with this parent, whatever its nodeCode or useLocation, so home rows
        // that share the parentId are removed too.
        DbOpenHelper.db().delete(TABLE, "parentId = ?", new String[]{String.valueOf(parentId)});
    }

    public List<Column> homeQueryAllByNodeCode(String nodeCode) {
        // A null nodeCode is mapped the same way values() maps it on save, so it finds rows that
        // were saved with a null node code.
        return query("nodeCode = ? AND useLocation = ?", new String[]{nonNull(nodeCode), "home"});
    }

    public List<Column> districtQueryAllByParentId(int parentId) {
        return query("parentId = ?", new String[]{String.valueOf(parentId)});
    }

    private List<Column> query(String where, String[] args) {
        List<Column> columns = new ArrayList<>();
        // Null columns selects every column, and ordering by rowid gives insertion order, with
        // replaced rows counted as new. The try-with-resources closes the cursor even when reading
        // fails.
        try (Cursor c = DbOpenHelper.db().query(TABLE, null, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                Column column = new Column();
                column.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                column.setName(c.getString(c.getColumnIndexOrThrow("name")));
                column.setContentType(c.getInt(c.getColumnIndexOrThrow("contentType")));
                column.setSubscribed(c.getInt(c.getColumnIndexOrThrow("subscribed")));
                column.setTag(c.getInt(c.getColumnIndexOrThrow("tag")));
                column.setSort(c.getInt(c.getColumnIndexOrThrow("sort")));
                column.setParentId(c.getInt(c.getColumnIndexOrThrow("parentId")));
                column.setNodeCode(c.getString(c.getColumnIndexOrThrow("nodeCode")));
                column.setUseLocation(c.getString(c.getColumnIndexOrThrow("useLocation")));
                column.setColumn_img(c.getString(c.getColumnIndexOrThrow("column_img")));
                column.setIsShowImageResource(c.getInt(c.getColumnIndexOrThrow("isShowImageResource")));
                column.setIsLocation(c.getInt(c.getColumnIndexOrThrow("isLocation")));
                column.setChannelType(c.getInt(c.getColumnIndexOrThrow("channelType")));
                // values() stores this flag as 1 or 0, and any other stored number reads back as
                // false.
                column.setExistSubcolumn(c.getInt(c.getColumnIndexOrThrow("existSubcolumn")) == 1);
                columns.add(column);
            }
        }
        return columns;
    }

    private static ContentValues values(Column column) {
        ContentValues v = new ContentValues();
        v.put("id", column.getId());
        v.put("name", column.getName());
        v.put("contentType", column.getContentType());
        v.put("subscribed", column.getSubscribed());
        v.put("tag", column.getTag());
        v.put("sort", column.getSort());
        v.put("parentId", column.getParentId());
        v.put("nodeCode", nonNull(column.getNodeCode()));
        v.put("useLocation", nonNull(column.getUseLocation()));
        v.put("column_img", column.getColumn_img());
        v.put("isShowImageResource", column.getIsShowImageResource());
        v.put("isLocation", column.getIsLocation());
        v.put("channelType", column.getChannelType());
        // SQLite has no boolean type, so the flag is kept as 1 or 0 and turned back into a boolean
        // in query().
        v.put("existSubcolumn", column.isExistSubcolumn() ? 1 : 0);
        return v;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
