/*
 * Shows a live-scene detail screen around one WebView held by WebViewHelper, and answers calls
 * from that page through the LiveBridgeListener methods. start() first asks the current page
 * whether it defines redirect, then launches the activity with the item; the answer arrives later
 * and picks between calling redirect and loading the item's url. onCreate registers this activity
 * weakly with WebViewHelper and LiveJsBridge, fills the marquee title and status bar, and wires
 * the back and share buttons. onStart moves the WebView into this screen's container. Share data
 * reaches LiveKit either pushed by the page through onShareEvent or pulled from
 * requireShareOptions when the share button is tapped.
 */
package com.share.yellowriverlive.ui.detail

import app.statusbar.StatusBarBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import app.gallery.GalleryLauncher
import app.webview.WebViewHelper
import app.webview.bridge.LiveBridgeListener
import app.webview.bridge.LiveJsBridge
import com.share.yellowriverlive.R
import com.share.yellowriverlive.service.LiveKit
import com.share.yellowriverlive.service.ShareOption
import com.share.yellowriverlive.source.ResultSceneListItem
import java.lang.ref.WeakReference
import org.json.JSONObject

class LiveDetailActivity : AppCompatActivity(), LiveBridgeListener {

    override fun onMounted(isMounted: Boolean) {}

    /**
     * JavascriptInterface calls arrive on a WebView background thread, so parsing and sharing run
     * on the UI thread. A missing title, image, url or desc key throws a JSONException, which is
     * printed, and nothing is shared.
     */
    @JavascriptInterface
    override fun onShareEvent(json: String) {
        runOnUiThread {
            try {
                val jsonObject = JSONObject(json)
                val option = ShareOption(
                        title = jsonObject.getString("title"),
                        image = jsonObject.getString("image"),
                        url = jsonObject.getString("url"),
                        desc = jsonObject.getString("desc")
                )
                LiveKit.SDK.get().share(option, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Expects JSON like {"index":1,"imgList":["a","b","c"]}. Each string is passed twice to
     * ImageInfo along with 0L, and the viewer opens at index 1, which is "b".
     */
    @JavascriptInterface
    override fun liveShowImage(json: String) {
        val jsonObject = JSONObject(json)
        val index = jsonObject.getInt("index")
        val imgList = jsonObject.getJSONArray("imgList")
        val list = mutableListOf<String>()
        for (i in 0 until imgList.length()) {
            list.add(imgList[i].toString())
        }
        GalleryLauncher.openViewer(
                this,
                null,
                list.map { GalleryLauncher.ImageInfo(it, it, 0L) },
                index,
                false
        )
    }

    /**
     * Despite its name, href is a JSON object, and the link is read from its "href" field.
     */
    @JavascriptInterface
    override fun liveNavToLink(href: String) {
        val jsonObject = JSONObject(href)
        val url = jsonObject.getString("href")
        WebActivity.start(this, url)
    }

    /**
     * Exposed to the page and returns true on every call.
     */
    @JavascriptInterface
    fun checkSdk(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_m_activity_live_detail)

        // Weak references let these static holders point at the activity without keeping it alive
        // after it is destroyed.
        WebViewHelper.activity = WeakReference(this)
        LiveJsBridge.INSTANCE.listener = WeakReference(this)

        // The cast is non-nullable, so starting without an "item" extra throws here. start()
        // always supplies that extra.
        val item = intent.getSerializableExtra("item") as ResultSceneListItem
        val title = item.title ?: ""

        // A marquee only scrolls on a single-line TextView that is selected, so all of these flags
        // are set together.
        findViewById<AppCompatTextView>(R.id.title).let {
            it.text = title
            it.ellipsize = TextUtils.TruncateAt.MARQUEE
            it.setSingleLine(true)
            it.isSelected = true
            it.isFocusable = true
            it.isFocusableInTouchMode = true
        }

        val statusBar = StatusBarBuilder.of(this)
        statusBar.params.useStatusBarColor = true
        statusBar.params.statusBarColor = Color.parseColor("#fff6e9")
        statusBar.darkFont(true, 0.2f)
        statusBar.fitsSystemWindows(true)
        statusBar.init()

        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<AppCompatImageView>(R.id.share).setOnClickListener {
            // If there is no shared WebView, tapping share does nothing. The callback receives the
            // script result, decodes it from Base64 with flag 0 as UTF-8 text, and builds the same
            // ShareOption as onShareEvent.
            WebViewHelper.webView
                    ?.evaluateJavascript("javascript:requireShareOptions()") { value ->
                        val str = Base64.decode(value.encodeToByteArray(), 0)
                        val json = str.toString(Charsets.UTF_8)
                        runOnUiThread {
                            try {
                                val jsonObject = JSONObject(json)
                                val option = ShareOption(
                                        title = jsonObject.getString("title"),
                                        image = jsonObject.getString("image"),
                                        url = jsonObject.getString("url"),
                                        desc = jsonObject.getString("desc")
                                )
                                LiveKit.SDK.get().share(option, this)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
        }
    }

    /**
     * Runs on every start. A View with a parent cannot be added to another ViewGroup, so the
     * WebView is first removed from wherever it sits, then fills the container (-1 is
     * MATCH_PARENT).
     */
    override fun onStart() {
        super.onStart()
        val vg = findViewById<ViewGroup>(R.id.container)
        WebViewHelper.webView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            vg.addView(it, ViewGroup.LayoutParams(-1, -1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the helper's activity reference is cleared. The WebView is not destroyed here.
        WebViewHelper.activity = WeakReference(null)
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, item: ResultSceneListItem) {
            val type = item.type
            val id = item.id

            // Ask the page whether it can redirect in place; otherwise the item's url is loaded
            WebViewHelper.webView?.evaluateJavascript(
                    """javascript:(function check() {
    if (window.redirect !== undefined){
      return true
    } else {
         return false
    }
})()""",
                    RedirectCheckCallback(item, type, id)
            )

            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("item", item)
            context.startActivity(intent)
        }

        /**
         * Any result other than the exact string "true", including null, loads item.url. Otherwise
         * type and id go through toString, so null becomes "null", and are quoted as JS strings.
         * For example, type "video" and id "42" give redirect("video","42",'Android').
         */
        class RedirectCheckCallback(private val item: ResultSceneListItem, private val type: String?, private val id: String?) : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                if (value != "true") {
                    WebViewHelper.webView?.loadUrl(item.url)
                } else {
                    WebViewHelper.webView?.evaluateJavascript(
                            "javascript:redirect(${JSONObject.quote(type.toString())},${JSONObject.quote(id.toString())},'Android')",
                            null
                    )
                }
            }
        }
    }
}
