/*
 * Lists special-topic cards, each showing a title and a center-cropped image.
 * onCreateDefaultViewHolder inflates item_special_card into a SpecialHolder. Each bind fills the
 * holder and installs a click listener that copies the card's title, image, share and detail URLs
 * into a new BannerBean, then opens SpecialActivity with it.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.SpecialBean;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 资讯列表中横向滚动的专题卡片，点击进入专题页
 */
public class SpecialListAdapter extends BaseRecyclerAdapter<SpecialBean> {

    public SpecialListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new SpecialHolder(mInflater.inflate(R.layout.item_special_card, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final SpecialBean item, int position) {
        SpecialHolder specialHolder = (SpecialHolder) holder;
        specialHolder.tv_title.setText(item.getTitle());
        GlideUtil.setImageCenterCrop(mContext, "" + item.getImageUrl(), specialHolder.iv_img);
        // setOnClickListener replaces the listener from the holder's previous item, and the final
        // item captured here makes each click open the card currently shown, not the one the
        // holder first displayed.
        specialHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh BannerBean is built on every click, so SpecialActivity.start only ever
                // receives these four fields from the SpecialBean, and any other BannerBean fields
                // keep their defaults.
                BannerBean bannerBean = new BannerBean();
                bannerBean.setTitle(item.getTitle());
                bannerBean.setImageUrl(item.getImageUrl());
                bannerBean.setShareUrl(item.getShareUrl());
                bannerBean.setDetailUrl(item.getDetailUrl());
                SpecialActivity.start(mContext, bannerBean);
            }
        });
    }

    static class SpecialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;

        SpecialHolder(View itemView) {
            super(itemView);
            // Must run before binding, since onBindDefaultViewHolder reads tv_title and iv_img
            // without null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
