/*
 * Adds spacing around rows of a comment list in a RecyclerView and paints colored bands into that
 * spacing. Both getItemOffsets and draw apply the same test to the Comment at each row's layout
 * position. Rows whose view type equals VideoInfoAdapter.TITLE get 4dp above and below. Rows with
 * an empty view type, other than position 0 and the last position, get 0.5dp. The list passed in
 * is shared with the caller and indexed by layout position, so it must match what the RecyclerView
 * shows.
 */
package com.jaltalor.jinantimes.improve.detail.video.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoAdapter;
import com.jaltalor.jinantimes.utils.TDevice;

import java.util.List;

public class VideoInfoDivider extends RecyclerView.ItemDecoration {

    /**
     * 分割线颜色
     */
    @ColorInt
    int color;
    private Context mContext;
    /**
     * Read by layout position in both the offset pass and the drawing pass; a position at or past
     * its size throws IndexOutOfBoundsException.
     */
    private List<Comment> mList;
    //paint它将会保存一些颜色,风格信息,例如 —— 纹理, 颜色，透明度，样式等，以及坐标上应用的变形 (例如 平移, 旋转, 缩放)恰当的配置画笔，开始用画布画画。
    private Paint mPaint;
    /**
     * Color for the thin separator under untyped rows, while color fills the 4dp bands around
     * title rows.
     */
    @ColorInt
    int color1;

    public VideoInfoDivider(Context context, @ColorInt int color, @ColorInt int color1, List<Comment> list) {
        this.mContext = context;
        this.color = color;
        this.color1 = color1;
        // Anti-aliased fill paint whose color is set again before each band in draw, so the color
        // given here is only a starting value.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mList = list;
    }

    //在每一项周围创建空白部分
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //得到该条目的在recyclerview上的位置
        int it = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        // Title rows, single column: the column formula reduces to zero side offsets. Example with
        // dip2px(4) returning 8: totalItemOffset = 8 * 0 / 1 = 0, oneDecorationIncrement = 8, left
        // = it % 1 * 8 = 0, right = 0 - 0 = 0, so only 8px top and bottom are reserved.
        if (!TextUtils.isEmpty(mList.get(it).getViewType()) && mList.get(it).getViewType().equals(VideoInfoAdapter.TITLE)) {
            int totalItemOffset = TDevice.dip2px(mContext, 4) * (1 - 1) / 1;
            int oneDecorationIncrement = TDevice.dip2px(mContext, 4) - totalItemOffset;
            //这是取余数，也就是现在走的是第几列
            left = it % 1 * oneDecorationIncrement;
            right = totalItemOffset - left;
            bottom = TDevice.dip2px(mContext, 4);
            top = TDevice.dip2px(mContext, 4);
        } else if (it >= 1 && TextUtils.isEmpty(mList.get(it).getViewType()) && (it + 1) < mList.size()) {//若视图没有，底部则加个空白的分割线且不是最后一个
            int totalItemOffset = TDevice.dip2px(mContext, 4) * (1 - 1) / 1;
            int oneDecorationIncrement = TDevice.dip2px(mContext, 0.5f) - totalItemOffset;
            //这是取余数，也就是现在走的是第几列
            left = it % 1 * oneDecorationIncrement;
            right = totalItemOffset - left;
            bottom = TDevice.dip2px(mContext, 0.5f);
            top = TDevice.dip2px(mContext, 0.5f);

        }
        // Rows matching neither branch keep all four offsets at zero.
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //Draws
        draw(c,parent);

    }

    private void draw(Canvas canvas,RecyclerView  mRecyclerView) {
        //可见子项的个数
        final int childSize = mRecyclerView.getChildCount();
        // Only attached children are visited, so bands are painted for visible rows only; each
        // child's layout position selects its Comment.
        for (int i = 0; i < childSize; i++) {
            final View child = mRecyclerView.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //得到该条目的在recyclerview上的位置
            int it = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();

            //分隔线水平方向的长短
            int left = child.getLeft(), right = child.getRight(), top = 0, bottom = 0;
            int dl = child.getTop(), dr = child.getBottom();
            int p = child.getRight() + params.rightMargin;

            // Title rows get two bands in color that fill the 4dp reserved by getItemOffsets. One
            // runs from the child's bottom plus its bottom margin down 4dp. The other runs from
            // 4dp above the child's top plus its top margin, up to that edge.
            if (!TextUtils.isEmpty(mList.get(it).getViewType()) && mList.get(it).getViewType().equals(VideoInfoAdapter.TITLE)) {
                //下分割线
                left = child.getLeft();
                right = child.getRight();
                top = child.getBottom() + params.bottomMargin;
                bottom = top + TDevice.dip2px(mContext, 4);
                mPaint.setColor(color);

                if (mPaint != null) {
                    canvas.drawRect(left, top, right, bottom, mPaint);


                }
                //上分割线
                left = child.getLeft();
                right = child.getRight();
                bottom = child.getTop() + params.topMargin;
                top = bottom - TDevice.dip2px(mContext, 4);
                mPaint.setColor(color);
                if (mPaint != null) {
                    canvas.drawRect(left, top, right, bottom, mPaint);


                }

            } else if (it >= 1 && TextUtils.isEmpty(mList.get(it).getViewType()) && (it + 1) < mList.size()) {
                //下分割线
                left = child.getLeft();
                right = child.getRight();
                top = child.getBottom() + params.bottomMargin;
                bottom = top + TDevice.dip2px(mContext, 0.5f);
                mPaint.setColor(color1);

                if (mPaint != null) {
                    canvas.drawRect(left, top, right, bottom, mPaint);


                }

            }
        }
    }

}
