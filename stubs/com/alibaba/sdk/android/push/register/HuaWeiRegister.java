// Stand-in for Aliyun EMAS third-party push (com.aliyun.ams:alicloud-android-third-push): there is
// no HuaWei channel in this build, so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static boolean register(Context context) {
        return false;
    }
}
