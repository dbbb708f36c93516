/*
 * Emptiness checks for collections that treat null as empty, so isNotEmpty(null) is false.
 */
package com.tj.tjbase.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
