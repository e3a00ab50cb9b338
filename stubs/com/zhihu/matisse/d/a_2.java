// Stand-in for Matisse 0.5.x (com.zhihu.android:matisse; not on Central), under the minified names
// its callers use: engine.ImageEngine (a = loadThumbnail, b = loadGifThumbnail, c = loadImage,
// d = loadGifImage).
package com.zhihu.matisse.d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    void a(Context context, int resize, int placeholder, ImageView imageView, Uri uri);

    void b(Context context, int resize, int placeholder, ImageView imageView, Uri uri);

    void c(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri);

    void d(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri);
}
