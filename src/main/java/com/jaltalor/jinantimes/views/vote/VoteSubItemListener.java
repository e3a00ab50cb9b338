/*
 * Declares callbacks for a vote option view: selection changes and total updates.
 */
package com.jaltalor.jinantimes.views.vote;

import android.view.View;

/**
 * 投票选项控件回调
 */
public interface VoteSubItemListener {
    void onSelectionChanged(View view, boolean selected);//点击动画执行

    void setTotal(int total);
}
