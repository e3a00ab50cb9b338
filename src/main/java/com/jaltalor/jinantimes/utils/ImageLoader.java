/*
 * Loads an image from a URL into an ImageView through Glide, with optional circular clipping and
 * center cropping. The three shorter overloads each fill in one default and hand off to the full
 * overload: a placeholder of 0, an error image equal to the placeholder, and crop set to true only
 * for a CircleImageView. The full overload takes one of five paths. An empty URL shows the
 * placeholder at once. A CircleImageView gets a Bitmap wrapped in a circular drawable, with or
 * without centerCrop. Any other view gets a plain Glide load, with or without centerCrop. Every
 * Glide path uses DiskCacheStrategy.ALL with the same placeholder and error resources.
 */
package com.jaltalor.jinantimes.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jaltalor.jinantimes.utils.glide.GlideRequests;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImageLoader {

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private ImageLoader() {
    }

    public static void loadImage(GlideRequests requests, ImageView imageView, String url) {
        // No placeholder is given, so resource 0 is passed down and also becomes the error image.
        loadImage(requests, imageView, url, 0);
    }

    public static void loadImage(GlideRequests requests, ImageView imageView, String url, int holderImage) {
        // One resource serves as both the loading placeholder and the error image.
        loadImage(requests, imageView, url, holderImage, holderImage);
    }

    public static void loadImage(GlideRequests requests, ImageView imageView, String url, int holderImage, int errorImage) {
        // Crop defaults to true only for a CircleImageView, so a circle view loaded through this
        // overload is center-cropped before it is rounded.
        boolean isCircleImageview = imageView instanceof CircleImageView;
        loadImage(requests, imageView, url, holderImage, errorImage, isCircleImageview);
    }

    public static void loadImage(GlideRequests requests, ImageView imageView, String url, int holderImage, int errorImage, boolean crop) {
        //检查url值
        if (TextUtils.isEmpty(url)) {
            // A null or empty url starts no request: the holder resource is shown directly and
            // errorImage is not used on this path.
            imageView.setImageResource(holderImage);
        } else if (imageView instanceof CircleImageView) {
            //判断是否是CircleImageView（圆形），如果是直接生成加载图片时的图片
            if (crop) {
                //生成加载图片
                requests.asBitmap().load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(holderImage).error(errorImage)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Glide passes the decoded bitmap here, and setCircular(true)
                                // clips it to a circle before it replaces the view's drawable.
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                //开始显示图片
                                view.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } else {
                // This is the same circular wrapping, but the bitmap keeps Glide's default scaling
                // instead of centerCrop.
                requests.asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(holderImage).error(errorImage)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                view.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        } else {
            if (crop) {
                // Views that are not circular get Glide's default drawable loaded straight into
                // them, with no rounding.
                requests.load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(holderImage).error(errorImage)
                        .into(imageView);
            } else {
                requests.load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(holderImage).error(errorImage)
                        .into(imageView);
            }
        }
    }
}
