/*
 * Keeps one shared WebView, a weakly held activity and a url in static fields. initWebView must
 * run before webView is read, or it stays null. The WebView sends page script calls to the shared
 * LiveJsBridge.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.webkit.WebView
import app.webview.bridge.LiveJsBridge
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object WebViewHelper {

    @JvmField
    var webView: WebView? = null

    /**
     * Held weakly, so this field does not keep a finished activity alive.
     */
    @JvmField
    var activity: WeakReference<Activity> = WeakReference(null)

    var url: String = "about:blank"

    /**
     * Makes the shared WebView once, with scripts on and the live pages' bridge in place.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView(context: Context) {
        // Later calls keep the first WebView and ignore the new context.
        if (webView == null) {
            // Built on the application context, so the static field holds no activity.
            webView = WebView(context.applicationContext).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Page scripts reach the bridge's annotated methods under the global name android.
                addJavascriptInterface(LiveJsBridge.INSTANCE, "android")
            }
        }
    }

}
