// Stand-in for the Aliyun VOD player view (AliyunVodPlayer SDK 3.x and its demo UI module
// com.aliyun.vodplayerview), which no registry serves. There is no player engine in this build:
// the view is a black panel that takes the source it is given as its content description, and
// setting a source with auto-play on reports an error through the error listener. Nothing is
// fetched or played.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayerView extends RelativeLayout {
    /** Error code for "no player available". */
    private static final int ERROR_NO_PLAYER = 4001;

    public enum Theme {
        Orange
    }

    /** Set while the portrait lock is on; the stand-in never locks. */
    public interface LockPortraitListener {
    }

    private boolean autoPlay;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoScreenRotation(boolean auto) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setTheme(Theme theme) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setIsLive(boolean isLive) {
    }

    public void setTitleBarCanShow(boolean show) {
    }

    public void enableNativeLog() {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** The panel describes the source it was given (its content description), as it plays none. */
    public void setLocalSource(AliyunLocalSource source) {
        setContentDescription(source.getSource());
        if (autoPlay && onErrorListener != null) {
            onErrorListener.onError(ERROR_NO_PLAYER, 0, "No player available for " + source.getSource());
        }
    }

    /**
     * Timing of the play stages; empty, as nothing was played.
     */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    public AliyunScreenMode getScreenMode() {
        return AliyunScreenMode.Small;
    }

    public LockPortraitListener getLockPortraitMode() {
        return null;
    }

    public void setOrientationSmall() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        onErrorListener = null;
    }

    /**
     * Always true: the stand-in has no full-screen mode to leave, so keys go on to the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
