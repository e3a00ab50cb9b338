/*
 * Shows picked media as a grid of cells. An item with an empty path becomes the add cell, with the
 * add icon and no delete button. Any other item loads its path with Glide and shows the delete
 * button. Delete taps go to the listener set by setOnDelListener, together with the holder's
 * current position. This class never removes items itself; removing the item is left to that
 * listener.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.xzh.imagepicker.bean.MediaFile;

/**
 * 爆料的图片/视频九宫格：没有路径的条目是"添加"格，其余可删除
 */
public class ReportImageAdapter extends BaseRecyclerAdapter<MediaFile> {
    /**
     * May stay null; delete taps are then ignored.
     */
    private OnDelListener mOnDelListener;

    public ReportImageAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnDelListener(OnDelListener listener) {
        this.mOnDelListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ImageHolder(mInflater.inflate(R.layout.item_report_image, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, MediaFile item, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        if (TextUtils.isEmpty(item.getPath())) {
            imageHolder.iv_del.setVisibility(View.GONE);
            imageHolder.iv_img.setImageResource(R.mipmap.ic_report_add);
        } else {
            imageHolder.iv_del.setVisibility(View.VISIBLE);
            // centerCrop scales the media to fill the view and crops whatever overflows.
            Glide.with(mContext).load(item.getPath()).apply(new RequestOptions().centerCrop()).into(imageHolder.iv_img);
        }
        imageHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDelListener != null) {
                    // getAdapterPosition is read at tap time, not at bind time, so the reported
                    // index stays correct after earlier cells are removed. While a removal is
                    // pending it can be RecyclerView.NO_POSITION (-1).
                    mOnDelListener.del(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnDelListener {
        void del(int position);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_del)
        ImageView iv_del;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
