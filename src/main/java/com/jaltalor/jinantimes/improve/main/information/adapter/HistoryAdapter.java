/*
 * Shows a list of history strings, one item_history_text row each, and reports the tapped string
 * through ItemListener. The list is held by reference and returned by getList, so a caller that
 * changes it must notify the adapter itself. A null list counts as zero rows.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater mInflater;
    private List<String> list;
    private ItemListener mItemListener;

    public HistoryAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }


    public List<String> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(mInflater.inflate(R.layout.item_history_text,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HistoryHolder historyHolder = (HistoryHolder) holder;
        historyHolder.tv_item_text.setText(list.get(position));
        // At tap time the handler reads list.get with the position captured at bind time, and it
        // does nothing while no ItemListener is set.
        historyHolder.ll_item_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null){
                    mItemListener.item(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_text)
        TextView tv_item_text;

        @BindView(R.id.ll_item_text)
        LinearLayout ll_item_text;
        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Bound rows read mItemListener only when tapped, so a listener set later takes effect without
     * rebinding.
     */
    public void setItemListener(ItemListener itemListener){
        mItemListener = itemListener;
    }
    public interface ItemListener{
        public void item(String name);
    }
}
