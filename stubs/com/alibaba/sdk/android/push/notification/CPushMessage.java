// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push): a message pushed to the app
// (shown by no notification; the app's receiver gets it in onMessage).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
