package com.mivenix.kct.ui.audio.viewholder;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.viewholder.TitleSourceTimeHolder;

/**
 * An audio row (picture at the left): its title, source and time.
 */
public class AudioViewHolderSimpleLeft extends TitleSourceTimeHolder {

    public AudioViewHolderSimpleLeft(View itemView) {
        super(itemView);
    }

    public void setData(Context context, Content content) {
        setData(content, context);
    }
}
