/*
 * Lists keyword rows that each show a TopicCatContentListBean's name, and reports the position of
 * a tapped row to the listener given at construction. convert binds the text and installs a fresh
 * click handler on every bind, and that handler reads the holder's position only when the tap
 * happens.
 */
package com.jaltalor.jinantimes.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.TopicCatContentListBean;

import java.util.List;

public class EmergencyDeployKeywordAdapter extends BaseQuickAdapter<TopicCatContentListBean, BaseViewHolder> {

    private OnKeywordClickListener listener;


    public EmergencyDeployKeywordAdapter(String nothing,
                                         @Nullable List<TopicCatContentListBean> data,
                                         OnKeywordClickListener listener) {
        super(R.layout.item_news_topic_keywords, data);
        this.listener = listener;
    }

    private void handleKeywordClick(BaseViewHolder helper, View v) {
        // The layout position is read at click time, not at bind time, so the reported index
        // follows the row after items shift. A null listener makes the tap throw.
        listener.onKeywordSelected(helper.getLayoutPosition());
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCatContentListBean item) {
        helper.setText(R.id.news_topic_keywords_item_title, item.getName());
        helper.itemView.setOnClickListener(v -> handleKeywordClick(helper, v));
    }

    public interface OnKeywordClickListener {
        void onKeywordSelected(int position);
    }
}
