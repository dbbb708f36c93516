/*
 * Holds the chat room's messages as they are appended and renders each one as a single padded
 * TextView, reusing a recycled row whenever it is a TextView.
 */
package cn.rongcloud.live.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat room, in the order they arrive; a text message shows as "sender: text".
 */
public class ChatListAdapter extends BaseAdapter {
    private final List<Message> msgList = new ArrayList<>();

    /**
     * Only appends; the list shows the new row once notifyDataSetChanged is called.
     */
    public void addMessage(Message msg) {
        msgList.add(msg);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setPadding(CommonUtil.dip2px(10), CommonUtil.dip2px(4), CommonUtil.dip2px(10), CommonUtil.dip2px(4));
        Message msg = msgList.get(position);
        // Content other than a text message shows as an empty text, and a message without a sender
        // shows the text alone; sender u1 with text hi gives "u1: hi".
        String text = msg.getContent() instanceof TextMessage ? ((TextMessage) msg.getContent()).getContent() : "";
        view.setText(msg.getSenderUserId() == null ? text : msg.getSenderUserId() + ": " + text);
        return view;
    }
}
