/*
 * Implements a splash screen whose overrides, privacy-dialog agree callback and companion click
 * and delay handlers all pass their receiver and arguments as an array to OmasStub, each with its
 * own fixed index. None of the screen's behavior runs in the Kotlin bodies here. BaseActivity
 * supplies the lifecycle and the request callbacks onSuccess, onFailure and onRequestError, and
 * DialogPrivacy.AgreeListener supplies agree. The fields agreed, targetUrl and countDownTimer are
 * declared here, but no Kotlin code in this class reads or writes them.
 */
package com.jaltalor.jinantimes.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.jaltalor.framwork.base.BaseActivity
import com.jaltalor.framwork.util.TimerUtil
import com.jaltalor.jinantimes.databinding.ActivitySplashBinding
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.views.dialog.DialogPrivacy
import com.omes.scorpion.OmasStub

class SplashActivity : BaseActivity<ActivityModel, ActivitySplashBinding>(), DialogPrivacy.AgreeListener {

    companion object {
        @JvmStatic
        private fun onAdClick(activity: SplashActivity, adInfo: BaseResponse, view: View) {
            OmasStub.omasVoid(7, arrayOf(activity, adInfo, view))
        }

        @JvmStatic
        private fun onSkipClick(activity: SplashActivity, view: View) {
            OmasStub.omasVoid(13, arrayOf(activity, view))
        }

        @JvmStatic
        private fun onDelayElapsed(activity: SplashActivity) {
            OmasStub.omasVoid(14, arrayOf(activity))
        }
    }

    private var agreed: Boolean = false

    private var targetUrl: String? = null

    private var countDownTimer: CountDownTimer? = null


    /**
     * Keeps the activity as a constructor property but passes only the listener itself to
     * OmasStub, so the activity is reached through this object.
     */
    class TimeoutListener(private val activity: SplashActivity) : TimerUtil.CompleteListener {
        override fun onComplete() {
            OmasStub.omasVoid(68, arrayOf(this))
        }
    }

    override val layoutId: Int
        get() = OmasStub.omasInt(16, arrayOf(this))


    override fun onSuccess(response: BaseResponse) {
        OmasStub.omasVoid(20, arrayOf(this, response))
    }

    override fun onFailure(response: BaseResponse) {
        OmasStub.omasVoid(22, arrayOf(this, response))
    }

    override fun onRequestError(type: Int) {
        OmasStub.omasVoid(21, arrayOf(this, type))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(18, arrayOf(this, savedInstanceState))
    }

    override fun onDestroy() {
        OmasStub.omasVoid(19, arrayOf(this))
    }


    override fun onBackPressedSupport() {
        OmasStub.omasVoid(17, arrayOf(this))
    }

    private fun toMain() {
        OmasStub.omasVoid(8, arrayOf(this))
    }

    //点击同意按钮
    override fun agree() {
        OmasStub.omasVoid(15, arrayOf(this))
    }

}
