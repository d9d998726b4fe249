// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the header shown at the top
// while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
