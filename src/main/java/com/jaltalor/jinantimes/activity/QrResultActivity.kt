/*
 * Swipe-back screen for a scan result, with creation and back and share click handlers that pass
 * the activity and their arguments to OmasStub.
 */
package com.jaltalor.jinantimes.activity

import android.os.Bundle
import android.view.View
import com.jaltalor.jinantimes.base.BaseSwipeBackActivity
import com.omes.scorpion.OmasStub

class QrResultActivity : BaseSwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(99, arrayOf<Any?>(this, savedInstanceState))
    }

    companion object {

        @JvmStatic
        fun onBackClick(activity: QrResultActivity, view: View) {
            OmasStub.omasVoid(97, arrayOf<Any?>(activity, view))
        }

        /**
         * Private, unlike the public onBackClick, so only the companion can reach it.
         */
        @JvmStatic
        private fun onShareClick(activity: QrResultActivity, view: View) {
            OmasStub.omasVoid(98, arrayOf<Any?>(activity, view))
        }
    }
}
