package com.mivenix.kct.utils;

import com.mivenix.kct.bean.Column;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List clean-ups of the parsers.
 */
public class ListUtil {

    /**
     * The columns in their order, each id once (its first occurrence kept).
     */
    public static List<Column> removeDuplicateByColumnId(List<Column> columns) {
        Set<Integer> ids = new HashSet<>();
        List<Column> result = new ArrayList<>();
        for (Column column : columns) {
            if (ids.add(column.getId())) {
                result.add(column);
            }
        }
        return result;
    }
}
