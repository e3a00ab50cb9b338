/*
 * Wraps Glide requests with the app's standard placeholder, error image and crop for news
 * pictures, avatars, stretched images and GIFs. Each request is tied to the lifecycle of the given
 * context.
 */
package com.jaltalor.jinantimes.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltalor.jinantimes.R;

/**
 * 图片加载的常用方式
 */
public class GlideUtil {

    /**
     * 资讯图片：居中裁剪，加载中和失败显示默认图
     */
    public static void glideImgWifiSwitchCenterCrop(Context context, String url, ImageView imageView) {
        // Passes straight to setImageCenterCrop with the same options.
        setImageCenterCrop(context, url, imageView);
    }

    public static void setImageCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_default).error(R.mipmap.image_default))
                .into(imageView);
    }

    /**
     * 头像：圆形裁剪，默认显示头像占位图
     */
    public static void glideHeadCircularCenterCrop(Context context, String url, ImageView imageView) {
        // The circle crop and the portrait placeholder apply to loading, error and null-URL cases
        // alike.
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.portrait).error(R.mipmap.portrait))
                .into(imageView);
    }

    /**
     * 拉伸铺满控件
     */
    public static void setFitXY(Context context, String url, ImageView imageView) {
        // The stretching comes from the view's scale type, so it is set before loading.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // dontTransform stops Glide from cropping the image, so FIT_XY stretches the whole
        // picture.
        Glide.with(context).load(url)
                .apply(new RequestOptions().dontTransform().placeholder(R.mipmap.image_default).error(R.mipmap.image_default))
                .into(imageView);
    }

    public static void glideGif(Context context, String path, ImageView imageView) {
        // asGif decodes the source as an animated GIF; no placeholder or error image is set here.
        Glide.with(context).asGif().load(path).into(imageView);
    }
}
