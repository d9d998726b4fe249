// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): the options of one gallery opening.
// forResult starts the platform's picker (ACTION_GET_CONTENT of "image/*", with EXTRA_ALLOW_MULTIPLE
// when MULTIPLE mode allows more than one) for the caller's request code; the items come back in
// onActivityResult and PictureSelector.obtainMultipleResult reads them (at most maxSelectNum).
// The platform picker has its own grid and preview and knows nothing of the earlier selection, so
// minSelectNum, imageSpanCount, previewImage and selectionMedia change nothing; compress is always
// on (every item gets a readable copy as its compressPath).
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private final int themeStyle;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType, int themeStyle) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.themeStyle = themeStyle;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == PictureConfig.TYPE_VIDEO ? "video/*" : mimeType == PictureConfig.TYPE_AUDIO ? "audio/*" : "image/*");
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.maxResults = max;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the items full screen (a Dialog in the theme style, else a black full-screen one), one
     * page each starting at position; a tap closes it.
     */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, themeStyle != 0 ? themeStyle : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LocalMedia media = medias.get(position);
                ImageView image = new ImageView(activity);
                Glide.with(activity).load(media.getCompressPath() != null ? media.getCompressPath() : media.getPath()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
