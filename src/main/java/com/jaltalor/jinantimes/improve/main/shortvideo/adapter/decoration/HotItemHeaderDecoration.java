/*
 * Draws a sticky group header over a RecyclerView that uses a GridLayoutManager. On each
 * onDrawOver it takes the first visible position and reads that item's channel name from the list
 * it was given. It then inflates, measures and draws the header layout at the parent's top
 * padding. When the next group's item (one or two positions ahead, depending on viewIndex) nears
 * the top, the canvas is shifted up so the header is pushed away. A listener gets show, dismiss
 * and "more" callbacks, and the static currentTag holds the last channel drawn.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.VideoNews;
import com.jaltalor.jinantimes.improve.main.shortvideo.adapter.HotShortVideoListAdapter;
import com.jaltalor.jinantimes.utils.TDevice;

import java.util.List;

/**
 * RecyclerView形似置顶分割线
 */

public class HotItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    //分组Item的高度
    private int mTitleHight = 50;
    private int mTitleTextSize = 20;
    onMoreClick onMoreClick;
    /**
     * Static, so one value is shared by every instance; onDrawOver updates it when the drawn tag
     * differs, and setCurrentTag can set it from outside.
     */
    public static String currentTag = "0";

    //数据List<VideoNews>
    private List<VideoNews> mList;

    //布局加载器
    private LayoutInflater mLayoutInflater;

    /**
     * 构造方法，初始化数据
     *
     * @param context
     * @param dataList
     */
    public HotItemHeaderDecoration(Context context, List<VideoNews> dataList) {
        this.mContext = context;
        this.mList = dataList;
        // Converts 50dp to pixels; at a density of 3.0 this gives 150px.
        this.mTitleHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnMoreClick(HotItemHeaderDecoration.onMoreClick onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //绘制组名
        int position = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is visible, so no header is drawn
        // then.
        if (position >= 0) {
            String tag = mList.get(position).getChannelName();
            //查找以这个position开头的view
            View child = parent.findViewHolderForLayoutPosition(position).itemView;
            // Records whether the canvas was saved and translated, so that restore is paired with
            // save and the show callback is suppressed while the header is being pushed.
            boolean flag = false;
            int t = 1;
            // Chooses which item counts as "next": if the item after position has a nonzero odd
            // viewIndex, the check looks one further on (position 4 with item 5 at viewIndex 3
            // compares item 6).
            if ((position + 1 < mList.size() && mList.get(position + 1).getViewIndex() != 0) && (mList.get(position + 1).getViewIndex() % 2) == 1) {
                t = 2;
            }
            if (position + t < mList.size()) {
                String suspensionTag = mList.get(position + t).getChannelName();
                if (!TextUtils.isEmpty(tag) && !tag.equals(suspensionTag)) {
                    // Pushes once the visible child's bottom plus 3dp is above the header height:
                    // with a 150px header, child top -100, height 200 and 3dp = 9px, the sum 109 <
                    // 150 gives a translate of -41.
                    if ((child.getHeight() + child.getTop() + TDevice.dip2px(mContext, 3)) < mTitleHight) {
                        c.save();
                        flag = true;
                        c.translate(0, child.getHeight() + child.getTop() + TDevice.dip2px(mContext, 3) - mTitleHight);
                        if (onMoreClick != null) {
                            onMoreClick.dimiss(mList.get(position));
                        }
                    }
                }
            }
            // && binds tighter than ||. The first branch draws a non-empty tag when the item is at
            // position 0 or 1 or is not a TITLE row. The second branch draws when a TITLE row
            // beyond position 1 reaches the top, and it does not check whether the tag is empty.
            if (!TextUtils.isEmpty(tag) && (position <= 1 || mList.get(position).getViewType() == null || !mList.get(position).getViewType().equals(HotShortVideoListAdapter.TITLE))
                    || child.getTop() <= 0 && position > 1 && mList.get(position).getViewType() != null && mList.get(position).getViewType().equals(HotShortVideoListAdapter.TITLE)) {
                // While the header is being pushed, only dismiss (sent above) is reported, not
                // show.
                if (!flag) {
                    if (onMoreClick != null) {
                        onMoreClick.show(mList.get(position));
                    }
                }
                // A new header view is inflated on every draw pass; inflating with the parent
                // gives RecyclerView.LayoutParams, which the cast below relies on.
                View topTitleView = mLayoutInflater.inflate(R.layout.item_list_short_video_choice, parent, false);
                TextView textView = topTitleView.findViewById(R.id.item_tv_title);
                TextView item_tv_more = topTitleView.findViewById(R.id.item_tv_more);
                item_tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMoreClick != null) {
                            // Uses the position captured in this draw pass.
                            onMoreClick.onMoreClick(mList.get(position));
                        }
                    }
                });
                textView.setText(tag + mContext.getString(R.string.choice));
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) topTitleView.getLayoutParams();
                // Fallback to match-parent width and wrap-content height when the inflater
                // supplied no params.
                if (lp == null) {
                    lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    topTitleView.setLayoutParams(lp);
                }
                topTitleView.setLayoutParams(lp);
                int toDrawWidthSpec;
                int toDrawHeightSpec;

                // MATCH_PARENT and WRAP_CONTENT are measured against the parent's inner width
                // (EXACTLY or AT_MOST); any explicit width is used exactly.
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
                } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
                } else {
                    toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
                }

                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
                } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
                } else {
                    // An explicit layout height is not used; the header is measured at exactly
                    // mTitleHight instead.
                    toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
                }

                topTitleView.measure(toDrawWidthSpec, toDrawHeightSpec);
                // Laid out at the parent's padded top-left corner; when flag is set, the earlier
                // translate shifts the drawing upward.
                topTitleView.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + topTitleView.getMeasuredWidth(), parent.getPaddingTop() + topTitleView.getMeasuredHeight());
                topTitleView.draw(c);
                if (flag)
                    c.restore();
                if (!TextUtils.equals(tag, currentTag)) {
                    currentTag = tag;
                }
            } else if (onMoreClick != null) {
                onMoreClick.dimiss(mList.get(position));
            }
        }
    }

    /**
     * Callbacks for the header: show when it is drawn unpushed, dimiss when it is pushed or
     * hidden, and onMoreClick for the "more" text.
     */
    public interface onMoreClick {
        void show(VideoNews videoNews);

        void dimiss(VideoNews videoNews);

        void onMoreClick(VideoNews videoNews);

    }

}
