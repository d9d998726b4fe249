/*
 * Shows the static R.layout.fragment layout and loads no data; attachToRoot is false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordatix.android.gzrenshe.R;

public class CbxxFragment5 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment, container, false);
    }


}
