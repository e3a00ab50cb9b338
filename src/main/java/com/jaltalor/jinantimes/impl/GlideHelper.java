package com.jaltalor.jinantimes.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for the other version: with(...) picks the request manager of a view, an
 * activity or a context, and load(...) starts a GlideRequestBuilder of a drawable.
 */
public final class GlideHelper {

    private final RequestManager manager;

    private GlideHelper(RequestManager manager) {
        this.manager = manager;
    }

    public static GlideHelper with(View view) {
        return new GlideHelper(Glide.with(view));
    }

    public static GlideHelper with(FragmentActivity activity) {
        return new GlideHelper(Glide.with(activity));
    }

    public static GlideHelper with(Activity activity) {
        return new GlideHelper(Glide.with(activity));
    }

    public static GlideHelper with(Context context) {
        return new GlideHelper(Glide.with(context));
    }

    public GlideRequestBuilder<Drawable> load(Object model) {
        return new GlideRequestBuilder<>(manager.load(model));
    }
}
