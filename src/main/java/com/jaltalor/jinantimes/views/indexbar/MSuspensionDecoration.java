/*
 * Draws sticky group headers for a RecyclerView whose items implement ISuspensionInterface.
 * getItemOffsets leaves suspensionHeight pixels above each item that starts a group, onDraw paints
 * a band and tag into that gap, and onDrawOver pins the current group's header at the top, pushing
 * it up as the group's last item leaves. An item starts a group when isShowSuspension is true and
 * it is either first or its tag differs from the previous item's tag. Adapter positions are
 * reduced by headerCount so that header rows map to no data. The list is read on every layout and
 * draw, so it has to match the adapter.
 */
package com.jaltalor.jinantimes.views.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * @description   分类 悬浮标题栏
 */
public class MSuspensionDecoration extends RecyclerView.ItemDecoration {


    private Paint paint;
    /**
     * The colours and textSize are static, so the setters and each constructor change them for
     * every instance at once.
     */
    private static int suspensionBgColor = Color.parseColor("#FFDFDFDF");    //默认背景色
    private static int suspensionTextColor = Color.parseColor("#FF999999");  //默认文字颜色
    private static int textSize;                                             //字体大小
    private Rect textBounds; //字体区域
    /**
     * 30dp in pixels; used both as the gap left above a group's first item and as the band height.
     */
    private int suspensionHeight;   //悬浮栏高度
    private List<? extends ISuspensionInterface> datas;
    private int headerCount = 0;//头部个数（加了头部，所有的index偏移量就是headerCount）

    public int getHeaderCount() {
        return headerCount;
    }

    //设置标题颜色
    public MSuspensionDecoration setSuspensionBgColor(int suspensionBgColor) {
        this.suspensionBgColor = suspensionBgColor;
        return this;
    }

    //设置标题文字颜色
    public MSuspensionDecoration setSuspensionTextColor(int suspensionTextColor) {
        this.suspensionTextColor = suspensionTextColor;
        return this;
    }


