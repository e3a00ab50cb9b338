/*
 * Shows one grid for managing channels: a header row with an edit/complete toggle, the chosen
 * channels from list, a title row, then the available channels from listSelect. Positions are
 * worked out from the two list sizes and getTop(), and getItemViewType, onBindViewHolder and
 * getItemCount must agree on that layout. A tap moves a Channel between the two lists (removal
 * only in complete state), reports it to OnItemClick first and then calls notifyDataSetChanged, so
 * click handlers that captured a position at bind time are rebound. onAttachedToRecyclerView gives
 * channel cells one grid span and other rows the full width.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.utils.Log;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 频道适配器
 */

public class ChannelAdapter extends RecyclerView.Adapter {
    private List<Channel> list;//已选
    private List<Channel> listSelect;//可选
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClick onItemClick;

    private onTopClick onTopClick;
    /**
     * Compared with select in getItemViewType, onBindViewHolder and getItemCount; the
     * available-channel rows exist only while it equals select.
     */
    private int type = 0;
    public static final int select = 0;//可用的

    public static final int selectPlace = 1;//占位的


    /**
     * edit shares the value 0 with select, so these constants belong to state and must not be
     * mixed with the type constants above.
     */
    public static final int edit = 0;//编辑中
    public static final int complete = 1;//完成状态

    /**
     * Starts in edit (the top title offers "编辑"; a tap on a chosen channel opens it). A long press
     * (onClickView) or a tap on the title moves it to complete (the title offers "完成"; a tap
     * removes the channel); a tap on "完成" goes back to edit and saves.
     */
    public int state = edit;

    /**
     * Adds a title row after the chosen channels, but getItemCount only counts it while listSelect
     * is non-empty.
     */
    private boolean title = true;

    /**
     * Makes position 0 the header row; getTop() then shifts every chosen channel down by one.
     */
    private boolean title_top = true;


    public List<Channel> getList() {
        return list;
    }


