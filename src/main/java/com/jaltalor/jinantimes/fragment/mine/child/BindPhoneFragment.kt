/*
 * Binds a phone number to a third-party login. The third-party account fields are put into the
 * arguments by newInstance, read back in onCreate, and sent with the typed phone and code through
 * MineModel.bindPhone. Tapping send code starts a countdown on the send button and requests an SMS
 * with tag 5007. A failed send stops the countdown and calls onFinish so the button resets. A
 * successful login with tag 5006 stores the session in AppPrefs, posts four events and finishes
 * the activity.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.TimerUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentMineBindPhoneBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ExitEvent
import com.jaltalor.jinantimes.event.IntEvent
import com.jaltalor.jinantimes.event.LogoutEvent
import com.jaltalor.jinantimes.event.RefreshEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.impl.TextWatcher
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.UserResponse
import com.jaltalor.jinantimes.utils.AppPrefs

class BindPhoneFragment : BaseFragment<MineModel, FragmentMineBindPhoneBinding>(), View.OnClickListener {

    /**
     * These four fields are set only from the arguments. The bind click force-unwraps all of them,
     * so a null passed to newInstance makes that click throw NullPointerException.
     */
    private var openid: String? = null
    private var userfrom: String? = null
    private var nickname: String? = null
    private var headImg: String? = null

    private var countDownTimer: CountDownTimer? = null

    override val layoutId: Int get() = R.layout.fragment_mine_bind_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        // These keys must match the ones written in newInstance. A missing key yields null.
        openid = args?.getString("openid")
        userfrom = args?.getString("userfrom")
        nickname = args?.getString("nickname")
        headImg = args?.getString("headimg")
    }

    override fun initView() {
        applyNightMode()

        binding.clickListener = this

        binding.textWatcher = object : TextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val mobile = binding.phoneEdit.text.toString()
                val code = binding.codeEdit.text.toString()
                // The bind button looks enabled (alpha 255) only when the phone passes
                // RegexUtils.isMobileExact and the code has exactly 6 characters; otherwise it is
                // dimmed to 125. It stays clickable either way.
                if (RegexUtils.isMobileExact(mobile) && code.length == 6) {
                    binding.confirmButton.background.alpha = 255
                } else {
                    binding.confirmButton.background.alpha = 125
                }
            }
        }
        // The button starts dimmed because the watcher only runs after the first edit.
        binding.confirmButton.background.alpha = 125
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_code -> {
                // An invalid phone shows a toast and returns before any timer starts or any SMS
                // request is sent.
                if (!RegexUtils.isMobileExact(binding.phoneEdit.text.toString())) {
                    ToastUtils.showShort("请输入正确的手机号！")
                    return
                }
                // The timer is created and started before the request, so the button counts down
                // at once. onFailure and onRequestError later reach the timer through this field.
                countDownTimer = TimerUtil.createSendCodeTimer(binding.sendCodeButton)
                countDownTimer?.start()

                model.sendVerifyCode(binding.phoneEdit.text.toString())
            }

            R.id.bind -> model.bindPhone(
                    binding.phoneEdit.text.toString(),
                    binding.codeEdit.text.toString(),
                    openid!!,
                    userfrom!!,
                    nickname!!,
                    headImg!!
            )

            R.id.toolbar_left_back -> _mActivity.onBackPressed()
        }
    }

    override fun onSuccess(response: BaseResponse) {
        if (response.tag == 5007) {
            ToastUtils.showShort(response.message)
        } else if (response.tag == 5006) {
            // Only a UserResponse carries the user data read below. Any other type with tag 5006
            // is ignored, and nothing is stored.
            if (response !is UserResponse) {
                return
            }

            // Later requests such as MineModel.loadProfileByToken and the upload calls read this
            // stored token.
            AppPrefs.putBoolean("is_logined", true)
            AppPrefs.putString("user_name", response.data.username)
            AppPrefs.putString("token", response.data.token)
            AppPrefs.putString("user_avatar", response.data.avatar)

            // Four events are posted, in this order, on the activity's event bus before the
            // activity is finished.
            EventBusManager.getEventBus(_mActivity).post(LogoutEvent())
            EventBusManager.getEventBus(_mActivity).post(IntEvent(1))
            EventBusManager.getEventBus(_mActivity).post(RefreshEvent())
            EventBusManager.getEventBus(_mActivity).post(ExitEvent())

            _mActivity.finish()
        }
    }

    override fun onFailure(response: BaseResponse) {
        if (response.tag == 5007) {
            // CountDownTimer.cancel does not call onFinish, so it is called by hand to run the
            // timer's finishing step.
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
        }
        // The server message is shown for every failed tag, including 5006.
        ToastUtils.showShort(response.message)
    }

    override fun onRequestError(tag: Int) {
        // Only tags 5007 and 5006 get a message; other tags fail silently here.
        when (tag) {
            5007 -> {
                countDownTimer?.cancel()
                countDownTimer?.onFinish()
                ToastUtils.showShort(R.string.fragment_mine_login_yzmpostfail)
            }
            5006 -> ToastUtils.showShort(R.string.fragment_mine_login_fail)
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks that would otherwise update the send button after the
        // fragment is destroyed.
        countDownTimer?.cancel()

        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun newInstance(openid: String?,
                        userFrom: String?,
                        nickname: String?,
                        headimg: String?): BindPhoneFragment {
            return BindPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString("openid", openid)
                    putString("userfrom", userFrom)
                    putString("nickname", nickname)
                    putString("headimg", headimg)
                }
            }
        }
    }
}
