package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.View;

import com.mivenix.kct.ui.user.listeners.MyOnItemClickListener;

/**
 * The member's receiving addresses: the points module's list (name, phone, address, default tick),
 * its taps handed to the app's item listener.
 */
public class UserReceiveAddressAdapter extends com.tj.tjjifeng.adapter.UserReceiveAddressAdapter {

    public UserReceiveAddressAdapter(Context context) {
        super(context);
    }

    public void setListener(final MyOnItemClickListener listener) {
        setListener(new com.tj.tjjifeng.listener.MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view, position);
            }
        });
    }
}
