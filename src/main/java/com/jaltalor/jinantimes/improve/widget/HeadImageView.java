/*
 * An image view with no behaviour beyond AppCompatImageView; any shaping of the picture comes from
 * whatever loads it.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 头像 ImageView，圆形裁剪由加载头像的 Glide 请求完成。
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
