/*
 * Shows video search results in a RecyclerView. Each row gets the item's title with every
 * non-overlapping match of the current keyword tinted, the source name, a formatted duration and a
 * center-cropped cover image. setKeyword stores the term, and onBindDefaultViewHolder reads it
 * each time a row is bound. onCreateDefaultViewHolder inflates item_search_video into a
 * VideoHolder, whose fields are filled by ButterKnife.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

import skin.support.content.res.SkinCompatResources;

/**
 * 视频搜索结果，标题中的关键字高亮
 */
public class SearchVideoResultListAdapter extends BaseRecyclerAdapter<StrategyNews> {
    /**
     * The search term, which may be null or empty, in which case no highlighting is done.
     */
    private String keyword;

    public SearchVideoResultListAdapter(Context context, int mode) {
        super(context, mode);
    }

    /**
     * No refresh is triggered here, so only rows bound after this call use the new keyword, and
     * rows already on screen keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new VideoHolder(mInflater.inflate(R.layout.item_search_video, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, StrategyNews item, int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        // A null title becomes "", so indexOf and SpannableString never see null, and the row
        // shows blank text.
        String title = item.getTitle() == null ? "" : item.getTitle();
        SpannableString span = new SpannableString(title);
        // This guard also prevents an endless loop: indexOf("", n) returns n, so an empty keyword
        // would never advance start.
        if (!TextUtils.isEmpty(keyword)) {
            int color = SkinCompatResources.getColor(mContext, R.color.colorPrimaryDark);
            // The search is case-sensitive and runs on the raw title.
            int start = title.indexOf(keyword);
            while (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Resuming after the end of the match makes the matches non-overlapping. For title
                // "abcab" and keyword "ab", the spans cover 0–2 and 3–5, and the next search from
                // 5 returns -1. For "aaa" with "aa", only 0–2 is tinted, because the search from 2
                // finds nothing.
                start = title.indexOf(keyword, start + keyword.length());
            }
        }
        videoHolder.tv_title.setText(span);
        videoHolder.tv_name.setText(item.getSource());
        // Holders are recycled, so the else branch must blank the duration, or a row without video
        // content would show the previous item's time.
        if (item.getVideoContent() != null) {
            videoHolder.tv_video_duration.setText(StringUtils.formatTime(item.getVideoContent().getDuration()));
        } else {
            videoHolder.tv_video_duration.setText("");
        }
        // Prefixing "" turns a null URL into the text "null", so GlideUtil always receives a
        // non-null string.
        GlideUtil.setImageCenterCrop(mContext, "" + item.getImageUrlString(), videoHolder.iv_img);
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_video_duration)
        TextView tv_video_duration;

        VideoHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the matching _ViewBinding class. The
            // Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
