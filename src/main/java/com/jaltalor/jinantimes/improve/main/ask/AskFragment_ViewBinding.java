/*
 * Binds AskFragment's annotated view fields to views looked up by id in the inflated layout. It
 * also wires debounced click listeners that call target.send() and target.startSpeak(). A required
 * view with a missing id or the wrong type makes the lookup throw. unbind() reverses the setup: it
 * nulls all ten fields and detaches both click listeners, and it throws on a second call because
 * target is already cleared.
 */
package com.jaltalor.jinantimes.improve.main.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.SineWave;
import com.jaltalor.jinantimes.improve.widget.SpeechView;

import pl.droidsonroids.gif.GifImageView;

public class AskFragment_ViewBinding implements Unbinder {
    private AskFragment target;

    /**
     * Kept so unbind can detach the send button's click listener.
     */
    private View view2131296324;

    /**
     * Kept so unbind can detach the listener on the speak toggle.
     */
    private View view2131296321;

    @UiThread
    public AskFragment_ViewBinding(final AskFragment target, View source) {
        this.target = target;

        View view;
        target.mRl_container = Utils.findRequiredViewAsType(source, R.id.ask_rl_container, "field 'mRl_container'", RelativeLayout.class);
        target.mEt_input = Utils.findRequiredViewAsType(source, R.id.ask_et_input, "field 'mEt_input'", EditText.class);
        // mTv_send is both a bound field and a click source, so the view is found once and cast on
        // its own.
        view = Utils.findRequiredView(source, R.id.ask_tv_send, "field 'mTv_send' and method 'send'");
        target.mTv_send = Utils.castView(view, R.id.ask_tv_send, "field 'mTv_send'", TextView.class);
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        target.mIv_change = Utils.findRequiredViewAsType(source, R.id.ask_iv_change, "field 'mIv_change'", ImageView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ask_empty, "field 'emptyLayout'", EmptyLayout.class);
        target.mIv_talk = Utils.findRequiredViewAsType(source, R.id.ask_iv_talk, "field 'mIv_talk'", ImageView.class);
        target.speechView = Utils.findRequiredViewAsType(source, R.id.speech_view, "field 'speechView'", SpeechView.class);
        target.sineWave = Utils.findRequiredViewAsType(source, R.id.sine_wave, "field 'sineWave'", SineWave.class);
        target.mTv_say = Utils.findRequiredViewAsType(source, R.id.say_tv_tip, "field 'mTv_say'", TextView.class);
        target.gifImageView = Utils.findRequiredViewAsType(source, R.id.intell_iv_gif, "field 'gifImageView'", GifImageView.class);
        // This view has no field; only its click is bound, to startSpeak.
        view = Utils.findRequiredView(source, R.id.ask_iv_speak, "method 'startSpeak'");
        view2131296321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSpeak();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AskFragment target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRl_container = null;
        target.mEt_input = null;
        target.mTv_send = null;
        target.mIv_change = null;
        target.emptyLayout = null;
        target.mIv_talk = null;
        target.speechView = null;
        target.sineWave = null;
        target.mTv_say = null;
        target.gifImageView = null;

        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
    }
}
