/*
 * Gathers device helpers for unit conversion, network state, the keyboard, the version code, the
 * local address and whether WebView is available. The network checks share getActiveNetwork, which
 * reads the application context from BaseApplication, so they need no Context argument. The
 * WebView result is cached in a static field after the first check.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.jaltalor.jinantimes.app.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 设备相关工具：尺寸换算、网络状态、键盘、版本号等
 */
public class TDevice {

    /**
     * Stays null until the first hasWebView call, then holds that call's result for the rest of
     * the process.
     */
    private static Boolean _hasWebView;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(float dp) {
        // Uses the system display metrics and does not round, so the result can be fractional.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static Drawable getDrawable(Resources resources, int id) {
        return ResourcesCompat.getDrawable(resources, id, null);
    }

    /**
     * 设备是否能创建WebView（有些系统缺少WebView组件）
     */
    public static boolean hasWebView(Context context) {
        if (_hasWebView == null) {
            try {
                // Creating and destroying a throwaway WebView is the test; a missing or broken
                // WebView package throws here.
                new WebView(context).destroy();
                _hasWebView = true;
            } catch (Throwable e) {
                _hasWebView = false;
                // Because the result is cached, the toast appears only on the first failed check.
                SimplexToast.showShort(context, "系统缺少WebView组件");
            }
        }
        return _hasWebView;
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean hasInternet() {
        NetworkInfo info = getActiveNetwork();
        // Connected means the active network reports isConnected; no active network counts as
        // offline.
        return info != null && info.isConnected();
    }

    public static boolean isWifiOpen() {
        NetworkInfo info = getActiveNetwork();
        // True only when the active, connected network is Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token identifies the window whose keyboard should close; flag 0 hides it
            // unconditionally.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeyboard(View view) {
        if (view == null) return;
        // Focus is cleared first so the field does not bring the keyboard back.
        view.clearFocus();
        hideSoftKeyboard(view);
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned if the app's own package cannot be found.
            return 0;
        }
    }

    /**
     * 本机IPv4地址，取不到时返回空串
     */
    public static String getIp(Context context) {
        try {
            // Returns the first non-loopback IPv4 address found while walking the interfaces in
            // the order the system lists them.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }
}
