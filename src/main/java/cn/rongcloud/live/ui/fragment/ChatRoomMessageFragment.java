/*
 * Shows a chat room's message list. Creating the view inflates the layout, finds the list widget
 * and attaches a new adapter, which callers reach through the getter. The room id given to init is
 * only stored.
 */
package cn.rongcloud.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.rongcloud.live.controller.ChatListAdapter;
import cn.rongcloud.live.ui.fragment.base.TFragment;
import cn.rongcloud.live.ui.widget.ChatListView;

import com.mivenix.kct.R;

public class ChatRoomMessageFragment extends TFragment {
    private String roomId;
    private View rootView;
    private ChatListView chatListView;
    private ChatListAdapter chatListAdapter;

    /**
     * @return the chatListAdapter
     */
    public ChatListAdapter getChatListAdapter() {
        return chatListAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ry_activity_lschat_liveshow_msg, container, false);
        // Must follow the inflate, since findViews looks up the list inside rootView.
        findViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void init(String roomId) {
        this.roomId = roomId;
    }

    private void findViews() {
        chatListView = (ChatListView) rootView.findViewById(R.id.chatroom_msg_chat_listview);
        chatListAdapter = new ChatListAdapter();
        chatListView.setAdapter(chatListAdapter);
    }
}
