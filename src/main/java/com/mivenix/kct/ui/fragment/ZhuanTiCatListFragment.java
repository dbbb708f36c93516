/*
 * Lists special-topic entries handed in at creation and opens the tapped one in a detail screen.
 * getInstance puts the name and the list straight into fields. The list is bound only once the
 * view exists and the page has been reported visible; initData checks this whenever onViewCreated
 * or setUserVisibleHint sets its flag. initViewsAndEvents builds the adapter and row holders, then
 * loadData copies the entries into the adapter.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ZhuanTiListEntity;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.MyListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.GlobalUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZhuanTiCatListFragment extends Fragment {
    public String mName;
    public MyListView mListView;
    private ListViewDataAdapter<ZhuanTiListEntity> mListViewAdapter;
    public List<ZhuanTiListEntity> mItem;
    /**
     * initData loads only when both flags are true, and clears both after loading.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    public static ZhuanTiCatListFragment getInstance(String name, List<ZhuanTiListEntity> item) {
        ZhuanTiCatListFragment sf = new ZhuanTiCatListFragment();
        // The arguments go directly into public fields; no Bundle is used.
        sf.mName = name;
        sf.mItem = item;
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhuanti_cat_list, container, false);
        mListView = (MyListView) view.findViewById(R.id.zhuanticat_lv);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view ready and tries to load; the load happens here only if a visible hint has
        // already arrived.
        isViewCreated = true;
        initData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("newslistfragmentnewm", "setUserVisibleHint()");

        // A visible hint tries to load. An invisible one only clears the flag, so a later visible
        // hint is needed.
        if (isVisibleToUser) {
            isUIVisible = true;
            initData();
        } else {
            isUIVisible = false;
        }
    }

    // 视图已创建且对用户可见时才加载一次数据
    private void initData() {
        Log.i("newslistfragmentnewm", "initData()");

        // Either lifecycle call may come first, and whichever makes both flags true does the load.
        // Because both flags are then reset, a later visible hint alone does not rebuild the list;
        // a new onViewCreated is needed too.
        if (isViewCreated && isUIVisible) {
            initViewsAndEvents();
            loadData();
            isViewCreated = false;
            isUIVisible = false;
            Log.i("newslistfragmentnewm", "可见,加载数据");
        }

    }


    private void loadData() {
        // With no list given, the adapter stays empty; otherwise its contents are replaced, not
        // appended to.
        if (mItem != null) {
            mListViewAdapter.getDataList().clear();
            mListViewAdapter.getDataList().addAll(mItem);
            mListViewAdapter.notifyDataSetChanged();
        }

    }


    private void initViewsAndEvents() {
        // Each load creates a new adapter and sets it on the list view, replacing any earlier one.
        mListViewAdapter = new ListViewDataAdapter<>();
        ViewHolderCreator<ZhuanTiListEntity> viewHolderCreator = new ViewHolderCreator<ZhuanTiListEntity>() {
            @Override
            public ViewHolderBase<ZhuanTiListEntity> createViewHolder(int position) {
                return new ViewHolderBase<ZhuanTiListEntity>() {

                    private TextView mItemTitle;
                    private ImageView mItemImage;
                    private TextView newslistitem_time;
                    private TextView newslistitem_comments;
                    private ImageView newslistitem_types;
                    private TextView newslistitem_square;
                    private LinearLayout statistics_ll;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // Each holder inflates its row view once, and the row's text views all use
                        // the global typeface.
                        View view = layoutInflater.inflate(
                                R.layout.list_item2_news_list, null);
                        mItemTitle = (TextView) ButterKnife.findById(view, R.id.list_item_news_list_title);
                        mItemImage = (ImageView) ButterKnife.findById(view, R.id.list_item_news_list_image);

                        newslistitem_time = (TextView) ButterKnife.findById(view, R.id.newslistitem_time);
                        newslistitem_comments = (TextView) ButterKnife.findById(view, R.id.newslistitem_comments);
                        newslistitem_types = (ImageView) ButterKnife.findById(view, R.id.newslistitem_types);
                        newslistitem_square = (TextView) ButterKnife.findById(view, R.id.newslistitem_square);
                        statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);

                        Typeface globalTypeFace = GlobalUtils
                                .getGlobalTypeFace(view.getContext());
                        mItemTitle.setTypeface(globalTypeFace);
                        newslistitem_time.setTypeface(globalTypeFace);
                        newslistitem_square.setTypeface(globalTypeFace);
                        newslistitem_comments.setTypeface(globalTypeFace);
                        return view;
                    }

                    @Override
                    public void showData(int i, ZhuanTiListEntity itemData) {
                        // A null entry leaves the row showing whatever it was last bound to.
                        if (itemData != null) {
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                mItemTitle.setText("");
                            }
                            // The statistics row shows only when the showStatistics preference is
                            // true; INVISIBLE keeps its space in the layout.
                            if (PreferencesUtils.getBoolean(getContext(), "showStatistics", false)) {
                                statistics_ll.setVisibility(View.VISIBLE);
                            } else {
                                statistics_ll.setVisibility(View.INVISIBLE);
                            }
                            // A missing count shows as 0.
                            if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                newslistitem_square.setText(itemData.getSquare());
                            } else {
                                newslistitem_square.setText("0");
                            }

                            if (!CommonUtils.isEmpty(itemData.getViews())) {
                                newslistitem_comments.setText(itemData.getViews());
                            } else {
                                newslistitem_comments.setText("0");
                            }

                            // The input time is read as seconds and turned into milliseconds by
                            // adding three zeros, so 1500000000 becomes 1500000000000, which
                            // DateUtils.getSmartDate then formats. A value that doesn't parse as a
                            // long is shown as its raw text.
                            if (!CommonUtils.isEmpty(itemData.getInputtime())) {
                                try {
                                    String date = itemData.getInputtime() + "000";
                                    if (date.length() == 10) {
                                        date = date + "000";
                                    }
                                    String showdate = DateUtils.getSmartDate(Long.valueOf(date));
                                    newslistitem_time.setText("" + showdate);
                                } catch (Exception e) {
                                    newslistitem_time.setText("" + itemData.getInputtime());
                                }
                            } else {
                                newslistitem_time.setText("");
                            }

                            // A row without a thumbnail hides the image with GONE, which takes it
                            // out of the layout.
                            if (!CommonUtils.isEmpty(itemData.getThumb())) {
                                mItemImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(itemData.getThumb(), mItemImage);
                            } else {
                                mItemImage.setVisibility(View.GONE);
                            }
                        }

                    }
                };
            }
        };
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ZhuanTiListEntity item = mListViewAdapter.getDataList().get(i);
                // Advertisement, forward and topic urls, and entries without a cid, open
                // NewsDetail2Activity by url, with the share extra added only when the url
                // contains share=true. All other entries open NewsDetailActivity with their cid
                // passed as aid.
                if (item.getUrl().contains("type=adv") || item.getUrl().contains("type=forward") || item.getUrl().contains("type=zt")||item.getCid()==null||"".equals(item.getCid())) {
                    Intent mIntent = new Intent(getContext(), NewsDetail2Activity.class);
                    mIntent.putExtra("title", item.getTitle());
                    mIntent.putExtra("url", item.getUrl());
                    mIntent.putExtra("thumb", item.getThumb());
                    if (item.getUrl().contains("share=true")) {
                        mIntent.putExtra("share", true);
                    }
                    startActivity(mIntent);

                } else {
                    Bundle data = new Bundle();
                    data.putString("aid", item.getCid());
                    data.putString("thumnail", item.getThumb());
                    Intent mIntent = new Intent(getActivity(), NewsDetailActivity.class);
                    mIntent.putExtras(data);
                    startActivity(mIntent);
                }

            }
        });
    }
}
