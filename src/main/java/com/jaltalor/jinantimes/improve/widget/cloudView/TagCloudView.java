/*
 * Places the views from a TagsAdapter on a sphere and projects them onto the plane, using each
 * tag's z to set its scale, optional alpha and drawing order. setAdapter creates the children and
 * one unit-sphere point per child, both indexed by position. onLayout turns the points into
 * positions, and dragging rotates every point in place and requests a new layout. Touches pass to
 * the tags until a move exceeds the touch slop; after that the view intercepts and keeps the
 * parent from taking the gesture.
 */
package com.jaltalor.jinantimes.improve.widget.cloudView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 3D球形标签云：标签均匀分布在球面上，手指拖动旋转球体，靠后的标签缩小（可选变淡）
 */
public class TagCloudView extends ViewGroup {

    private TagsAdapter mAdapter;
    /** 每个标签在单位球面上的坐标 x,y,z */
    private float[][] mPoints = new float[0][];
    private boolean mAlphaEnabled;
    private final int mTouchSlop;
    /**
     * The down point is used for the slop test; the last point is used for the per-move rotation
     * delta.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mRotating;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        // Old tags are dropped and the point array rebuilt, so a null adapter leaves an empty
        // cloud.
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        mPoints = new float[count][];
        for (int i = 0; i < count; i++) {
            // 斐波那契球面分布
            float y = count == 1 ? 0 : 1 - 2f * i / (count - 1);
            // E.g. three tags get y of 1, 0 and -1, and a lone tag gets 0; r is the radius of the
            // horizontal slice at that height.
            float r = (float) Math.sqrt(1 - y * y);
            // Each step turns by the golden angle π(3−√5), about 2.4 radians, which spreads tags
            // evenly around the sphere.
            double theta = Math.PI * (3 - Math.sqrt(5)) * i;
            mPoints[i] = new float[]{(float) Math.cos(theta) * r, y, (float) Math.sin(theta) * r};
            View child = adapter.getView(getContext(), i, this);
            addView(child);
        }
        requestLayout();
    }

    /**
     * 是否让靠后的标签变淡
     */
    public void setAlpha(boolean alphaEnabled) {
        // A boolean overload; the view's own float alpha is untouched.
        mAlphaEnabled = alphaEnabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tags are measured at natural size; the cloud's own size comes from View.onMeasure, which
        // takes the size the parent offers.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int maxChildHalf = 0;
        for (int i = 0; i < getChildCount(); i++) {
            maxChildHalf = Math.max(maxChildHalf, getChildAt(i).getMeasuredWidth() / 2);
        }
        // Subtracting the widest half tag keeps tags inside horizontally; e.g. 600 by 800 with a
        // 200 px widest tag gives min(300 - 100, 400) = 200 before padding. The radius is never
        // negative.
        float radius = Math.max(0, Math.min(cx - maxChildHalf, cy) - getPaddingTop());
        for (int i = 0; i < getChildCount() && i < mPoints.length; i++) {
            View child = getChildAt(i);
            float[] p = mPoints[i];
            // z 从 -1(最远) 到 1(最近)
            float depth = (p[2] + 2) / 3;
            // depth maps z from -1..1 to 1/3..1, and each popularity unit adds 5%; e.g. popularity
            // 2 at the front scales to 1.1.
            float scale = depth * (1 + mAdapter.getPopularity(i) * 0.05f);
            int x = cx + (int) (p[0] * radius);
            int y = cy + (int) (p[1] * radius);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The tag is centered on its projected point; scaling then acts around the view's
            // center.
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // With alpha off, every tag is opaque again.
            child.setAlpha(mAlphaEnabled ? depth : 1f);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // 按z从远到近绘制，近处的标签盖在上面
        int order = 0;
        // A child's rank counts the children farther back, with ties going to the lower index. The
        // child whose rank equals the slot is drawn in that slot, so slot 0 is the farthest; each
        // call scans every pair.
        for (int index = 0; index < childCount; index++) {
            int rank = 0;
            for (int j = 0; j < childCount; j++) {
                if (z(j) < z(index) || (z(j) == z(index) && j < index)) rank++;
            }
            if (rank == i) {
                order = index;
                break;
            }
        }
        return order;
    }

    private float z(int index) {
        // Children without a point count as z 0.
        return index < mPoints.length ? mPoints[index][2] : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mRotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Rotation starts once the finger leaves a circle of touch-slop radius around the
                // down point; until then, taps reach the tags.
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mRotating = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent.
        return mRotating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                // Claiming the down event lets moves arrive when no tag handled it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement divided by half the smaller side gives radians; e.g. width 600 makes a
                // 30 px drag 0.1 rad. Vertical drags turn about X, horizontal drags about Y.
                float radius = Math.max(1, Math.min(getWidth(), getHeight()) / 2f);
                rotate((ev.getY() - mLastY) / radius, (ev.getX() - mLastX) / radius);
                mLastX = ev.getX();
                mLastY = ev.getY();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 绕X轴转 angleX、绕Y轴转 angleY（弧度）
     */
    private void rotate(float angleX, float angleY) {
        double sinX = Math.sin(angleX), cosX = Math.cos(angleX);
        double sinY = Math.sin(angleY), cosY = Math.cos(angleY);
        for (float[] p : mPoints) {
            // Rotation about X mixes y and z, then rotation about Y mixes x and the new z; both
            // keep points on the unit sphere.
            double y = p[1] * cosX - p[2] * sinX;
            double z = p[1] * sinX + p[2] * cosX;
            double x = p[0] * cosY + z * sinY;
            z = -p[0] * sinY + z * cosY;
            p[0] = (float) x;
            p[1] = (float) y;
            p[2] = (float) z;
        }
        // onLayout reads the new points, and invalidate refreshes the z-based drawing order.
        requestLayout();
        invalidate();
    }
}
