/*
 * Shop screen on a Tencent X5 WebView whose start page is the fixed url field. ShopWebViewClient
 * holds the progress view and the activity. InJavaScriptLocalObj exposes sharing and login to page
 * scripts. The companion's back and home handlers take the view binding along with the activity.
 * Every body, including key handling and the lifecycle methods, passes its receiver and arguments
 * to OmasStub.
 */
package com.jaltalor.jinantimes.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import com.jaltalor.jinantimes.base.BaseSwipeBackActivity
import com.jaltalor.jinantimes.databinding.FragmentOuturlWebBinding
import com.jaltalor.jinantimes.views.ProgressX5WebView
import com.omes.scorpion.OmasStub
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import android.graphics.Bitmap

class ShopActivity : BaseSwipeBackActivity() {

    /**
     * Starts false.
     */
    private var canGoBack: Boolean = false
    /**
     * Uses FragmentOuturlWebBinding, the same binding type as OutUrlActivity, so both screens
     * share one layout.
     */
    private lateinit var binding: FragmentOuturlWebBinding
    /**
     * Constant start address, with its query string fixed in the literal.
     */
    private val url = "https://shop.example/shopLoading.html?platform=3"

    public override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(146, arrayOf<Any?>(this, savedInstanceState))
    }


    /**
     * 判断 用户是否安装支付宝客户端
     */
    fun isAliPayInstalled(): Boolean {
        return OmasStub.omasBoolean(145, arrayOf<Any?>(this))
    }

    /**
     * Returning true from shouldOverrideUrlLoading keeps the WebView from loading the url itself;
     * the two SSL arguments may be null.
     */
    private class ShopWebViewClient(private val progressView: ProgressX5WebView, private val activity: ShopActivity) : WebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            return OmasStub.omasBoolean(67, arrayOf<Any?>(this, webView, url))
        }

        override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
            OmasStub.omasVoid(65, arrayOf<Any?>(this, webView, url, bitmap))
        }

        override fun onPageFinished(webView: WebView, s: String) {
            OmasStub.omasVoid(64, arrayOf<Any?>(this, webView, s))
        }

        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            OmasStub.omasVoid(66, arrayOf<Any?>(this, webView, sslErrorHandler, sslError))
        }
    }

    /**
     * The Boolean reports whether the key was consumed; false leaves it to default handling, such
     * as finishing on back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return OmasStub.omasBoolean(148, arrayOf<Any?>(this, keyCode, event))
    }

    /**
     * An inner class holding the enclosing ShopActivity; page scripts pass shareHFShop a title, a
     * description, a thumbnail URL and a target URL as four strings.
     */
    inner class InJavaScriptLocalObj {

        @JavascriptInterface
        fun shareHFShop(title: String, des: String, thumbURL: String, url: String) {
            OmasStub.omasVoid(101, arrayOf<Any?>(this, title, des, thumbURL, url))
        }

        @JavascriptInterface
        fun login() {
            OmasStub.omasVoid(100, arrayOf<Any?>(this))
        }
    }

    public override fun onResume() {
        OmasStub.omasVoid(149, arrayOf<Any?>(this))
    }

    public override fun onDestroy() {
        OmasStub.omasVoid(147, arrayOf<Any?>(this))
    }
    companion object {

        /**
         * Takes the binding explicitly along with the activity; onHomeClick has the same
         * parameters but is private to the companion.
         */
        @JvmStatic
        fun onBackClick(binding: FragmentOuturlWebBinding, activity: ShopActivity, view: View) {
            OmasStub.omasVoid(143, arrayOf<Any?>(binding, activity, view))
        }

        @JvmStatic
        private fun onHomeClick(binding: FragmentOuturlWebBinding, activity: ShopActivity, view: View) {
            OmasStub.omasVoid(144, arrayOf<Any?>(binding, activity, view))
        }
    }
}
