/*
 * Adapter over a list of attachment strings. Every default item inflates the same image layout
 * into an AnnexHolder, and binding hands the string to GlideUtil for a center-cropped load into
 * that holder's iv_img.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 爆料详情的附件（图片或视频地址）缩略图
 */
public class ReportDetailAdapter extends BaseRecyclerAdapter<String> {

    public ReportDetailAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return new AnnexHolder(mInflater.inflate(R.layout.item_report_detail_image, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
        // String concatenation turns a null item into the text "null" rather than passing null on.
        GlideUtil.setImageCenterCrop(mContext, "" + item, ((AnnexHolder) holder).iv_img);
    }

    static class AnnexHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        AnnexHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
