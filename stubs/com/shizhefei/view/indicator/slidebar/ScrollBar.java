// Stand-in for ViewPagerIndicator 1.1.x (com.shizhefei:ViewPagerIndicator), which no registry
// serves: the bar drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity {
        BOTTOM
    }

    /**
     * Draws the bar for a tab spanning left..right, in a view of the given height.
     */
    void draw(Canvas canvas, float left, float right, int viewHeight);
}
