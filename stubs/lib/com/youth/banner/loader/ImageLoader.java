// Stand-in for Banner 1.4.x (com.youth.banner): an image loader whose pages are plain ImageViews;
// the app's subclass shows each image with displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
