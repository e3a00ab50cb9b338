/*
 * Opens a single url, passed as the "url" extra by WebLauncher.start, in a JavaScript-enabled
 * WebView taken from the layout. onCreate sets up the status bar and buttons, then routes every
 * navigation through a WebViewClient. That client sends mailto, geo, tel and apk links to other
 * apps and loads everything else in place. Back walks the WebView history before closing, pause
 * and resume are forwarded to the WebView, and onDestroy detaches and destroys it.
 */
package com.share.yellowriverlive.ui.detail

import app.statusbar.StatusBarBuilder
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.share.yellowriverlive.R

class WebActivity : AppCompatActivity() {

    lateinit var layoutRoot: ViewGroup
    lateinit var webview: WebView

    /**
     * The system back key and the on-screen back button both step through page history first, and
     * leave the screen only when no history remains.
     */
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url") ?: ""
        if (url.isBlank()) {
            finish()
        }

        setContentView(R.layout.live_m_activity_web)
        val statusBar = StatusBarBuilder.of(this)
        statusBar.params.useStatusBarColor = true
        statusBar.params.statusBarColor = Color.parseColor("#fff6e9")
        statusBar.darkFont(true, 0.2f)
        statusBar.fitsSystemWindows(true)
        statusBar.init()

        layoutRoot = findViewById(R.id.root)
        webview = findViewById(R.id.webview)

        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        // Close finishes the screen no matter how much history there is.
        findViewById<View>(R.id.close).setOnClickListener { finish() }

        webview.loadUrl(url)

        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true

        //设置自适应屏幕，两者合用
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小

        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.defaultFontSize
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //不安全链接
        }
        if (Build.VERSION.SDK_INT >= 26) {  //26
            webSettings.safeBrowsingEnabled = false  //关闭安全的浏览
        }

        // Removes these names from the JavaScript interfaces visible to the page, if any are
        // registered.
        webview.removeJavascriptInterface("accessibility")
        webview.removeJavascriptInterface("accessibilityTraversal")
        webview.removeJavascriptInterface("searchBoxJavaBridge_")

        webview.webViewClient = object : WebViewClient() {

            // Returning true means the WebView never navigates on its own. A null url is simply
            // dropped, and ordinary links are loaded explicitly in this same WebView.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (url == null) {
                    return true
                }

                if (url.startsWith("mailto:") ||
                        url.startsWith("geo:") ||
                        url.startsWith("tel:") ||
                        url.endsWith("apk")
                ) {
                    // Clearing the component and selector leaves the intent to be resolved only by
                    // action, category and data, for example "tel:123" goes to a dialer.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    try {
                        // Request code -1 asks for no result. If no app can handle the link, the
                        // exception is ignored and the page stays as it is.
                        startActivityIfNeeded(intent, -1)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }

                webView?.loadUrl(url)
                return true
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            // Confirming at once and returning true means no dialog is shown, and the page's
            // alert() returns immediately.
            override fun onJsAlert(
                    view: WebView?, url: String?, message: String?, result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is taken out of the view hierarchy before destroy(), so it is no longer
        // attached when torn down.
        layoutRoot.removeAllViews()
        webview.destroy()
    }

    /**
     * Forwarding onPause and onResume pauses and resumes the page's processing together with the
     * screen.
     */
    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    companion object WebLauncher {
        /**
         * No check is made here: a blank or empty url makes onCreate call finish().
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
