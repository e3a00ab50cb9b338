package app.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView
import java.lang.ref.WeakReference

/**
 * Holds a WebView statically; the activity is kept only weakly.
 */
@SuppressLint("StaticFieldLeak")
object WebViewHelper {

    @JvmField
    var webView: WebView? = null

    @JvmField
    var activity: WeakReference<Activity> = WeakReference(null)

    var url: String = "about:blank"

}
