/*
 * Feeds a list of BannerBean entries into a carousel pager with an indicator. Every page is one
 * inflated carousel layout whose holder is kept in the view's tag and reused. Each bind sets the
 * page's labels from the bean's type, loads the bean's image and sets a click listener that opens
 * a screen chosen by the same type. The tab views are blank white views. The list and the context
 * are shared by all pages, and the click handlers read the list again when the click happens.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.util.Util;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class IndicatorAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    List<BannerBean> topicBeans;
    Context mContext;

    public IndicatorAdapter(List<BannerBean> topicBeans, Context mContext) {
        this.topicBeans = topicBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return topicBeans == null ? 0 : topicBeans.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tabs carry no content: a new blank white view is made only when there is none to reuse.
        if (convertView == null) {
            convertView = new View(mContext);
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container) {
        RecommendViewTop viewTop;

        // The holder is made once per inflated view and stored as its tag, so the else branch can
        // get it back without finding the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_recommend_carousel_style, container,
                    false);
            viewTop = new RecommendViewTop(convertView);
            convertView.setTag(viewTop);
        } else {
            viewTop = (RecommendViewTop) convertView.getTag();
        }
        BannerBean topicBean = topicBeans.get(position);
        // Each branch sets all four visibilities because a reused page may still show the labels
        // of the type it was bound to before. For example, a view first bound to a type 1 entry
        // has tv_title hidden, and the type 2 branch must show it again.
        if (topicBean.getType() == 1) {
            viewTop.tv_title.setVisibility(View.GONE);
            viewTop.ll_special.setVisibility(View.VISIBLE);
            viewTop.tv_advertisement.setVisibility(View.GONE);
            viewTop.iv_play.setVisibility(View.GONE);
            // Type 1 puts the title in the special block instead of tv_title.
            viewTop.tv_special_title.setText(topicBeans.get(position).getTitle());
        } else if (topicBean.getType() == 2) {
            // Type 2 is the only case that shows the advertisement label next to the title.
            viewTop.tv_advertisement.setVisibility(View.VISIBLE);
            viewTop.tv_title.setVisibility(View.VISIBLE);
            viewTop.ll_special.setVisibility(View.GONE);
            viewTop.iv_play.setVisibility(View.GONE);
            viewTop.tv_title.setText(topicBeans.get(position).getTitle());
        } else if (topicBean.getType() == 4) {
            viewTop.tv_title.setVisibility(View.VISIBLE);
            viewTop.ll_special.setVisibility(View.GONE);
            viewTop.tv_advertisement.setVisibility(View.GONE);
            viewTop.iv_play.setVisibility(View.GONE);
            viewTop.tv_title.setText(topicBeans.get(position).getTitle());
        }else {
            viewTop.tv_title.setVisibility(View.VISIBLE);
            viewTop.ll_special.setVisibility(View.GONE);
            viewTop.iv_play.setVisibility(View.GONE);
            viewTop.tv_advertisement.setVisibility(View.GONE);
            viewTop.tv_title.setText(topicBeans.get(position).getTitle());
        }

        // The image is loaded only on the main thread; otherwise the reused image view keeps
        // whatever it showed before.
        if (Util.isOnMainThread()) {
            try {
                // Appending an empty string hands the loader a String even if the URL is null; any
                // exception from loading is printed and the page stays without a new image.
                GlideUtil.setImageCenterCrop(mContext, topicBeans.get(position).getImageUrl() + "", viewTop.iv_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new listener replaces the old one on every bind, so a reused view opens the entry of
        // the position it was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is fetched again at click time, so the click follows the list's current
                // entry at this position.
                BannerBean topicBean = topicBeans.get(position);
                if (topicBean.getType() == 1) {           //专题
                    SpecialActivity.start(mContext, topicBean);
                } else if (topicBean.getType() == 2) {
                    // Type 2 opens the web page with an empty share URL, while type 3 passes the
                    // bean's share URL.
                    WebActivity.start(mContext, topicBean.getTitle(), topicBean.getDetailUrl(),
                            topicBean.getImageUrl(), "", null);
                } else if (topicBean.getType() == 3) {
                    WebActivity.start(mContext, topicBean.getTitle(), topicBean.getDetailUrl(),
                            topicBean.getImageUrl(), topicBean.getShareUrl(), null);
                }else if (topicBean.getType() == 4){
                    // Type 4 opens the video screen; the context must be an Activity here, because
                    // it is cast to one before starting.
                    StrategyNews strategyNews = new StrategyNews(true);
                    strategyNews.setImageUrl(topicBean.getImageUrl());
                    strategyNews.setDetailUrl(topicBean.getDetailUrl());
                    strategyNews.setCid(topicBean.getNewsId());
                    strategyNews.setShareUrl(topicBean.getShareUrl());
                    strategyNews.setTitle(topicBean.getTitle());
                    Intent intent = new Intent(mContext, VideoInfoActivity.class);
                    intent.putExtra("bean",strategyNews);
                    intent.putExtra("isFrom",true);
                    ((Activity)mContext).startActivity(intent);

                } else {
                    // Any type from 5 up, or below 1, opens the news detail screen with a
                    // StrategyNews built from the bean's fields.
                    Intent intent=new Intent(mContext, NewsDetailActivity.class);
                    StrategyNews strategyNews = new StrategyNews();
                    strategyNews.setCid(topicBean.getNewsId());
                    strategyNews.setDetailUrl(topicBean.getDetailUrl());
                    strategyNews.setShareUrl(topicBean.getShareUrl());
                    strategyNews.setTitle(topicBean.getTitle());
                    strategyNews.setImageUrl(topicBean.getImageUrl());
                    intent.putExtra("bean",strategyNews);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the views of one carousel page; its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class RecommendViewTop {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.vp_img)
        public ImageView iv_img;
        @BindView(R.id.ll_special)
        public LinearLayout ll_special;
        @BindView(R.id.tv_special_title)
        public TextView tv_special_title;
        @BindView(R.id.tv_advertisement)
        TextView tv_advertisement;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public RecommendViewTop(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
