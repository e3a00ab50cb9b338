/*
 * Turns each fingerprint callback into a message on the given handler, so the results are handled
 * on the handler's thread. Error and help messages carry the system code in arg1 (arg2 is 0) and
 * drop the text; success and failure carry only the what code.
 */
package com.jaltalor.jinantimes.improve.main.my.login.fingerprint;

import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.jaltalor.jinantimes.improve.main.my.login.LoginFingerprintActivity;

/**
 * 指纹识别回调：把各状态转成LoginFingerprintActivity的消息发给handler
 */
public class MyAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    private Handler handler;

    public MyAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        handler.obtainMessage(LoginFingerprintActivity.MSG_AUTH_ERROR, errMsgId, 0).sendToTarget();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        handler.obtainMessage(LoginFingerprintActivity.MSG_AUTH_HELP, helpMsgId, 0).sendToTarget();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // The AuthenticationResult, including its CryptoObject, is not forwarded.
        handler.obtainMessage(LoginFingerprintActivity.MSG_AUTH_SUCCESS).sendToTarget();
    }

    @Override
    public void onAuthenticationFailed() {
        handler.obtainMessage(LoginFingerprintActivity.MSG_AUTH_FAILED).sendToTarget();
    }
}
