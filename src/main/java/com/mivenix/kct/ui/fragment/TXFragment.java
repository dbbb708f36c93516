/*
 * Shows a paged list of TuxiuListEntity items fetched over Volley, with pull-to-refresh, load-more
 * paging and a tap that opens an image gallery. initViewsAndEvents wires the adapter and listeners
 * and fires the first request, and onRefresh, onLoadMore and onFirstUserVisible also funnel into
 * getListData. Two fields carry state between these paths. mCurrentPage picks the page to request.
 * isRefresh is read only when a response arrives and decides whether that page replaces or extends
 * the adapter's list. Every row, whatever its type, is drawn by the one view holder built in
 * createItem.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseTuxiuListEntity;
import com.mivenix.kct.bean.TuxiuListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.TuxiuListPresenter;
import com.mivenix.kct.ui.activity.NewsImageGalleryActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TXFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 幻灯片的ITEM
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    /**
     * 普通新闻的ITEM
     */
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    /**
     * ITEM类型的总数
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 2;
    @InjectView(R.id.fragment_tuxiu_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_tuxiu_list_view)
    LoadMoreListView mListView;
    private ListViewDataAdapter<TuxiuListEntity> mListViewAdapter=null;
    /**
     * Page to request next: starts at 1, is reset to 1 by onRefresh and is incremented by
     * onLoadMore.
     */
    private int mCurrentPage = 1;
    private TuxiuListPresenter mTuxiuListPresenter = null;
    /**
     * When true, the next response clears the list before adding its items. It is read inside the
     * response callback, so it reflects the latest refresh or load-more call at arrival time, not
     * at request time.
     */
    boolean isRefresh=false;
    /**
     * Only used as the id argument of the retry in showError.
     */
    private static String mCurrentNewsId="8";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tuxiu_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onFirstUserVisible() {
        // Marks this load as a refresh so its response replaces the adapter's current contents
        // instead of appending to them.
        isRefresh = true;
        getListData(mCurrentPage);
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override   
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        mListViewAdapter = new ListViewDataAdapter<TuxiuListEntity>() {
            @Override
            public int getItemViewType(int position) {
                // The row kind comes from the entity: a slide row needs both the slide flag and a
                // non-null style, and anything else is a document row.
                TuxiuListEntity entity = mListViewAdapter.getDataList().get(position);
                if (entity.isHasSlide()&&entity.getStyle()!=null) {
                    return ITEM_VIEW_TYPE_SLIDE;
                } else {
                    return ITEM_VIEW_TYPE_DOC;
                }
            }

            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }
        };

        ViewHolderCreator creator = new ViewHolderCreator<TuxiuListEntity>() {
            @Override
            public ViewHolderBase<TuxiuListEntity> createViewHolder(int viewType) {
                // viewType is ignored, so slide and document rows share the same holder and
                // layout.
                return createItem();
            }
        };
        mListViewAdapter.setViewHolderCreator(creator);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // First page request; isRefresh is whatever its last setter left, false by default, so
        // that decides whether this page appends or replaces.
        getListData(mCurrentPage);
    }

    public void getListData(int currentPage){
        // The page index and a fixed page size of 20 end the query, e.g. currentPage 3 yields
        // pageindex=3&pagesize=20.
        String mApiNewsUrl = ServerAddress.of("http://api.news.example/index.php?m=app&c=index&a=list_news&catid=32&pageindex=") + currentPage + "&pagesize="+20;
        GsonRequest gsonRequest = new GsonRequest<>(mApiNewsUrl, null, new TypeToken<List<ResponseTuxiuListEntity>>() {
        }.getType(), new Response.Listener<List<ResponseTuxiuListEntity>>() {
            @Override
            public void onResponse(List<ResponseTuxiuListEntity> list) {
                // The refresh indicator is stopped before the data is handled. The null check
                // covers a response arriving after the view fields were reset.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only the first element of the response list carries items. An empty or null
                // list, or a null item list, throws here and lands in the catch, which shows the
                // no-data toast.
                try{
                    if(isRefresh){
                        mListViewAdapter.getDataList().clear();
                        mListViewAdapter.getDataList().addAll(list.get(0).getItem());
                        mListViewAdapter.notifyDataSetChanged();
                    }else {
                        // Load-more appends the new page after the existing rows.
                        mListViewAdapter.getDataList().addAll(list.get(0).getItem());
                        mListViewAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or parse failure only the indicator is stopped; the rows stay as
                // they are and mCurrentPage keeps the value it had when the request was sent.
                volleyError.printStackTrace();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Lets Volley store and reuse the response for this URL; each page has its own URL and
        // therefore its own cache entry.
        gsonRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);
    }

	@Override
	public void showError(String errorMsg) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Shows the base class's empty state with a click handler that retries through the
        // presenter, using mCurrentNewsId and the current page.
        toggleShowEmpty(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuxiuListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, false);
            }
        });
	}


	private ViewHolderBase<TuxiuListEntity> createItem() {
        return new ViewHolderBase<TuxiuListEntity>() {
            private TextView mItemTitle;
            private ImageView mItemImg;
            @Override
            public View createView(LayoutInflater layoutInflater) {
                // Inflated without a parent; the holder keeps the row's title and image views for
                // showData to fill.
                View view = layoutInflater.inflate(R.layout.list_tuxiu_item, null);
                mItemTitle = (TextView) ButterKnife.findById(view, R.id.list_tuxiu_item_news_title);
                mItemImg = (ImageView) ButterKnife.findById(view, R.id.list_tuxiu_item_news_img);
                return view;
            }

            @Override
            public void showData(int position, TuxiuListEntity itemData) {
                if(itemData==null) return;
                // An empty title writes an empty string so a reused row does not keep the previous
                // item's title.
                if (!CommonUtils.isEmpty(itemData.getTitle())) {
                        mItemTitle.setText(itemData.getTitle());
                    }else{
                        mItemTitle.setText("");
                    }
                // Without a thumbnail the banner drawable is set, which also replaces any image
                // left over from a reused row.
                if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                    //加载新闻缩略图
                    ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImg);
                } else {
                    //没有设置图片
                    mItemImg.setImageResource(R.drawable.banner);
                }

            }
        };

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Ignores taps whose position falls outside the adapter's data list.
        if(mListViewAdapter == null || position < 0 || position >= mListViewAdapter.getDataList().size()) {
            return;
        }
        Bundle bundle=new Bundle();
        TuxiuListEntity entity = mListViewAdapter.getDataList().get(position);
        String[] imgUrl = entity.getImages();
        String imgStr = "";
        for(int i=0;imgUrl!=null&&i<imgUrl.length;i++){
            imgStr = imgStr + imgUrl[i]+";";
        }
        bundle.putString("description",entity.getDescription());
        // The gallery receives the description, the item id, and a detail request URL built by
        // appending that id to the slide endpoint.
        bundle.putString("BUNDLE_KEY_ID","http://api.news.example/index.php?m=app&c=index&a=get_news&type=slide&aid="+entity.getId());
        bundle.putString("aid",entity.getId());
        // The gallery opens only when the entity has at least one image URL; otherwise a no-image
        // toast is shown and nothing is launched.
        if(imgUrl!=null&&imgUrl.length > 0){
            readyGo(NewsImageGalleryActivity.class,bundle);
        }else{
            Toast.makeText(mContext, "暂无图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and replaces the list.
        mCurrentPage = 1;
        isRefresh = true;
        getListData(mCurrentPage);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page advances before the request is sent, e.g. from 1 to 2, so each load-more moves
        // forward one page.
        mCurrentPage++;
        getListData(mCurrentPage);
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Opts out of event bus registration, which matches the empty onEventComming.
        return false;
    }

}
