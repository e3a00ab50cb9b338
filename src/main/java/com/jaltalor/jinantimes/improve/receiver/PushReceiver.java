/*
 * Receives push SDK callbacks and hands each one to PushDispose, keeping no state of its own.
 * Notifications pass on their title, summary and extras map; messages pass on their title and
 * content; opened notifications pass on their title and the extras string.
 */
package com.jaltalor.jinantimes.improve.receiver;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * 阿里云推送的接收者（在清单中注册）：通知、消息与点开的通知都交给 PushDispose
 */
public class PushReceiver extends MessageReceiver {

    /**
     * 收到通知：由 PushDispose 发出本应用的通知，点击后打开新闻或专题
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        PushDispose.setNotification(context, title, summary, extraMap);
    }

    /**
     * 收到消息：内容为扩展参数的 JSON，直接打开对应页面
     */
    @Override
    protected void onMessage(Context context, CPushMessage message) {
        PushDispose.showNotification(context, message.getTitle(), message.getContent());
    }

    /**
     * 点开了 SDK 显示的通知：打开对应页面
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // summary is not passed on; only the title and the raw extras string reach PushDispose.
        PushDispose.showNotification(context, title, extraMap);
    }
}
