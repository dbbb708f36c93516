/*
 * Shows a live stream's chat messages in a list and asks the host activity to refresh the viewer
 * count as messages arrive. The fragment registers its Handler with LiveKit in onCreate, and
 * LiveKit posts messages to it; handleMessage appends each one to the adapter that onCreateView
 * builds. In onDestroy the fragment leaves the chat room, and the callback then removes the
 * handler and logs out.
 */
package com.mivenix.kct.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.rongcloud.live.LiveKit;
import cn.rongcloud.live.controller.ChatListAdapter;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.LiveDetailResult;
import com.mivenix.kct.ui.activity.LiveDetailPlayActivity;

import io.rong.imlib.RongIMClient;

public class IMFragment extends Fragment implements Handler.Callback {


    private LiveDetailPlayActivity mActivity;


    /**
     * The Handler is built with this fragment as its callback, so LiveKit's messages reach
     * handleMessage; the same instance must be passed to removeEventHandler.
     */
    private Handler handler= new Handler(this);
    private ListView mChatListView;
    private LiveDetailResult liveDetailInfo;
    private ChatListAdapter mChatListAdapter;

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 0 and 1 take the same steps: cast obj to the Rong message model, append it, then
        // refresh the user count for the live id.
        switch (msg.what) {
            case 0:
                io.rong.imlib.model.Message msgModel = (io.rong.imlib.model.Message) msg.obj;
                mChatListAdapter.addMessage(msgModel);
                if (mActivity!=null&&liveDetailInfo.getId()!=null) {
                    mActivity.refreshUserCount(liveDetailInfo.getId());
                }
                break;
            case 1:
                io.rong.imlib.model.Message msgModel1 = (io.rong.imlib.model.Message) msg.obj;
                mChatListAdapter.addMessage(msgModel1);
                if (mActivity!=null&&liveDetailInfo.getId()!=null) {
                    mActivity.refreshUserCount(liveDetailInfo.getId());
                }
                break;

        }
        // Runs for every code, even ones outside 0 and 1. Returning false lets the Handler's own
        // handleMessage run as well.
        mChatListAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * The "liveDetailInfo" key must match the one onCreate reads back from the arguments.
     */
    public static Fragment newInstance(LiveDetailResult liveDetailInfo) {
        IMFragment fragment=new IMFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("liveDetailInfo", liveDetailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mActivity = (LiveDetailPlayActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            liveDetailInfo = (LiveDetailResult) getArguments().getSerializable("liveDetailInfo");
        }
        // Registered once per fragment creation and removed in onDestroy's quit callback.
        LiveKit.addEventHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im, container ,false);
        mChatListView = (ListView) view.findViewById(R.id.chat_listview);
        mChatListAdapter = new ChatListAdapter();
        mChatListView.setAdapter(mChatListAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leave the chat room, then detach the handler and log out whatever the result
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LiveKit.removeEventHandler(handler);
                LiveKit.logout();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LiveKit.removeEventHandler(handler);
                LiveKit.logout();
            }
        });
    }
}
