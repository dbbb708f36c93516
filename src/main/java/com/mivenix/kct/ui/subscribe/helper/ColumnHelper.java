package com.mivenix.kct.ui.subscribe.helper;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.subscribe.ColumnType;

import java.util.List;

/**
 * What kind of column a column is, by its content type (ColumnType).
 */
public class ColumnHelper {

    /**
     * 神策推荐栏目: the column of recommendations from the statistics service.
     */
    public static boolean isShenCeColumn(Column column) {
        return column != null && column.getContentType() == ColumnType.SHEN_CE;
    }

    /** the id of the recommend column: the one the server positions the home on (isPosition 1) */
    private static int recommendColumnId = -1;

    /** Notes the recommend column of the home's columns. */
    public static void formatColumns(List<Column> columns) {
        int index = indexRecommend(columns);
        recommendColumnId = index < columns.size() ? columns.get(index).getId() : -1;
    }

    public static boolean isRecommendColumn(int columnId) {
        return columnId == recommendColumnId;
    }

    /** The recommend column's place (isPosition 1), or the first column. */
    public static int indexRecommend(List<Column> columns) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getIsLocation() == 1) {
                return i;
            }
        }
        return 0;
    }

    public static int indexColumnById(List<Column> columns, Column column) {
        return indexColumnById(columns, column.getId());
    }

    public static int indexColumnById(List<Column> columns, int columnId) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getId() == columnId) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isCircleColumn(Column column) {
        return column != null && column.getContentType() == ColumnType.CIRCLE;
    }

    public static boolean isReadPaperColumn(Column column) {
        return column != null && column.getContentType() == ColumnType.READ_PAPER;
    }

    public static int indexReadPaperColumn(List<Column> columns) {
        for (int i = 0; i < columns.size(); i++) {
            if (isReadPaperColumn(columns.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** 读报: the e-paper column the home always shows last (its page is the paper reader). */
    public static Column newReadPaperColumn() {
        Column column = new Column();
        column.setId(READ_PAPER_COLUMN_ID);
        column.setName("读报");
        column.setContentType(ColumnType.READ_PAPER);
        return column;
    }

    /** The read-paper column as the subscribe screen lists it: fixed, so it cannot be dropped. */
    public static Column newReadPaperColumnInSubscribe() {
        Column column = newReadPaperColumn();
        column.setSubscribed(1);
        return column;
    }

    /** 测试: the transfer column (the adapter shows column 1732 for it). */
    public static Column newTestColumn() {
        Column column = new Column();
        column.setId(TEST_COLUMN_ID);
        column.setName("测试");
        column.setContentType(ColumnType.Transfer);
        return column;
    }

    public static boolean isTestColumn(Column column) {
        return column != null && column.getId() == TEST_COLUMN_ID;
    }

    public static boolean isVideoColumn(Column column) {
        return column != null && column.getContentType() == ColumnType.VIDEO;
    }

    private static final int READ_PAPER_COLUMN_ID = -2;
    private static final int TEST_COLUMN_ID = 1732;
}
