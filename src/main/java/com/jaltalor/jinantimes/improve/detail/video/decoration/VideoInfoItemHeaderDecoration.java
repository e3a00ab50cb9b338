/*
 * Draws a sticky section header over a comment list in a RecyclerView. onDrawOver asks the
 * LinearLayoutManager for the first visible position and reads that Comment's title type. If the
 * type is non-empty, it inflates view_comment_title, measures it, lays it out at the parent's
 * padded top-left and draws it onto the canvas. When the next row has a different title type and
 * the first row's bottom has moved above the header height, the canvas is shifted up so the header
 * appears pushed out. The title type last drawn is kept in the static currentTag, which every
 * instance shares.
 */
package com.jaltalor.jinantimes.improve.detail.video.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.VideoNews;

import java.util.List;

public class VideoInfoItemHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * 顶部标签区域高度
     */
    private int mTitleHight = 50;
    /**
     * 顶部标签区域字体大小
     */
    private int mTitleTextSize = 20;

    /**
     * 分组，粘连效果
     */
    public static String currentTag = "0";
    /**
     * Indexed by the first visible position and the position after it, so it must match the
     * adapter's data.
     */
    private List<Comment> mList;
    private Context mContext;
    onMoreClick onMoreClick;
    public interface onMoreClick {
        void onMoreClick(VideoNews item);
    }
    /**
     * Created once in the constructor; onDrawOver inflates a fresh header view from it on every
     * draw pass.
     */
    private LayoutInflater mLayoutInflater;

    public void setOnMoreClick(onMoreClick onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    public VideoInfoItemHeaderDecoration(Context context, List<Comment> data) {
        mContext = context;
        mList = data;

        // 50dp converted to pixels, for example 150px at density 3. It is the threshold for the
        // push-up and the exact height used when the header layout gives a fixed height.
        mTitleHight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources()
                        .getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 分组类型,只对第一条进行绘制
     */

    public static void setCurrentTag(String currentTag) {
        // Static, so one value is shared across every instance and list; onDrawOver overwrites it
        // with each differing non-empty title type it draws.
        VideoInfoItemHeaderDecoration.currentTag = currentTag;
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
        //获取布局管理器（因为得到第一个可见的条目的位置，就得从布局管理器里拿）
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        //找到我们最上面第一条可见的条目的position,(通过position就可以拿到bean)
        int position = manager.findFirstVisibleItemPosition();

        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is shown,
        // so nothing is drawn then.
        if (position >= 0) {

            /*获取顶部解析条的分组类型*/
            String tag = mList.get(position).getTitleType();

            /*获取顶部条目view*/
            View child = parent.findViewHolderForLayoutPosition(position).itemView;


            // Records whether the canvas was saved, so restore runs only to match that save.
            boolean flag = false;

            /*下一条分组不同且当前条目底部已进入标签区域时，上移画布，使当前标签被顶出*/
            if ((position + 1) < mList.size()) {
                String nextTag = mList.get(position + 1).getTitleType();
                if (!TextUtils.isEmpty(tag) && !tag.equals(nextTag)) {
                    // Example: with a 150px header and a 200px first row whose top is -120, the
                    // row's bottom is 80, which is below 150. The canvas moves by 80 - 150 = -70,
                    // and the header is drawn 70px higher, as if the next section were pushing it.
                    if ((child.getHeight() + child.getTop()) < mTitleHight) {
                        c.save();//保存画布当前的状态
                        flag = true;
                        //偏移当前画布至Y夹角，开始为0,0  负值:视图布局会显示根据指定的x,y进行绘制
                        c.translate(0, child.getHeight() + child.getTop() - mTitleHight);
                    }
                }
            }

            /*实例化顶部条目，绘入canvas*/
            if (!TextUtils.isEmpty(tag)) {
                // Inflating with parent produces layout params from the XML root, but attachToRoot
                // is false, so the view never joins the RecyclerView and exists only to be drawn.
                View mTitleView = mLayoutInflater.inflate(R.layout.view_comment_title, parent, false);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mTitleView.getLayoutParams();
                if (params == null) {
                    params = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                    mTitleView.setLayoutParams(params);
                }

                mTitleView.setLayoutParams(params);

                int widthSpec, heightSpec;
                // MATCH_PARENT width measures to exactly the parent's width minus its padding.
                // WRAP_CONTENT measures to at most that width. A fixed width is used exactly.
                if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(
                            parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                            View.MeasureSpec.EXACTLY
                    );
                } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(
                            parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                            View.MeasureSpec.AT_MOST
                    );
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
                }

                // Height follows the same rules against the parent's inner height, except that a
                // fixed height is replaced by mTitleHight.
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(
                            parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                            View.MeasureSpec.EXACTLY
                    );
                } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(
                            parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                            View.MeasureSpec.AT_MOST
                    );
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
                }

                //通过如布局文件解析的是MATCH_PARENT，所以设定测量的模式为EXACTLY(确定的值)是exactly(parentSize)
                mTitleView.measure(widthSpec, heightSpec);

                //让子view在父view中布局
                mTitleView.layout(
                        parent.getPaddingLeft(),
                        parent.getPaddingTop(),
                        parent.getPaddingLeft() + mTitleView.getMeasuredWidth(),
                        parent.getPaddingTop() + mTitleView.getMeasuredHeight());

                //绘入画布
                mTitleView.draw(c);
                // Undoes the translate after drawing, so any later overlay drawing on this canvas
                // is not shifted.
                if (flag) {
                    //复原画布
                    c.restore();
                }

                // Only a differing non-empty tag updates the shared value.
                if (!TextUtils.equals(tag, currentTag)) {
                    currentTag = tag;

                }
            }
        }

    }
}
