/*
 * Draws one string, mText, centered in the view with a paint whose color and alpha can change at
 * runtime, in place of TextView's own text drawing. Text, color and size come from the
 * cloudTextView styleable attributes when present, and from the constructor's defaults otherwise.
 * The text bounds are measured once in the constructor and again whenever the text changes.
 * Setters store the new value and request a redraw from whichever thread calls them.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;

public class CloudTextView extends TextView {



    //默认内容
    private String mText = "热词";
    //画笔
    private Paint mPaint;
    //内容与自定义属性
    private int mColor;
    private int mTextSize;
    /**
     * Starts at 0, so the text is fully transparent until setmAlpha raises it.
     */
    private float mAlpha = 0;
    //文字的范围
    private Rect mTextRect;




    public CloudTextView(Context context) {
        this(context, null);
    }

    public CloudTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 10 sp converted to pixels for the current screen density; used when no size attribute is
        // given.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,getResources().getDisplayMetrics());
        mColor = 0xff45c01a;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.cloudTextView,defStyleAttr,0);
        int index = array.getIndexCount();
        for (int i = 0; i < index; i++) {
            int attr = array.getIndex(i);
            // 自定义属性的下标：1 颜色，2 内容，3 字号
            switch (attr){
                case 2:
                    mText = array.getString(attr);
                    break;
                case 1:
                    mColor = array.getColor(attr,0xff45c01a);
                    break;
                case 3:
                    //默认设置为10sp
                    mTextSize = array.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,getResources().getDisplayMetrics()));
                    break;
            }
        }

        array.recycle();

        mPaint = new Paint();
        mTextRect = new Rect();
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mColor);
        // The bounds are computed after the size is set, so the centering in drawTargetText uses
        // the right width and height.
        mPaint.getTextBounds(mText,0,mText.length(),mTextRect);

    }

    public void setmAlpha(float alpha){
        this.mAlpha = alpha;
        invalidateView();
    }


    private void invalidateView() {
        // invalidate must run on the main thread; from any other thread, postInvalidate queues the
        // redraw instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The cast truncates toward zero, so 127.9 draws with alpha 127; Paint.setAlpha expects a
        // value from 0 to 255.
        int nowAlpha = (int) mAlpha;
        drawTargetText(canvas,nowAlpha);
    }


    private void drawTargetText(Canvas canvas,int alpha){
        mPaint.setColor(mColor);
        mPaint.setAlpha(alpha);
        //文字的范围 起始x、y 坐标刚好在text 的中间位置
        int x = getMeasuredWidth()/2 - mTextRect.width()/2;
        int y = getMeasuredHeight()/2 + mTextRect.height()/2;
        canvas.drawText(mText,x,y,mPaint);

    }


    private void drawDefaultText(Canvas canvas,int alpha){
        mPaint.setColor(0xff555555);
        mPaint.setAlpha(255-alpha);
        //文字的范围 起始x、y 坐标刚好在text 的中间位置
        int x = getMeasuredWidth()/2 - mTextRect.width()/2;
        int y = getMeasuredHeight()/2 + mTextRect.height()/2;
        canvas.drawText(mText,x,y,mPaint);

    }

    public void setContentText(String contentText){
        mText = contentText;
        // Remeasures the bounds and requests a redraw so the new text is shown.
        mPaint.getTextBounds(mText,0,mText.length(),mTextRect);
        invalidateView();
    }

    public void setmColor(int color){
        this.mColor = color;
        mPaint.setColor(color);
        invalidateView();
    }

}
