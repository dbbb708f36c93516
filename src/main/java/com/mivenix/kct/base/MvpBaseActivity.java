package com.mivenix.kct.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.MvpBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * The base of the MVP screens: sets attachLayoutRes() and binds its views, then lets the subclass
 * make its presenter (initInjector), set its listeners (initEvent) and load the first data
 * (getDataForNet(false)). Requests composed with bindToLife() stop when the screen is destroyed.
 */
public abstract class MvpBaseActivity extends AppCompatActivity implements MvpBaseView {

    protected MvpBasePresenter mPresenter;
    private Unbinder unbinder;
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        initInjector();
        initEvent();
        getDataForNet(false);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initEvent();

    protected abstract void getDataForNet(boolean isRefresh);

    /** Ends a request's stream when this screen is destroyed. */
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void ShowNoData() {
    }
}
