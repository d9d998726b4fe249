/*
 * Checks MainActivity's starting state: three labelled bottom tabs, the first fragment shown, and
 * the 我的 tab in its logged-out layout.
 */
package com.nordatix.android.gzrenshe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.fragment.OneFragment;
import com.nordatix.android.gzrenshe.fragment.ThreeFragment;
import com.nordatix.android.gzrenshe.fragment.TwoFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	@Test
	public void startsWithThreeTabsAndMyTabLoggedOut() {
		MainActivity main = main().get();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs);
		assertEquals(3, tabs.getChildCount());
		String[] titles = {"首页", "服务", "我的"};
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("one") instanceof OneFragment);
		assertFalse(main.getSupportFragmentManager().findFragmentByTag("one").isHidden());
		// The second fragment already exists before its tab is opened.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("two") instanceof TwoFragment);
		// Opening the third tab hides the first one.
		View my = tab(main, 2);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("three") instanceof ThreeFragment);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("one").isHidden());
		// With nobody logged in, the login area is visible and btn_lin stays hidden.
		assertEquals(View.VISIBLE, my.findViewById(R.id.dlLin).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.btn_lin).getVisibility());
	}
}
