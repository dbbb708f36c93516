/*
 * Binds one search-result row that holds a horizontal list of channels. convert gives the row's
 * RecyclerView a horizontal layout manager and reads the channel list from the bean's data. It
 * appends a "更多" entry with id -1 if the list has none, then passes the list and the title to a
 * new SelfMediaPersonAdapter.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.adapters.SelfMediaPersonAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;

import java.util.List;

/**
 * 获取搜索达人数据
 */
public class SelfMediaTopListBinder  extends QuickItemBinder<SearchSelfMediaPersonBean> {

    /**
     * Passed unchanged to every adapter this binder creates.
     */
    private final String mTitle;
    private OnItemClickListener mOnItemClickListener;

    public SelfMediaTopListBinder(String title) {
        mTitle = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_search_self_media_top_list_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchSelfMediaPersonBean mBean) {
        if(mBean == null) return;

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        Context mContext = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        SearchSelfMediaPersonBean.DataBean dateBeans = mBean.getData();
        // When data is null, convert returns after the layout manager is set and before any
        // adapter is attached.
        if(dateBeans == null) return;

        List<MediaSubChannelBean> personBeans = dateBeans.getList();
        // Id -1 marks the "more" entry. The loop scans the whole list, and the entry is added to
        // the bean's own list, so binding the same bean again finds the marker. For example, three
        // channels become four entries on the first bind and stay four on later binds.
        boolean isHaveMore = false;
        MediaSubChannelBean moreBean = new MediaSubChannelBean();
        moreBean.setName("更多");
        moreBean.setId(-1);
        for(int i = 0;i<personBeans.size();i++) {
            if(personBeans.get(i).getId() == -1) {
                isHaveMore = true;
            }
        }
        if(!isHaveMore)personBeans.add(moreBean);

        // A new adapter is built on every bind and replaces the RecyclerView's previous one.
        SelfMediaPersonAdapter mAdapter = new SelfMediaPersonAdapter(mContext, mTitle, personBeans);
        recyclerView.setAdapter(mAdapter);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onClick();
    }
}
