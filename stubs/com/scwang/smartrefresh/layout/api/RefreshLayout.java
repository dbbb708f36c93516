// Stand-in for SmartRefreshLayout 1.x (not served): com.scwang.smartrefresh.layout.api.RefreshLayout, on the served 2.x.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The 1.x refresh layout: the served 2.x one, with listeners that are told of this 1.x type. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
