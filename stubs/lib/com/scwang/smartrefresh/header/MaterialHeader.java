// Stand-in for SmartRefreshHeader 1.0.x (com.scwang.smartrefresh): the refresh header, a round
// spinner (a plain ProgressBar) shown over the top of the content while a refresh runs.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    /** This spinner draws no wave behind it, which is what the app asks for (false). */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
