/*
 * Full-screen coaching overlay. Steps are queued through the chained builder methods, and show()
 * attaches the overlay to the activity's decor view. Each tap advances one step, and the overlay
 * removes itself after the last. Targets and guide images are parallel lists indexed by mStep. A
 * null target dims the whole screen with no hole and centers its image. Otherwise a rectangular or
 * circular hole is cut over the target, and the image is placed below or above it, with an
 * optional connecting line.
 */
package com.jaltalor.jinantimes.improve.widget.guider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jaltalor.jinantimes.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导蒙层：盖在整个界面上，依次高亮指定的控件并在旁边显示引导图，点击进入下一步，最后一步后移除。
 * 用法：builder(context).addHighLightGuidView(view, 图片).setHighLightStyle(0).show()
 */
public class HighLightGuideView extends View {

    /** 高亮区域为矩形 */
    public static final int VIEWSTYLE_RECT = 0;
    /** 高亮区域为圆形 */
    public static final int VIEWSTYLE_CIRCLE = 1;

    /**
     * Kept parallel to mGuideImages: addHighLightGuidView appends to both lists, so index i always
     * describes one step.
     */
    private final List<View> mTargets = new ArrayList<>();
    private final List<Integer> mGuideImages = new ArrayList<>();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMargin;
    private boolean mShowArrow = true;
    private int mHighLightStyle = VIEWSTYLE_RECT;
    private int mStep;

    public HighLightGuideView(Context context) {
        this(context, null);
    }

    public HighLightGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10dp gap, e.g. 20px at density 2, used to pad the circle and to space the image.
        mMargin = (int) (10 * getResources().getDisplayMetrics().density);
        // CLEAR erases the pixels it covers, which is how the hole is punched through the dim
        // fill.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mArrowPaint.setColor(0xFFFFFFFF);
        mArrowPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public static HighLightGuideView builder(Context context) {
        return new HighLightGuideView(context);
    }

    public HighLightGuideView setShowArrow(boolean showArrow) {
        mShowArrow = showArrow;
        return this;
    }

    /**
     * 添加一步：高亮 target，并显示引导图 imgId
     */
    public HighLightGuideView addHighLightGuidView(View target, int imgId) {
        mTargets.add(target);
        mGuideImages.add(imgId);
        return this;
    }

    /**
     * 添加一步：不高亮控件，引导图居中显示
     */
    public HighLightGuideView addNoHighLightGuidView(int imgId) {
        return addHighLightGuidView(null, imgId);
    }

    public HighLightGuideView setHighLightStyle(int style) {
        mHighLightStyle = style;
        return this;
    }

    public void show() {
        Activity activity = ActivityUtils.findActivity(getContext());
        if (activity == null || mGuideImages.isEmpty()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mStep = 0;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mStep++;
            // Past the last step the overlay detaches itself. Returning true below also keeps
            // every touch from reaching the views underneath.
            if (mStep >= mGuideImages.size()) {
                ((ViewGroup) getParent()).removeView(this);
            } else {
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStep >= mGuideImages.size()) return;
        // The offscreen layer confines the CLEAR paint to the dim fill, so the hole shows the UI
        // below instead of erasing window content.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0xB3000000);
        RectF hole = getTargetRect(mTargets.get(mStep));
        if (hole != null) {
            if (mHighLightStyle == VIEWSTYLE_CIRCLE) {
                // E.g. a 100x60 target with a 20px margin gets radius 50 + 10 = 60 around its
                // center.
                float radius = Math.max(hole.width(), hole.height()) / 2 + mMargin / 2f;
                canvas.drawCircle(hole.centerX(), hole.centerY(), radius, mClearPaint);
            } else {
                canvas.drawRect(hole, mClearPaint);
            }
        }
        canvas.restoreToCount(saved);

        Drawable guide = ContextCompat.getDrawable(getContext(), mGuideImages.get(mStep));
        if (guide == null) return;
        // Scales the image to at most the view width, keeping its aspect ratio. A 1200x600 image
        // on a 1080-wide view becomes 1080x540. A non-positive intrinsic width gives height 0.
        int w = Math.min(guide.getIntrinsicWidth(), getWidth());
        int h = guide.getIntrinsicWidth() > 0 ? guide.getIntrinsicHeight() * w / guide.getIntrinsicWidth() : 0;
        int left = (getWidth() - w) / 2;
        int top;
        // The image goes below the hole if it fits there, otherwise above. The spacing is 4
        // margins when a line is drawn, to leave room for it, and 1 margin otherwise.
        if (hole == null) {
            top = (getHeight() - h) / 2;
        } else if (hole.bottom + mMargin * (mShowArrow ? 4 : 1) + h <= getHeight()) {
            top = (int) hole.bottom + mMargin * (mShowArrow ? 4 : 1);
        } else {
            top = (int) hole.top - mMargin * (mShowArrow ? 4 : 1) - h;
        }
        guide.setBounds(left, top, left + w, top + h);
        guide.draw(canvas);
        if (mShowArrow && hole != null) {
            // The line runs from the image edge nearest the hole to the hole's near edge, at the
            // hole's horizontal center.
            float from = top > hole.bottom ? top : top + h;
            float to = top > hole.bottom ? hole.bottom : hole.top;
            canvas.drawLine(hole.centerX(), from, hole.centerX(), to, mArrowPaint);
        }
    }

    /**
     * 目标控件在本View中的区域；没有目标或尚未布局时返回null
     */
    private RectF getTargetRect(View target) {
        // A zero width is treated as not yet laid out. Subtracting both window positions puts the
        // rectangle in this overlay's coordinates.
        if (target == null || target.getWidth() == 0) return null;
        int[] targetLoc = new int[2];
        int[] selfLoc = new int[2];
        target.getLocationInWindow(targetLoc);
        getLocationInWindow(selfLoc);
        float left = targetLoc[0] - selfLoc[0];
        float top = targetLoc[1] - selfLoc[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }
}
