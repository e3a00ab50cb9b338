/*
 * Adds an optional toolbar whose navigation button goes back, and a title text view that receives
 * setTitle. Layouts without these ids still work because both fields are nullable. It also offers
 * a Glide helper for network images.
 */
package com.jaltalor.jinantimes.improve.base.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltalor.jinantimes.R;

import butterknife.BindView;

/**
 * 带标题栏的页面基类：布局中的 Toolbar(toolbar) 返回上一页，标题显示在 tv_toolbar_title。
 * 子类的 onClick 把未处理的点击交给 super.onClick。
 */
public abstract class BaseTitleActivity extends BaseActivity implements View.OnClickListener {
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Nullable
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
        // ButterKnife has already bound the fields in onCreate before initWidget runs, so null
        // here means the layout has no toolbar.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * setTitle(int) 也经由此方法
     */
    @Override
    public void setTitle(CharSequence title) {
        // super is not called, so the title appears only in this text view.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 子类未处理的点击，基类不做处理
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 加载网络图片，加载中与失败时显示 placeholder
     */
    public void setImageFromNet(ImageView imageView, String url, int placeholder) {
        // The request is tied to this activity's lifecycle through Glide.with(this).
        Glide.with(this).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
