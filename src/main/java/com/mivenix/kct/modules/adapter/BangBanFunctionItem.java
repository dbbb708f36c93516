/*
 * Describes the fixed entries of the service function grid: an icon resource, a label and a type
 * code. Instances can be made only through getFunctionItemList. That method builds a new list of
 * four entries on each call, in publish, query, more and special order.
 */
package com.mivenix.kct.modules.adapter;

import com.mivenix.kct.R;

import java.util.ArrayList;
import java.util.List;

public class BangBanFunctionItem {

    /**
     * Each type code equals its entry's position in getFunctionItemList, from 0 to 3.
     */
    public static final int TYPE_PUBLISH = 0;
    public static final int TYPE_QUERY = 1;
    public static final int TYPE_MORE = 2;
    public static final int TYPE_SPECIAL = 3;

    private int icon;
    private String title;
    private int type;

    private BangBanFunctionItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * A new list is returned each time, so a caller may change it without affecting other callers.
     */
    public static List<BangBanFunctionItem> getFunctionItemList() {
        List<BangBanFunctionItem> list = new ArrayList<>();
        list.add(new BangBanFunctionItem(R.drawable.ic_bangban_service_publish, "我要留言", TYPE_PUBLISH));
        list.add(new BangBanFunctionItem(R.drawable.ic_bangban_service_query, "进度查询", TYPE_QUERY));
        list.add(new BangBanFunctionItem(R.drawable.ic_bangban_service_more, "更多信息", TYPE_MORE));
        list.add(new BangBanFunctionItem(R.drawable.ic_bangban_service_special, "专题报道", TYPE_SPECIAL));
        return list;
    }
}
