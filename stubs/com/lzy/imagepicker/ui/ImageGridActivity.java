// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): the grid of
// the device's pictures (MediaStore). A tap picks or drops a picture, up to the picker's limit; in
// single mode a tap returns at once. 完成 returns the picks under "extra_result_items" with result
// code 1004, the library's. With crop on, a single pick is cut to the picker's frame (centred) and
// scaled to its output size, into the cache folder. The camera cell is not offered.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Reads the device's pictures in one synchronous MediaStore query in onCreate and shows them as a
 * single list with no album folders, unlike the library, which loads them in the background and
 * lets the user switch between folders.
 */
public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> picked = new ArrayList<>();
    private ImagePicker picker;
    private Button done;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra("IMAGES");
        picked.addAll(given != null ? given : picker.getSelectedImages());
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(picked));
        root.addView(done);
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A picked picture is framed in the picker's orange, the others in grey.
                view.setPadding(6, 6, 6, 6);
                view.setBackgroundColor(indexOf(picked, images.get(position).path) >= 0 ? Color.parseColor("#FF9800") : Color.LTGRAY);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, images.get(position).path, view, size, size);
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPick(images.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void onPick(ImageItem item) {
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            finishWith(one);
            return;
        }
        int index = indexOf(picked, item.path);
        if (index >= 0) {
            picked.remove(index);
        } else if (picked.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            picked.add(item);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        done.setText("完成(" + picked.size() + "/" + (picker.isMultiMode() ? picker.getSelectLimit() : 1) + ")");
    }

    private void finishWith(ArrayList<ImageItem> result) {
        // Crops whenever exactly one image is returned, including a single pick made through 完成 in
        // multi mode, unlike the library, which crops only a tap made in single mode.
        if (picker.isCrop() && result.size() == 1) {
            ImageItem cropped = crop(result.get(0));
            result = new ArrayList<>();
            result.add(cropped);
        }
        picker.c();
        picker.getSelectedImages().addAll(result);
        setResult(1004, new Intent().putExtra("extra_result_items", result));
        finish();
    }

    /** The centred area of the frame's shape, scaled to the output size; the original if it can't be read. */
    private ImageItem crop(ImageItem item) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        float frame = Math.min(source.getWidth() / (float) picker.getFocusWidth(), source.getHeight() / (float) picker.getFocusHeight());
        int width = Math.round(picker.getFocusWidth() * frame);
        int height = Math.round(picker.getFocusHeight() * frame);
        Bitmap area = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap out = Bitmap.createScaledBitmap(area, picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (java.io.IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.path = file.getAbsolutePath();
        return cropped;
    }

    static int indexOf(ArrayList<ImageItem> list, String path) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null && list.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }
}
