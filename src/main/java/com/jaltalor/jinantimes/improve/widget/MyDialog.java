/*
 * Shows the given layout in a dialog without a title bar; the no-title feature is requested before
 * setContentView, as the window requires.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 显示 layoutId 布局的无标题对话框，控件由调用者 findViewById 取得。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
