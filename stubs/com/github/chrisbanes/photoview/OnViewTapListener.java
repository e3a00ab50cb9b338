// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which no registry serves.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    /**
     * A single tap anywhere on the view; x and y are relative to the view.
     */
    void onViewTap(View view, float x, float y);
}
