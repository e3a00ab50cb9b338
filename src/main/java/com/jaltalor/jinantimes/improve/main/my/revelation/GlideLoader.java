/*
 * Each loadImage call starts a Glide request tied to the ImageView's context, so the request
 * follows that context's lifecycle and targets the view it was given.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xzh.imagepicker.utils.ImageLoader;

/**
 * 相册选择器的图片加载器，用Glide按中心裁剪显示缩略图
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
