/*
 * Base for fragments. onAttach keeps the context and onCreateView inflates getLayout.
 * onViewCreated then calls initEventAndData, so subclasses can find views there. onResume applies
 * the status bar only when a subclass opts in.
 */
package com.tj.tjbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


/**
 * 基础 Fragment：加载布局，视图建好后调用 initEventAndData；
 * immersionBarEnabled() 为 true 时，每次显示调用 initImmersionBar 设置状态栏
 */
public abstract class JBaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set on attach, before any view exists, and nothing here clears it
        // afterwards.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    /**
     * 在本页布局中查找视图（视图建好后可用）
     */
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after the view is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }

    /**
     * 所在的 Activity，未附着时为 null
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Override
    public void onResume() {
        super.onResume();
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * Defaults to false, so initImmersionBar runs only in subclasses that return true.
     */
    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
    }
}
