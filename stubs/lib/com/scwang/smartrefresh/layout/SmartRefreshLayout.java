// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): a layout that hosts the content
// view declared inside it (a ListView, RecyclerView, ScrollView...), filling it, and runs refresh and
// load-more for it.
//
// Refresh: autoRefresh() posts the start to the main looper (so a listener set right after the call
// is in time) and returns true; a pull down while the content is at its top does the same. While a
// refresh runs the header (made by the default header creator) shows over the top of the content
// until finishRefresh.
// Load-more: after every layout or scroll of the window (ViewTreeObserver pre-draw), the layout looks
// at the first list or scroll view in its content. When that view has been scrolled to its end (it
// can scroll back up but no further down), the load-more listener is posted to the main looper, once
// per reach of the end: not while a refresh or load-more runs, nor after setLoadmoreFinished(true),
// nor with setEnableLoadmore(false)/setEnableAutoLoadmore(false); it fires again only after the
// content has left its end (new rows appended) and reached it again. A pull up at the end starts it
// too. In a Robolectric test: listView.setSelection(listView.getCount() - 1) (or recyclerView
// .scrollToPosition(last)), then idle the main looper: the listener runs. The footer shows over the
// bottom of the content until finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import android.support.v4.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean loadmoreFinished;
    private boolean refreshing;
    private boolean loading;
    /** True once the current reach of the content's end has been handled. */
    private boolean endHandled;

    private final int touchSlop;
    private final float pullDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;

    private final ViewTreeObserver.OnPreDrawListener endWatcher = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkEnd();
            return true;
        }
    };

    private final Runnable startRefresh = new Runnable() {
        @Override
        public void run() {
            header.setVisibility(VISIBLE);
            if (refreshListener != null) {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            } else {
                finishRefresh(0);
            }
        }
    };

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            header.setVisibility(GONE);
        }
    };

    private final Runnable startLoadmore = new Runnable() {
        @Override
        public void run() {
            loadmoreListener.onLoadmore(SmartRefreshLayout.this);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
        header = headerCreater != null ? headerCreater.createRefreshHeader(context, this).getView()
                : new MaterialHeader(context);
        footer = footerCreater != null ? footerCreater.createRefreshFooter(context, this).getView()
                : new BallPulseFooter(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        super.addView(header, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        super.addView(footer, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    /** Content goes below the header and footer (drawn first) and fills the layout. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == header || child == footer) {
            super.addView(child, index, params);
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            lp.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        int contentCount = getChildCount() - 2;
        super.addView(child, index < 0 || index > contentCount ? contentCount : index, lp);
    }

    // The header always shows over the content (the app asks for false).
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        return this;
    }

    // The content always springs back after a pull (the app asks for true).
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        post(startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        if (delayed > 0) {
            postDelayed(endRefresh, delayed);
        } else {
            endRefresh.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(endWatcher);
        super.onDetachedFromWindow();
    }

    /** The first list or scroll view in the content, else the content itself. */
    private View scrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                View target = findScrollable(child);
                return target != null ? target : child;
            }
        }
        return null;
    }

    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canLoadmore() {
        return enableLoadmore && !loadmoreFinished && !refreshing && !loading && loadmoreListener != null;
    }

    private void checkEnd() {
        View target = scrollTarget();
        boolean atEnd = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
        if (!atEnd) {
            endHandled = false;
        } else if (!endHandled && enableAutoLoadmore && canLoadmore()) {
            endHandled = true;
            loadmore();
        }
    }

    private void loadmore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        post(startLoadmore);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    /** A pull down starts at the content's top, a pull up at its end when more can be loaded. */
    private void startDrag(float dy) {
        View target = scrollTarget();
        if (dragging != 0 || target == null || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && !target.canScrollVertically(1) && canLoadmore()) {
            dragging = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = scrollTarget();
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                if (dragging != 0) {
                    target.setTranslationY(dragging > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    target.animate().translationY(0);
                    boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= pullDistance;
                    if (far && dragging > 0 && !refreshing && !loading) {
                        refreshing = true;
                        startRefresh.run();
                    } else if (far && dragging < 0 && canLoadmore()) {
                        endHandled = true;
                        loadmore();
                    }
                    dragging = 0;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
