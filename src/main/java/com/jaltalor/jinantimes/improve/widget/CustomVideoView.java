/*
 * Plays the video at a path string onto this view's surface through one MediaPlayer. The
 * constructor creates the player, stop releases it, and start creates it again. The surface
 * callback attaches the player when the surface is created, and start also attaches a new player
 * if the surface already exists. Playback begins in the prepared listener, which first seeks to
 * any saved position. isPause is the paused flag that pause, the prepared listener and the
 * phone-state listener all read or write. setPath must come before start, getDuration and
 * getFistBitmap, since all three read the same path.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 基于SurfaceView的视频播放控件
 */
public class CustomVideoView extends SurfaceView implements MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null between stop and the next start, and pause and stop do nothing while it is null.
     */
    MediaPlayer mediaPlayer;
    int isCreat = 0;
    SurfaceHolder surfaceHolder;
    String path;
    boolean isPause;
    /**
     * Playback position in milliseconds that the phone-state listener saves on ringing and
     * onPrepared seeks to before starting; 0 means play from the beginning.
     */
    int time;
    /**
     * Stored in portrait terms: in landscape surfaceCreated stores the view's height as the width
     * and its width as the height.
     */
    private int surfaceHeight, surfaceWidth;
    boolean changeHW;


    public CustomVideoView(Context context) {
        super(context);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called by the player because initMedia registers this view as its video-size listener.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        changeVideoSize();
    }

    public void init() {
         /**
          * 初始化 SurfaceHolder
          */
        surfaceHolder = getHolder();

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.i("通知", "surfaceHolder被销毁了");

            }

            public void surfaceCreated(SurfaceHolder holder) {
                Log.i("通知", "surfaceHolder被create了");
                // A 1080x1920 view in portrait stores width 1080 and height 1920; the same view
                // turned to 1920x1080 in landscape still stores width 1080 and height 1920.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    surfaceWidth = getWidth();
                    surfaceHeight = getHeight();
                } else {
                    surfaceWidth = getHeight();
                    surfaceHeight = getWidth();
                }
                // The player usually exists before the surface, so binding it here is what gives
                // it a display; surfaceDestroyed leaves the binding in place.
                if (mediaPlayer != null) {

                    mediaPlayer.setDisplay(holder);
                }


            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.i("通知", "surfaceHolder被改变了");
            }
        });

        // Older platform versions need push buffers for video output; newer ones set this type
        // themselves and ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);


        // Creating the player here lets surfaceCreated attach it as soon as the surface appears.
        initMedia();

    }

    /**
     * 开始播放
     */
    public void start() {
        // An empty or null path makes start do nothing, with no error.
        if (!TextUtils.isEmpty(path)) {
            try {
                // A player rebuilt after stop is attached now only if the surface is already
                // valid; otherwise surfaceCreated attaches it later.
                if (mediaPlayer == null) {
                    initMedia();
                    if (surfaceHolder.getSurface().isValid()) {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                }
                // Any exception from setting the source or preparing, such as a path that cannot
                // be opened, is only logged below and playback does not start.
                mediaPlayer.setDataSource(path);

                // Returns at once, and playback starts later in onPrepared.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.i("通知", "播放过程中出现了错误哦");
                e.printStackTrace();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    /**
     * 初始化播放器
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initMedia() {

        if (mediaPlayer == null) {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnVideoSizeChangedListener(this);

            //预加载完成的监听事件
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {


                    // A saved position of 0 skips the seek.
                    if (time != 0) {
                        //赋值播放进度
                        mediaPlayer.seekTo(time);
                    }

                    mediaPlayer.start();
                    // Cleared so that the next pause() call pauses instead of resuming.
                    isPause = false;

                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    // The argument is the buffered percentage, from 0 to 100.
                    Log.i("通知", i + "");
                }
            });

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }


    }

    /**
     * Consumes every touch so nothing behind the video receives it.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * 暂停
     */
    public void pause() {
        Log.i("通知", "isPause" + isPause);
        if (mediaPlayer == null) {
            return;
        }
        // Toggles: the first call pauses and sets isPause, and the second call resumes with start
        // and clears it.
        if (!isPause) {
            Log.i("通知", "pause");
            mediaPlayer.pause();
            isPause = true;
        } else {
            Log.i("通知", "reset");
            mediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // After release the field is set to null, so a later start builds a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Expects a player that exists and is prepared; it does not change isPause.
     */
    public void set(int time) {
        mediaPlayer.seekTo(time);
        mediaPlayer.start();
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        long seconds = 0;
        // Uses a separate retriever on the same path, so it works whether or not the player
        // exists.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata gives milliseconds, and integer division truncates them, so "125400"
            // becomes 125 seconds; any failure leaves 0.
            seconds = Integer.valueOf(duration) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return seconds;
    }

    public Bitmap getFistBitmap() {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            // Returns the frame nearest to time 0, or null if the path cannot be read; the
            // retriever is released in both cases.
            bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public boolean isChangeHW() {
        return changeHW;
    }

    public void setChangeHW(boolean changeHW) {
        this.changeHW = changeHW;
    }

    public void changeVideoSize() {
        mediaPlayer.getVideoWidth();
        mediaPlayer.getVideoHeight();
    }

    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("电话呼入......电话号码是：" + incomingNumber);
                    // On ringing, the position is saved and playback paused, but only if the
                    // player is playing.
                    if (mediaPlayer.isPlaying()) {
                        time = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("电话挂断......");
                    // When the call is answered, the player is paused again only if a position was
                    // saved earlier.
                    if (time > 0 && path != null) {
                        time = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    System.out.println("电话处于空闲状态......");
                    // On return to idle, the player is paused once more only when it is marked
                    // paused and a position was saved; nothing in this listener resumes playback.
                    if (isPause && time > 0 && path != null) {
                        mediaPlayer.pause();

                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

}
