/*
 * Cycles through a list of HaipingListBean entries, showing each entry's username, haiping title
 * and news title for three seconds and then fading them out. A CountDownTimer and a ValueAnimator
 * pass control back and forth: showNext fills the texts and starts the timer, the timer's finish
 * starts the 500 ms fade from alpha 1 to 0, the start of the fade moves the position forward with
 * wraparound, and the end of the fade shows the new entry at full alpha and restarts the timer.
 * Attaching to a window restarts the cycle from the current position, and detaching cancels both.
 */
package com.jaltalor.jinantimes.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.HaipingListBean;
import com.jaltalor.jinantimes.utils.DataUtils;

import java.util.List;

public class HpView extends FrameLayout {
    private Context context;
    private JaltalorTextView contentView;
    private JaltalorTextView nicknameView;
    private JaltalorTextView titleView;
    /**
     * The fade length in milliseconds is applied once in initViews, so changing this field later
     * does not affect the animator.
     */
    private int duration = 500;
    ValueAnimator animator;
    private List<HaipingListBean> list;
    /**
     * Index of the entry shown; it moves forward only when a fade starts.
     */
    private int position;

    public HpView(@NonNull Context context) {
        this(context, null);
    }

    public HpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.hp, this, true);
        nicknameView = (JaltalorTextView) findViewById(R.id.news_hp_nickname);
        contentView = (JaltalorTextView) findViewById(R.id.news_hp_content);
        contentView.setMaxLines(2);
        titleView = (JaltalorTextView) findViewById(R.id.news_hp_news_title);
        // Alpha animates from fully opaque to transparent, and the update listener applies the
        // same value to all three texts.
        animator = ValueAnimator.ofFloat(1, 0);
        animator.addListener(animatorListener);
        animator.addUpdateListener(alphaListener);
        animator.setDuration(duration);
    }

    ValueAnimator.AnimatorUpdateListener alphaListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            nicknameView.setAlpha((Float) animation.getAnimatedValue());
            contentView.setAlpha((Float) animation.getAnimatedValue());
            titleView.setAlpha((Float) animation.getAnimatedValue());
        }
    };
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            position++;
            // Wraps to the first entry: with three entries, position 2 becomes 3 and then 0. This
            // reads list.size(), so a fade must not start while the list is null.
            if (position == list.size()) position = 0;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            showNext();
            nicknameView.setAlpha(1.0f);
            contentView.setAlpha(1.0f);
            titleView.setAlpha(1.0f);
            countDownTimer.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void showNext() {
        // A null or empty list shows nothing and starts no timer, which stops the cycle.
        if (DataUtils.isListEmpty(list) || list.size() <= 0) {
        } else {
            nicknameView.setText(list.get(position).getUsername());
            contentView.setText(list.get(position).getHaipingtitle());
            titleView.setText(list.get(position).getTitle());
            countDownTimer.start();
        }

    }

    /**
     * Only the finish matters: the timer runs 3000 ms in total, and the 1000 ms ticks do nothing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (countDownTimer == null || animator == null) {

            } else {
                // Starting the animator triggers onAnimationStart, which moves the position
                // forward right away while the old texts fade; the texts are replaced only in
                // onAnimationEnd.
                countDownTimer.cancel();
                animator.start();
            }
        }
    };

    public int getPos() {
        return position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling first stops any countdown already running before showNext starts a fresh one.
        countDownTimer.cancel();
        showNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        countDownTimer.cancel();
        super.onDetachedFromWindow();
    }

    public void setList(List<HaipingListBean> list) {
        this.list = list;
        // The position resets to 0 when the new list is null or too short for it; otherwise the
        // cycle continues from the same index in the new list.
        if (list == null || position >= list.size()) position = 0;
        showNext();
    }
}
