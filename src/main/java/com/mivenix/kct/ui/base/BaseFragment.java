package com.mivenix.kct.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import org.xutils.x;

/**
 * The base of the app's fragments: inflates an xUtils @ContentView layout, keeps the context, sets up the status bar for fragments that
 * ask for it, and shows a waiting dialog.
 */
public class BaseFragment extends Fragment {

    protected Context context;
    private ProgressDialog dialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * A fragment marked with xUtils' @ContentView gets that layout, its @ViewInject views and its
     * @Event clicks here; one without it has no view unless it makes its own.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment that makes its own view (no @ContentView) gets its @ViewInject views and
        // @Event clicks here, before its own onViewCreated goes on.
        if (!isContentView(getClass())) {
            x.view().inject(this, view);
        }
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    private static boolean isContentView(Class<?> type) {
        for (; type != null && type != BaseFragment.class; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(org.xutils.view.annotation.ContentView.class)) {
                return true;
            }
        }
        return false;
    }

    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /** The activity the fragment is attached to, or null. */
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public void showDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            android.widget.Toast.makeText(getActivity(), msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** A debug line in the log under the fragment's name. */
    protected void p(String msg) {
        android.util.Log.d(getClass().getSimpleName(), msg);
    }
}
