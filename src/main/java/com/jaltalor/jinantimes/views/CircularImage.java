/*
 * Supplies MaskedImage with an oval mask the size of the view; the oval touches all four edges, so
 * a square view gets a circle and a 200 by 100 view gets a flat ellipse.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // Bitmap.createBitmap rejects a zero width or height, so this must run only after the view
        // has been measured and laid out.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mask);
        // The default Paint color is opaque black; pixels outside the oval stay fully transparent
        // in the ARGB_8888 bitmap.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float width = getWidth();
        float height = getHeight();

        canvas.drawOval(new RectF(0, 0, width, height), paint);

        return mask;
    }
}
