/*
 * Builds the synthetic local-city column and finds columns in a column list. A local column is
 * recognised only by its id of -1, which newLocalColumn sets, and no column is built for an empty
 * city or the default city. The index helpers scan a list for the local column, the default-city
 * column or the last subscribed column. Each returns -1 when nothing matches or when the list is
 * null or empty.
 */
package com.mivenix.kct.hepler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;

import java.util.List;

public class LocalColumnHelper {

    public static final String DEFAULT_LOCAL_PROVINCE = "湖北";
    public static final String DEFAULT_LOCAL_CITY = "武汉";

    /**
     * 是否需要城市栏目置为选中
     */
    public static final boolean needChangedCityChecked = true;

    /**
     * 是否需要本地特殊图标
     */
    public static final boolean needLocalIcon = false;

    /**
     * 是否需要本地特殊文字
     */
    private static final boolean needLocalText = false;

    /**
     * isLocalColumn checks only this -1 id, so no real column may use it.
     */
    private static final int DEFAULT_LOCAL_COLUMN_ID = -1;

    /**
     * 是否直接屏蔽
     *
     * @param city
     * @return
     */
    public static boolean isIgnoredCity(String city) {
        // Both an empty or null city and the default city make newLocalColumn return null.
        return TextUtils.isEmpty(city) || isDefaultCity( city);
    }

    public static boolean isDefaultCity(String city) {
        // Calling equals on the constant makes a null city return false instead of throwing.
        return DEFAULT_LOCAL_CITY.equals(city);
    }

    private static String formatLocalCity(String city) {
        return city;
    }

    /**
     * * 构造本地栏目
     *
     * @param city
     * @return
     */
    public static Column newLocalColumn(String city) {
        if (isIgnoredCity(city)) {
            return null;
        }
        Column column = new Column();
        column.setId(DEFAULT_LOCAL_COLUMN_ID);
        column.setName(formatLocalCity(city));
        // The column is marked subscribed, so indexLastForceSubscribeColumn counts the local
        // column like any other subscribed column.
        column.setSubscribed(1);
        column.setContentType(0);
        column.setTag(2);
        return column;
    }

    /**
     * 更新本地栏目
     *
     * @param column
     * @param city
     */
    public static Column changeColumn(Column column, String city) {
        if (column == null) {
            return null;
        }
        // Renames the given column in place and returns the same instance. The city is not checked
        // against isIgnoredCity here, so an empty name can be set.
        column.setName(formatLocalCity(city));
        return column;
    }

    /**
     * 在列表中找到本地栏目 index
     *
     * @param columns
     * @return
     */
    public static int indexLocalColumn(List<Column> columns) {
        if (columns != null && !columns.isEmpty()) {
            for (int i = 0; i < columns.size(); i++) {
                if (isLocalColumn(columns.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 在列表中找到湖北默认城市index
     *
     * @param columns
     * @return
     */
    public static int indexDefaultColumn(List<Column> columns) {
        if (columns != null && !columns.isEmpty()) {
            for (int i = 0; i < columns.size(); i++) {
                // A column with a null name simply fails the match, because isDefaultCity compares
                // from the constant side.
                if (isDefaultCity( columns.get(i).getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 查找最后一个被强制订阅的index
     *
     * @param columns
     * @return
     */
    public static int indexLastForceSubscribeColumn(List<Column> columns) {
        if (columns != null && !columns.isEmpty()) {
            int index = -1;
            // index is overwritten on every match, so the last match wins: subscribed values [1,
            // 0, 1, 0] give 2.
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getSubscribed() == 1) {
                    index = i;
                }
            }
            return index;
        }
        return -1;
    }

    /**
     * 是否是本地栏目
     *
     * @param column
     * @return
     */
    public static boolean isLocalColumn(Column column) {
        return column != null && column.getId() == DEFAULT_LOCAL_COLUMN_ID;
    }

    /**
     * 本地栏目的左侧图标
     *
     * @param context
     * @param drawable
     * @param color
     * @return
     */
    public static Drawable getLocalColumnLeftDrawable(Context context, Drawable drawable, @ColorInt int color) {
        Drawable icon = drawable;
        // Only the fallback icon gets bounds from its intrinsic size; a passed-in drawable keeps
        // whatever bounds it already has.
        if (icon == null) {
            icon = context.getResources().getDrawable(R.mipmap.icon_hot_location);
            int miwidth = icon.getIntrinsicWidth();
            int miheight = icon.getIntrinsicHeight();
            icon.setBounds(0, 0, miwidth, miheight);
        }
        // setTint changes the drawable instance itself, so a caller's drawable comes back tinted.
        icon.setTint(color);
        return icon;
    }

}
