/*
 * Base for screens made of a title, a TabPageIndicator and a ViewPager. A subclass calls init from
 * onCreate with tab titles and the matching fragments, and init sets the layout, fills the pager,
 * then binds and styles the indicator.
 */
package com.nordatix.android.gzrenshe.util;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;

/**
 * 标签页面：标题栏、TabPageIndicator 和 ViewPager（布局 top_viewpager_indicator，样式同 sgxt/CxjmYlbxActivity）
 */
public abstract class TabPagerActivity extends AppCompatActivity {

	/**
	 * 显示标题和各标签页；titles 与 fragments 一一对应
	 */
	protected void init(String title, final String[] titles, final Fragment... fragments) {
		setContentView(R.layout.top_viewpager_indicator);
		((TextView) findViewById(R.id.editText2)).setText(title);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Set before setViewPager, which throws without an adapter. getCount uses titles, so
		// fragments needs an entry at every title index.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		indicator.setViewPager(viewPager);

		// Applied after binding: setIndicatorMode rebuilds the tabs and the text setters restyle
		// them.
		indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
		indicator.setDividerColor(Color.parseColor("#00000000"));
		indicator.setIndicatorColor(Color.parseColor("#02B6F1"));
		indicator.setTextColorSelected(Color.parseColor("#02B6F1"));
		indicator.setTextColor(Color.parseColor("#a7a7a7"));
		indicator.setTextSize(Tool.sp2px(this, 14));
		indicator.setIndicatorHeight(Tool.dip2px(this, 4));
	}

	/**
	 * Only the view with id back does anything here: it closes the screen.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}
}
