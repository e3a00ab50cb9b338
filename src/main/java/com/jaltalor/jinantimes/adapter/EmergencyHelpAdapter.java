/*
 * Binds help and support entries into rows whose layout switches between a text-only form and an
 * image-beside-text form, depending on whether the item has a thumbnail. On each bind, convert
 * rewrites the ConstraintLayout params of the image, question and time views, so a recycled row
 * never keeps the other form's constraints. The reply line, the top margin and the divider also
 * depend on a flag and on the row's position. Tapping a row opens SwipeBackCommonActivity with TAG
 * 301 and the whole item as an extra.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.impl.GlideHelper;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.views.view.RoundsImageView;

import java.util.List;

public class EmergencyHelpAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    /**
     * This flag is set by the owner; when it is false, the reply view stays hidden whatever the
     * item contains.
     */
    private final boolean showReply;
    private final Context context;

    public EmergencyHelpAdapter(@Nullable List<NewsBean> data, boolean showReply,Context context) {
        super(R.layout.item_emergency_help, data);
        this.showReply = showReply;
        this.context = context;
    }

    private void handleItemClick(NewsBean item, View v) {
        Intent intent = new Intent(context, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 301);
        intent.putExtra("SERIALIZABLE", item);
        intent.putExtra("needLoad",true);
        context.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        RoundsImageView imageView = helper.getView(R.id.img);
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

        TextView question = helper.getView(R.id.question);
        ConstraintLayout.LayoutParams questionLayoutParams = (ConstraintLayout.LayoutParams) question.getLayoutParams();

        TextView timeView = helper.getView(R.id.time);
        ConstraintLayout.LayoutParams timeLayoutParams = (ConstraintLayout.LayoutParams) timeView.getLayoutParams();
        // With no thumbnail, the image collapses to width 1 and the margins beside it drop to 0.
        // The time moves 8dp below the question instead of aligning to the parent bottom, and the
        // nickname is prefixed in bold.
        if (TextUtils.isEmpty(item.getThumb())) {
            imageLayoutParams.width = 1;
            imageLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            timeLayoutParams.leftMargin = 0;
            questionLayoutParams.leftMargin = 0;
            timeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            timeLayoutParams.topMargin = SizeUtils.dp2px(8f);
            timeLayoutParams.topToBottom = R.id.question;
            question.setText(Html.fromHtml("<font><b>" + item.getNickname() + ":</b></font>" + item.getTitle()));

        } else {
            // With a thumbnail, the image is 112dp wide with 6dp gaps and the time is pinned to
            // the parent bottom. topToBottom must be UNSET so the text-only rule placing it under
            // the question is dropped.
            imageLayoutParams.width = SizeUtils.dp2px(112f);
            questionLayoutParams.leftMargin = timeLayoutParams.leftMargin = SizeUtils.dp2px(6f);
            GlideHelper.with(imageView).load(item.getThumb()).into(imageView);
            question.setText(Html.fromHtml(item.getTitle()));
            timeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            timeLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
        // Assigning the params back makes each view lay out again with the changed constraints.
        imageView.setLayoutParams(imageLayoutParams);
        question.setLayoutParams(questionLayoutParams);
        timeView.setLayoutParams(timeLayoutParams);
        timeView.setText(item.getInputtime());
        // Reply visibility first follows showReply; an empty description then hides the reply even
        // when showReply is true.
        helper.setGone(R.id.reply,showReply);
        if (!TextUtils.isEmpty(item.getDescription())) {
            String reply = "<font color='#AF9A67'><b>" + item.getNickname() + ":</b></font>" + item.getDescription();
            helper.setText(R.id.reply, Html.fromHtml(reply));
        }else {
            helper.setGone(R.id.reply, false);
        }

        LinearLayout parent = helper.getView(R.id.parent);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
        // The layout's original top margin is stored once per row view in a tag. Position 0 can
        // then restore it after the same view was used at a later position with 20dp.
        if (parent.getTag(R.id.parent) == null) {
            parent.setTag(R.id.parent, layoutParams.topMargin);
        }
        // For example, the row at position 0 keeps its original margin, and rows at positions 1
        // and later get 20dp above them.
        layoutParams.topMargin = helper.getLayoutPosition() != 0 ? SizeUtils.dp2px(20f) : (Integer) parent.getTag(R.id.parent);
        parent.setLayoutParams(layoutParams);

        // 最后一项不显示底部line
        helper.setGone(R.id.line, helper.getLayoutPosition() != getData().size() - 1);
        helper.itemView.setOnClickListener(v -> handleItemClick(item, v));
    }
}
