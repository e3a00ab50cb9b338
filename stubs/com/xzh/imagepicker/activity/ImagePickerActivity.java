// Stand-in for the xzh ImagePicker module (com.xzh.imagepicker): the picking screen, built in code.
// Newest media first, four to a row; a tap selects or unselects (up to the max count), and the
// confirm button returns the selection in order.
package com.xzh.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private final List<MediaFile> mediaFiles = new ArrayList<>();
    private final ArrayList<MediaFile> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView confirm;
    private ImagePicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(picker.getTitle());
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new TextView(this);
        confirm.setTextSize(15);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_SELECT_ITEMS, selected));
                    finish();
                }
            }
        });
        bar.addView(confirm);
        root.addView(bar);

        final int cellSize = getResources().getDisplayMetrics().widthPixels / 4;
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mediaFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return mediaFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(ImagePickerActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                }
                MediaFile file = mediaFiles.get(position);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().loadImage(imageView, file.getPath());
                }
                // A selected cell is framed and dimmed.
                boolean isSelected = selected.contains(file);
                int frame = isSelected ? cellSize / 16 : 0;
                imageView.setPadding(frame, frame, frame, frame);
                imageView.setBackgroundColor(isSelected ? Color.parseColor("#FF4081") : Color.TRANSPARENT);
                imageView.setAlpha(isSelected ? 0.7f : 1f);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaFile file = mediaFiles.get(position);
                if (selected.contains(file)) {
                    selected.remove(file);
                } else if (selected.size() < picker.getMaxCount()) {
                    selected.add(file);
                }
                updateConfirm();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();

        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaFile> files = loadMedia();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaFiles.addAll(files);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + "/" + picker.getMaxCount() + ")");
    }

    /**
     * Images and/or videos from the media store, newest first. Without the read permission the
     * list is empty.
     */
    private List<MediaFile> loadMedia() {
        List<Object[]> found = new ArrayList<>();
        if (picker.isShowImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, found);
        }
        if (picker.isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, found);
        }
        // Each entry is {file, date added}.
        Collections.sort(found, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Long.compare((Long) b[1], (Long) a[1]);
            }
        });
        List<MediaFile> files = new ArrayList<>();
        for (Object[] entry : found) {
            files.add((MediaFile) entry[0]);
        }
        return files;
    }

    private void query(Uri uri, boolean video, List<Object[]> found) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                MediaFile file = new MediaFile();
                file.setPath(cursor.getString(0));
                file.setMime(cursor.getString(1));
                if (video) {
                    file.setDuration(cursor.getLong(3));
                }
                found.add(new Object[]{file, cursor.getLong(2)});
            }
        } catch (SecurityException e) {
            // No permission to read media: nothing to show.
        }
    }
}
