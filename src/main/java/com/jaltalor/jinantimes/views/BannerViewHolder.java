/*
 * Supplies pages for an MZBanner: createView builds one center-cropped ImageView, and onBind loads
 * each item's thumbnail into it through ImageLoader.loadCached.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.model.ThumbBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One page of a news banner: the item's picture, cropped to fill the page.
 */
public class BannerViewHolder implements MZViewHolder<ThumbBean> {
    /**
     * Set in createView and used in onBind, so each holder serves the single view it created.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, ThumbBean data) {
        ImageLoader.loadCached(imageView, data.getThumb());
    }
}
