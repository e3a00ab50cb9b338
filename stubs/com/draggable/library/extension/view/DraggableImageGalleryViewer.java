// Stand-in for DraggableImageViewer's gallery view (com.draggable.library.extension.view): shows one
// image of the list and hands a tap to its listener to close; no dragging or zoom.
package com.draggable.library.extension.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DraggableImageGalleryViewer extends FrameLayout {

    public interface ActionListener {
        void closeViewer();
    }

    private final ImageView image;

    public DraggableImageGalleryViewer(Context context, ActionListener listener) {
        super(context);
        setBackgroundColor(0xff000000);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> listener.closeViewer());
    }

    public void showImage(String url) {
        Glide.with(this).load(url).into(image);
    }
}
