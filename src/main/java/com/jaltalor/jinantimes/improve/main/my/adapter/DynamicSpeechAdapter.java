/*
 * Lists a user's dynamic speech entries in a RecyclerView, binding name, content, time, avatar
 * and, when an audio URL exists, a voice bar with its duration. The owner reports playback through
 * setDynamic, and onBindDefaultViewHolder highlights the voice bar of the entry whose id matches
 * while playType is 1. setDynamic does not refresh rows itself. Taps on the voice bar, the delete
 * text and the content are forwarded with the item and its position to one OnClickListener.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.DynamicSpeech;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 我的动态发言：内容、时间、语音条（播放中高亮）和删除
 */
public class DynamicSpeechAdapter extends BaseRecyclerAdapter<DynamicSpeech> {
    /**
     * May stay null; each tap checks it before calling.
     */
    private OnClickListener mOnClickListener;
    /**
     * 正在播放的条目，playType为1时表示播放中
     */
    private DynamicSpeech mPlaying;
    /**
     * Any value other than 1 marks no row as playing.
     */
    private int playType;

    public DynamicSpeechAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Only stores state; rows show the new highlight the next time they are bound.
     */
    public void setDynamic(DynamicSpeech dynamic, int type) {
        this.mPlaying = dynamic;
        this.playType = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new SpeechHolder(mInflater.inflate(R.layout.item_dynamic_speech, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final DynamicSpeech item, final int position) {
        SpeechHolder speechHolder = (SpeechHolder) holder;
        speechHolder.tv_name.setText(item.getNickName());
        speechHolder.tv_content.setText(item.getContent());
        speechHolder.tv_time.setText(item.getCreateTime());
        // Prefixing an empty string turns a null URL into the text "null" instead of passing null
        // to the loader.
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), speechHolder.iv_portrait);
        if (TextUtils.isEmpty(item.getAudioUrl())) {
            speechHolder.ll_voice.setVisibility(View.GONE);
        } else {
            speechHolder.ll_voice.setVisibility(View.VISIBLE);
            // The duration is followed by a double-quote mark, so 15 shows as 15 with a quote
            // after it.
            speechHolder.tv_duration.setText(item.getDuration() + "\"");
            // Selected only when both ids match and playType is 1; with no playing entry every
            // voice bar is unselected.
            speechHolder.ll_voice.setSelected(mPlaying != null && mPlaying.getId() == item.getId() && playType == 1);
        }
        // Listeners are replaced on each bind so they capture this row's item and the position it
        // had at bind time.
        speechHolder.ll_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onPlayClick(item, position);
            }
        });
        speechHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onDelectClick(item, position);
            }
        });
        speechHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onItemClick(item, position);
            }
        });
    }

    public interface OnClickListener {
        void onDelectClick(DynamicSpeech data, int postion);

        void onPlayClick(DynamicSpeech data, int postion);

        void onItemClick(DynamicSpeech data, int postion);
    }

    static class SpeechHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_voice)
        LinearLayout ll_voice;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        SpeechHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DynamicSpeechAdapter$SpeechHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
