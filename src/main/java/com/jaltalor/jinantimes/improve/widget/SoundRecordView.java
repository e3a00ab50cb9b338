/*
 * Turns a press-and-hold on the microphone image into an AMR recording written to voice.amr in the
 * app's voice folder. A touch down starts a MediaRecorder and a centered popup whose timer and
 * level icons refresh every 200 ms through a self-reposting Runnable. Moving the finger off the
 * circular button changes the prompt; lifting inside stops and reports the file path and length to
 * the EndListener, while lifting outside cancels without a report. Reaching the 60-second limit
 * stops the recording the same way. Recorder and popup state are shared fields, so start must come
 * before stop or cannel.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.AppConfig;

import java.io.File;
import java.io.IOException;

public class SoundRecordView extends LinearLayout {
    private AudioRecord audioRecord;
    private PopupWindow popupWindow;
    /**
     * x and y hold the latest touch point; btn_x, btn_y, width and height describe the button and
     * stay 0 until its first layout.
     */
    private float x, y, btn_x, btn_y, height, width;
    private long startTime;
    private EndListener endListener;

    /**
     * 结束监听
     */
    public interface EndListener {
        void onEndListener(String path, int lengthTime);
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    private MediaRecorder mRecorder = null;
    /**
     * Divisor applied to getMaxAmplitude before the decibel conversion in updateMicStatus.
     */
    private int BASE = 600;
    private int SPACE = 200;// 间隔取样时间
    /**
     * Maximum recording length in milliseconds, passed to setMaxDuration.
     */
    private int MAX = 60000;

    /**
     * Every recording uses this same path, so the file from one recording is replaced by the next.
     */
    String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
        File file = new File(fileName);
        // Creates missing parent directories so MediaRecorder can open the output file in prepare.
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
    }

    public SoundRecordView(Context context) {
        super(context);
        init();
    }

    public SoundRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoundRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView iv_ontouch;
    private TextView tv_prompt;

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sound_record, SoundRecordView.this, true);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        iv_ontouch = (ImageView) findViewById(R.id.iv_ontouch);
        setFileName(AppConfig.getVoiceFile(getContext())+"voice.amr");
        mHandler = new Handler();
        setImageViewOnTouch();
        // The popup is built once here and afterwards only shown and hidden.
        setPop();
    }

    public void setRecorderMaxDurationStop(){
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener(){
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra){
                // Fires when the setMaxDuration limit is reached; stop then releases the recorder
                // and reports the file as a normal release would, and the later ACTION_UP finds
                // mRecorder null and does nothing.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    if (mRecorder!=null){
                        stop();
                    }
                }
            }
        });
    }

    public void setImageViewOnTouch(){
        iv_ontouch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Captures the button size once it is laid out; the center and half-width set here
                // define the circle that calculation tests against.
                width = iv_ontouch.getWidth();
                height = iv_ontouch.getHeight();
                btn_x = width / 2;
                btn_y = height / 2;
                if (Build.VERSION.SDK_INT >= 16) {
                    iv_ontouch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    iv_ontouch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        iv_ontouch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Recording starts on touch down; returning true below keeps the move and up
                    // events of the same gesture coming to this listener.
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        start();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = event.getX();
                        y = event.getY();
                        // Only the prompt changes on move; whether the recording is kept or
                        // dropped is decided on release.
                        if (calculation()) {
                            tv_prompt.setText(getContext().getString(R.string.release_can_be_released));
                        } else {
                            tv_prompt.setText(getContext().getString(R.string.release_the_cancellation));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The null checks cover a start that failed and a recording already
                        // stopped by the duration limit.
                        if (calculation()) {
                            if (mRecorder!=null){
                                stop();
                            }
                        } else {
                            if (mRecorder!=null){
                                cannel();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;

            }
        });
    }

    public boolean calculation() {
        // Compares the distance from the button center with half the width. Example: a 100 by 100
        // button gives center (50, 50) and radius 50; a touch at (80, 90) is 50 away and counts as
        // inside, while (90, 90) is about 56.6 away and counts as outside.
        if (Math.sqrt((x - btn_x) * (x - btn_x) + (y - btn_y) * (y - btn_y)) <= (width / 2)) {
            return true;
        }

        return false;
    }

    public void start() {
        iv_ontouch.setImageResource(R.mipmap.news_voice_wave);
        tv_prompt.setText(getContext().getString(R.string.release_can_be_released));
        // startSoundRecord leaves mRecorder null when prepare or start throws, and the block below
        // then restores the idle image and prompt and shows no popup.
        startSoundRecord();
        if (mRecorder == null) {
            iv_ontouch.setImageResource(R.mipmap.qa_voice_command);
            tv_prompt.setText(getContext().getString(R.string.hold_to_talk));
            return;
        }
        // Start time for both the popup's timer and the length reported on stop.
        startTime = System.currentTimeMillis();
        show();
    }

    public void stop() {
        dismiss();
        mHandler.removeMessages(0);
        iv_ontouch.setImageResource(R.mipmap.qa_voice_command);
        tv_prompt.setText(getContext().getString(R.string.hold_to_talk));
        // stopSoundRecord needs a non-null recorder; every caller checks for that first.
        stopSoundRecord();
        if (endListener != null && !stopFailed) {
            // Length in whole seconds, truncated: a 2.9 second hold reports 2. Nothing is reported
            // when MediaRecorder.stop threw.
            endListener.onEndListener(fileName, (int) ((System.currentTimeMillis() - startTime) / 1000));
        }
    }

    /**
     * Same teardown as stop, but the EndListener is never called, so the partial file stays on
     * disk unreported.
     */
    public void cannel() {
        dismiss();
        iv_ontouch.setImageResource(R.mipmap.qa_voice_command);
        tv_prompt.setText(getContext().getString(R.string.hold_to_talk));
        stopSoundRecord();
    }

    public void startSoundRecord() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // MediaRecorder needs the audio source, then the output format, then the output file and
        // encoder set before prepare; the limits after this line apply to the same session.
        mRecorder.setOutputFile(fileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setMaxDuration(MAX);
        mRecorder.setAudioChannels(1);                  //设置MediaRecorder录制的音频通道数
        mRecorder.setAudioSamplingRate(8000);           //设置录制的音频采样率
        mRecorder.setAudioEncodingBitRate(64);          //设置录制的音频编码码率
        setRecorderMaxDurationStop();
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the recorder is released, and the null value is what start checks to
            // restore the idle state.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Set by stopSoundRecord when MediaRecorder.stop throws, and read by stop to skip the end
     * callback.
     */
    private boolean stopFailed;

    public void stopSoundRecord() {
        // Exceptions from stop are swallowed and noted in stopFailed; the recorder is always released.
        stopFailed = false;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            stopFailed = true;
            e.printStackTrace();
        } finally {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private ImageView iv_img_left, iv_img_right;
    private TextView tv_time;

    /**
     * Builds the level popup once; its image and time views are the ones updateMicStatus writes
     * to.
     */
    public void setPop() {
        View popupWindow_view = LayoutInflater.from(getContext()).inflate(R.layout.view_sound_secord_pop, null, false);
        iv_img_left = (ImageView) popupWindow_view.findViewById(R.id.iv_img_left);
        iv_img_right = (ImageView) popupWindow_view.findViewById(R.id.iv_img_right);
        tv_time = (TextView) popupWindow_view.findViewById(R.id.tv_time);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public void show() {
        popupWindow.showAtLocation(SoundRecordView.this, Gravity.CENTER, 0, 0);
        // Starts the 200 ms refresh loop, with the first update running right away.
        updateMicStatus();
    }

    public void dismiss() {
        // Removing the pending Runnable is the only thing that ends the refresh loop, because
        // updateMicStatus reposts itself on every run.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private Handler mHandler;

    /**
     * 更新麦克风状态
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public void updateMicStatus() {
        if (mRecorder != null && iv_img_left != null && iv_img_right != null &&
                tv_time != null && popupWindow.isShowing()) {
            // getMaxAmplitude reports the peak since its previous call, so each tick measures
            // roughly the last 200 ms; integer division by 600 floors the ratio.
            int ratio = mRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            // Elapsed seconds shown as two-digit mm:ss, e.g. 75 s gives "01:15".
            long showTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String str = "";
            int minute = (int) (showTime / 60);
            int ss = (int) (showTime % 60);
            if (minute < 10) str += "0" + minute + ":";
            else str += minute + ":";
            if (ss < 10) str += "0" + ss;
            else str += ss;
            tv_time.setText(str);
            // Ratios of 0 or 1 leave db at 0. Example: amplitude 1800 gives ratio 3 and
            // 20·log10(3) ≈ 9.5, truncated to 9, bucket 2; amplitude 6000 gives ratio 10, 20 dB,
            // bucket 5.
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            // Buckets of 4 dB. 24 dB and above falls to default and shows the full-level icon.
            switch (db / 4) {
                case 0:
                    iv_img_left.setImageResource(R.mipmap.voice0);
                    iv_img_right.setImageResource(R.mipmap.voice0);
                    break;
                case 1:
                    iv_img_left.setImageResource(R.mipmap.voice_size_left1);
                    iv_img_right.setImageResource(R.mipmap.voice_size_right1);
                    break;
                case 2:
                    iv_img_left.setImageResource(R.mipmap.voice_size_left2);
                    iv_img_right.setImageResource(R.mipmap.voice_size_right2);
                    break;
                case 3:
                    iv_img_left.setImageResource(R.mipmap.voice_size_left3);
                    iv_img_right.setImageResource(R.mipmap.voice_size_right3);
                    break;
                case 4:
                    iv_img_left.setImageResource(R.mipmap.voice_size_left4);
                    iv_img_right.setImageResource(R.mipmap.voice_size_right4);
                    break;
                case 5:
                    iv_img_left.setImageResource(R.mipmap.voice_size);
                    iv_img_right.setImageResource(R.mipmap.voice_size);
                    break;
                default:
                    iv_img_left.setImageResource(R.mipmap.voice_size);
                    iv_img_right.setImageResource(R.mipmap.voice_size);
                    break;
            }
        }
        // Reposted unconditionally, so the loop keeps ticking even when the guard above skips an
        // update, until dismiss removes it.
        mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
    }
}
