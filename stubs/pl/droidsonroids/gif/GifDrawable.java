// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifDrawable), whose native decoder
// can't load on this host: draws the GIF's first frame and keeps the running state that start()
// and stop() set; the frames are not stepped.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;

    public GifDrawable(Resources res, int id) throws IOException {
        frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) throw new IOException("not a GIF");
    }

    /** The resource as a GifDrawable, or null when it is not a GIF. */
    static GifDrawable fromResource(Resources res, int id) {
        byte[] head = new byte[4];
        try (InputStream in = res.openRawResource(id)) {
            if (in.read(head) != 4 || !"GIF8".equals(new String(head, "US-ASCII"))) return null;
            return new GifDrawable(res, id);
        } catch (Resources.NotFoundException | IOException e) {
            return null;
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
