/*
 * Wraps another RecyclerView adapter and places header rows before its items and footer rows after
 * them, shifting positions so the inner adapter sees its own indexes. Positions run headers first,
 * then inner items, then footers, and item types, holder creation and binding all route each
 * position by that order. Each header is a one-entry array holding a key and its data, stored
 * under a view type counting up from 1000000, and subclasses bind it in bindHeaderView. In grid
 * and staggered layouts, headers and footers are stretched across the whole row.
 */
package com.jaltalor.jinantimes.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 添加Header和Footer
 */

public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The outer key is the header's view type. The inner one-entry array's key goes to
     * ViewHolder.getOrCreate and to bindHeaderView as pos, and its value is the header data.
     */
    private SparseArrayCompat<SparseArrayCompat> headers = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footers = new SparseArrayCompat<>();
    protected RecyclerView.Adapter innerAdapter;                     //包装原来的adapter

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    protected abstract void bindHeaderView(ViewHolder holder, int position, int pos, Object data);

    private int getInnerItemCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    public void addHeader(int position, Object object) {
        SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
        sparseArrayCompat.put(position, object);
        // Keys are size plus 1000000, so the first header gets 1000000 and the second 1000001,
        // which sets them apart from any inner view type below that value.
        headers.put(headers.size() + 1000000, sparseArrayCompat);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }


    @Override
    public int getItemCount() {//返回header数量 + footer数量 + 内部adapter的item的数量
        return getInnerItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt(position) follows insertion order because SparseArrayCompat keeps keys sorted
            // and each new key is larger than the last.
            return headers.keyAt(position);
        } else if (isFooterPosition(position)) {
            // For example, with 2 headers and 10 inner items, position 12 maps to footer index 0.
            return footers.keyAt(position - getHeaderCount() - getInnerItemCount());
        }

        // For example, with 2 headers, outer position 5 is inner position 3.
        return innerAdapter.getItemViewType(position - getHeaderCount());//减去header的数量
    }

    public boolean isFooterPosition(int position) {
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    public boolean isHeaderPosition(int position) {
        return (getHeaderCount() > position);
    }

    /**
     * This matches on the inner key that addHeader stored, not on the outer view type. Every match
     * is overwritten, and when nothing matches a new header is appended at the end.
     */
    public void updateHeader(int viewType, Object object) {
        boolean hasUpdate = false;
        //遍历每个header
        for (int i = 0; i < headers.size(); i++) {
            SparseArrayCompat sparseArrayCompat = headers.valueAt(i);
            if (viewType == sparseArrayCompat.keyAt(0)) {
                sparseArrayCompat.setValueAt(0, object);
                hasUpdate = true;
            }
        }
        if (!hasUpdate)
            addHeader(viewType, object);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) { // GridLayoutManager下header和footer占满整行
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            // This wraps the existing lookup: header and footer view types span the whole grid,
            // other rows keep the old span size, and rows get 1 when there was no old lookup.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headers.get(viewType) != null) {
                        return gridManager.getSpanCount();
                    } else if (footers.get(viewType) != null) {
                        return gridManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // The inner key becomes pos and its stored data is passed along, so bindHeaderView can
            // tell the headers apart.
            int key = headers.get(getItemViewType(position)).keyAt(0);
            bindHeaderView((ViewHolder) holder, position, key, headers.get(getItemViewType(position)).get(key));
            return;
        }
        if (isFooterPosition(position)) {
            // Footer rows are never bound; their stored views are shown as they are.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headers.get(viewType) != null) { //header holder
            // Header holders come from ViewHolder.getOrCreate with the header's inner key, while
            // footer holders wrap the stored footer view directly.
            return ViewHolder.getOrCreate(parent.getContext(), null, parent, headers.get(viewType).keyAt(0), -1);
        } else if (footers.get(viewType) != null) { //footer holder
            return new ViewHolder(parent.getContext(), footers.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // StaggeredGridLayoutManager下header和footer占满整行
        innerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();

        // Only header and footer rows get setFullSpan(true), and only when their params come from
        // StaggeredGridLayoutManager; inner rows keep their own span.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
