/*
 * Shows a paged list of votes fetched through Api.listBallot, with pull-to-refresh and load-more.
 * The shared page object drives every request. onCreate and the refresh listener reset it to the
 * first page, the load-more listener advances it, and each then calls requestData. On success the
 * callback parses the votes, empties the adapter only for a first-page response, and applies the
 * response's style. The style controls the divider and the row layout. The callback then appends
 * the votes and reports them to the list. Tapping a row opens a web activity built from that
 * vote's id.
 */
package com.mivenix.kct.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.styletype.StyleType;
import com.mivenix.kct.ui.base.BaseActivity;
import com.mivenix.kct.ui.handler.CallbackHandle;
import com.mivenix.kct.ui.viewholder.NewsViewTempleHolder;
import com.mivenix.kct.ui.viewholder.VoteListItemViewHolder;
import com.mivenix.kct.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.mivenix.kct.view.ItemDivider;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * onCreate uses the injected views right after super.onCreate, so they must already be injected by
 * that point.
 */
@ContentView(R.layout.activity_vote_list)
public class VoteListActivity extends BaseActivity {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    /**
     * Shared with each CallbackHandle and mutated by both listeners; onSuccess reads isFirstPage
     * to choose between replacing and appending.
     */
    private Page page = new Page();
    private VoteListAdapter adapter;
    private static final String TAG = "VoteListActivity";
    /**
     * Created once so that removeItemDecoration and addItemDecoration always refer to the same
     * instance.
     */
    private ItemDivider itemDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHeaderText.setText("投票");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoteListAdapter();
        recyclerView.setAdapter(adapter);
        // Marks the first page so the first response replaces the adapter contents instead of
        // appending to them.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // The handle receives the refresh layout, the list and the page; super.onSuccess runs
        // before any parsing.
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Vote> Vote = JsonParser.listBallot(result);
                // A refresh sets the first page, so the list is cleared and then refilled; a
                // load-more calls nextPage, so the new votes are appended after the existing ones.
                if (VoteListActivity.this.page.isFirstPage()) {
                    VoteListActivity.this.adapter.clear();
                }
                // The style is read under the key "style"; when it is empty the divider is left as
                // it was, but setStyle below still stores the empty value.
                String jsonTemplate = JsonParser.getTemplateStyle(result, "style");
                if (!TextUtils.isEmpty(jsonTemplate)) {
                    // For style type 133 the divider is removed and then added, so repeated
                    // responses never stack more than one copy; any other non-empty style removes
                    // it.
                    if (StyleType.typeTheme(jsonTemplate) == 133) {
                        VoteListActivity.this.recyclerView.removeItemDecoration(VoteListActivity.this.itemDivider);
                        VoteListActivity.this.recyclerView.addItemDecoration(VoteListActivity.this.itemDivider);
                    } else {
                        VoteListActivity.this.recyclerView.removeItemDecoration(VoteListActivity.this.itemDivider);
                    }
                }
                // Set before notifying, because onCreateViewHolder reads the style to pick a
                // layout for each holder it creates.
                VoteListActivity.this.adapter.setStyle(jsonTemplate);
                VoteListActivity.this.adapter.addVotes(Vote);
                VoteListActivity.this.adapter.notifyDataSetChanged();
                if (null != VoteListActivity.this.recyclerView) {
                    // Passes this page's parsed list, which may be null, so the list can end its
                    // load-more state.
                    VoteListActivity.this.recyclerView.notifyMoreFinish(Vote);
                }

            }
        };
        Api.listBallot(page, callback);
    }

    @Event(R.id.userHeaderBack)
    private void onBackClicked(View v) {
        finish();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view,int position) {
            // The position indexes the adapter's list; vote is null only while no list has been
            // created yet.
            Vote vote = adapter.getItem(position);
            if(null != vote){
                // The link carries the vote id, and the vote's image, title and description are
                // passed along to the web activity.
                String voteUrl = "https://jms.news.example/jmythapp/#/index_share?contentType=3&id=" + vote.getId() + "&cId=0";
                TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(VoteListActivity.this.context,
                        voteUrl, vote.getImage(), 0,vote.getTitle(),vote.getDesc());
            }
        }
    };
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page advances before the request, so the response is not treated as a first page
            // and is appended.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting to the first page makes the next successful response clear the current
            // rows.
            page.setFirstPage();
            requestData();
        }
    };

    /**
     * Holds the accumulated votes and the current style string; every row uses the layout chosen
     * by that one style, and viewType is ignored.
     */
    class VoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String TAG = VoteListAdapter.class.getSimpleName();
        private List<Vote> Votes;
        private String style;

        public void addVotes(List<Vote> Votes) {
            // The list is created lazily, even when the incoming list is null, and null input adds
            // nothing.
            if (this.Votes == null) {
                this.Votes = new ArrayList<>();
            }
            if (Votes != null) {
                this.Votes.addAll(Votes);
            }
        }

        public void clear() {
            // Empties the list but keeps the same list object.
            if (this.Votes != null) {
                this.Votes.clear();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Style type 131 uses the show-time holder, 133 uses NewsViewTempleHolder, and
            // anything else, including an empty or null style, uses the default vote holder.
            if (StyleType.typeTheme(style) == 131) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item_new, parent, false);
                return new VoteListItemViewHolderShowTime(view);
            } else if (StyleType.typeTheme(style) == 133) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(view, VoteListActivity.this.context);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                // The bound holder is marked non-recyclable, so RecyclerView does not reuse it for
                // another row.
                holder.setIsRecyclable(false);
            }
            Vote vote = getItem(position);
            // This dispatches on the holder's class, matching the three holder kinds that
            // onCreateViewHolder can create.
            if (holder instanceof VoteListItemViewHolder) {
                ((VoteListItemViewHolder) holder).setData(VoteListActivity.this.context, vote);
            } else if (holder instanceof VoteListItemViewHolderShowTime) {
                ((VoteListItemViewHolderShowTime) holder).setData(vote, VoteListActivity.this.context);
            } else if (holder instanceof NewsViewTempleHolder) {
                ((NewsViewTempleHolder) holder).setVoteData(VoteListActivity.this.context,vote);
            }
        }

        public Vote getItem(int position) {
            // Returns null when no list exists; otherwise it indexes the list directly.
            return Votes != null ? Votes.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return Votes != null ? Votes.size() : 0;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }
}