    //设置头部个数（加了头部，所有的index偏移量就是headerCount）
    public MSuspensionDecoration setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }

    //设置数据集合
    public MSuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }


    public MSuspensionDecoration(Context context, List<? extends ISuspensionInterface> list) {
        this.datas = list;
        paint = new Paint();
        textBounds = new Rect();
        //将30dp 转换为像素值
        suspensionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        LayoutInflater.from(context);
    }

    /**
     * getItemOffsets() 布局中的每个item周围的偏移量 ---》决定是否留出吸顶栏的位置
     */
    @Override
    public void getItemOffsets(Rect outRect0, View view, RecyclerView parent, RecyclerView.State state) {
        //得到当前 view 对应的数据位置(减去头部个数)
        super.getItemOffsets(outRect0, view, parent, state);
        // Layout position minus headerCount gives the data index. Header rows and positions past
        // the end of the list get no offset.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - getHeaderCount();

        if (datas == null || datas.isEmpty() || pos > datas.size() - 1 || pos < 0) {
            return;
        }
        //如果 该 item 处于一组item数据的开头，就留出位置
        ISuspensionInterface model = datas.get(pos);
        if (model.isShowSuspension()) {
            // Index 0 always gets the gap. Any other index gets it only when its tag is non-null
            // and differs from the previous item's tag; tags A, A, B get gaps above indices 0 and
            // 2.
            if (pos == 0) {
                //记得留出自己
                outRect0.set(0, suspensionHeight, 0, 0);
                return;
            }
            String preGroupName = datas.get(pos).getSuspensionTag();
            if (preGroupName != null && !preGroupName.equals(datas.get(pos - 1).getSuspensionTag())) {
                //记得留出悬停视图的位置
                outRect0.set(0, suspensionHeight, 0, 0);
            }
        }
    }

    /**
     * 用于绘制静止状态 view 之上的其他内容的钩子
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Bands run across the list between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            //获取 view 的 position 用来设置 不同组新数据的初始 字母标记View
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition() - getHeaderCount();
            if (datas == null || datas.isEmpty() || position > datas.size() - 1 || position < 0) {
                continue;
            }
            //什么情况下需要绘制悬停栏文字 ---》开头 or 信息改变
            ISuspensionInterface model = datas.get(position);
            if (model.isShowSuspension()) {
                // The same group-start rule as getItemOffsets, so bands are drawn only into gaps
                // that were left for them.
                if (position == 0) {
                    drawDerection(c, left, right, view, params, position);
                } else {
                    //在不同组的时候才绘制
                    String preName = datas.get(position).getSuspensionTag();
                    if (preName != null) {
                        if (!preName.equals(datas.get(position - 1).getSuspensionTag())) {
                            drawDerection(c, left, right, view, params, position);
                        }
                    }
                }
            }
        }
    }

    private void drawDerection(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        paint.setColor(suspensionBgColor);
        // The band fills the gap from getItemOffsets: from suspensionHeight above the item's top
        // margin edge down to that edge.
        c.drawRect(left, view.getTop() - params.topMargin - suspensionHeight, right, view.getTop() - params.topMargin, paint);
        paint.setColor(suspensionTextColor);
        // A null tag, which reaches here only for index 0, gets the band without text.
        if (datas.get(position).getSuspensionTag() == null) {
            return;
        }
        paint.getTextBounds(datas.get(position).getSuspensionTag(), 0, datas.get(position).getSuspensionTag().length(), textBounds);
        // The baseline sits half the band height minus half the text height above the band's
        // bottom. With a 90px band and 40px-tall text it is 25px above the bottom. x is the item's
        // own left padding.
        c.drawText(datas.get(position).getSuspensionTag(), view.getPaddingLeft(),
                view.getTop() - params.topMargin - (suspensionHeight / 2 - textBounds.height() / 2),paint);
    }

    /**
     * 绘制可滑动组件上覆盖的信息内容
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //第一个可见item对应的数据位置
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - getHeaderCount();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (pos > datas.size() - 1 || pos < 0) {
            //越界判断
            return;
        }

        // No pinned header when the first visible item has isShowSuspension false or a null tag.
        if (!datas.get(pos).isShowSuspension()) {
            return;
        }

        String tag = datas.get(pos).getSuspensionTag();
        if (tag == null) {
            return;
        }
        boolean flag = false;
        //获得当前可见范围之内的第一个Item视图
        View itemView = parent.findViewHolderForLayoutPosition(pos + getHeaderCount()).itemView;
        //pos + 1
        pos++;
        // If the next item is in another group and the first visible item's bottom is above
        // suspensionHeight, the canvas moves up by the shortfall so the next header pushes this
        // one out. With height 200, top -150 and a 90px band, the bottom is at 50 and the shift is
        // -40.
        if (pos < datas.size() && tag != null && !tag.equals(datas.get(pos).getSuspensionTag())) {
            String message = "onDrawOver() called with: c = [" + itemView.getTop();
            if (itemView.getHeight() + itemView.getTop() < suspensionHeight) {
                //实现悬停框向上的动画效果哦
                c.save();
                flag = true;
                c.translate(0, (itemView.getHeight() + itemView.getTop()) - suspensionHeight);
            }
        }
        paint.setColor(suspensionBgColor);
        // The pinned band is drawn at the list's top padding wherever the first item is, and is
        // moved only by the translate above.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + suspensionHeight, paint);
        //绘制字母的
        paint.setColor(suspensionTextColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        c.drawText(tag, itemView.getPaddingLeft(), parent.getPaddingTop() + suspensionHeight - (suspensionHeight / 2 - textBounds.height() / 2), paint);
        // restore matches the save, which runs only when the shift was applied.
        if (flag) {
            c.restore();//恢复画布到之前保存的状态
        }
    }


}
