/*
 * Adapts the image picker's ImageLoader to the app's Glide wrapper for local files. Each path is
 * wrapped as a file Uri and loaded with the app's normal placeholder, which is shown while loading
 * and on error. Only the transformed resource is kept in the disk cache.
 */
package com.jaltalor.jinantimes.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.impl.GlideHelper;
import com.jaltalor.jinantimes.impl.GlideRequestBuilder;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePickerGlideLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideRequestBuilder<Drawable> request;
        // width and height are not used, so no override is set and Glide sizes the image from the
        // ImageView. A null path throws from new File before any request is built.
        request = GlideHelper.with(activity).load(Uri.fromFile(new File(path)));

        request.placeholder(R.mipmap.index_placeholder_normal);
        request.error(R.mipmap.index_placeholder_normal);
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(imageView);
    }


    /**
     * Same settings as displayImage.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideRequestBuilder<Drawable> request;
        request = GlideHelper.with(activity).load(Uri.fromFile(new File(path)));
        request.placeholder(R.mipmap.index_placeholder_normal);
        request.error(R.mipmap.index_placeholder_normal);
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(imageView);
    }
}
