/*
 * Shared timings: 250 ms per animation, and 1000/60 = 16 ms per frame.
 */
package com.jaltalor.jinantimes.improve.widget;

public interface Animatable extends android.graphics.drawable.Animatable {
    int ANIMATION_DURATION = 250;
    int FRAME_DURATION = 1000 / 60;
}
