// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the refresh layout as the app
// drives it; SmartRefreshLayout is the view behind it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableHeaderTranslationContent(boolean enable);

    RefreshLayout setEnableOverScrollBounce(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Starts a refresh shortly after the call; false when a refresh or load-more is running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    /** True: every page is loaded, so reaching the end no longer loads more. */
    RefreshLayout setLoadmoreFinished(boolean finished);
}
