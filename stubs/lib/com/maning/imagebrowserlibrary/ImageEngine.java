// Stand-in for MNImageBrowser 1.2.x (com.maning.imagebrowserlibrary): loads one image of the
// browser into its ImageView; progressView is the page's loading view, for the engine to hide.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
