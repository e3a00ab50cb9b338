/*
 * Binds articles to rows with a title, source name, publish time and an optional cover. The
 * isAccountDetail flag, fixed at construction, hides the name. The cover view is hidden whenever
 * the item has no cover URL, so rows without an image collapse.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.sunshine.SunshineNews;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 阳光号文章列表：标题、封面、平台名和发布时间
 */
public class RecommentAdapter extends BaseRecyclerAdapter<SunshineNews> {
    /**
     * 在某个平台自己的文章列表里不再显示平台名
     */
    private boolean isAccountDetail;

    public RecommentAdapter(Context context, int mode) {
        // By default the name is shown.
        this(context, mode, false);
    }

    public RecommentAdapter(Context context, int mode, boolean isAccountDetail) {
        super(context, mode);
        this.isAccountDetail = isAccountDetail;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new NewsHolder(mInflater.inflate(R.layout.item_sunshine_news, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SunshineNews item, int position) {
        NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.tv_title.setText(item.getTitle());
        // Visibility is set on every bind so that recycled rows stay consistent; the text is still
        // set while the name is hidden.
        newsHolder.tv_name.setVisibility(isAccountDetail ? View.GONE : View.VISIBLE);
        newsHolder.tv_name.setText(item.getPlatformName());
        newsHolder.tv_time.setText(item.getPublishTime());
        // TextUtils.isEmpty is true for both null and "", so either one hides the image and skips
        // the load.
        if (TextUtils.isEmpty(item.getCoverImageUrl())) {
            newsHolder.iv_img.setVisibility(View.GONE);
        } else {
            // Resetting to VISIBLE is needed because a recycled row may have been hidden by an
            // item with no cover.
            newsHolder.iv_img.setVisibility(View.VISIBLE);
            GlideUtil.glideImgWifiSwitchCenterCrop(mContext, item.getCoverImageUrl(), newsHolder.iv_img);
        }
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_img)
        ImageView iv_img;

        NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
