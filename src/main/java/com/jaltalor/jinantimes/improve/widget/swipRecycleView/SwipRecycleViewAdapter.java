/*
 * News list adapter on BaseRecyclerAdapter. It colors every occurrence of a search keyword red in
 * titles and, in edit mode, shows a checkbox on each row. The selection is a set of item objects
 * kept separately from mItems. Operations that change the list or the selection reconcile the two
 * and refresh rows so the checkboxes match. Counting, id collection and deletion act only on items
 * that are both listed and selected.
 */
package com.jaltalor.jinantimes.improve.widget.swipRecycleView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 资讯列表（收藏/历史、搜索结果）：标题中的搜索关键词标红；编辑模式下每行显示勾选框，可全选、删除选中项
 */
public class SwipRecycleViewAdapter extends BaseRecyclerAdapter<StrategyNews> {

    /**
     * HashSet membership follows StrategyNews equals and hashCode, so an equal item reloaded into
     * the list still counts as selected.
     */
    private final Set<StrategyNews> mSelected = new HashSet<>();
    private boolean mCheck;
    private String mKeyword;

    public SwipRecycleViewAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * 是否进入编辑(勾选)模式
     */
    public void setCheck(boolean check) {
        // Only stores the flag; checkboxes appear or hide as rows are next bound.
        mCheck = check;
    }

    public void addCheckAll(java.util.List<StrategyNews> items) {
        // Appends through the base addAll and leaves the selection unchanged.
        addAll(items);
    }

    public void setBooleanCheck(int position, boolean checked) {
        StrategyNews item = getItem(position);
        // Positions without an item are ignored; otherwise only that row is redrawn.
        if (item == null) return;
        if (checked) {
            mSelected.add(item);
        } else {
            mSelected.remove(item);
        }
        notifyItemChanged(position);
    }

    public boolean getBooleanCheck(int position) {
        return mSelected.contains(getItem(position));
    }

    public int getSelectCount() {
        // First drops selected items that are no longer in the list, e.g. after the list was
        // replaced, and then counts.
        mSelected.retainAll(mItems);
        return mSelected.size();
    }

    public void selectAll() {
        mSelected.addAll(mItems);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * 选中项的id，以逗号分隔
     */
    public String getIds() {
        StringBuilder sb = new StringBuilder();
        // Walks mItems rather than the set, so ids follow list order. Selected ids 3 and 7 give
        // "3,7", and no selection gives an empty string.
        for (StrategyNews item : mItems) {
            if (mSelected.contains(item)) {
                if (sb.length() > 0) sb.append(',');
                sb.append(item.getId());
            }
        }
        return sb.toString();
    }

    /**
     * 从列表中删掉选中项
     */
    public void deletingData() {
        // The selection is cleared after removal so removed items cannot linger in the count.
        mItems.removeAll(mSelected);
        mSelected.clear();
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // The selection is emptied before the base clear so no stale selection survives a reload.
        mSelected.clear();
        super.clear();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new NewsHolder(mContext);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, StrategyNews item, int position) {
        NewsHolder h = (NewsHolder) holder;
        String title = item.getTitle() == null ? "" : item.getTitle();
        SpannableString text = new SpannableString(title);
        if (!TextUtils.isEmpty(mKeyword)) {
            // Matches are case-sensitive and non-overlapping: each search resumes after the
            // previous match, so keyword "aa" in "aaa" is colored once.
            int index = title.indexOf(mKeyword);
            while (index >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.RED), index, index + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = title.indexOf(mKeyword, index + mKeyword.length());
            }
        }
        h.tvTitle.setText(text);
        String source = item.getSource() == null ? "" : item.getSource();
        String time = item.getPublishTime() == null ? "" : item.getPublishTime();
        // trim drops the separator when one part is empty, e.g. no source and time "10:00" shows
        // "10:00".
        h.tvInfo.setText((source + "  " + time).trim());
        h.checkBox.setVisibility(mCheck ? View.VISIBLE : View.GONE);
        // Set on every bind because recycled holders keep the previous row's checked state.
        h.checkBox.setChecked(mSelected.contains(item));
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView tvTitle;
        final TextView tvInfo;

        NewsHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (15 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            checkBox = new CheckBox(context);
            // 勾选由行点击切换，勾选框本身只显示状态
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            row.addView(checkBox);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            tvTitle = new TextView(context);
            tvTitle.setTextSize(16);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setMaxLines(2);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvInfo = new TextView(context);
            tvInfo.setTextSize(12);
            tvInfo.setTextColor(Color.GRAY);
            tvInfo.setPadding(0, (int) (6 * density), 0, 0);
            texts.addView(tvTitle);
            texts.addView(tvInfo);
            // Zero width with weight 1 lets the text column take all the width left after the
            // checkbox.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
