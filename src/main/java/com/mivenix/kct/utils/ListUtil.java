package com.mivenix.kct.utils;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;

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

    /**
     * Drops from contents, in place, each content whose source (fromFlag) and contentId came
     * before: the first occurrence stays.
     */
    public static void removeMultipleByFromFlagContentId(List<Content> contents) {
        Set<String> keys = new HashSet<>();
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            if (!keys.add(content.getFromFlag() + "_" + content.getContentId())) {
                contents.remove(i--);
            }
        }
    }
}
