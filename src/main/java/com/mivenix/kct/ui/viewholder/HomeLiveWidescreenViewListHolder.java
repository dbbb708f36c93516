package com.mivenix.kct.ui.viewholder;

import android.view.View;

/**
 * A wide live row of the home: its title, source and time.
 */
public class HomeLiveWidescreenViewListHolder extends TitleSourceTimeHolder {

    public HomeLiveWidescreenViewListHolder(View itemView) {
        super(itemView);
    }
}
