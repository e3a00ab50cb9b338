/*
 * Backs a list of picked images that ends with an add tile while fewer than maxCount images are
 * held. setItems copies the given list, appends an empty ImageItem as the add tile and sets
 * hasAddButton. bind draws that last slot with the add drawable and records -1 as its click
 * position. getSelectedItems removes the tile again. Every click goes to the single
 * OnItemClickListener2 set through setOnItemClickListener.
 */
package com.jaltalor.jinantimes.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltalor.jinantimes.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context context;
    private List<ImageItem> items;
    /**
     * True when the last element of items is the placeholder add tile rather than a picked image.
     */
    private boolean hasAddButton;

    private int maxCount;
    private OnItemClickListener2 listener;

    private LayoutInflater inflater;

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * 返回选择的数据
     */
    public List<ImageItem> getSelectedItems() {
        if (hasAddButton) {
            // Returns a copy without the trailing placeholder. With no add tile, the internal list
            // itself is returned and the caller shares it.
            return new ArrayList<>(items.subList(0, items.size() - 1));
        }
        return items;
    }

    /**
     * 返回Item的数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ImagePickerAdapter.SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_image, parent, false);
        SelectedPicViewHolder holder = new SelectedPicViewHolder(view);
        return holder;
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * 刷新数据，未满最大数量时在末尾追加添加按钮
     */
    public void setItems(List<ImageItem> items) {
        this.items = new ArrayList<>(items);
        // The count is checked before appending. With maxCount 9, three images become four rows
        // with the add tile last, while nine images get no tile.
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 自定义RecyclerView的Item点击事件
     */
    public interface OnItemClickListener2 {
        void onItemClick2(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView image;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // The listener is reattached on each bind, and onClick reports the position stored by
            // the latest bind.
            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            if (hasAddButton && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.selector_image_add);
                // -1 tells the listener that the add tile was tapped rather than an image.
                this.position = -1;
            } else {
                // context must be an Activity or this cast throws. The image loads through
                // ImagePicker's configured loader.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, image, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick2(v, position);
            }
        }
    }
}
