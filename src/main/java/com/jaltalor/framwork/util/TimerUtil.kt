/*
 * Builds CountDownTimers that show whole remaining seconds in a TextView: a skip countdown that
 * calls back when done, and a 60-second send-code lock; callers must start() them.
 */
package com.jaltalor.framwork.util

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import com.jaltalor.jinantimes.R

@SuppressLint("SetTextI18n")
object TimerUtil {

    interface CompleteListener {
        fun onComplete()
    }

    @JvmStatic
    fun createSkipTimer(sendCode: TextView, seconds: Int, listener: CompleteListener): CountDownTimer =
            object : CountDownTimer(seconds * 1000L, 1000L) {
                override fun onFinish() = listener.onComplete()
                override fun onTick(time: Long) {
                    // time is milliseconds left, cut down by integer division, e.g. 2999 shows 2.
                    sendCode.text = String.format("跳过%ss", time / 1000)
                }
            }

    @JvmStatic
    fun createSendCodeTimer(sendCode: TextView): CountDownTimer {
        // Disabled when the timer is created, not when it starts, so the view stays off if start()
        // is never called.
        sendCode.isEnabled = false
        return object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                sendCode.isEnabled = true
                sendCode.text = sendCode.resources.getString(R.string.txt_send_code)
            }

            override fun onTick(time: Long) {
                sendCode.text = (time / 1000).toString() + sendCode.resources.getString(R.string.fragment_mine_login_miaohouchongfa)
            }
        }
    }
}
