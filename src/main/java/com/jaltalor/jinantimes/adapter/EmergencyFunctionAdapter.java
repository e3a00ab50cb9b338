/*
 * Renders function tiles, each with an image loaded from the item's thumb through Glide and a
 * title, and turns a tap into a screen launch chosen by the item's numeric type. Types 11, 12 and
 * 14 open SwipeBackCommonActivity with a TAG extra. Type 4 opens OutUrlActivity with the page URL
 * and its share details. Any other type does nothing on tap.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.OutUrlActivity;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.model.NewsBean;

import java.util.List;

public class EmergencyFunctionAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    public EmergencyFunctionAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_emergency_function, data);
    }

    private void handleItemClick(NewsBean item,View v) {
        int type = item.getType();
        // Types 11 and 14 both send TAG 603 with the title and category id; type 14 differs only
        // by the extra URL value 2.
        if(type == 11){
            Intent intent = new Intent(mContext, SwipeBackCommonActivity.class);
            intent.putExtra("TITLE", item.getTitle());
            intent.putExtra("CAT_ID", item.getCatid());
            intent.putExtra("TAG", 603);
            mContext.startActivity(intent);
        }else if (type == 12) {
            Intent intent = new Intent(mContext, SwipeBackCommonActivity.class);
            intent.putExtra("TAG", 605);
            mContext.startActivity(intent);
        } else if (type == 4) {// 跳转h5界面
            Intent intent = new Intent(mContext, OutUrlActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("thumb", item.getThumb());
            intent.putExtra("desc", item.getDescription());
            // Sharing is allowed when is_share is null or exactly "1"; for example "0" gives
            // false.
            intent.putExtra("arg_can_share", (item.getIs_share() == null || item.getIs_share().equals("1")));
            mContext.startActivity(intent);
        } else if (type == 14) {
            Intent intent = new Intent(mContext, SwipeBackCommonActivity.class);
            intent.putExtra("TITLE", item.getTitle());
            intent.putExtra("CAT_ID", item.getCatid());
            intent.putExtra("URL", 2);
            intent.putExtra("TAG", 603);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView functionImage = helper.getView(R.id.function_img);
        Glide.with(functionImage).load(item.getThumb()).into(functionImage);
        helper.setText(R.id.function_title, item.getTitle());
        // The listener is attached again on every bind, so a recycled row launches the item it now
        // shows.
        helper.itemView.setOnClickListener(v-> handleItemClick(item,v));
    }
}
