/*
 * QR scanning screen that holds a nullable QRCodeView and implements its Delegate for scan
 * results, camera-open errors and ambient brightness changes. The onCreate, onStart, onStop,
 * onResume and onDestroy overrides and the companion click handlers pass their receiver and
 * arguments to OmasStub.
 */
package com.jaltalor.jinantimes.activity

import android.os.Bundle
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.jaltalor.jinantimes.base.BaseSwipeBackActivity
import com.omes.scorpion.OmasStub

class QrActivity : BaseSwipeBackActivity(), QRCodeView.Delegate {

    /**
     * Nullable and null until assigned, so every use needs a safe call or a null check.
     */
    private var scanView: QRCodeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(118, arrayOf<Any?>(this, savedInstanceState))
    }

    override fun onStart() {
        OmasStub.omasVoid(123, arrayOf<Any?>(this))
    }

    override fun onStop() {
        OmasStub.omasVoid(124, arrayOf<Any?>(this))
    }

    public override fun onResume() {
        OmasStub.omasVoid(120, arrayOf<Any?>(this))
    }

    override fun onDestroy() {
        OmasStub.omasVoid(119, arrayOf<Any?>(this))
    }

    override fun onScanQRCodeSuccess(result: String) {
        OmasStub.omasVoid(122, arrayOf<Any?>(this, result))
    }

    /**
     * The scanning library calls this when its judgement of the camera's ambient brightness
     * changes; isDark carries the new state.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        OmasStub.omasVoid(117, arrayOf<Any?>(this, isDark))
    }

    override fun onScanQRCodeOpenCameraError() {
        OmasStub.omasVoid(121, arrayOf<Any?>(this))
    }

    companion object {

        @JvmStatic
        fun onBackClick(activity: QrActivity, view: View) {
            OmasStub.omasVoid(115, arrayOf<Any?>(activity, view))
        }

        /**
         * Private, unlike onBackClick, so only code in the companion can call it.
         */
        @JvmStatic
        private fun onFlashClick(activity: QrActivity, view: View) {
            OmasStub.omasVoid(116, arrayOf<Any?>(activity, view))
        }
    }
}
