// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the load-more footer, a small
// spinner (a plain ProgressBar) shown over the bottom of the content while a load-more runs.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends ProgressBar implements RefreshFooter {

    public BallPulseFooter(Context context) {
        super(context);
    }

    /** The spinner keeps its size in place (Scale, the style the app asks for). */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
