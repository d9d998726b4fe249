/*
 * Shows a menu screen whose onClick opens one of five detail screens, picked by the id of the
 * clicked view, or closes itself on the back view. One Intent is created in onCreate and reused
 * for every click, so onClick relies on onCreate having run first.
 */
package com.nordatix.android.gzrenshe.xxcx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.nordatix.android.gzrenshe.R;

public class DyxxActivity extends AppCompatActivity {

    /**
     * setClass overwrites the previous target on each click, so this one instance serves every
     * button.
     */
    private Intent intent;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyxx);
        intent=new Intent();
    }

    public void onClick(View v){
        // Ids other than the six handled here fall through and do nothing.
        switch (v.getId()){
            case R.id.t1:
                intent.setClass(this, TxdyActivity.class);
                startActivity(intent);
                break;
            case R.id.t2:
                intent.setClass(this, YiliaoDyActivity.class);
                startActivity(intent);
                break;
            case R.id.t3:
                intent.setClass(this, GsdyActivity.class);
                startActivity(intent);
                break;
            case R.id.t4:
                intent.setClass(this, SyudyActivity.class);
                startActivity(intent);
                break;
            case R.id.t5:
                intent.setClass(this, SydyActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
