package com.nordatix.android.gzrenshe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Not a test: the README's start command. It starts the app under Robolectric as the launcher
 * does (MyApplication, then MainActivity from the manifest) against the in-process stand-in
 * server, and prints the texts its first screen shows.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		MainActivity main = main().get();
		View root = main.findViewById(android.R.id.content);
		waitFor(() -> ((android.widget.ListView) main.findViewById(R.id.listview)).getCount() > 1);
		System.out.println("---- " + main.getClass().getSimpleName() + " ----");
		print(root);
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE || !v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
