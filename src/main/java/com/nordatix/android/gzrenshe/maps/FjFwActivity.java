/*
 * Shows a page of four tabs, each an FjFwFragment1 given its own code and label, with an icon for
 * each tab and a styled TabPageIndicator above a ViewPager. onCreate fills mFragmentList and
 * mTabIcons through initData before the adapter is attached, binds the indicator to the pager, and
 * then styles the indicator. BasePagerAdapter serves fragments by position from mFragmentList and
 * titles from its own array, so the two must stay the same length and in the same order.
 */
package com.nordatix.android.gzrenshe.maps;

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

public class FjFwActivity extends AppCompatActivity {
    private TabPageIndicator indicator;
    private BasePagerAdapter adapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TextView editText2;
    private ViewPager viewPager;
    private   ArrayList<Integer> mTabIcons = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_viewpager_indicator);

        // The header text view is reused as the page title.
        editText2 = (TextView) findViewById(R.id.editText2);
        editText2.setText("附近的服务");

        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new BasePagerAdapter(getSupportFragmentManager());

        // Must run before setAdapter, because getItem reads mFragmentList as soon as the pager
        // asks for pages.
        initData();

        viewPager.setAdapter(adapter);
        //和ViewPager绑定在一起，必须放在Viewpager.setAdapter之后
        indicator.setViewPager(viewPager);
        setTabPagerIndicator();
    }
    /**
     * Only the view with id back reacts; it closes the activity. Other ids are ignored.
     */
    public void onClick(View v){
        int id= v.getId();
        if(id==R.id.back){
            finish();
        }
    }
    /*******附近的服务ViewPager和TabPageIndicator的数据******/
    private void initData() {
        FjFwFragment1 jxfwFragment_t1 = new FjFwFragment1();
        jxfwFragment_t1.setInfo("10","经办机构");

        FjFwFragment1 jxfwFragment_t2 = new FjFwFragment1();
        jxfwFragment_t2.setInfo("20","医院");

        FjFwFragment1 jxfwFragment_t3 = new FjFwFragment1();
        jxfwFragment_t3.setInfo("21","门诊或药店");

        FjFwFragment1 jxfwFragment_t4 = new FjFwFragment1();
        jxfwFragment_t4.setInfo("90","自助机");

        mFragmentList.add(jxfwFragment_t1);
        mFragmentList.add(jxfwFragment_t2);
        mFragmentList.add(jxfwFragment_t3);
        mFragmentList.add(jxfwFragment_t4);

        mTabIcons.add(R.drawable.fjfw_t1_img);
        mTabIcons.add(R.drawable.t13_img);
        mTabIcons.add(R.drawable.fjfw_t3_img);
        mTabIcons.add(R.drawable.fjfw_t4_img);
        indicator.setImg(mTabIcons);
    }
    //  代码动态生成UI tab标签设置（也可直接在xml中控制）
    private void setTabPagerIndicator(){
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        // The alpha byte is zero, so the divider is drawn fully transparent.
        indicator.setDividerColor(Color.parseColor("#00000000"));//指示器旁边的分割线
        indicator.setIndicatorColor(Color.parseColor("#02B6F1"));
        indicator.setTextColorSelected(Color.parseColor("#02B6F1"));
        indicator.setTextColor(Color.parseColor("#a7a7a7"));
        // Sizes are converted from sp and dip to pixels so they scale with screen density.
        indicator.setTextSize(Tool.sp2px(this, 14));
        indicator.setIndicatorHeight(Tool.dip2px(this, 4));
    }
    class BasePagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount uses this array's length, which is 4. A longer array would make getItem index
         * past mFragmentList and throw.
         */
        String titles[] = new String[]{"经办机构", "医院", "门诊或药店", "自助机"};

        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData rather than new ones, so each tab keeps the
            // category set by setInfo.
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
}
