/*
 * Vertical grid layout manager that measures every item itself, so its reported height covers all
 * rows and a RecyclerView inside a ScrollView shows the whole grid.
 */
package com.nordatix.android.gzrenshe.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 测量出所有行高度的 GridLayoutManager（纵向），放在 ScrollView 里时整个表格都能显示
 */
public class FullyGridLayoutManager extends GridLayoutManager {

	private final Rect mDecorInsets = new Rect();

	public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		// Disabling auto-measure makes RecyclerView call the onMeasure below.
		return false;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int spanCount = getSpanCount();
		// Each cell gets an equal share of the inner width; pixels left over from the integer
		// division are dropped.
		int columnWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount;

		int height = getPaddingTop() + getPaddingBottom();
		int rowHeight = 0;
		int count = state.getItemCount();
		// Each adapter item is bound, measured at its cell width and recycled right away, and
		// counts as one cell.
		for (int i = 0; i < count; i++) {
			View child = recycler.getViewForPosition(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			calculateItemDecorationsForChild(child, mDecorInsets);
			int horizontal = lp.leftMargin + lp.rightMargin + mDecorInsets.left + mDecorInsets.right;
			int vertical = lp.topMargin + lp.bottomMargin + mDecorInsets.top + mDecorInsets.bottom;
			int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, columnWidth - horizontal), View.MeasureSpec.EXACTLY);
			int childHeightSpec = lp.height >= 0
					? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vertical);
			recycler.recycleView(child);
			// 一行放满或到最后一项时，这一行的高度计入总高度
			if ((i + 1) % spanCount == 0 || i == count - 1) {
				height += rowHeight;
				rowHeight = 0;
			}
		}
		// An exact height from the parent takes precedence over the sum of the rows.
		if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		}
		setMeasuredDimension(widthSize, height);
	}
}
