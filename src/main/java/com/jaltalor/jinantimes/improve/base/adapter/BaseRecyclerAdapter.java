/*
 * Keeps the items in an ArrayList and pairs each change method with the matching RecyclerView
 * notification, so views update without a full rebind. Every holder created gets a click listener
 * that reports the holder's current adapter position to the registered OnItemClickListener.
 * Subclasses create and bind the holders.
 */
package com.jaltalor.jinantimes.improve.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：列表数据 mItems，子类实现 onCreateDefaultViewHolder / onBindDefaultViewHolder。
 * 各页面都用模式 0(无头部、无底部)，position 即 mItems 的下标；加载状态由 setState 记录。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItems returns this list as it is, so changes made through that list send no notification.
     */
    protected List<T> mItems;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 加载状态：1 没有更多、3 网络错误、5 隐藏、7 加载出错、8 加载中
     */
    protected int mState;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItems = new ArrayList<>();
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at creation, so it stays
                    // correct after inserts and removals; NO_POSITION, as during a pending layout
                    // update, is ignored.
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        // The item id is RecyclerView's NO_ID unless stable ids are enabled and
                        // getItemId is overridden.
                        onItemClickListener.onItemClick(position, holder.getItemId());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public int getCount() {
        return mItems.size();
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    public void setState(int state, boolean isUpdate) {
        this.mState = state;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            // This is taken before adding, so the range starts at the first new item; for example,
            // 10 items plus 5 notifies positions 10 to 14.
            int start = mItems.size();
            mItems.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void addToStart(List<T> items) {
        if (items != null) {
            // Existing items shift down by items.size().
            mItems.addAll(0, items);
            notifyItemRangeInserted(0, items.size());
        }
    }

    public void addItem(T item) {
        if (item != null) {
            mItems.add(item);
            // The new item's index is the size after adding minus one; for example, 3 items become
            // 4, and position 3 is notified.
            notifyItemInserted(mItems.size() - 1);
        }
    }

    public void addItem(int position, T item) {
        if (item != null) {
            // position may be anything from 0 to size inclusive; outside that range ArrayList
            // throws.
            mItems.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void replaceItem(int position, T item) {
        if (item != null && position >= 0 && position < mItems.size()) {
            mItems.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void updateItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeItem(T item) {
        // indexOf uses equals and finds the first match; a missing item gives -1, which
        // removeItem(int) ignores.
        removeItem(mItems.indexOf(item));
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }
}
