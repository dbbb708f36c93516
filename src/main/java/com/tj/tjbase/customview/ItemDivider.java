/*
 * Only the drawable-resource constructor is exposed, and it forwards directly to the parent.
 */
package com.tj.tjbase.customview;

import android.content.Context;

/**
 * 列表分隔线（与 com.mivenix.kct.view.ItemDivider 相同）
 */
public class ItemDivider extends com.mivenix.kct.view.ItemDivider {

    public ItemDivider(Context context, int drawableRes) {
        super(context, drawableRes);
    }
}
