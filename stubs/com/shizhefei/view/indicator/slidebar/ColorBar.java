// Stand-in for ViewPagerIndicator 1.1.x (com.shizhefei:ViewPagerIndicator): a plain color bar of a
// fixed height, as wide as the tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /**
     * gravity: only BOTTOM exists, so the bar sits on the bottom edge.
     */
    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, float left, float right, int viewHeight) {
        canvas.drawRect(left, viewHeight - height, right, viewHeight, paint);
    }
}
