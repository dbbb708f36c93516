package com.mivenix.kct.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.MvpBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * The base of the MVP fragments: inflates attachLayoutRes() and binds its views, then lets the
 * subclass make its presenter (initInjector), set its listeners (initEvent) and load the first
 * data (getDataForNet(false)). Requests composed with bindToLife() stop when the view goes.
 */
public abstract class MvpBaseFragment extends Fragment implements MvpBaseView {

    protected MvpBasePresenter mPresenter;
    private Unbinder unbinder;
    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initInjector();
        initEvent();
        getDataForNet(false);
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(this);
        super.onDestroyView();
    }

    /** The views stay bound until here: subclasses use them in onDestroyView after super.onDestroyView(). */
    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initEvent();

    protected abstract void getDataForNet(boolean isRefresh);

    /** Ends a request's stream when this fragment's view is destroyed. */
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(viewDestroyed);
    }

    /** This fragment as its view, for the request callbacks written inside other objects. */
    public MvpBaseFragment getThis() {
        return this;
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void showNetError() {
    }

    @Override
    public void ShowNoData() {
    }
}
