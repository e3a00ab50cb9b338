/*
 * A RelativeLayout with no added behaviour; its children and visibility are managed by the layout
 * and code that use it.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 问答页语音输入区域的容器，按住说话的按钮与提示放在其中，随语音模式显示/隐藏。
 */
public class SpeechView extends RelativeLayout {

    public SpeechView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
