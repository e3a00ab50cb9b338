/*
 * Draws a hairline along the bottom edge of the text field over whatever the parent edit view
 * paints, using a stroke paint colored from a resource.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jaltalor.jinantimes.R;

/**
 * 带有下划线的 EditText
 */
public class LineEditText extends JaltalorEditTextView {
    private Paint linePaint; //下划线画笔

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(context.getResources().getColor(R.color.fragment_mine_line_a4a4a4));
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The parent draws first, so the line lands on top of the text and background instead of
        // under them.
        super.onDraw(canvas);

        // 绘制下划线
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
    }
}
