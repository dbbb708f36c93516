/*
 * Builds a vertical RecyclerView in code with an empty CorrelationAdapter. After the view exists,
 * it reads contentId from the arguments and asks once for the topic's contents. A success replaces
 * the adapter's rows with the parsed list. The view must be created before the request, because
 * the callback writes to the adapter set up in onCreateView.
 */
package com.mivenix.kct.ui.politics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.politics.adapter.CorrelationAdapter;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关报道: the contents of a politics topic (argument "contentId"), from the topic's own request
 * (getSpecialContentsForColumn); each row opens its content.
 */
public class CorrelationFragment extends BaseFragment {

    private CorrelationAdapter adapter;
    private Page page = new Page();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new CorrelationAdapter(inflater.getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing key both give 0, which means no request is made and the
        // list stays empty.
        int contentId = getArguments() == null ? 0 : getArguments().getInt("contentId", 0);
        if (contentId == 0) {
            return;
        }
        // The 0 and the page object are passed as they are; page is never advanced here, so only
        // one page is asked for.
        Api.getSpecialContentsForColumn(contentId, 0, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> contents = JsonParser.getColumnHomePageData2(result);
                adapter.clear();
                adapter.addContents(contents);
                adapter.notifyDataSetChanged();
            }

            // A failed request leaves the list empty and shows no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }
}
