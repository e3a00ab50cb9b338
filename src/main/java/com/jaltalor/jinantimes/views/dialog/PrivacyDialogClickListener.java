/*
 * Forwards every click on a view it is set on to DialogPrivacy.exitClick, together with the dialog
 * given to the constructor.
 */
package com.jaltalor.jinantimes.views.dialog;

import android.view.View;

/**
 * 对话框里面的点击事件
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {

    public final DialogPrivacy dialog;

    public PrivacyDialogClickListener(DialogPrivacy dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogPrivacy.exitClick(dialog, v);
    }
}
