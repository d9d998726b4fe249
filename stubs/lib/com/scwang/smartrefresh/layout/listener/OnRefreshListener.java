// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): called when a refresh starts
// (autoRefresh or a pull down at the top of the content).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
