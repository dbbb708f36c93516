/*
 * Lists the related contents of one Content and opens the one the user taps through OpenHandler.
 * setContent must be called before the view is created, because onViewCreated reads the content
 * only once, right after init creates the adapter. With no content, or no related list, the list
 * stays empty.
 */
package com.mivenix.kct.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.video.adapter.VideoRetiveListAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class VideoRelativeFragment extends BaseFragment {

    @ViewInject(R.id.fragment_program_list)
    private RecyclerView video_listView;

    private Content content;
    private List<Content> relatedContents;
    private VideoRetiveListAdapter adapter;

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        getVideoListData();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        video_listView.setLayoutManager(linearLayoutManager);

        adapter = new VideoRetiveListAdapter(getLifecycleActivity());
        adapter.setItemClickListener(new ItemOnClickListener());
        video_listView.setAdapter(adapter);
    }

    private void getVideoListData() {

        if (content == null) {
            return;
        }
        relatedContents = content.getRelatedContents();

        // A null related list leaves the adapter without data, so the list shows no rows.
        if (relatedContents != null) {
            adapter.setVideoList(relatedContents);
            adapter.notifyDataSetChanged();
        }
    }

    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The adapter is expected to store the Content in each item view's tag; that tag is
            // what gets opened.
            Content content = (Content) v.getTag();
            OpenHandler.openContent(context, content);
        }
    }


}
