package cn.rongcloud.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a chat room's messages (see ChatListAdapter).
 */
public class ChatListView extends ListView {

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
