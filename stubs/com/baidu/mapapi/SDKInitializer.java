// Stand-in for the Baidu Map SDK (BaiduLBS_Android), which no registry serves. There is no map
// engine in this build, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
