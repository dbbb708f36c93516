package com.mivenix.kct.event;

import android.content.Context;

import com.mivenix.kct.bean.Content;

/**
 * Asks for the share dialog of a content; the keys name the event channels of lists and videos.
 */
public class ShareEvent {
    public static final String SHARE_EVENT = "share_event";
    public static final String SHARE_EVENT_VIDEO = "share_event_video";

    private final Context context;
    private final Content content;

    public ShareEvent(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public Content getContent() {
        return content;
    }
}
