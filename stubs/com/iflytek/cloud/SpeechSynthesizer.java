// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechSynthesizer), a device service
// that no registry serves. It speaks without sound: one synthesizer per process (the screens that
// create their own to pause reading reach the one that reads); init succeeds; startSpeaking reports
// the begin, then the progress, then onCompleted with no error once the text's time
// (MS_PER_CHAR a character) has run, all on the main thread. pauseSpeaking/resumeSpeaking hold and
// continue that time, stopSpeaking ends it without completing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    /** The time one character takes to say, at the speed the app sets. */
    private static final long MS_PER_CHAR = 200;
    private static final long TICK = 100;

    private static SpeechSynthesizer sSynthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private int length;
    private long duration;
    private long spoken;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            spoken = Math.min(duration, spoken + TICK);
            SynthesizerListener l = listener;
            if (spoken < duration) {
                l.onSpeakProgress((int) (spoken * 100 / duration), 0, (int) (length * spoken / duration));
                handler.postDelayed(this, TICK);
            } else {
                listener = null;
                l.onSpeakProgress(100, 0, length);
                l.onCompleted(null);
            }
        }
    };

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, length, null);
            if (!paused) {
                go();
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (sSynthesizer == null) {
            sSynthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            sSynthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return sSynthesizer;
    }

    /**
     * Accepted; the voice, speed and volume don't change the silent reading.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (listener == null) {
            return ErrorCode.SUCCESS;
        }
        this.listener = listener;
        length = text == null ? 0 : text.length();
        duration = Math.max(TICK, length * MS_PER_CHAR);
        handler.post(begin);
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (listener != null && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            go();
        }
    }

    private void go() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    public void stopSpeaking() {
        handler.removeCallbacks(begin);
        handler.removeCallbacks(tick);
        listener = null;
        spoken = 0;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
