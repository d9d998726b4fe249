// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): how a header or footer shows
// while it runs (Scale: in place, over the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
