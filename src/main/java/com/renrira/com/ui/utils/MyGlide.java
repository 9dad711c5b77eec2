/*
 * Loads the image at url into the view through Glide, with no placeholder, size or other option
 * given.
 */
package com.renrira.com.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MyGlide {
    public static void GlideImageNoSize(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
