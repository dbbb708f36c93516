/*
 * Binds the top block of the media recommendation list: a horizontal strip of the user's
 * subscribed media channels. When there are subscriptions, convert appends a "more" entry with id
 * -1 at most once and builds a MediaRecommendFollowListAdapter. Item clicks go to the detail
 * listener, or to login when the user is signed out, and the more entry goes to the more listener.
 * Both listeners come from the constructor and may be null, in which case the clicks are ignored.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaRecommendFollowListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaTopFollowBean;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaMoreLoginListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.List;

public class MediaRecommendTopBinder extends QuickItemBinder<MediaTopFollowBean> {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaMoreLoginListener clickMediaMoreLoginListener;
    private MediaRecommendFollowListAdapter listAdapter;

    /**
     * Either listener may be null; the click handlers check for null before calling them.
     */
    public  MediaRecommendTopBinder(OnClickMediaDetailListener clickMediaDetailListener, OnClickMediaMoreLoginListener clickMediaMoreLoginListener){
        this.clickMediaDetailListener = clickMediaDetailListener;
        this.clickMediaMoreLoginListener = clickMediaMoreLoginListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaTopFollowBean data) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new horizontal layout manager is set on every bind, before the null check, so even a
        // null bean leaves the strip scrolling sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (data != null){
            List<MediaSubChannelBean> mySubList = data.getMySubList();
            // The strip is visible only for a non-empty list. When data is null, visibility is
            // left as it was.
            int i = mySubList!= null && mySubList.size()>0?View.VISIBLE : View.GONE;
            recyclerView.setVisibility(i);
            if(mySubList != null && mySubList.size() > 0){
                // A sentinel entry with id -1 represents "more". The loop below checks for an
                // existing -1 because the bean's own list is changed in place, so rebinding the
                // same bean would otherwise add a second sentinel.
                MediaSubChannelBean met = new MediaSubChannelBean();
                met.setId(-1);
                met.setName("更多");
                boolean hasMore = false;
                for(int j= 0 ; j< mySubList.size();j++){
                    if(mySubList.get(j).getId() == -1){
                        hasMore = true;
                    }
                }
                if(!hasMore){
                    mySubList.add(met);
                }
                // A new adapter is built on every bind over the same list object, sentinel
                // included.
                listAdapter = new MediaRecommendFollowListAdapter(getContext(), mySubList);
                recyclerView.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(new MediaRecommendFollowListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        //已登录跳转媒体号落地页，未登录则跳转登录
                        if(User.getInstance().isLogined()){
                            if(clickMediaDetailListener != null){
                                // position indexes mySubList, which includes the sentinel at the
                                // end.
                                clickMediaDetailListener.onItemClickMediaDetail(mySubList.get(position).getId());
                            }
                        }else{
                            TJAppProviderImplWrap.getInstance().launchUserLogin(getContext());
                        }
                    }

                    @Override
                    public void onClickMore(View view) {
                        if(clickMediaMoreLoginListener != null){
                            clickMediaMoreLoginListener.onItemClickMediaMore();
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_follow_list_layout;
    }
}
