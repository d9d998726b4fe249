// Stand-in for MNImageBrowser 1.2.x (com.maning.imagebrowserlibrary): a full-screen image browser.
// show() opens a Dialog (no Activity, so nothing goes in the manifest) holding a ViewPager with one
// page per image URL, starting at the current position; each page is an ImageView, filled by the
// given ImageEngine, with the custom progress view over it; a "n/total" indicator shows unless
// hidden; a tap on an image (or back) closes it. In a Robolectric test the browser is
// ShadowDialog.getLatestDialog(); in its android.R.id.content view, child 0 is a FrameLayout whose
// child 0 is the ViewPager (pages load as the pager lays out).
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {

    private final Context context;
    private int currentPosition;
    private ImageEngine imageEngine;
    private ArrayList<String> imageList = new ArrayList<>();
    private int progressViewLayoutId;
    private boolean fullScreenMode;
    private boolean indicatorHide;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /** Transform_DepthPage is the only animation. */
    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        return this;
    }

    /** Indicator_Number is the only indicator. */
    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        return this;
    }

    /** The layout shown over each image while it loads; without one a ProgressBar. */
    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        progressViewLayoutId = layoutId;
        return this;
    }

    /** True hides the status bar too. */
    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    /** Opens the browser; view is the image it grows from. */
    public void show(View view) {
        final Dialog dialog = new Dialog(context, fullScreenMode
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        indicator.setVisibility(indicatorHide ? View.GONE : View.VISIBLE);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);

        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                View progressView = progressViewLayoutId != 0
                        ? LayoutInflater.from(context).inflate(progressViewLayoutId, page, false) : new ProgressBar(context);
                page.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                imageEngine.loadImage(context, imageList.get(position), image, progressView);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + imageList.size());
            }
        });
        pager.setCurrentItem(currentPosition);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + imageList.size());
        dialog.setContentView(root);
        dialog.show();
    }

    /** The leaving page fades out and shrinks in place while the next slides over it. */
    private static class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position > 1) {
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
                return;
            }
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
