/*
 * Shows a list of pseudo videos that is passed in through the fragment arguments under the key
 * "VIDEO_LIST". The layout comes from @ContentView, and onViewCreated gives the list to a new
 * adapter on the RecyclerView.
 */
package com.mivenix.kct.ui.liveroom;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.PseudoVideo;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.liveroom.adapter.PseudoVideoListAdapter;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_pseudo_video_list)
public class PseudoVideoListFragment extends BaseFragment {
    private List<PseudoVideo> pseudoVideos;


    /**
     * The cast fails with ClassCastException if the list's class is not Serializable.
     */
    public static PseudoVideoListFragment newInstance(List<PseudoVideo> pseudoVideos) {
        PseudoVideoListFragment fragment = new PseudoVideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable("VIDEO_LIST", (Serializable) pseudoVideos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the list stays null, and the adapter is still created with null.
        if (bundle == null)
            return;
        pseudoVideos = (List<PseudoVideo>) bundle.getSerializable("VIDEO_LIST");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        PseudoVideoListAdapter adapter = new PseudoVideoListAdapter(pseudoVideos);
        recyclerView.setAdapter(adapter);
    }
}
