// Stand-in for Matisse 0.5.x (com.zhihu.android:matisse; not on Central): the engine that loads the
// grid's thumbnails and the previewed images. Its four methods keep their minified names, since it
// is not known which real method each one is: a and b take the parameters of loadImage and
// loadGifImage (a width and a height), c and d those of loadThumbnail and loadGifThumbnail (a
// square size and a placeholder).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
