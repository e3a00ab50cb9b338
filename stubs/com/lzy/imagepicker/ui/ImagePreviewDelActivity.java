// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): the preview
// of the picked images, one at a time, from "extra_image_items" starting at
// "selected_image_position". A tap on the picture shows the next one and 删除 drops the one shown.
// Leaving returns what is left under "extra_image_items" with result code 1005, the library's.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> images;
    private int position;
    private ImageView picture;
    private Button delete;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        images = given != null ? new ArrayList<>(given) : new ArrayList<>();
        position = getIntent().getIntExtra("selected_image_position", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        delete = new Button(this);
        delete.setOnClickListener(v -> {
            images.remove(position);
            if (images.isEmpty()) {
                onBackPressed();
                return;
            }
            show(Math.min(position, images.size() - 1));
        });
        root.addView(delete);
        picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setOnClickListener(v -> show((position + 1) % images.size()));
        root.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (images.isEmpty()) {
            onBackPressed();
        } else {
            show(Math.max(0, Math.min(position, images.size() - 1)));
        }
    }

    private void show(int index) {
        position = index;
        delete.setText("删除 (" + (index + 1) + "/" + images.size() + ")");
        int width = getResources().getDisplayMetrics().widthPixels;
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImagePreview(this, images.get(index).path, picture, width, width);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1005, new Intent().putExtra("extra_image_items", images));
        finish();
    }
}
