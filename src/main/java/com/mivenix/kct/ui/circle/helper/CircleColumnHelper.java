/*
 * Builds and recognizes one fixed column, the circle column, by its id 1746. The factory sets that
 * id, and the checks compare a column's id or search a list for it. isCircleColumn returns false
 * for null, and hasCircleColumn turns the list index into a yes or no.
 */
package com.mivenix.kct.ui.circle.helper;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;

import java.util.List;

@Deprecated
public class CircleColumnHelper {


    /**
     * 创建极客栏目模板
     *
     * @return
     */
    public static Column newCircleColumn() {
        // A new instance is made on each call, so callers may change it freely.
        Column column = new Column();
        column.setId(1746);
        column.setName("极客圈");
        column.setContentType(22);
        column.setTag(2);//存储一些额外的标记
        column.setSubscribed(1);
        return column;
    }


    /**
     * 是否圈子栏目
     *
     * @param column
     * @return
     */
    public static boolean isCircleColumn(Column column) {
        if (column != null) {
            return column.getId() == 1746;
        }
        return false;
    }


    /**
     * 圈子栏目在列表中的位置，没有时小于0
     *
     * @param startColumns
     * @return
     */
    public static int indexCircleColumn(List<Column> startColumns) {
        return ColumnHelper.indexColumnById(startColumns, 1746);
    }

    /**
     * 是否有圈子栏目
     *
     * @param startColumns
     * @return
     */
    public static boolean hasCircleColumn(List<Column> startColumns) {
        return indexCircleColumn(startColumns) >= 0;
    }

}
