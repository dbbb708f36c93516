package com.mivenix.kct.ui.viewholder;

import android.view.View;

/**
 * A photo-set row: its title, source and time.
 */
public class ImagesViewHolder extends TitleSourceTimeHolder {

    public ImagesViewHolder(View itemView) {
        super(itemView);
    }
}
