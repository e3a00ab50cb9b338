// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push), which no registry serves.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
