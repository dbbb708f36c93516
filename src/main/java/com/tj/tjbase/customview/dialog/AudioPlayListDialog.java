/*
 * Shows a list of songs in a dialog as a vertical RecyclerView driven by PlayListAdapter.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.PlayListAdapter;

import java.util.List;

/**
 * 音频播放列表弹框
 */
public class AudioPlayListDialog extends Dialog {

    private final PlayListAdapter adapter;

    public AudioPlayListDialog(Activity activity, int themeResId, List<SongInfo> songs) {
        super(activity, themeResId);
        // The adapter is made here rather than in onCreate, so setOnItemListener works before the
        // dialog is first shown.
        adapter = new PlayListAdapter(songs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code and becomes the whole content view, so no layout resource is
        // needed.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    public void setOnItemListener(PlayListAdapter.OnItemListener listener) {
        adapter.setOnItemListener(listener);
    }

    /**
     * 列表或当前播放变化后刷新
     */
    public void update() {
        adapter.notifyDataSetChanged();
    }
}
