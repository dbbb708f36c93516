package com.mivenix.kct.ui.subscribe.helper;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.subscribe.ColumnType;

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
}
