// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechRecognizer). No speech engine
// is installed: init reports ERROR_COMPONENT_NOT_INSTALLED, and each startListening ends at once
// (posted to the main thread) with onError carrying that error; nothing is recorded.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private static final String NO_ENGINE = "没有安装语音组件";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED);
                }
            });
        }
        return recognizer;
    }

    /**
     * Accepted; without an engine no setting changes anything.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, NO_ENGINE));
                }
            });
        }
        return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
    }

    /**
     * Never listening: there is no engine to record with.
     */
    public boolean isListening() {
        return false;
    }

    public void stopListening() {
        handler.removeCallbacksAndMessages(null);
    }
}
