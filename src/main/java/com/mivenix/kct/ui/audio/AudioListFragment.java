/*
 * Shows one audio column's contents in a refreshable list and plays a tapped item in the floating
 * audio player. A pull-down refresh resets the page and reloads, while load-more moves to the next
 * page. Each result goes through getAudioList, which parses the answer and hands it to
 * SmartRefreshHelp together with contents, the list the inner adapter reads. A failed request
 * rolls the page back and shows the network error view, whose retry reloads the page held at that
 * time.
 */
package com.mivenix.kct.ui.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.mivenix.kct.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * An audio column (content type 11): its contents, newest first; a tap plays the content's audio
 * in the floating player.
 */
public class AudioListFragment extends BaseFragment {

    /**
     * Set both directly and through the arguments; the arguments copy is the one that survives a
     * recreated fragment.
     */
    private int columnId;
    private SmartRefreshView refreshView;
    /**
     * Page state shared by refresh, load-more and the error rollback.
     */
    private final Page page = new Page();
    /**
     * Backing list of the adapter; only SmartRefreshHelp.showListData is given it to fill.
     */
    private final ArrayList<Content> contents = new ArrayList<>();
    private AudioAdapter adapter;

    public static AudioListFragment newInstance(int columnId) {
        AudioListFragment fragment = new AudioListFragment();
        // Set at once so the instance works before onViewCreated, and put in the arguments so a
        // fragment rebuilt by the system without this factory still knows its column.
        fragment.columnId = columnId;
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the field's value when the arguments hold no "columnId".
            columnId = getArguments().getInt("columnId", columnId);
        }
        refreshView = view.findViewById(R.id.refreshLayout);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioAdapter();
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page before reloading, so a refresh after several load-mores
                // starts over.
                page.setFirstPage();
                getAudioList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances first; onError undoes it if the request fails.
                page.nextPage();
                getAudioList(false);
            }
        });
        refreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Does not reset the page; after a failed load-more, the rollback has already put
                // the page back, so the same page is asked again.
                getAudioList(true);
            }
        });
        getAudioList(true);
    }

    private void getAudioList(boolean isRefresh) {
        if (isRefresh) {
            // The full loading view is shown only for a refresh, not for load-more, so the list
            // stays visible while more items load.
            refreshView.showLoading();
        }
        Api.getHomeNewsList(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SmartRefreshHelp.finishRefresh(refreshView);
                // A null parse result becomes an empty list, so showListData always gets a list
                // and the page can end as empty instead of failing.
                List<Content> list = JsonParser.getColumnHomePageData2(result);
                SmartRefreshHelp.showListData(refreshView, page, adapter, list == null ? new ArrayList<Content>() : list, contents);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage of load-more: if page 2 fails the page goes back to 1, and
                // the next load-more asks for page 2 again.
                page.rollBackPage();
                refreshView.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Inner class so it reads the fragment's contents list directly; it keeps no list of its own.
     */
    private class AudioAdapter extends RecyclerView.Adapter<AudioViewHolderSimpleLeft> {

        @NonNull
        @Override
        public AudioViewHolderSimpleLeft onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AudioViewHolderSimpleLeft(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.audio_item_simple_left, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AudioViewHolderSimpleLeft holder, int position) {
            // Final so the click listener keeps this row's item even after the row is rebound.
            final Content content = contents.get(position);
            holder.setData(getContext(), content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the content's real id and the content itself to the player helper.
                    AudioPlayerHelper.getAudioInform(v.getContext(), content.getRealId(), true, content);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }
    }
}
