// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): called when a load-more starts
// (the content scrolled to its end, or a pull up there).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
