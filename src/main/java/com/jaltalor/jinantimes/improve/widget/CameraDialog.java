/*
 * Shows the photo-source dialog and reports which row was tapped: the take-photo row as CAMERA,
 * the local-photo row as ALBUM.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jaltalor.jinantimes.R;

/**
 * 选择图片来源的对话框(拍照/相册)，与 PickImage 使用同一布局 dialog_photo。
 */
public class CameraDialog extends Dialog implements View.OnClickListener {
    private OnItemClickListener listener;

    public CameraDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_photo);
        findViewById(R.id.rl_take_photo).setOnClickListener(this);
        findViewById(R.id.rl_local_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the callback can open the camera or gallery without the dialog still
        // showing.
        dismiss();
        if (listener != null) {
            // Only rl_take_photo maps to CAMERA; the one other view wired here, rl_local_photo,
            // maps to ALBUM.
            listener.onClick(v, v.getId() == R.id.rl_take_photo ? ClickType.CAMERA : ClickType.ALBUM);
        }
    }

    /**
     * With no listener set, a tap only closes the dialog.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public enum ClickType {
        CAMERA,
        ALBUM
    }

    public interface OnItemClickListener {
        void onClick(View v, ClickType type);
    }
}
