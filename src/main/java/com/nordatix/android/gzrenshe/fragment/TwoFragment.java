/*
 * Shows the fragment_two layout and holds no state.
 */
package com.nordatix.android.gzrenshe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordatix.android.gzrenshe.R;

public class TwoFragment extends Fragment {
	
	/**
	 * Fragments need a public no-argument constructor so the system can recreate them after
	 * process death.
	 */
	public TwoFragment(){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_two, container, false);
	}
	
}
