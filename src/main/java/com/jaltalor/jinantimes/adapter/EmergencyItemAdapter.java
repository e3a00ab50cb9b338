/*
 * Builds the emergency page as sections, choosing a layout from each NewsBean's item type (1 to 5)
 * and filling each section from the item's dylist. Type 1 is a 4-column grid of function tiles,
 * type 2 is a ViewFlipper of headlines, and type 3 is a location card holding a list. Types 4 and
 * 5 are lists of help entries; they differ in whether replies show and in which list their more
 * button opens. Taps go to NewsJumper or launch SwipeBackCommonActivity with a TAG extra.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.utils.NewsJumper;

import java.util.List;

public class EmergencyItemAdapter extends BaseMultiItemQuickAdapter<NewsBean,BaseViewHolder> {
    private final Context context;

    public EmergencyItemAdapter(Context context, List<NewsBean> data) {
        super(data);
        this.context = context;
        // Types 1, 4 and 5 share one layout; convert tells them apart by view type and shows the
        // tag view only for types 4 and 5.
        addItemType(1,R.layout.layout_emergency_recycler);
        addItemType(2,R.layout.layout_emergency_flash);
        addItemType(3,R.layout.layout_emergency_location);
        addItemType(4,R.layout.layout_emergency_recycler);
        addItemType(5,R.layout.layout_emergency_recycler);
    }

    private void onNewsClick(NewsBean bean, View v) {
        NewsJumper.handleItemClick(context, bean, null);
    }

    private void openEmergencyList(View v) {
        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 602);
        context.startActivity(intent);
    }

    /**
     * The reply list and the support list both use TAG 606 and differ only in the title and the
     * showReply flag.
     */
    private void openReplyList(View v) {
        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 606);
        intent.putExtra("TITLE","求助信息");
        intent.putExtra("showReply",true);
        context.startActivity(intent);
    }

    private void openSupportList(View v) {
        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 606);
        intent.putExtra("TITLE","支援信息");
        intent.putExtra("showReply",false);
        context.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder help, NewsBean item) {
        // A new LayoutManager and nested adapter are created on every bind, so a recycled section
        // view always shows the current item's dylist.
        switch (help.getItemViewType()){
            case 1: {
                help.setGone(R.id.tag,false);
                RecyclerView list = help.getView(R.id.list);
                list.setLayoutManager(new GridLayoutManager(context,4));
                BaseQuickAdapter adapter = new EmergencyFunctionAdapter(item.getDylist());
                list.setAdapter(adapter);
                break;
            }
            case 2: {
                ViewFlipper flipper = help.getView(R.id.flipper);
                // The children are cleared first; otherwise a rebind would append a second copy of
                // every headline.
                flipper.removeAllViews();
                // Each headline becomes a two-line TextView, cut off with an ellipsis, that opens
                // its own news item through NewsJumper.
                for (NewsBean bean : item.getDylist()) {
                    TextView title = new TextView(context);
                    title.setText(bean.getTitle());
                    title.setMaxLines(2);
                    title.setGravity(Gravity.CENTER_VERTICAL);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    flipper.addView(title);
                    title.setOnClickListener(v -> onNewsClick(bean,v));
                }
                break;
            }
            case 3: {
                help.setText(R.id.location_title,item.getCatname());
                ImageView image = help.getView(R.id.location_img);
                Glide.with(image).load(item.getThumb()).into(image);
                RecyclerView list = help.getView(R.id.location_list);
                list.setLayoutManager(new LinearLayoutManager(context));
                BaseQuickAdapter adapter = new EmergencyLocationAdapter(item.getDylist());
                list.setAdapter(adapter);
                // A tap on any location row is forwarded to the card's own click, so every row
                // opens the same emergency list with TAG 602.
                adapter.setOnItemClickListener((adapter1, view, position) -> help.itemView.callOnClick());
                help.itemView.setOnClickListener(v-> openEmergencyList(v));
                break;
            }
            case 4:{
                // Sections 4 and 5 share this setup and differ only in the showReply flag and the
                // list the more button opens.
                help.setGone(R.id.tag,true);
                help.setText(R.id.title,item.getCatname());
                RecyclerView list = help.getView(R.id.list);
                list.setLayoutManager(new LinearLayoutManager(context));
                BaseQuickAdapter adapter = new EmergencyHelpAdapter(item.getDylist(),true,context);
                list.setAdapter(adapter);
                help.getView(R.id.more).setOnClickListener(v-> openReplyList(v));
                break;
            }
            case 5:{
                help.setGone(R.id.tag,true);
                help.setText(R.id.title,item.getCatname());
                RecyclerView list = help.getView(R.id.list);
                list.setLayoutManager(new LinearLayoutManager(context));
                BaseQuickAdapter adapter = new EmergencyHelpAdapter(item.getDylist(),false,context);
                list.setAdapter(adapter);
                help.getView(R.id.more).setOnClickListener(v-> openSupportList(v));
                break;
            }
        }
    }
}
