/*
 * Plays one audio URL and mirrors its position on a SeekBar. The prepared flag records whether the
 * MediaPlayer holds loaded media. play either resumes that media or starts an asynchronous load,
 * and onPrepared then begins playback. A main-thread Handler reschedules progressTask every 500 ms
 * while audio plays, and stop, onCompletion and release remove it. After release the player cannot
 * be used again.
 */
package com.jaltalor.jinantimes.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * 语音播放：网络音频异步准备后播放，进度同步到SeekBar；准备好(开始播放)和播放结束时回调EndListener
 */
public class VoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Public, so callers can reach the player directly; its state must stay consistent with
     * prepared.
     */
    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private String videoUrl;
    private boolean prepared;
    private EndListener endListener;
    /**
     * Bound to the main looper, so SeekBar updates always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself once playback pauses or ends, and play posts it
            // again on resume.
            if (prepared && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public interface EndListener {
        /** 播放结束 */
        void onEndListener();

        /** 加载完成，开始播放 */
        void onLoadEndListener();
    }

    public VoicePlayer(String videoUrl, SeekBar seekBar) {
        this.videoUrl = videoUrl;
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public void setOnEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void setVideoUrl(String videoUrl) {
        // Takes effect on the next load only, meaning after stop or before the first play, because
        // a prepared player just resumes.
        this.videoUrl = videoUrl;
    }

    public void play() {
        // Already loaded: resume from the current position and restart progress updates.
        if (prepared) {
            mediaPlayer.start();
            handler.post(progressTask);
            return;
        }
        try {
            // reset returns the player to its idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            // Both callbacks are sent on failure, so a caller showing a loading state also sees
            // playback as finished.
            if (endListener != null) {
                endListener.onLoadEndListener();
                endListener.onEndListener();
            }
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止并回到未加载状态，下次play重新加载
     */
    public void stop() {
        handler.removeCallbacks(progressTask);
        if (prepared) {
            // stop is valid only after preparation; reset alone is enough before that.
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        prepared = false;
        // Progress goes back to 0 and prepared is cleared, so the next play loads the URL again.
        seekBar.setProgress(0);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        // No other method checks for a released player, so none may be called after this.
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Duration and position are both in milliseconds, so the SeekBar range matches
        // getCurrentPosition.
        seekBar.setMax(mp.getDuration());
        mp.start();
        handler.post(progressTask);
        if (endListener != null) endListener.onLoadEndListener();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        // The bar is filled to the end because the last 500 ms update can stop short of it;
        // prepared stays true, so a later play starts the media again.
        seekBar.setProgress(seekBar.getMax());
        if (endListener != null) endListener.onEndListener();
    }
}
