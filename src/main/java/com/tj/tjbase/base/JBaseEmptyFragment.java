/*
 * Fragment whose view is an empty FrameLayout, for places that need a fragment but have nothing to
 * show.
 */
package com.tj.tjbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 空白页（占位，例如未登录时）
 */
public class JBaseEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code rather than inflated, so no layout resource is needed and
        // container is not used.
        return new FrameLayout(inflater.getContext());
    }
}
