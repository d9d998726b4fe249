/*
 * Hosts five tabs in a ViewPager with a TabPageIndicator under a fixed title. initData fills the
 * fragment list and the icon list in the same order as the adapter's titles. It must run before
 * the adapter is attached, because getItem reads mFragmentList by position. getCount comes from
 * titles, so the fragments, titles and icons must all stay the same length.
 */
package com.nordatix.android.gzrenshe.sgxt;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.util.TabPageIndicator;
import com.nordatix.android.gzrenshe.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class CxjmYlbxActivity extends AppCompatActivity {
	private TabPageIndicator indicator;
	private ViewPager viewPager;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private ArrayList<Integer> mInts=new ArrayList<Integer>();
	private TextView editText2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_viewpager_indicator);

		editText2 = (TextView) findViewById(R.id.editText2);
		editText2.setText("城乡居民养老保险");
		
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		initData();

		BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		setTabPagerIndicator();

	}

	/**
	 * Only the back id is handled, and it closes the activity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
                finish();
				break;
		}
	}

	class BasePagerAdapter extends FragmentPagerAdapter {
		String[] titles = new String[]{"基本信息","缴费明细","待遇信息","待遇明细","发放汇总"};

		public BasePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance made in initData rather than creating a new one.
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	private void initData() {
		mFragmentList.add(new CxjmFragment1());
		mFragmentList.add(new CxjmFragment2());
		mFragmentList.add(new CxjmFragment3());
		mFragmentList.add(new CxjmFragment4());
		mFragmentList.add(new CxjmFragment5());
		mInts.add(R.drawable.jbxx_top);
		mInts.add(R.drawable.jfmx_top);
		mInts.add(R.drawable.dyxx_top);
		mInts.add(R.drawable.dymx_top);
		mInts.add(R.drawable.ffhz_top);
		// The icons are passed in tab order: index 0 belongs to the first tab and index 4 to the
		// fifth.
		indicator.setImg(mInts);
	}


	private void setTabPagerIndicator() {
		indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
		// An alpha of 00 makes the dividers fully transparent.
		indicator.setDividerColor(Color.parseColor("#00000000"));
		indicator.setIndicatorColor(Color.parseColor("#02B6F1"));
		indicator.setTextColorSelected(Color.parseColor("#02B6F1"));
		indicator.setTextColor(Color.parseColor("#a7a7a7"));
		indicator.setTextSize(Tool.sp2px(this, 14));
		indicator.setIndicatorHeight(Tool.dip2px(this, 4));
	}

}
