package cn.rongcloud.live.ui.fragment.base;

import android.support.v4.app.Fragment;

/**
 * The base of the chat room's fragments (the message list and the tab pages).
 */
public abstract class TFragment extends Fragment {
}
