/*
 * Shows a list of Comment items as two kinds of row: heading rows, whose view type string equals
 * TITLE, and ordinary comment rows. getItemViewType maps each item to TYPE_TITLE or TYPE_COMMENT,
 * and onCreateDefaultViewHolder inflates the matching layout. onBindDefaultViewHolder fills in
 * either the heading text or the commenter's name, time, text and avatar.
 */
package com.jaltalor.jinantimes.improve.detail.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 视频详情的评论列表，viewType为TITLE的条目是分组标题
 */
public class VideoInfoAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * A Comment's view type must equal this value for the item to be drawn as a heading;
     * VideoInfoActivity sets it on the row it inserts.
     */
    public static final String TITLE = "title";
    /**
     * Both row types are non-zero; a type of 0 from the base class is what hands the choice to
     * this adapter.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_COMMENT = 2;

    public VideoInfoAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public int getItemViewType(int position) {
        // The base class decides first. Any non-zero type from it is returned unchanged, and only
        // 0 falls through to the item check.
        int type = super.getItemViewType(position);
        if (type != 0) {
            return type;
        }
        Comment item = getItem(position);
        // A null item, or any view type other than TITLE, gives a comment row.
        return item != null && TITLE.equals(item.getViewType()) ? TYPE_TITLE : TYPE_COMMENT;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Any type other than TYPE_TITLE gets a comment row.
        if (type == TYPE_TITLE) {
            return new TitleHolder(mInflater.inflate(R.layout.item_video_info_title, parent, false));
        }
        return new CommentHolder(mInflater.inflate(R.layout.item_video_info_comment, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Comment item, int position) {
        // Heading rows show only the item's comment text.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).tv_title.setText(item.getComment());
            return;
        }
        CommentHolder commentHolder = (CommentHolder) holder;
        commentHolder.tv_name.setText(item.getNickName());
        commentHolder.tv_time.setText(item.getTime());
        // An isDelete of 1 shows the fixed deleted-comment string in place of the text; any other
        // value shows the comment.
        if (item.getIsDelete() == 1) {
            commentHolder.tv_content.setText(R.string.comment_del);
        } else {
            commentHolder.tv_content.setText(item.getComment());
        }
        // The avatar URL is loaded into the portrait view through GlideUtil.
        GlideUtil.glideHeadCircularCenterCrop(mContext, item.getHeadImgUrl(), commentHolder.iv_portrait);
    }

    /**
     * Holder for a heading row; its single text view is bound by ButterKnife in the constructor.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a comment row; its portrait, name, time and content views are bound in the
     * constructor.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
