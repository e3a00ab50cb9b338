package com.jaltalor.jinantimes.views.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投票控件: one VoteSubView per option, in order, each tagged with its position. A tap on an
 * option asks the listener; selectOption(...) then tells every option which one was chosen.
 */
public class VoteView extends LinearLayout {

    /** How long an option's animation runs, in ms; setAnimationRate changes it. */
    public static long ANIMATION_DURATION = 1000;

    private final List<VoteSubView> options = new ArrayList<>();
    private OnItemClickListener2 listener;
    private boolean voted;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the options with their vote counts. When the user has voted already, each option shows
     * its share and taps are ignored.
     */
    public void initVote(Map<String, Integer> values, boolean hasVoted) {
        removeAllViews();
        options.clear();
        voted = hasVoted;
        int total = 0;
        for (Integer count : values.values()) {
            total += count == null ? 0 : count;
        }
        int position = 0;
        for (Map.Entry<String, Integer> entry : values.entrySet()) {
            final VoteSubView option = new VoteSubView(getContext());
            option.setTag(position);
            addView(option, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            option.setName(entry.getKey());
            option.setTotal(total);
            option.setSelectedVotes(entry.getValue() == null ? 0 : entry.getValue());
            final int index = position;
            option.setOnClickListener(v -> {
                if (!voted && listener != null) {
                    listener.onItemClick(v, index, true);
                }
            });
            options.add(option);
            position++;
        }
        if (hasVoted) {
            for (VoteSubView option : options) {
                option.updateAppearance(true);
            }
        }
    }

    public void setAnimationRate(long duration) {
        ANIMATION_DURATION = duration;
    }

    public void setVoteListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /** Tells every option that the given option view was chosen; after that the vote is closed. */
    public void selectOption(android.view.View view, boolean selected) {
        voted = true;
        for (VoteSubView option : options) {
            option.onSelectionChanged(view, selected);
        }
    }
}
