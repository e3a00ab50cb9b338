/*
 * Lists comment entries (TypeSynthesis items) in one row layout and supports a multi-select delete
 * mode. booleanlist holds one selection flag per item at the same index as mItems. Only
 * addCheckAll and deleteAllData keep the two lists in step, so the select, count, id and delete
 * methods index correctly only for items added through addCheckAll. setCheck turns the selection
 * icons on or off. Callers then use selectAll, unSelectAll or setBooleanCheck, read getSelectCount
 * and getIds, and call deletingData to drop the selected items locally. Row clicks go to the
 * listener set through setOnClickListener.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.TypeSynthesis;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpeechAdapter extends BaseRecyclerAdapter<TypeSynthesis> {

    public static final int VIEW_TYPE_NEWS = -10;
    public static final int VIEW_TYPE_VIDEO = -11;
    public static final int VIEW_TYPE_TEXT = -12;
    public static final int VIEW_TYPE_DYNAMIC = -13;

    /**
     * Selection flags, read by item position in every method here, so index i always refers to
     * mItems.get(i).
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private Context mContext;
    /**
     * When true, each bound row shows iv_del, with its selected state taken from booleanlist.
     * setCheck does not refresh the list itself.
     */
    private boolean isCheckBox;
    private OnClickListener onClickListener;

    public SpeechAdapter(Context context, int mode) {
        super(context, mode);
        this.mContext = context;
    }

    public void setCheck(boolean check) {
        isCheckBox = check;
    }

    public boolean getIsCheck() {
        return isCheckBox;
    }

    /**
     * Appends the items through addAll, then adds one false flag per new item so new rows start
     * unselected. A null or empty list adds no flags.
     */
    public void addCheckAll(List<TypeSynthesis> list) {
        addAll(list);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    /**
     * Sets the flag at every index of mItems. It does nothing while booleanlist is empty, and it
     * does not notify the list; selectAll and unSelectAll add that notification.
     */
    public void initCheck(boolean check) {
        if (booleanlist != null && booleanlist.size() > 0) {
            for (int i = 0; i < mItems.size(); i++) {
                booleanlist.set(i, check);
            }
        }
    }

    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < booleanlist.size(); i++) {
            if (booleanlist.get(i)) {
                count++;
            }
        }
        return count;
    }

    public boolean getBooleanCheck(int i) {
        return booleanlist.get(i);
    }

    /**
     * Joins the ids of selected items with commas and removes the trailing comma, e.g. flags
     * [true, false, true] over ids 7, 8, 9 give "7,9". No selection gives an empty string.
     */
    public String getIds() {
        String ids = "";
        for (int i = 0; i < booleanlist.size(); i++) {
            if (booleanlist.get(i)) {
                TypeSynthesis strategyNews = mItems.get(i);
                ids += strategyNews.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    public void deleteAllData() {
        mItems.clear();
        booleanlist.clear();
        notifyDataSetChanged();
    }

    /**
     * An index at or beyond the end of booleanlist is ignored. A valid index is updated, and only
     * that row is rebound.
     */
    public void setBooleanCheck(int i, boolean check) {
        if (booleanlist != null && i < booleanlist.size()) {
            booleanlist.set(i, check);
            notifyItemChanged(i);
        }
    }

    /**
     * Removes each selected item together with its flag and steps i back after each removal, so
     * the element that slid into index i is checked too. For example, flags [true, true, false]
     * remove the first two items and leave the third.
     */
    public void deletingData() {
        int y = 0;
        for (int i = 0; i < mItems.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                mItems.remove(i);
                booleanlist.remove(i);
                i--;
                y++;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener clickListener){
        this.onClickListener = clickListener;
    }

    public interface OnClickListener{
        void onItemClick(TypeSynthesis me,int positon);
        void onDelectClick(TypeSynthesis me,int positon);
    }

    @Override
    public int getItemViewType(int position) {
        // every item uses the same layout
        return VIEW_TYPE_NEWS;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new SpeechHolder(mInflater.inflate(R.layout.item_my_speech, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, TypeSynthesis item, int position) {
        SpeechHolder myHolder = (SpeechHolder) holder;
        myHolder.mTv_nick.setText(item.getNickName());
        // Parses the time as yyyy-MM-dd HH:mm:ss and shows it as a relative time through
        // StringUtils.formatSomeAgoDemand. An empty time or a parse failure leaves mTv_time's text
        // as it was.
        if(!TextUtils.isEmpty(item.getTime())){
            Calendar calendar=Calendar.getInstance();
            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = df.parse(item.getTime());
                calendar.setTime(date);
                myHolder.mTv_time.setText(StringUtils.formatSomeAgoDemand(calendar));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        myHolder.mTv_content.setText(item.getComment());
        // Type "3" gets the video prefix, and any other type, including null, gets the article
        // prefix; putting the constant first keeps a null type from throwing.
        if ("3".equals(item.getType())) {
            myHolder.mTv_original.setText("原视频：" + item.getTitle());
        } else {
            myHolder.mTv_original.setText("原文：" + item.getTitle());
        }

        // Prepending "" turns a null URL into the string "null" instead of passing null to the
        // image loader.
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), myHolder.mIv_head);
        if (!isCheckBox) {
            myHolder.iv_del.setVisibility(View.GONE);
        } else {
            myHolder.iv_del.setVisibility(View.VISIBLE);
            // Needs a flag at this position, which exists for items added through addCheckAll.
            myHolder.iv_del.setSelected(booleanlist.get(position));
        }
        Comment comment = item.getParent();
        if(comment != null){
            myHolder.mLinearLayout.setVisibility(View.VISIBLE);
            // The parent's nickname and text are HTML-escaped before being embedded, so markup in
            // them shows as plain characters, and String.valueOf turns a null into "null". Only
            // the reply prefix sits inside the colored font tag.
            String content = "<font color='#4D7CFE'>" + mContext.getString(R.string.comment_reply,TextUtils.htmlEncode(String.valueOf(comment.getNickName()))) + "</font>" + TextUtils.htmlEncode(String.valueOf(comment.getComment()));
            myHolder.mTv_comment_content.setText(Html.fromHtml(content));
        }else {
            myHolder.mLinearLayout.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this bind's item and position, so a
        // click reports the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(item,position);
                }
            }
        });
    }



    class SpeechHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.speech_iv_head)
        ImageView mIv_head;
        @BindView(R.id.speech_tv_nick)
        TextView mTv_nick;
        @BindView(R.id.speech_tv_content)
        TextView mTv_content;
        @BindView(R.id.tv_time)
        TextView mTv_time;
        @BindView(R.id.tv_original)
        TextView mTv_original;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.ll_comment)
        LinearLayout mLinearLayout;
        @BindView(R.id.tv_comment_content)
        TextView mTv_comment_content;
        @BindView(R.id.speech_tv_del)
        TextView mTv_del;

        public SpeechHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
