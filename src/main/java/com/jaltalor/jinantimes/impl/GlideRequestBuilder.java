/*
 * Collects Glide options on one RequestOptions and applies them to the wrapped RequestBuilder only
 * when into(...) is called. Each setter returns this so calls chain, and a later call to the same
 * setter replaces the earlier value the way RequestOptions does. Both into overloads return
 * Glide's own target, so callers can keep it to clear or reuse the load.
 */
package com.jaltalor.jinantimes.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * One Glide request of the other version: the options its callers set, then into(...).
 */
public final class GlideRequestBuilder<T> {

    private final RequestBuilder<T> request;
    /**
     * Every setter reassigns this with the RequestOptions Glide returns, so the chain keeps
     * working whether Glide hands back the same instance or a copy.
     */
    private RequestOptions options = new RequestOptions();

    GlideRequestBuilder(RequestBuilder<T> request) {
        this.request = request;
    }

    public GlideRequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public GlideRequestBuilder<T> placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public GlideRequestBuilder<T> placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    public GlideRequestBuilder<T> error(int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    public GlideRequestBuilder<T> error(Drawable drawable) {
        options = options.error(drawable);
        return this;
    }

    public GlideRequestBuilder<T> override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public GlideRequestBuilder<T> priority(Priority priority) {
        options = options.priority(priority);
        return this;
    }

    public GlideRequestBuilder<T> dontAnimate() {
        options = options.dontAnimate();
        return this;
    }

    public GlideRequestBuilder<T> centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        // Options are applied here rather than in each setter, so setters may be called in any
        // order before into.
        return request.apply(options).into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        return request.apply(options).into(target);
    }
}
