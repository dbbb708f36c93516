/*
 * Looks for a column in a list by matching both id and name, scanning from the front. It returns 1
 * on the first match and 0 when nothing matches. binarySearchForDB also copies the incoming
 * column's content type, tag and subscription onto the matched entry and saves that entry through
 * ColumnDao.
 */
package com.mivenix.kct.utils;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.db.ColumnDao;

import java.util.List;

public class CollectionUtils {
    /**
     * 栏目插入
     * @return 返回数据库插入数据是否存在
     */
    public static int binarySearchForDB(List<Column> lists, Column obj) {
        // obj's name must not be null because equals is called on it; a list entry with a null
        // name simply fails to match.
        int tag = obj.getId();
        String name = obj.getName();
        for (int i = 0; i < lists.size(); i++) {
            Column entity = lists.get(i);
            int id = entity.getId();
            String nameEntity = entity.getName();
            if (tag == id && name.equals(nameEntity)) {
                entity.setContentType(obj.getContentType());
                // The comparison unboxes this value, so obj's subscribed must not be null. Only a
                // value of 1 is copied, so an incoming value other than 1 leaves the entry's
                // subscription unchanged.
                Integer subscribed = obj.getSubscribed();
                if (subscribed == 1){
                    entity.setSubscribed(subscribed);
                }
                entity.setTag(obj.getTag());
                // The updated list entry is saved, not obj, so the entry keeps its other fields.
                new ColumnDao().saveOrUpdate(entity);
                return 1;
            }
        }
        return 0;
    }
    /**
     * 验证实体类是否存在
     */
    public static int binarySearch(List<Column> lists, Column obj) {
        int tag = obj.getId();
        String name = obj.getName();
        for (int i = 0; i < lists.size(); i++) {
            Column entity = lists.get(i);
            int id = entity.getId();
            String nameEntity = entity.getName();
            if (tag == id && name.equals(nameEntity)) {
                return 1;
            }
        }
        return 0;
    }
}
