/*
 * Renders short-video rows from StrategyNews items. The constructor picks up the read-state store
 * for the new-video list. Each bind fills the title, its read colour, the source, duration,
 * relative publish time and cover. Tapping the source name builds a BigShotUser from the item and
 * hands it to the listener from setOnViewClickListener, if one is set.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.StringUtils;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import skin.support.content.res.SkinCompatResources;

/**
 * 短视频列表：封面、时长、标题、来源和发布时间，已读的标题变灰
 */
public class ShortVideoListAdapter extends BaseRecyclerAdapter<StrategyNews> {
    /**
     * Fetched once per adapter; each bind asks it whether an item id has been read.
     */
    private BaseApplication.ReadState mReadState;
    private OnViewClickListener mOnViewClickListener;

    public ShortVideoListAdapter(Context context, int mode) {
        super(context, mode);
        mReadState = BaseApplication.getReadState(BaseApplication.ReadState.VIDEO_NEW_LIST);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new VideoHolder(mInflater.inflate(R.layout.item_short_video, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final StrategyNews item, int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        videoHolder.tv_title.setText(item.getTitle());
        // Read items get text_main and unread items get text_black. The colour is resolved through
        // SkinCompatResources so it follows the active skin.
        videoHolder.tv_title.setTextColor(SkinCompatResources.getColor(mContext,
                mReadState.already(item.getId()) ? R.color.text_main : R.color.text_black));
        videoHolder.tv_name.setText(item.getSource());
        // A row without video content shows an empty duration instead of failing on a null.
        videoHolder.tv_video_duration.setText(item.getVideoContent() == null ? ""
                : StringUtils.formatTime(item.getVideoContent().getDuration()));
        // Cleared first because holders are recycled. Without this, a row whose publish time is
        // empty or fails to parse would keep the previous row's time.
        videoHolder.tv_creat_time.setText("");
        if (!TextUtils.isEmpty(item.getPublishTime())) {
            try {
                Calendar calendar = Calendar.getInstance();
                // The publish time must follow yyyy-MM-dd HH:mm:ss. Text that does not parse
                // throws ParseException, which is logged below, and the time then stays empty.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getPublishTime()));
                videoHolder.tv_creat_time.setText(StringUtils.formatSomeAgoDemand(calendar));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Prefixing "" turns a null image URL into the string "null" rather than passing null to
        // GlideUtil.
        GlideUtil.setFitXY(mContext, "" + item.getImageUrlString(), videoHolder.iv_img);
        // The listener is replaced on every bind and captures the final item, so a tap always
        // reports the row currently shown.
        videoHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    BigShotUser bigShotUser = new BigShotUser();
                    bigShotUser.setDakaId(item.getSourceId());
                    bigShotUser.setNickName(item.getAuthor());
                    mOnViewClickListener.onPortraitClick(bigShotUser);
                }
            }
        });
    }

    /**
     * 条目内控件的点击
     */
    public interface OnViewClickListener {
        void onPortraitClick(BigShotUser bigShotUser);
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_video_duration)
        TextView tv_video_duration;
        @BindView(R.id.tv_creat_time)
        TextView tv_creat_time;

        VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
