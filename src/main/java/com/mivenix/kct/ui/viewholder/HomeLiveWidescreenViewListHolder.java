package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.bean.Content;

/**
 * A wide live row of the home: its title, source and time.
 */
public class HomeLiveWidescreenViewListHolder extends TitleSourceTimeHolder {

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
    }

    public void setData(Context context, Content content) {
        setData(content, context);
    }
}
