/*
 * Web page screen on a Tencent X5 WebView with swipe-back, configured through the intent extra
 * keys declared in the companion. Nested page and chrome clients keep a reference to the activity.
 * The chrome client's file-chooser callbacks use the same ValueCallback types as the two upload
 * fields. The JavaScript bridge exposes downloadImg and login to page scripts. Image download
 * carries a NeedPermission annotation whose AspectJ data the companion init prepares once. Every
 * body passes its receiver and arguments to OmasStub.
 */
package com.jaltalor.jinantimes.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import com.jaltalor.jinantimes.base.BaseSwipeBackActivity
import com.jaltalor.jinantimes.databinding.FragmentOuturlWebBinding
import com.jaltalor.jinantimes.views.ProgressX5WebView
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.omes.scorpion.OmasStub
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.lang.annotation.Annotation

class OutUrlActivity : BaseSwipeBackActivity() {

    /**
     * lateinit, so reading binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOuturlWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(90, arrayOf<Any?>(this, savedInstanceState))
    }

    private var username: String? = null
    private var title: String? = null
    private var url: String? = null
    private var desc: String? = null
    private var userid: String? = null
    /**
     * Starts false.
     */
    private var cangoback = false

    /**
     * Both start true until they are changed.
     */
    private var canShare = true
    private var showToolbar = true
    private var key: String? = null
    /**
     * Two upload callback slots, both null at start: ValueCallback<Uri> matches the single-file
     * openFileChooser callback, and ValueCallback<Array<Uri>> matches the array callback of
     * onShowFileChooser.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    private fun doShare() {
        OmasStub.omasVoid(80, arrayOf<Any?>(this))
    }

    private fun selectImage(acceptTypes: Array<String>) {
        OmasStub.omasVoid(86, arrayOf<Any?>(this, acceptTypes))
    }

    /**
     * The permission list names WRITE_EXTERNAL_STORAGE; the companion's onDownloadPermission takes
     * the same url plus a JoinPoint.
     */
    @com.common.aop.annotation.NeedPermission(permissions = ["android.permission.WRITE_EXTERNAL_STORAGE"])
    fun downLoadImg(url: String) {
        OmasStub.omasVoid(87, arrayOf<Any?>(this, url))
    }

    /**
     * 判断 用户是否安装支付宝客户端
     */
    fun isAliPayInstalled(): Boolean {
        return OmasStub.omasBoolean(88, arrayOf<Any?>(this))
    }

    /**
     * data is nullable because a finished activity may return no Intent, for example when the user
     * cancels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        OmasStub.omasVoid(89, arrayOf<Any?>(this, requestCode, resultCode, data))
    }

    /**
     * The Boolean tells Android whether the key was consumed; false lets default handling, such as
     * finishing on back, continue.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return OmasStub.omasBoolean(92, arrayOf<Any?>(this, keyCode, event))
    }

    override fun onPause() {
        OmasStub.omasVoid(93, arrayOf<Any?>(this))
    }

    public override fun onResume() {
        OmasStub.omasVoid(94, arrayOf<Any?>(this))
    }

    public override fun onDestroy() {
        OmasStub.omasVoid(91, arrayOf<Any?>(this))
    }

    inner class InJavaScriptLocalObj {

        @JavascriptInterface
        fun downloadImg(url: String) {
            OmasStub.omasVoid(113, arrayOf<Any?>(this, url))
        }

        @JavascriptInterface
        fun login() {
            OmasStub.omasVoid(114, arrayOf<Any?>(this))
        }
    }

    /**
     * Carries the activity and the image url, so onConfirm has both without reading the activity's
     * fields.
     */
    private class DownloadConfirmListener(private val activity: OutUrlActivity, private val url: String) : DialogConfirm.OnConfirmListener {

        override fun onConfirm() {
            OmasStub.omasVoid(4, arrayOf<Any?>(this))
        }
    }

    /**
     * Holds the progress WebView and the activity; returning true from shouldOverrideUrlLoading
     * stops the WebView from loading the url itself, and false lets the load go ahead.
     */
    private class PageWebViewClient(private val progressView: ProgressX5WebView, private val activity: OutUrlActivity) : WebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            return OmasStub.omasBoolean(134, arrayOf<Any?>(this, webView, url))
        }

        override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
            OmasStub.omasVoid(132, arrayOf<Any?>(this, webView, url, bitmap))
        }

        override fun onPageFinished(webView: WebView, s: String) {
            OmasStub.omasVoid(131, arrayOf<Any?>(this, webView, s))
        }

        /**
         * Both SSL arguments are nullable here; calling proceed or cancel on the handler decides
         * whether the load continues.
         */
        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            OmasStub.omasVoid(133, arrayOf<Any?>(this, webView, sslErrorHandler, sslError))
        }
    }

    /**
     * When onShowFileChooser returns true, this client takes on uploadMsg and has to invoke it,
     * even with null, or the page's file request stays pending.
     */
    private class ChooserWebChromeClient(private val activity: OutUrlActivity) : WebChromeClient() {

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            OmasStub.omasVoid(6, arrayOf<Any?>(this, uploadMsg, acceptType, capture))
        }

        override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>,
                                       fileChooserParams: FileChooserParams): Boolean {
            return OmasStub.omasBoolean(5, arrayOf<Any?>(this, webView, uploadMsg, fileChooserParams))
        }
    }

    companion object {

        /**
         * Set by initJoinPoints when the companion initialises and null until then.
         */
        private var staticPart: org.aspectj.lang.JoinPoint.StaticPart? = null
        private var annotation: Annotation? = null

        /**
         * Keys for intent extras; senders must use exactly these string values for the extras to
         * be found.
         */
        const val ARG_URL = "url"
        const val ARG_CAN_SHARE = "arg_can_share"
        const val ARG_SHOW_TOOLBAR = "arg_show_toolbar"
        const val ARG_TITLE = "title"
        const val ARG_DESC = "desc"
        const val ARG_THUMB = "thumb"
        const val ARG_ID = "user_id"
        const val ARG_EXTRA = "extra"

        init {
            initJoinPoints()
        }

        @JvmStatic
        private fun initJoinPoints() {
            OmasStub.omasVoid(79, arrayOfNulls<Any>(0))
        }

        /**
         * Private static counterpart of downLoadImg that also receives the AspectJ JoinPoint.
         */
        @JvmStatic
        private fun onDownloadPermission(activity: OutUrlActivity, url: String, joinPoint: org.aspectj.lang.JoinPoint) {
            OmasStub.omasVoid(81, arrayOf<Any?>(activity, url, joinPoint))
        }

        /**
         * Click handlers take the activity explicitly; onBackClick and onShareClick are public,
         * while onCloseClick and onRefreshClick are private to the companion.
         */
        @JvmStatic
        fun onBackClick(activity: OutUrlActivity, view: View) {
            OmasStub.omasVoid(82, arrayOf<Any?>(activity, view))
        }

        @JvmStatic
        fun onShareClick(activity: OutUrlActivity, view: View) {
            OmasStub.omasVoid(83, arrayOf<Any?>(activity, view))
        }

        @JvmStatic
        private fun onCloseClick(activity: OutUrlActivity, view: View) {
            OmasStub.omasVoid(84, arrayOf<Any?>(activity, view))
        }

        @JvmStatic
        private fun onRefreshClick(activity: OutUrlActivity, view: View) {
            OmasStub.omasVoid(85, arrayOf<Any?>(activity, view))
        }
    }
}
