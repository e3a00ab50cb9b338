/*
 * Object exposed to page JavaScript. Its annotated methods pass events to a weakly held listener,
 * and events are dropped while no listener is set. WebViewHelper registers the shared INSTANCE.
 */
package app.webview.bridge

import android.webkit.JavascriptInterface
import org.json.JSONException
import java.lang.ref.WeakReference

class LiveJsBridge {

    /**
     * Weak, so once the listener is collected, events stop reaching it.
     */
    var listener: WeakReference<LiveBridgeListener> = WeakReference(null)

    @JavascriptInterface
    fun AndroidWebView(): Boolean {

        return true
    }

    @JavascriptInterface
    fun checkSdk(): Boolean {

        return true
    }

    @JavascriptInterface
    fun onViewMounted(mount: Boolean) {

        // WebView calls these methods on a background thread, not the main thread, so the listener
        // runs there.
        listener.get()?.onMounted(mount)
    }

    @JavascriptInterface
    fun onShareEvent(json: String) {

        listener.get()?.onShareEvent(json)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun liveShowImage(json: String) {

        listener.get()?.liveShowImage(json)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun liveNavToLink(href: String) {
        listener.get()?.liveNavToLink(href)
    }

    companion object {
        /**
         * Reassigning this after initWebView leaves the WebView bound to the earlier object.
         */
        var INSTANCE = LiveJsBridge()
    }
}
