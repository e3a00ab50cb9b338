/*
 * A WebView that sets itself up in both constructors: it turns on JavaScript and DOM storage, uses
 * UTF-8 as the default text encoding, and removes three named script interfaces.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内统一使用的WebView：打开JS和本地存储，去掉系统注入的接口
 */
public class JaltalorWebView extends WebView {

    public JaltalorWebView(Context context) {
        super(context);
        init();
    }

    public JaltalorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Each named object is removed from what page scripts can reach through
        // removeJavascriptInterface.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
