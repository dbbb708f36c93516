/*
 * Turns the pager's visibility hints into three callbacks. Hints that arrive before
 * onActivityCreated are ignored; onActivityCreated marks the page prepared and fires the
 * first-visible callback if the page is already visible, and later hints choose between the first,
 * repeat and hidden callbacks. The event-bus registration follows isBindEventBusHere in onCreate
 * and onDestroy, and the message helper is built from getLoadingTargetView once the view exists.
 */
package com.github.cytetec.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.cytetec.library.eventbus.EventCenter;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the older pages shown in a pager. The layout of getContentViewLayoutID is inflated, its
 * views bound (ButterKnife) and initViewsAndEvents runs once the view exists. onFirstUserVisible
 * is called the first time the page is shown to the user, later showings call onUserVisible and
 * hidings onUserInvisible. A page that binds the event bus gets its EventCenter events in onEventComming.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected String TAG_LOG = null;
    protected Context mContext = null;

    /**
     * Cleared the first time onFirstUserVisible fires, so it fires at most once per instance.
     */
    private boolean isFirstVisible = true;
    /**
     * Set in onActivityCreated; until then setUserVisibleHint only records the hint.
     */
    private boolean isPrepared = false;
    private VaryViewHelper mVaryViewHelper = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = getClass().getSimpleName();
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // Inflated with no parent, so the root's layout attributes from the file are not
            // applied.
            View view = inflater.inflate(getContentViewLayoutID(), null);
            ButterKnife.inject(this, view);
            return view;
        }
        // With a layout id of 0 the default gives no view, and onViewCreated, the helper and
        // initViewsAndEvents are then skipped.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVaryViewHelper = new VaryViewHelper(getLoadingTargetView());
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers the page that is already showing when created, such as a pager's current page or
        // a fragment outside a pager, whose hint defaults to true.
        if (getUserVisibleHint()) {
            firstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager sets hints before the page is created; those early calls are dropped and
        // onActivityCreated reads the hint instead.
        if (!isPrepared) {
            return;
        }
        // With pages 0 and 1, page 1 is made hidden: swiping to it gives onFirstUserVisible,
        // swiping back gives page 1 onUserInvisible and page 0 onUserVisible. A prepared page
        // hidden before it was ever shown also gets onUserInvisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                firstVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    private void firstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must answer as in onCreate, since the unregister is skipped otherwise.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * The manager of the pages nested in this page.
     */
    protected FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    protected void readyGo(Class<?> clazz) {
        // getActivity is used, so this works only while the page is attached.
        startActivity(new android.content.Intent(getActivity(), clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        android.content.Intent intent = new android.content.Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        if (msg != null && msg.length() > 0) {
            // mContext comes from onAttach; null or empty messages show nothing.
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, VaryViewHelper.or(msg, "加载中..."), null);
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, VaryViewHelper.or(msg, "暂无数据"), onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, VaryViewHelper.or(msg, "加载失败"), onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        VaryViewHelper.toggle(mVaryViewHelper, toggle, "网络异常，点击屏幕重试~", onClickListener);
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract int getContentViewLayoutID();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();
}
