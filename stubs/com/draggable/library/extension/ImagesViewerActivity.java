// Stand-in for DraggableImageViewer's viewer screen (com.draggable.library.extension): shows the
// image at "index" of the "draggableImages" extra and closes on a tap.
package com.draggable.library.extension;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.draggable.library.extension.view.DraggableImageGalleryViewer;

import java.util.List;

import app.gallery.model.DraggableImageInfo;

public class ImagesViewerActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DraggableImageGalleryViewer viewer = new DraggableImageGalleryViewer(this, this::finish);
        setContentView(viewer);
        List<DraggableImageInfo> images = (List<DraggableImageInfo>) getIntent().getSerializableExtra("draggableImages");
        int index = getIntent().getIntExtra("index", 0);
        if (images != null && index >= 0 && index < images.size()) {
            viewer.showImage(images.get(index).getOriginImg());
        }
    }
}
