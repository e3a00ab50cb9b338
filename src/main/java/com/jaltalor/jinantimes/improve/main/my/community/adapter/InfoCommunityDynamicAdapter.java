/*
 * Lists community posts with the author's portrait, name, time, text and reply count, and exposes
 * a delete action through OnListener. The isFrom flag is fixed in the constructor. The per-item
 * getCanDel value is checked on every bind, so the delete button can differ from row to row. The
 * owner registers OnListener with setOnListener and receives the item and position. This adapter
 * removes nothing itself.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.CommunityDynamic;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 社区动态列表；社区创建者或本人可删除
 */
public class InfoCommunityDynamicAdapter extends BaseRecyclerAdapter<CommunityDynamic> {
    /**
     * 当前用户是社区的创建者
     */
    private boolean isFrom;
    /**
     * May be null; taps on delete are then ignored.
     */
    private OnListener mOnListener;

    public InfoCommunityDynamicAdapter(Context context, int mode, boolean isFrom) {
        super(context, mode);
        this.isFrom = isFrom;
    }

    public void setOnListener(OnListener listener) {
        this.mOnListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new DynamicHolder(mInflater.inflate(R.layout.item_community_dynamic, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CommunityDynamic item, final int position) {
        DynamicHolder dynamicHolder = (DynamicHolder) holder;
        dynamicHolder.tv_name.setText(item.getNickName());
        dynamicHolder.tv_time.setText(item.getTime());
        dynamicHolder.tv_content.setText(item.getContent());
        dynamicHolder.tv_reply.setText(String.valueOf(item.getReplyCount()));
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), dynamicHolder.iv_portrait);
        // Either flag is enough. With isFrom false, only rows whose getCanDel equals
        // CommunityDynamic.canDelTrue show delete. With isFrom true, every row shows it whatever
        // canDel says. equals is called on the constant, so a null getCanDel counts as false.
        boolean canDel = isFrom || CommunityDynamic.canDelTrue.equals(item.getCanDel());
        dynamicHolder.tv_delete.setVisibility(canDel ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, replacing the one left from the item this recycled
        // holder showed before; item and position are the values captured at bind time.
        dynamicHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.onDelectClick(item, position);
                }
            }
        });
    }

    public interface OnListener {
        void onDelectClick(CommunityDynamic dynamic, int position);
    }

    static class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_comment_num)
        TextView tv_reply;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        /**
         * ButterKnife fills the annotated fields once here, so each bind only sets values on views
         * already found.
         */
        DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
