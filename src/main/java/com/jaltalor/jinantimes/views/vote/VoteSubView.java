/*
 * Shows one vote option as a row with a name, a percentage label and a progress bar, inflated from
 * vote_sub_view. totalVotes and selectedVotes are shared by the label, the progress animation and
 * the selection callback, and setTotal should come before setSelectedVotes. Selecting the row
 * through setSelected restyles it, animates the bar from 0 to the rounded-up share and plays the
 * slide-and-fade animator set. Deselecting resets the bar, hides the label and cancels that set.
 * The view's tag must hold its Integer position before any selection callback arrives.
 */
package com.jaltalor.jinantimes.views.vote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 投票选项控件
 */
class VoteSubView extends LinearLayout implements VoteSubItemListener {
    private TextView nameTextView;
    private TextView numberTextView;
    private ProgressBar progressBar;
    /**
     * Both counts start at 1, so a row used before setTotal or setSelectedVotes shows 100％ and a
     * full bar.
     */
    private int totalVotes = 1;
    private int selectedVotes = 1;
    private AnimatorSet animatorSet;

    public VoteSubView(Context context) {
        this(context, null);
    }

    public VoteSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.vote_sub_view, this);
        bindViews();
        initAnimator();
    }

    /**
     * Unboxes the tag set by the owner; a missing tag throws a NullPointerException and a
     * non-Integer tag throws a ClassCastException.
     */
    private int getPosition() {
        return (int) getTag();
    }

    /**
     * 用来计算投票百分比
     *
     * @param numerator   要计算的值
     * @param denominator 分母
     * @return 返回计算后对应的百分比
     */
    private String formatPercent(int numerator, int denominator) {
        // Zero votes or a zero total both give 0％, so the division below never has a zero
        // denominator.
        if (numerator == 0 || denominator == 0) {
            return "0％";
        }
        // The truncated third decimal digit decides whether the share rounds up or down to two
        // places: 2/3 gives 0.666, its 6 rounds up to 0.67 and the label reads 67％, while 1/3
        // gives 0.333 and truncates to 33％.
        BigDecimal result = new BigDecimal((double) numerator / denominator);
        String str = result.setScale(3, BigDecimal.ROUND_DOWN).toString();
        String lastDigit = str.substring(str.length() - 1, str.length());
        String p;
        if (Integer.valueOf(lastDigit).intValue() >= 5) {
            p = (int) (Float.parseFloat(result.setScale(2, BigDecimal.ROUND_CEILING).toString()) * 100) + "％";
        } else {
            p = (int) (Float.parseFloat(result.setScale(2, BigDecimal.ROUND_DOWN).toString()) * 100) + "％";
        }

        return p;
    }

    /**
     * Built after bindViews because both animators target the text views it looks up; the set
     * slides the name to x = 30 and fades the label in to full opacity.
     */
    private void initAnimator() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(nameTextView, "x", 30),
                ObjectAnimator.ofFloat(numberTextView, "alpha", 1));
        animatorSet.setDuration(VoteView.ANIMATION_DURATION);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_view);
        nameTextView = (TextView) findViewById(R.id.name_text_view);
        numberTextView = (TextView) findViewById(R.id.number_text_view);
        // The label starts fully transparent so the animator set's fade can reveal it.
        numberTextView.setAlpha(0);
    }

    private void animateProgress(final ProgressBar progress, int numerator, int denominator) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);
        // The bar rounds the share up, so 1 of 3 votes (33.3) animates to 34 while the label shows
        // 33％.
        float result = (float) numerator / denominator * 100;
        String resultttt = "result" + Math.ceil(result);
        final ValueAnimator animator = ValueAnimator.ofInt(0, (int) Math.ceil(result)).setDuration(VoteView.ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                progress.setProgress(value);
            }
        });
        animator.start();
    }

    @Override
    public void onSelectionChanged(View view, boolean selected) {
        // Every call adds one vote to the total, whether or not this row was the one clicked.
        totalVotes++;
        // Rows are matched by comparing the clicked view's tag with this view's tag; only the
        // matching row, when selected, counts the new vote and refreshes its label.
        updateSelectedStyle((int) view.getTag() == getPosition());
        if ((int) view.getTag() == getPosition()) {
            String position = "当前被点选的是:" + getPosition();
            if (selected) {
                selectedVotes++;
                numberTextView.setText(formatPercent(selectedVotes, totalVotes));
            }
        }
        // The selected flag is applied to this row even when another row was clicked, which drives
        // updateAppearance and the animator set.
        setSelected(selected);
    }

    @Override
    public void setTotal(int total) {
        this.totalVotes = total;
    }

    @Override
    public void setSelected(boolean selected) {
        // The appearance changes first, then the animator set is started or cancelled to match.
        super.setSelected(selected);
        updateAppearance(selected);
        if (selected) {
            startAnimation();
        } else {
            cancelAnimation();
        }
    }

    public void cancelAnimation() {
        // Posted to the view's message queue, so the cancel runs on a later UI-thread pass rather
        // than at once.
        post(new Runnable() {
            @Override
            public void run() {
                animatorSet.cancel();
            }
        });
    }

    public void updateSelectedStyle(boolean selected) {

        nameTextView.setTextColor(Color.parseColor(selected ? "#e70d1e" : "#000000"));
        numberTextView.setTextColor(Color.parseColor(selected ? "#e70d1e" : "#000000"));
        progressBar.setProgressDrawable(getResources().getDrawable(selected ?
                R.drawable.select_progress_view_bg :
                R.drawable.unselect_progress_view_bg));
        // The cast throws unless the params are LinearLayout params; margins are zeroed both
        // before and after the background swap.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();

        //控制控件对应的上下左右间距
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);

        setBackgroundResource(selected ? R.drawable.select_bg : R.drawable.unselect_bg);
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);
    }


    public void updateAppearance(boolean selected) {
        if (selected) {
            // Queued on the bar itself, so it reads selectedVotes and totalVotes when it runs, not
            // at this call.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    animateProgress(progressBar, selectedVotes, totalVotes);
                }
            });
            nameTextView.setTextColor(Color.parseColor("#947728"));
            numberTextView.setTextColor(Color.parseColor("#947728"));
            numberTextView.setVisibility(VISIBLE);
            numberTextView.setAlpha(1f);
            setBackgroundResource(R.drawable.select_bg);
        } else {
            // Deselection resets the bar, hides the label and slides the name back to its original
            // horizontal offset.
            progressBar.setProgress(0);
            numberTextView.setVisibility(GONE);
            nameTextView.setTextColor(Color.parseColor("#000000"));
            numberTextView.setTextColor(Color.parseColor("#000000"));
            nameTextView.setCompoundDrawables(null, null, null, null);
            nameTextView.animate().translationX(0).setDuration(VoteView.ANIMATION_DURATION).start();
            setBackgroundResource(R.drawable.unselect_bg);
        }
    }

    public void setName(String name) {
        nameTextView.setText(name);
    }

    public void setSelectedVotes(int selectedVotes) {
        this.selectedVotes = selectedVotes;
        // The label uses whatever totalVotes holds now, so setTotal must be called first to get
        // the right share.
        numberTextView.setText(formatPercent(selectedVotes, totalVotes));
    }

    public void startAnimation() {
        // Like cancelAnimation, the start is posted and runs on a later UI-thread pass.
        post(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });
    }
}
