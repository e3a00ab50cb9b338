package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.jaltalor.jinantimes.utils.HashUtils;

/**
 * The start page's ad video; an ad video downloaded for offline use is kept at
 * getSaveDirectoryPath() plus its extension.
 */
public class AdVideoView extends VideoView {

    public AdVideoView(Context context) {
        super(context);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getSaveDirectoryPath() {
        return HashUtils.getSaveDirPath() + "/ad_video";
    }
}
