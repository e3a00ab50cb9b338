/*
 * Implements the picker library's ImageEngine by loading each Uri into an ImageView through the
 * app's Glide wrapper. Every method builds a request with GlideHelper.with(context).load(uri),
 * keeps only the transformed resource in the disk cache, fixes the target size with override, then
 * loads into the view. a and b use the same settings except that b has no center crop. c and d use
 * identical settings: a square size of resize by resize, the given drawable as both placeholder
 * and error image, and no animation.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaltalor.jinantimes.impl.GlideHelper;
import com.jaltalor.jinantimes.impl.GlideRequestBuilder;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    /**
     * The target size is resizeX by resizeY pixels, center-cropped at high priority. No placeholder
     * or error image is set.
     */
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

        GlideRequestBuilder<Drawable> request;
        request = GlideHelper.with(context).load(uri);
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        request.override(resizeX, resizeY);
        request.priority(Priority.HIGH);
        request.centerCrop();
        request.into(imageView);
    }

    /**
     * Same as a but without centerCrop, so no crop transformation is applied to the image.
     */
    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideRequestBuilder<Drawable> request;
        request = GlideHelper.with(context).load(uri);
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        request.override(resizeX, resizeY);
        request.priority(Priority.HIGH);
        request.into(imageView);
    }


    @Override
    public void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideRequestBuilder<Drawable> request;
        request = GlideHelper.with(context).load(uri);

        request.placeholder(placeholder);
        // Passing the placeholder to error as well keeps the same drawable on screen when the load
        // fails.
        request.error(placeholder);
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.override(resize, resize);
        request.dontAnimate();
        request.into(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideRequestBuilder<Drawable> request;

        request = GlideHelper.with(context).load(uri);
        request.placeholder(placeholder);
        request.error(placeholder);
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.override(resize, resize);
        request.dontAnimate();
        request.into(imageView);
    }
}
