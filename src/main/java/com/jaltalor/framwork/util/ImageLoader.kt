/*
 * Loads a drawable resource or a URL into an ImageView through the project's Glide helper,
 * returning without doing anything when the view is null. The URL variants build one request, set
 * placeholder, error, size and caching on it, and call into(view) last to start the load.
 */
package com.jaltalor.framwork.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jaltalor.jinantimes.impl.GlideHelper
import com.jaltalor.jinantimes.impl.GlideRequestBuilder

object ImageLoader {

    @JvmStatic
    fun loadResource(view: ImageView?, resId: Int?) {
        view ?: return
        // Unlike the URL loaders, no disk cache strategy is set for resource loads.
        GlideHelper.with(view).load(resId).into(view)
    }

    @JvmStatic
    fun loadCached(view: ImageView?, url: String?) {
        view ?: return
        val request: GlideRequestBuilder<Drawable> = GlideHelper.with(view).load(url)
        // RESOURCE stores the decoded, transformed image on disk rather than the original
        // download.
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        request.into(view)
    }

    @JvmStatic
    fun loadSized(view: ImageView?, url: String?, size: Int) {
        view ?: return
        val request: GlideRequestBuilder<Drawable> = GlideHelper.with(view).load(url)
        request.placeholder(size)
        request.error(size)
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        request.into(view)
    }


    @JvmStatic
    fun loadSizedRect(view: ImageView?, url: String?, width: Int, height: Int) {
        view ?: return
        val request: GlideRequestBuilder<Drawable> = GlideHelper.with(view).load(url)
        request.placeholder(width)
        request.error(height)
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        request.into(view)
    }

    @JvmStatic
    fun loadSizedRectTransform(view: ImageView?, url: String?, size: Int, width: Int, height: Int) {
        view ?: return
        val request: GlideRequestBuilder<Drawable> = GlideHelper.with(view).load(url)
        request.placeholder(size)
        request.error(size)
        // override makes Glide decode at width by height pixels, e.g. 200 by 100, instead of the
        // view's measured size.
        request.override(width, height)
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        request.into(view)
    }
}
