package com.nordatix.android.gzrenshe.zczl;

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

/**
 * 政策资料一级页面：经办指南、政策法规、人社动态三个Tab
 */
public class ZczlActivity extends AppCompatActivity {
	private TabPageIndicator indicator;
	private ViewPager viewPager;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private TextView editText2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_viewpager_indicator);

		editText2 = (TextView) findViewById(R.id.editText2);
		editText2.setText("政策资料");

		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		initData();

		BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		setTabPagerIndicator();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	class BasePagerAdapter extends FragmentPagerAdapter {
		String[] titles = new String[]{"经办指南", "政策法规", "人社动态"};

		public BasePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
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
		mFragmentList.add(new ZczlFragment1());
		mFragmentList.add(new ZczlFragment2());
		mFragmentList.add(new ZczlFragment3());
	}

	private void setTabPagerIndicator() {
		indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
		indicator.setDividerColor(Color.parseColor("#00000000"));
		indicator.setIndicatorColor(Color.parseColor("#02B6F1"));
		indicator.setTextColorSelected(Color.parseColor("#02B6F1"));
		indicator.setTextColor(Color.parseColor("#a7a7a7"));
		indicator.setTextSize(Tool.sp2px(this, 14));
		indicator.setIndicatorHeight(Tool.dip2px(this, 4));
	}
}
