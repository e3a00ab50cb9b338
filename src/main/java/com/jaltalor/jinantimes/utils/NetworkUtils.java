/*
 * Reports whether any network is connected by asking TDevice.hasInternet.
 */
package com.jaltalor.jinantimes.utils;

/**
 * 网络连接状态
 */
public class NetworkUtils {

    public static boolean isConnected() {
        return TDevice.hasInternet();
    }
}
