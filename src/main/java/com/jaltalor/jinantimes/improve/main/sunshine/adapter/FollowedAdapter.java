/*
 * Lists accounts with a portrait, name, brief and a subscribe toggle. Each bind sets the toggle's
 * text, color and background from the item's signStatus. It also installs a listener that reports
 * the bind position and the item id through OnFollowListeren. The adapter itself never changes
 * signStatus, so a row changes only when its item is updated and bound again.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.widget.HeadImageView;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 阳光号平台列表：头像、名称、简介和订阅按钮，订阅交给调用者处理
 */
public class FollowedAdapter extends BaseRecyclerAdapter<SunShineAttention> {
    /**
     * Null until set; taps on the toggle then do nothing.
     */
    private OnFollowListeren mOnFollowListeren;

    public FollowedAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnFollowListeren(OnFollowListeren listener) {
        this.mOnFollowListeren = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new FollowedHolder(mInflater.inflate(R.layout.item_followed, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final SunShineAttention item, final int position) {
        FollowedHolder viewHolder = (FollowedHolder) holder;
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_brief.setText(item.getBrief());
        // 状态1为未订阅
        if (item.getSignStatus() == 1) {
            // Any value other than 1 takes the subscribed style below; for example, 0 and 2 both
            // show already_subscribe.
            viewHolder.tv_follow.setTextColor(mContext.getResources().getColor(R.color.text_theme));
            viewHolder.tv_follow.setBackgroundResource(R.drawable.bg_news_theme);
            viewHolder.tv_follow.setText(R.string.subscribe);
        } else {
            viewHolder.tv_follow.setTextColor(mContext.getResources().getColor(R.color.text_main));
            viewHolder.tv_follow.setBackgroundResource(R.drawable.bg_news_gray);
            viewHolder.tv_follow.setText(R.string.already_subscribe);
        }
        // Both states share this listener, so the receiver must work out from the item's current
        // status whether to subscribe or unsubscribe.
        viewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFollowListeren != null) {
                    // position is the index at bind time; the item is captured, so the id matches
                    // the account the row showed when it was bound.
                    mOnFollowListeren.attention(position, item.getId());
                }
            }
        });
        GlideUtil.glideHeadCircularCenterCrop(mContext, item.getIcon(), viewHolder.iv_portrait);
    }

    /**
     * Called with the row position and the account id on each toggle tap, in either state.
     */
    public interface OnFollowListeren {
        void attention(int position, int id);
    }

    static class FollowedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        HeadImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_brief)
        TextView tv_brief;
        @BindView(R.id.tv_follow)
        TextView tv_follow;

        FollowedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
