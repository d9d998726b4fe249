/*
 * Lists the service outlets passed in the intent and opens a tapped outlet in whichever map app
 * handles geo URIs. The same mFjfwBeen list backs both the adapter rows and the click handler, so
 * a row position points to the same outlet in each. A missing extra falls back to an empty list,
 * and the list's empty view then fills the screen.
 */
package com.nordatix.android.gzrenshe.maps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.bean.FjfwBean;
import com.nordatix.android.gzrenshe.util.Tool;

import java.util.ArrayList;

/**
 * 服务网点位置：列出 FjFwFragment1 选中的网点（一个或当前列表的全部），点一个网点用手机上的地图应用打开它的位置
 */
public class OverlayActivity extends AppCompatActivity {
    /**
     * Outlets to show; set once in onCreate and read by both the adapter and the click listener.
     */
    private ArrayList<FjfwBean> mFjfwBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        mFjfwBeen = (ArrayList<FjfwBean>) getIntent().getSerializableExtra("mFjfwBeen");
        // Without the extra the list is empty rather than null, so getCount returns 0 and the
        // empty view appears instead of a crash.
        if (mFjfwBeen == null) {
            mFjfwBeen = new ArrayList<>();
        }
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(new OverlayAdapter(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMap(mFjfwBeen.get(position));
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * geo:纬度,经度?q=纬度,经度(网点名称)
     */
    private void showMap(FjfwBean bean) {
        // Worked example: JGWD 26.5, JGJD 106.7 and name X give the point "26.5,106.7" and the URI
        // geo:26.5,106.7?q= followed by the encoded "26.5,106.7(X)", so the map centres on the
        // outlet and labels it.
        String point = bean.getJGWD() + "," + bean.getJGJD();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + Uri.encode(point + "(" + bean.getJGMC() + ")")));
        // startActivity throws when no installed app accepts geo URIs, and the toast is shown in
        // place of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Tool.getInstance().getToast("没有可以打开地图的应用", this);
        }
    }

    class OverlayAdapter extends BaseAdapter {
        private Context context;

        OverlayAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mFjfwBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mFjfwBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when the list hands back a convertView, so all four text fields are
            // overwritten on every call to keep stale values from showing.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.overlay_item, parent, false);
            }
            FjfwBean bean = mFjfwBeen.get(position);
            ((TextView) convertView.findViewById(R.id.t1)).setText(bean.getJGMC());
            ((TextView) convertView.findViewById(R.id.t2)).setText("地址：" + bean.getJGDZ());
            ((TextView) convertView.findViewById(R.id.t3)).setText("电话：" + bean.getTEL());
            ((TextView) convertView.findViewById(R.id.t4)).setText("服务时间：" + bean.getFWSJ());
            return convertView;
        }
    }
}
