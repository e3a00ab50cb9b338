package com.jaltalor.jinantimes.fragment.video.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.jaltalor.jinantimes.event.EmptyHolderC;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of one page of the vertical video pager. When a video plays to its end it tells the
 * pager, which moves on to the next one.
 */
public class MyVideoPlayer extends StandardGSYVideoPlayer {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Context context = getContext();
        EventBusManager.getEventBus(context instanceof Activity ? (Activity) context : null).post(new EmptyHolderC());
    }
}
