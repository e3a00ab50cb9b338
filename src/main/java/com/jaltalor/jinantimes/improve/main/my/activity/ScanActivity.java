/*
 * Hands QR scanning to an external scanner app through the SCAN intent and passes the decoded text
 * back to whoever started this screen. It finishes itself once that scan returns or when no
 * scanner app is installed.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.utils.SimplexToast;

/**
 * 扫一扫：交给系统中的二维码扫描程序识别，结果以result_type(1成功/2失败)和result_string返回
 */
public class ScanActivity extends BaseActivity {
    /**
     * Tags the scanner request so onActivityResult can ignore results of any other request.
     */
    private static final int REQUEST_SCAN = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        // With no app handling the action, startActivityForResult throws; the user is told and the
        // screen closes instead of staying empty.
        try {
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            SimplexToast.showShort(this, R.string.scan_no_app);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            // A successful result without SCAN_RESULT text is reported as result_type 2 with a
            // null string; with text, as 1 and that text.
            String text = data == null ? null : data.getStringExtra("SCAN_RESULT");
            bundle.putInt("result_type", text == null ? 2 : 1);
            bundle.putString("result_string", text);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        // A cancelled scan skips setResult, so the caller receives the default RESULT_CANCELED.
        finish();
    }
}
