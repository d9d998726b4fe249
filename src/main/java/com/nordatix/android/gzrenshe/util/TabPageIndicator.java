/*
 * Builds one equal-width text tab per page of a bound ViewPager, colours the selected one, and
 * paints dividers plus a strip under the current tab's text that slides as the pager scrolls.
 * setViewPager needs a pager that already has an adapter; it registers a page listener and then
 * builds the tabs. That listener feeds the scroll position to scrollToChild and dispatchDraw, and
 * the selected page to updateTabStyles. Setters called before binding only store their values.
 */
package com.nordatix.android.gzrenshe.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 和 ViewPager 绑定的顶部标签栏：每页一个标签（适配器的页标题，setImg 给出图标时图标在文字上方），
 * 点标签切换页面，选中的标签用选中颜色，下方画指示线。
 */
public class TabPageIndicator extends HorizontalScrollView {

	/**
	 * MODE_WEIGHT_NOEXPAND_SAME：标签平分宽度，指示线和标签文字一样宽
	 */
	public enum IndicatorMode {
		MODE_WEIGHT_NOEXPAND_SAME
	}

	private LinearLayout mTabsContainer;
	private ViewPager mViewPager;
	private ArrayList<Integer> mImgs;
	private IndicatorMode mIndicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;

	/**
	 * Left page of the visible pair and its 0–1 progress toward the next page, as given by
	 * onPageScrolled; dispatchDraw places the strip from these two values.
	 */
	private int mCurrentPosition;
	private float mCurrentPositionOffset;
	private int mSelectedPosition;

	private int mIndicatorColor = Color.parseColor("#02B6F1");
	private int mIndicatorHeight;
	private int mDividerColor = Color.TRANSPARENT;
	private int mDividerWidth;
	private int mDividerPadding;
	private int mTextColor = Color.GRAY;
	private int mTextColorSelected = Color.BLACK;
	private int mTextSize;
	private int mTabPadding;

	private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to the scroller's width so the weight-1 tabs have a width to
		// share.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		mIndicatorHeight = Tool.dip2px(context, 2);
		mDividerWidth = Tool.dip2px(context, 1);
		mDividerPadding = Tool.dip2px(context, 12);
		mTextSize = Tool.sp2px(context, 14);
		mTabPadding = Tool.dip2px(context, 8);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mTabsContainer);
	}

	public void setViewPager(ViewPager pager) {
		mViewPager = pager;
		// buildTabs reads the adapter's count and titles, so the adapter must be set on the pager
		// before binding.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Stored for dispatchDraw, which invalidate schedules, and used to keep the
				// current tab near the centre.
				mCurrentPosition = position;
				mCurrentPositionOffset = positionOffset;
				scrollToChild(position, positionOffset);
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				mSelectedPosition = position;
				updateTabStyles();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Starting from the current item lets the first build mark the right tab before any scroll
		// event arrives.
		mCurrentPosition = pager.getCurrentItem();
		mSelectedPosition = mCurrentPosition;
		buildTabs();
	}

	/**
	 * 每个标签的图标（drawable 资源 id），顺序和页面一致
	 */
	public void setImg(ArrayList<Integer> imgs) {
		// The list is kept, not copied. Tab i shows mImgs.get(i) above its text, and tabs past the
		// list's end get no icon.
		mImgs = imgs;
		if (mViewPager != null) {
			buildTabs();
		}
	}

	public void setIndicatorMode(IndicatorMode indicatorMode) {
		mIndicatorMode = indicatorMode;
		if (mViewPager != null) {
			buildTabs();
		}
	}

	public void setDividerColor(int dividerColor) {
		mDividerColor = dividerColor;
		invalidate();
	}

	public void setIndicatorColor(int indicatorColor) {
		mIndicatorColor = indicatorColor;
		invalidate();
	}

	public void setTextColorSelected(int textColorSelected) {
		mTextColorSelected = textColorSelected;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		mTextColor = textColor;
		updateTabStyles();
	}

	/**
	 * @param textSizePx 文字大小，单位像素
	 */
	public void setTextSize(int textSizePx) {
		mTextSize = textSizePx;
		updateTabStyles();
	}

	/**
	 * @param indicatorHeightPx 指示线高度，单位像素
	 */
	public void setIndicatorHeight(int indicatorHeightPx) {
		mIndicatorHeight = indicatorHeightPx;
		invalidate();
	}

	private void buildTabs() {
		// Clearing first lets setImg and setIndicatorMode rebuild as often as they like without
		// doubling the tabs.
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			// A null title gives an empty label; textWidth then measures 0 and the strip shrinks
			// to a point at the tab's centre.
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(mTabPadding, mTabPadding, mTabPadding, mTabPadding);
			if (mImgs != null && i < mImgs.size()) {
				tab.setCompoundDrawablesWithIntrinsicBounds(0, mImgs.get(i), 0, 0);
				tab.setCompoundDrawablePadding(mTabPadding / 2);
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			// MODE_WEIGHT_NOEXPAND_SAME: 所有标签平分宽度
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
			mTabsContainer.addView(tab, lp);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) mTabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			// With mSelectedPosition 1 and three tabs, only tab 1 gets mTextColorSelected and the
			// selected state.
			tab.setTextColor(i == mSelectedPosition ? mTextColorSelected : mTextColor);
			tab.setSelected(i == mSelectedPosition);
		}
		invalidate();
	}

	private void scrollToChild(int position, float offset) {
		View tab = mTabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		// Example: tab left 600, width 200, offset 0.25 gives 650; an 800-pixel view subtracts
		// 300, so it scrolls to 350. Negative results near the first tab are clamped to 0.
		int scrollX = tab.getLeft() + (int) (offset * tab.getWidth());
		// 选中的标签尽量放在中间
		scrollX -= (getWidth() - tab.getWidth()) / 2;
		scrollTo(Math.max(0, scrollX), 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int count = mTabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();

		// 标签之间的分割线
		mDividerPaint.setColor(mDividerColor);
		mDividerPaint.setStrokeWidth(mDividerWidth);
		// One line at the right edge of each tab except the last, inset by mDividerPadding at top
		// and bottom.
		for (int i = 0; i < count - 1; i++) {
			View tab = mTabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
		}

		// 指示线：和文字同宽，翻页时在两个标签之间平移
		View current = mTabsContainer.getChildAt(mCurrentPosition);
		if (current == null) {
			return;
		}
		float left = textLeft(current);
		float right = textRight(current);
		// Example: current text spans 100–160, next spans 300–380, offset 0.5, so the strip spans
		// 200–270. The last tab has no next tab, so the strip stays put.
		if (mCurrentPositionOffset > 0f && mCurrentPosition < count - 1) {
			View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
			left = left + (textLeft(next) - left) * mCurrentPositionOffset;
			right = right + (textRight(next) - right) * mCurrentPositionOffset;
		}
		mRectPaint.setColor(mIndicatorColor);
		canvas.drawRect(left, height - mIndicatorHeight, right, height, mRectPaint);
	}

	private float textWidth(View tab) {
		// buildTabs only adds TextViews, and their paint carries the size set by updateTabStyles.
		TextView textView = (TextView) tab;
		return textView.getPaint().measureText(textView.getText().toString());
	}

	private float textLeft(View tab) {
		// Text is taken as centred (centre gravity, equal side padding): left 200, width 240 and
		// text width 80 give 280.
		return tab.getLeft() + (tab.getWidth() - textWidth(tab)) / 2f;
	}

	private float textRight(View tab) {
		return textLeft(tab) + textWidth(tab);
	}
}
