/*
 * Shows each CloudBaikeBean as one row whose tv_word text is the bean's word, and hands a tap on
 * the row to an optional ItemClick listener. BaseRecyclerAdapter calls onCreateDefaultViewHolder
 * to inflate item_baike and onBindDefaultViewHolder to fill it. The listener is read when the tap
 * happens, so setItemClick may be called before or after items are bound.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.CloudBaikeBean;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

/**
 * 新闻详情中的百科词条，点击交给调用者
 */
public class BaiKeAdapter extends BaseRecyclerAdapter<CloudBaikeBean> {
    /**
     * Null until setItemClick is called, and while it is null taps on rows do nothing.
     */
    private ItemClick mItemClick;

    public BaiKeAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false, so the RecyclerView adds the row to parent itself.
        return new BaiKeItemHolder(mInflater.inflate(R.layout.item_baike, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CloudBaikeBean item, int position) {
        BaiKeItemHolder baiKeHolder = (BaiKeItemHolder) holder;
        baiKeHolder.tv_word.setText(item.getWord());
        // A fresh listener is set on every bind, so a recycled row reports the item it shows now,
        // not the one it showed before.
        baiKeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.baiKe(item);
                }
            }
        });
    }

    public interface ItemClick {
        void baiKe(CloudBaikeBean cloudBaiBean);
    }

    static class BaiKeItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tv_word;

        BaiKeItemHolder(View itemView) {
            super(itemView);
            // Fills tv_word, which onBindDefaultViewHolder reads, so this must run before the
            // holder is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
