/*
 * A dialog using the speech_dialog style and dialog_speech_layout content that closes when a
 * finger is lifted.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.jaltalor.jinantimes.R;

public class SpeechDialog extends Dialog {

    public SpeechDialog(Context context) {
        super(context, R.style.speech_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speech_layout);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Touches reach here only when no view in the dialog consumed them; any such ACTION_UP
        // dismisses, and returning true consumes every event.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                dismiss();
                break;
        }
        return true;
    }
}
