/*
 * Exposes one method to page JavaScript under the name held in NAME: showToast shows the given
 * text as a short toast using the application instance as context.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.webkit.JavascriptInterface;

import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.utils.SimplexToast;

public class BaseJavascriptInterface {

    /**
     * web 端定义的获取接口名字
     */
    public static String NAME = "JSInterface";

    /**
     * 日志打印用
     */
    private final String TAG = getClass().getSimpleName();

    @JavascriptInterface
    public void showToast(String toast){
        SimplexToast.showShort(BaseApplication.getInstance(),toast);
    }
}
