/*
 * Draws section headers in a RecyclerView of Community items. A section starts at position 0 and
 * wherever an item's title differs from the previous item's title. getItemOffsets reserves
 * mTitleHight pixels above each section start, and onDraw paints a header view into that gap for
 * every attached child that starts a section. onDrawOver then paints a sticky header for the first
 * visible item on top of the list, which the next section's header pushes up as it scrolls in. The
 * title the sticky header shows is stored in the shared static currentTag, and every header is
 * inflated from the same title layout and measured again on each draw.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter.decoration;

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
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Community;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    /**
     * Starts as 50 dp converted to pixels in the constructor, then is replaced by the measured
     * height of the title layout on the first getItemOffsets call.
     */
    private int mTitleHight = 50;//最上面title的高度
    private int mTitleTextSize = 20;//title字体的大小
    /**
     * Title of the section whose sticky header onDrawOver last drew; being static, it is shared by
     * every instance and can be read without a reference to the decoration.
     */
    public static String currentTag="0";
    /**
     * True until the first getItemOffsets call, so the title layout is measured only once.
     */
    boolean flag=true;
    private List<Community> mList;
    private LayoutInflater mLayoutInflater;

    public ItemHeaderDecoration(Context context, List<Community> mList) {
        this.mContext = context;
        // The list is held by reference, and adapter layout positions are used directly as indexes
        // into it, so it must stay in step with the adapter's data.
        this.mList = mList;
        mTitleHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    public static void setCurrentTag(String tag){
        ItemHeaderDecoration.currentTag=tag;
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        draw(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Measuring here rather than in the constructor means the parent already has a size: width
        // is exact to its inner width, and height is capped by its inner height.
        if(flag) {
            flag = false;
            //获取高度失败时，做的初始化
            View topTitleView = mLayoutInflater.inflate(R.layout.item_list_community_title, parent, false);
            topTitleView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST));
            mTitleHight = topTitleView.getMeasuredHeight();
        }
        // Positions past the end are clamped to the last index; on an empty list this gives -1, so
        // the offset is left as super set it.
        if(position>=mList.size()){
            position=mList.size()-1;
        }
        if(position > -1){
            // Example: titles A, A, B give top offsets of mTitleHight, 0 and mTitleHight for
            // positions 0, 1 and 2. A null title at a non-zero position never starts a section.
            if(position ==0) {
                outRect.set(0, mTitleHight, 0, 0);

            }else {
                if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equals( mList.get(position-1).getTitle() )) {
                    outRect.set(0, mTitleHight, 0, 0);
                }else{
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //这里获取第一个可见Item的position，并且根据position获取对应的Item的内容，和根据这个View的Top值和分割线的关系详情界面的绘制
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // -1 means no item is visible, so there is no sticky header to draw.
        if(position<0){
            return;
        }
        String tag= mList.get(position).getTitle();
        View child = parent.findViewHolderForLayoutPosition(position).itemView;
        boolean flag = false;//为了避免title遮出更上面的分割线
        //确保不能超出点击第一个Item的范围
        if ((position + 1) < mList.size()) {
            String tag2 = mList.get(position + 1).getTitle();
            if (!TextUtils.isEmpty(tag) && !tag.equals(tag2)) {//判断是不是数据到了最后一个
                if ((child.getHeight() + child.getTop()) < mTitleHight) {
                    c.save();//保存之前调用这个方法之前的绘制的图像数据
                    flag = true;
                    c.translate(0, child.getHeight() + child.getTop() - mTitleHight);//移动画布
                }
            }
        }
        // A null or empty title draws no sticky header; save only happens when the title is
        // non-empty, so the restore below stays paired with it.
        if(!TextUtils.isEmpty(tag)){
            View topTitleView = mLayoutInflater.inflate(R.layout.item_list_community_title, parent, false);
            TextView tv_title = (TextView) topTitleView.findViewById(R.id.tv_title);
            tv_title.setText(tag);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) topTitleView.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                topTitleView.setLayoutParams(lp);
            }
            topTitleView.setLayoutParams(lp);
            int toDrawWidthSpec;
            int toDrawHeightSpec;
            if (lp.width == RecyclerView.LayoutParams.MATCH_PARENT) {
                toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            } else if (lp.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
                toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
            } else {
                toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
            }
            if (lp.height == RecyclerView.LayoutParams.MATCH_PARENT) {
                toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
            } else if (lp.height == RecyclerView.LayoutParams.WRAP_CONTENT) {
                toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
            } else {
                // A fixed layout height is not used here; the header is measured to exactly
                // mTitleHight.
                toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
            }
            topTitleView.measure(toDrawWidthSpec, toDrawHeightSpec);
            // Laid out at the parent's top padding, so with no canvas shift the sticky header sits
            // flush with the top of the list content.
            topTitleView.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + topTitleView.getMeasuredWidth(), parent.getPaddingTop() + topTitleView.getMeasuredHeight());
            topTitleView.draw(c);
            if (flag) {
                c.restore();//移动画布，这里的意思是如果在移动的状态就恢复
            }
            // currentTag is written only when the visible section changes.
            if(!TextUtils.equals(tag,currentTag)){
                ItemHeaderDecoration.setCurrentTag(tag);
            }
        }
    }

    /**
     * Runs from onDraw, so these headers are painted beneath the item views. It applies the same
     * section-start rule as getItemOffsets, so each header lands in a gap reserved there.
     */
    private void draw(Canvas canvas, RecyclerView parent){
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position= params.getViewLayoutPosition();
            if(position>=mList.size()){
                position=mList.size()-1;
            }
            if(position > -1){
                if(position ==0) {
                    drawTitleArea(canvas, parent, child, params, position);
                }else {
                    if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equals( mList.get(position-1).getTitle() )) {
                        drawTitleArea(canvas, parent, child, params, position);
                    }
                }
            }
        }
    }

    /**
     * Inflates a fresh title view and sizes it to the child's width minus the child's padding. It
     * then draws the view in the band just above the child's top edge and top margin.
     */
    private void drawTitleArea(Canvas c, ViewGroup parent, View child, RecyclerView.LayoutParams params, int position) {
        View topTitleView = mLayoutInflater.inflate(R.layout.item_list_community_title, parent, false);
        TextView tv_title = (TextView) topTitleView.findViewById(R.id.tv_title);
        tv_title.setText(mList.get(position).getTitle());
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) topTitleView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topTitleView.setLayoutParams(lp);
        }
        topTitleView.setLayoutParams(lp);
        int toDrawWidthSpec;
        int toDrawHeightSpec;
        //为了修复WRAP_CONTENT，FILL_PARENT等属性的失效问题
        if (lp.width == RecyclerView.LayoutParams.MATCH_PARENT) {
            toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(child.getWidth() - child.getPaddingLeft() - child.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (lp.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
            toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(child.getWidth() - child.getPaddingLeft() - child.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            toDrawWidthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        }
        if (lp.height == RecyclerView.LayoutParams.MATCH_PARENT) {
            toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(child.getHeight() - child.getPaddingTop() - child.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (lp.height == RecyclerView.LayoutParams.WRAP_CONTENT) {
            toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(child.getHeight() - child.getPaddingTop() - child.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            toDrawHeightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
        }
        topTitleView.measure(toDrawWidthSpec, toDrawHeightSpec);
        // layout only gives the view its size; the translate below places it, because View.draw
        // paints at the canvas origin. Example: child top 200, topMargin 0 and header height 50
        // draw the header from y 150 to 200.
        topTitleView.layout(child.getLeft(), child.getTop() - params.topMargin - topTitleView.getMeasuredHeight(), child.getRight(), child.getTop() - params.topMargin);
        c.save();
        c.translate(child.getLeft(), child.getTop() - params.topMargin - topTitleView.getMeasuredHeight());
        topTitleView.draw(c);
        c.restore();
    }
}
