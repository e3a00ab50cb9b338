// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechUtility). The recognizer and
// synthesizer stand in for the engine themselves, so there is nothing to set up.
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
