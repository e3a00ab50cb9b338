// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechUtility). There is no speech
// engine in this build; the recognizer and synthesizer say so through their listeners.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }
}
