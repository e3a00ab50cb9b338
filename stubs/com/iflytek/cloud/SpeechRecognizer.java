// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechRecognizer), a device service
// that no registry serves. Nothing is recorded: the words it "hears" come from the Java system
// property iflytek.speech.heard. With it, startListening reports, on the main thread, the begin of
// speech, the volume while the words are said (MS_PER_CHAR a character), the end of speech and
// then the last result in the SDK's JSON form; isListening holds until that result is out.
// stopListening ends the speech where it is (the result still follows), or, before it began,
// the session; cancel and destroy end it with no result. Without the setting nothing is heard,
// and startListening ends with onError.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static final String HEARD = "iflytek.speech.heard";
    private static final long MS_PER_CHAR = 200;
    private static final long TICK = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private String words;
    private long said;
    private boolean listening;

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            listener.onBeginOfSpeech();
            handler.postDelayed(tick, TICK);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            said += TICK;
            if (said < words.length() * MS_PER_CHAR) {
                listener.onVolumeChanged(10 + (int) (said / TICK % 10), new byte[0]);
                handler.postDelayed(this, TICK);
            } else {
                endOfSpeech();
            }
        }
    };

    private final Runnable result = new Runnable() {
        @Override
        public void run() {
            listening = false;
            listener.onResult(new RecognizerResult(json(words)), true);
        }
    };

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /**
     * Accepted; the domain, language and audio settings don't change what is heard.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        stop();
        if (listener == null) {
            return ErrorCode.SUCCESS;
        }
        this.listener = listener;
        words = System.getProperty(HEARD, "");
        if (words.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                }
            });
            return ErrorCode.SUCCESS;
        }
        listening = true;
        said = 0;
        handler.post(begin);
        return ErrorCode.SUCCESS;
    }

    /** The speech ends, and the result of the words said follows. */
    private void endOfSpeech() {
        handler.removeCallbacks(tick);
        listener.onEndOfSpeech();
        handler.postDelayed(result, TICK);
    }

    /** The SDK's JSON for the words: one slot a character, each with its one candidate. */
    private static String json(String words) {
        try {
            JSONArray ws = new JSONArray();
            for (int i = 0; i < words.length(); i++) {
                JSONArray cw = new JSONArray().put(new JSONObject().put("w", words.substring(i, i + 1)).put("sc", 0));
                ws.put(new JSONObject().put("bg", i).put("cw", cw));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Listening from the start until the last result is out.
     */
    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        if (handler.hasCallbacks(tick)) {
            endOfSpeech();
        } else if (handler.hasCallbacks(begin)) {
            stop();
        }
    }

    public void cancel() {
        stop();
    }

    public boolean destroy() {
        stop();
        return true;
    }

    private void stop() {
        handler.removeCallbacks(begin);
        handler.removeCallbacks(tick);
        handler.removeCallbacks(result);
        listening = false;
    }
}
