/*
 * A vertical, centered status block that shows either a spinning Loading view or a clickable hint
 * text, chosen by the int passed to setErrorType. The state is kept in mErrorState, and the hint's
 * click handler reads it so that taps are ignored while the spinner shows. A layout left visible
 * starts in the loading state; one declared gone waits for the first setErrorType call.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.jinantimes.R;

/**
 * 列表的加载/错误/空数据视图。setErrorType：1 加载失败，2 加载中，3 没有数据，4 隐藏，7 网络不可用。
 * 点击提示文字回调 setOnLayoutClickListener 设置的监听(加载中不回调)。
 */
public class EmptyLayout extends LinearLayout {
    private final Loading mLoading;
    private final TextView mTvHint;
    /**
     * Last value given to setErrorType. Any number other than 2, 3, 4 or 7 falls through to the
     * load-failure text.
     */
    private int mErrorState;
    /**
     * Custom no-data text; null or empty means the R.string.no_data resource is used instead.
     */
    private String strNoDataHint1;
    private OnClickListener listener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16dp in pixels, e.g. 32 px at density 2, applied to all four sides of the hint.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mLoading = new Loading(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvHint = new TextView(context);
        mTvHint.setGravity(Gravity.CENTER);
        mTvHint.setPadding(padding, padding, padding, padding);
        mTvHint.setTextColor(0xFF999999);
        addView(mTvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 2 is loading, so a tap on the hint during loading does nothing.
                if (mErrorState != 2 && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // 布局里设为 gone 的保持隐藏，直到调用 setErrorType
        if (getVisibility() == VISIBLE) {
            setErrorType(2);
        }
    }

    public void setErrorType(int type) {
        mErrorState = type;
        // Hiding stops the spinner first so its animator does not keep running while the layout is
        // gone.
        if (type == 4) {
            mLoading.stop();
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (type == 2) {
            mLoading.setVisibility(View.VISIBLE);
            mLoading.start();
            mTvHint.setVisibility(View.GONE);
            return;
        }
        // Every text state stops and removes the spinner before showing the hint.
        mLoading.stop();
        mLoading.setVisibility(View.GONE);
        mTvHint.setVisibility(View.VISIBLE);
        if (type == 3) {
            mTvHint.setText(TextUtils.isEmpty(strNoDataHint1) ? getContext().getString(R.string.no_data) : strNoDataHint1);
        } else if (type == 7) {
            mTvHint.setText(R.string.no_network_pro);
        } else {
            mTvHint.setText(R.string.load_fial);
        }
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * 没有数据时的提示文字
     */
    public void setStrNoDataHint1(String strNoDataHint1) {
        // Only read by setErrorType(3), so a hint already on screen changes at the next such call.
        this.strNoDataHint1 = strNoDataHint1;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