    /**
     * Both lists are held by reference and changed in place by the click handlers, so the caller's
     * lists follow each move.
     */
    public ChannelAdapter(Context context, List<Channel> list, List<Channel> listSelect) {
        super();
        this.list = list;
        this.listSelect = listSelect;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_SELECT = -1;
    public static final int VIEW_TYPE_SELECT_PLACE = -2;
    public static final int VIEW_TYPE_TITLE = -3;
    public static final int VIEW_TYPE_TITLE_TOP = -4;


    /**
     * Checks in order: header, chosen channel, title, available channel. With title_top true, 3
     * chosen and 2 available channels, getItemCount is 7 and positions map as 0 header, 1 to 3
     * normal, 4 title, 5 to 6 select.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && title_top) {
            return VIEW_TYPE_TITLE_TOP;
        } else if (position < list.size() + getTop()) {
            return VIEW_TYPE_NORMAL;
        } else if (title && list.size() + getTop() == position) {
            return VIEW_TYPE_TITLE;
        } else if (type == ChannelAdapter.select && position < getItemCount()) {
            return VIEW_TYPE_SELECT;
        } else
            return super.getItemViewType(position);
    }

    public void setOnTopClick(ChannelAdapter.onTopClick onTopClick) {
        this.onTopClick = onTopClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_TITLE_TOP) {
            View v = mInflater.inflate(R.layout.item_channel_top_title, parent, false);
            viewHolder = new ViewChannelTitleTopHolder(v);
        } else if (viewType == VIEW_TYPE_NORMAL) {
            View v = mInflater.inflate(R.layout.item_channel, parent, false);
            viewHolder = new ViewChannelHolder(v);
        } else if (viewType == VIEW_TYPE_SELECT) {
            View v = mInflater.inflate(R.layout.item_add_channel, parent, false);
            viewHolder = new ViewAddChannelHolder(v);
        } else if (viewType == VIEW_TYPE_SELECT_PLACE) {
            View v = mInflater.inflate(R.layout.item_channel, parent, false);
            viewHolder = new ViewChannelHolder(v);
        } else if (viewType == VIEW_TYPE_TITLE) {
            View v = mInflater.inflate(R.layout.item_channel_title, parent, false);
            viewHolder = new ViewTitleHolder(v);
        }
        return viewHolder;
    }

    /**
     * Rebinds only the header and chosen rows, since only those read state; in complete state the
     * call does nothing.
     */
    public void onClickView() {
        if (state == edit) {
            state = complete;
            notifyItemRangeChanged(0, list.size() + getTop());
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (position == 0 && title_top) {
            ViewChannelTitleTopHolder viewChannelTitleTopHolder = (ViewChannelTitleTopHolder) holder;
            viewChannelTitleTopHolder.tv_edit.setText(state == edit ? "编辑" : "完成");
            viewChannelTitleTopHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit the tap goes to onClickView; in complete it returns to edit, rebinds
                    // the same rows and then fires onTopClick.
                    if (state == edit) {
                        onClickView();
                    } else {
                        state = edit;
                        notifyItemRangeChanged(0, list.size() + getTop());
                        if (onTopClick != null) onTopClick.onClik();
                    }
                }
            });
        } else if (position < list.size() + getTop()) {
            ViewChannelHolder viewHolder = (ViewChannelHolder) holder;
            // The list index is the position minus the header offset, so with title_top true
            // position 1 shows list.get(0).
            Channel channel = list.get(position - getTop());
            viewHolder.item_tv.setText(channel.getChannelName());
            // userDefinePos 0 shows item_iv with black text; any other value hides it and uses the
            // main text color.
            if (list.get(position - getTop()).getUserDefinePos() == 0) {
                viewHolder.item_iv.setVisibility(View.VISIBLE);
                viewHolder.item_tv.setTextColor(SkinCompatResources.getColor(context,R.color.text_black));

            } else {
                viewHolder.item_iv.setVisibility(View.GONE);
                viewHolder.item_tv.setTextColor(SkinCompatResources.getColor(context, R.color.text_main));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured at bind time; the notifyDataSetChanged after each move
                    // rebinds every row so this value matches the lists again.
                    int i = position - getTop();
                    if (state == edit) {
                        if (i < list.size() && onItemClick != null) onItemClick.onClick(i);
                        return;
                    }
                    // In complete state a channel with userDefinePos 1 stays; others move only
                    // when onItemClick is set, and it is told before the lists change so it gets
                    // the channel and its old index.
                    if (i < list.size() && list.get(i).getUserDefinePos() != 1) {
                            if (onItemClick != null){
                                onItemClick.onDelect(list.get(i), i);
                                Log.log("Tag",""+i);
                                listSelect.add(list.get(i));
                                list.remove(i);
                                notifyDataSetChanged();
                            }

                    }
                }
            });
        } else if (title && list.size() + getTop() == position
                && listSelect != null && listSelect.size() > 0) {
            ViewTitleHolder viewHolder = (ViewTitleHolder) holder;

        } else if (type == ChannelAdapter.select && position < getItemCount()) {
            int j = 0;
            ViewAddChannelHolder viewHolder = (ViewAddChannelHolder) holder;
            viewHolder.item_tv.setTextColor(SkinCompatResources.getColor(context,R.color.text_black));
            // The listSelect index skips the header, the chosen channels and the title: with 3
            // chosen channels and title_top true, position 5 gives 5 - 3 - 1 - 1 = 0.
            if (position - list.size() - getTop() - 1 < listSelect.size()) {
                int i = position - list.size() - getTop() - 1;
                j = i;
                Channel channelSelect = listSelect.get(i);
                viewHolder.item_tv.setText("＋" + channelSelect.getChannelName());

            }
            final int finalJ = j;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalJ < listSelect.size()) {
                        if (onItemClick != null) {
                            // onAdd receives list.size() taken before the add, which is the index
                            // the channel gets at the end of list.
                            onItemClick.onAdd(listSelect.get(finalJ), list.size());
                            list.add(listSelect.get(finalJ));
                            listSelect.remove(finalJ);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 1 when the header row exists and 0 otherwise; each position-to-index conversion
     * subtracts it.
     */
    public int getTop() {
        int s = 0;
        if (title_top) {
            s = 1;
        }
        return s;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (type == select) {
            count = this.list.size() + listSelect.size();
        }
        if (title_top) {
            count += 1;
        }
        if (title && listSelect != null && listSelect.size() > 0) {
            count += 1;
        }
        return count;
    }

    //点击事件
    public interface OnItemClick {
        public void onDelect(Channel channel, int Position);//删除回掉的接口

        public void onAdd(Channel channel, int position);//添加回掉的接口

        public void onClick(int position);//点击事件
    }

    class ViewChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        public TextView item_tv;
        @BindView(R.id.item_iv)
        public ImageView item_iv;

        public ViewChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class ViewAddChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        public TextView item_tv;

        public ViewAddChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewChannelTitleTopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_edit)
        public TextView tv_edit;

        public ViewChannelTitleTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewTitleHolder extends RecyclerView.ViewHolder {

        public ViewTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fired when a header tap leaves complete state, after the header and chosen rows are
     * refreshed.
     */
    public interface onTopClick {
        public void onClik();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Channel cells take one span; header, title and any other row take
                            // the full span count so they sit on a line of their own.
                            int type = getItemViewType(position);
                            return (type == ChannelAdapter.VIEW_TYPE_SELECT_PLACE || type == ChannelAdapter.VIEW_TYPE_NORMAL || type == ChannelAdapter.VIEW_TYPE_SELECT) ? 1 : type == ChannelAdapter.VIEW_TYPE_TITLE_TOP ? ((GridLayoutManager) manager).getSpanCount() : ((GridLayoutManager) manager).getSpanCount();
                        }
                    });
        }
    }
}
