/*
 * Builds the home page: a ListView whose header holds an image carousel, with the latest
 * announcements below it and support for pull-to-refresh and load-more. onCreateView inflates and
 * caches the root view; on first load only, it wires the adapter and header, starts the refresh
 * animation and requests carousel data. onActivityCreated then attaches the refresh, load-more and
 * item-click listeners. Announcements are fetched by page through query, and AsyncGet replaces or
 * appends adapter data depending on page_index, while AsyncGetAd feeds initAd, which hands image
 * addresses to the Banner for Glide to load.
 */
package com.nordatix.android.gzrenshe.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordatix.android.gzrenshe.R;
import com.nordatix.android.gzrenshe.adapter.HomePageAdapter;
import com.nordatix.android.gzrenshe.bean.AdBean;
import com.nordatix.android.gzrenshe.bean.NewsBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 首页:轮播图和最新公告
 */

public class OneFragment extends Fragment {
    /**
     * Kept across onCreateView calls so the list, header and adapter are built only once per
     * fragment instance.
     */
    private View rootView;
    private Toast toast;
    private ListView listView;
    private RefreshLayout refreshLayout;
    private HomePageAdapter mAdapter;
    private Banner banner;
    /**
     * Set after the first setup so later onCreateView calls reuse the cached views instead of
     * adding a second header.
     */
    private boolean FirstLoad;//是否已初始化
    private ArrayList<AdBean> mAdBeen;//轮播图
    private ArrayList<NewsBean> mNewsBean;//最新公告
    /**
     * Receives the trimmed page; afterwards mNewsBean refers to this same list, so clearing it for
     * the next response also empties what mNewsBean points to.
     */
    private ArrayList<NewsBean> mNewsBean2 = new ArrayList<>();//临时变量
    private ImageView imageView;//“暂无图片”
    private RequestOptions options;//图片显示的几个属性
    /**
     * The next page to request: it starts at 0, each refresh resets it to 1, and it goes up by one
     * after each page that returns rows.
     */
    private int page_index;
    private ArrayList<String> images = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_page, null);
        }

        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        if (!FirstLoad) {
            mAdapter = new HomePageAdapter(getActivity());
            listView = rootView.findViewById(R.id.listview);
            //Header添加轮播图
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_header, null);
            // The header is added before setAdapter, which older Android versions require, and it
            // takes position 0, which is why clicks subtract one.
            listView.addHeaderView(headerView);
            banner = headerView.findViewById(R.id.banner);
            imageView = headerView.findViewById(R.id.noimg);
            listView.setAdapter(mAdapter);
            refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
            // This only starts the refresh; the listener that loads page 1 is attached in
            // onActivityCreated.
            refreshLayout.autoRefresh();
            FirstLoad = true;
            queryAd();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // refreshLayout and listView are assigned in onCreateView on first load, which runs before
        // this method.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index = 1;
                query(page_index);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses page_index as already advanced by the last successful page, e.g. 2 after
                // page 1 has loaded.
                query(page_index);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    // Position counts the header as 0, so the first news row is 1 and maps to
                    // index 0; a tap on the header gives -1, which throws and is only logged.
                    intent.putExtra("systemid", mAdapter.getNewsBeanAll().get(position - 1).getSYSTEMID());
                    intent.setClass(getActivity(), NewsContentActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 分页查询最新公告
     */
    private void query(int page_index) {
        try {
            // The page number is sent as a string, e.g. 1 becomes "1".
            CommonUtils.getInstance().Api_Reader_Notoken(getActivity(), "rsdt_query", "" + page_index, new AsyncGet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both animations and turns load-more off; only a successful page 1 turns it back on.
     */
    private void Loadfinish() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(true);
    }


    /**
     * Replaces the rows with an empty list; callers do this only for page 1, so a failed load-more
     * keeps the rows already shown.
     */
    private void emptyVISIBLE() {
        mAdapter.refresh(new ArrayList<NewsBean>());//清空最新公告
    }

    /**
     * 轮播图
     */
    private void queryAd() {
        try {
            CommonUtils.getInstance().Api_Reader_Notoken(getActivity(), "RS000001", new AsyncGetAd());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd() {
        // Built here, before banner.start, because GlideImageLoader reads options for every slide
        // it loads.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.home_img2)
                .error(R.drawable.home_img2)
                .priority(Priority.HIGH);
        // Hides the no-image placeholder once carousel data exists.
        imageView.setVisibility(View.GONE);
        //----轮播图初始化------------------------
        for (int i = 0; i < mAdBeen.size(); i++) {
            // Slides follow mAdBeen order, one ADDR per slide.
            images.add(mAdBeen.get(i).getADDR());
        }
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置轮播动画
        banner.setBannerAnimation(Transformer.Accordion);
        //设置轮播图片
        banner.setImages(images);
        banner.start();
    }


    private void getToast(String str) {
        // getActivity returns null once the fragment is detached, so a late response shows nothing
        // instead of crashing.
        if (getActivity() != null) {
            if (toast == null) {
                toast = Toast.makeText(getActivity().getApplicationContext(), str, Toast.LENGTH_SHORT);
            } else {
                toast.setText(str);
            }
            toast.show();
        }
    }


    //轮播部分
    @Override
    public void onStart() {
        //开始轮播
        super.onStart();
        // banner is assigned only during first setup in onCreateView, hence the null check.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        //结束轮播
        super.onStop();
        if (banner != null)
            banner.stopAutoPlay();
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is an entry from images, that is, an ADDR string from the carousel data.
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    class AsyncGet extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            getToast("获取动态信息失败");
            if (page_index == 1)
                emptyVISIBLE();
            Loadfinish();
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String content = new String(responseBody, "UTF-8");// content为json
                JSONObject reStr = JSON.parseObject(content);
                if (reStr == null)
                    return;
                if (reStr.containsKey("result")) {
                    // Both an empty array and an empty object count as no data.
                    if (!"[]".equals(reStr.getString("result")) && !"{}".equals(reStr.getString("result"))) {
                        mNewsBean = (ArrayList<NewsBean>) JSON.parseArray(reStr.getString("result"), NewsBean.class);
                        //只要8个
                        mNewsBean2.clear();
                        //最新公告最多8个
                        for (int i = 0, j = mNewsBean.size() < 9 ? mNewsBean.size() : 8; i < j; i++) {
                            mNewsBean2.add(mNewsBean.get(i));
                        }
                        mNewsBean = mNewsBean2;

                        if (mNewsBean != null) {
                            // Page 1 replaces the rows and re-enables load-more; later pages
                            // append.
                            if (page_index == 1) {
                                mAdapter.refresh(mNewsBean);
                                refreshLayout.finishRefresh(0);
                                refreshLayout.setLoadmoreFinished(false);
                            } else {
                                mAdapter.loadmore(mNewsBean);
                                refreshLayout.finishLoadmore();
                            }
                            // At most 8 rows reach this check, so it is always true and load-more
                            // is turned off after every successful page.
                            if (mNewsBean.size() < 20)
                                refreshLayout.setLoadmoreFinished(true);
                            // Advanced only after rows were shown, so a failed load-more asks for
                            // the same page again.
                            page_index++;
                        } else {
                            Loadfinish();
                        }
                    } else {
                        // An empty page 1 clears the list; an empty later page leaves the list as
                        // it is and just ends loading.
                        if (page_index == 1)
                            emptyVISIBLE();
                        Loadfinish();
                    }
                } else {
                    getToast(reStr.getString("result_msg"));
                    if (page_index == 1)
                        emptyVISIBLE();
                    Loadfinish();
                }
            } catch (Exception e) {
                getToast("获取动态信息失败");
                if (page_index == 1)
                    emptyVISIBLE();
                Loadfinish();
                e.printStackTrace();
            }
        }

    }


    class AsyncGetAd extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            getToast("获取轮播图失败");
            try {
                new String(responseBody, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                String content = new String(responseBody, "UTF-8");// content为json
                JSONObject reStr = JSON.parseObject(content);
                if (reStr == null)
                    return;
                if (reStr.containsKey("result")) {

                    // An empty array skips initAd, so the banner and the no-image view keep their
                    // layout state.
                    if (!"[]".equals(reStr.getString("result"))) {
                        mAdBeen = (ArrayList<AdBean>) JSON.parseArray(reStr.getString("result"), AdBean.class);
                        if (mAdBeen != null) {
                            initAd();
                        }
                    }
                } else {
                    getToast(reStr.getString("result_msg"));
                }
            } catch (Exception e) {
                getToast("获取轮播图失败");
                e.printStackTrace();
            }
        }

    }


}
