/*
 * Feeds a ViewPager2 with one ShortVideoDetailFragment per ShortVideoBean, and
 * FragmentStateAdapter builds each page when it is needed. Each page receives its bean, the next
 * bean (or null on the last page), its position, the fromFlag set with the list, and the shared
 * play-complete listener. getItemFragment finds an already created page again through the hosting
 * fragment manager.
 */
package com.mivenix.kct.ui.shortVideo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.mivenix.kct.ui.shortVideo.ShortVideoDetailFragment;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoDetailAdapter extends FragmentStateAdapter {

    // 资源List
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private int fromFlag;

    private final FragmentManager fragmentManager;
    /**
     * Null when the activity constructor is used, so pages built that way get a null listener.
     */
    private ShortVideoDetailFragment.OnVideoPlayCompleteListener playCompleteListener;

    public ShortVideoDetailAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    /** Pages held by a fragment (its child fragments); each page tells the listener when its video ends. */
    public ShortVideoDetailAdapter(@NonNull Fragment fragment, ShortVideoDetailFragment.OnVideoPlayCompleteListener listener) {
        super(fragment);
        fragmentManager = fragment.getChildFragmentManager();
        playCompleteListener = listener;
    }

    /**
     * Keeps the given list reference and sends no change notice, so the caller refreshes the
     * adapter afterwards.
     */
    public void setShortVideoList(List<ShortVideoBean> shortVideoList, int fromFlag) {
        mShortVideoList = shortVideoList;
        this.fromFlag = fromFlag;
    }

    @NonNull
    @Override
    public Fragment createFragment(final int position) {
        // With three beans, position 1 gets bean 2 as its next item, while position 2 fails 2 < 3
        // - 1 and gets null.
        ShortVideoDetailFragment fragment = ShortVideoDetailFragment.newInstance(mShortVideoList.get(position),
                position < mShortVideoList.size() - 1 ? mShortVideoList.get(position+1) : null, position, fromFlag);
        fragment.setOnVideoPlayCompleteListener(playCompleteListener);
        return fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    public void clearFragmentCache()
    {
    }

    public ShortVideoDetailFragment getItemFragment(int index) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return null;
        }
        // FragmentStateAdapter tags each page "f" plus its item id, which by default is the
        // position, so a page not yet created gives null.
        return (ShortVideoDetailFragment) fragmentManager.findFragmentByTag("f" + getItemId(index));
    }


}
