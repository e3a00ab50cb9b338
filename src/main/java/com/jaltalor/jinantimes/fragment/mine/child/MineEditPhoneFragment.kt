/*
 * Changes the account phone number in two steps, with request results told apart by their tag.
 * First, send_code checks the number, starts a countdown on the send button, and asks the model to
 * send a code. Second, typing exactly six characters into the code box enables save, which checks
 * the number again and calls model.verifyCode. A failed send stops the countdown and runs its
 * finish step at once. A successful change posts a ShareEvent with the new number and navigates
 * back. The timer is cancelled in onDestroy.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.TimerUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentMineEditPhoneBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ShareEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.impl.TextWatcher
import com.jaltalor.jinantimes.model.BaseResponse

class MineEditPhoneFragment: BaseFragment<MineModel, FragmentMineEditPhoneBinding>(){

    /**
     * Null until the first send-code tap. Each tap builds a new timer bound to the sendCode view.
     */
    private var countDownTimer: CountDownTimer? = null

    // request tags: 5007 = send verification code, 5013 = change phone number
    override fun onFailure(response: BaseResponse) {
        if (response.tag == 5007) {
            // CountDownTimer.cancel does not call onFinish. The explicit onFinish call runs the
            // timer's finish step right away rather than leaving it stopped mid-count.
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            ToastUtils.showShort(response.message)
        } else if (response.tag == 5013) {
            ToastUtils.showShort("手机号修改失败")
        }
    }

    override fun onRequestError(code: Int) {
        // Codes are matched against the same two tag values. Any other code shows nothing.
        when(code) {
            5007-> {
                ToastUtils.showShort("验证码发送失败")
                countDownTimer?.cancel()
                countDownTimer?.onFinish()
            }
            5013-> {
                ToastUtils.showShort("手机号修改失败")
            }
        }
    }

    override fun onSuccess(response: BaseResponse) {
        if (response.tag == 5007) {
            ToastUtils.showShort(response.message)
        } else if (response.tag == 5013) {
            ToastUtils.showShort("手机号修改成功")
            // The phone number is read from the input field at the moment of success and passed as
            // the third ShareEvent argument.
            EventBusManager.getEventBus(activity).post(ShareEvent(null, null, binding.phone.text.toString(), null))
            activity?.onBackPressed()
        }
    }

    override fun initView() {
        applyNightMode()
        binding.toolbar.rootLayout.setBackgroundColor(ColorUtils.getColor(R.color.toolbar_normal_bg_color))
        binding.toolbar.setClickListener { activity?.onBackPressed() }
        binding.sendCode.setOnClickListener(this::onClick)
        binding.save.setOnClickListener(this::onClick)
        binding.toolbar.titleText.text = "修改手机号"

        // Alpha 125 of 255 dims the button to about half, showing that save is disabled until the
        // watcher enables it.
        binding.save.background.alpha = 125
        binding.save.isEnabled = false

        // saving is only possible once a 6-digit code has been entered
        binding.code.addTextChangedListener(object : TextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Only a length of exactly 6 enables save. For example, 5 or 7 characters both
                // give alpha 125 and a disabled button.
                binding.save.background.alpha = if (s.toString().length == 6) 255 else 125
                binding.save.isEnabled = s.toString().length == 6
            }

        })
    }

    /**
     * Both branches validate the phone number in the same way. The save branch does not recheck
     * the code length and relies on the button being enabled only at six characters.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.send_code-> {
                if (TextUtils.isEmpty(binding.phone.text)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }

                if (!RegexUtils.isMobileExact(binding.phone.text)) {
                    ToastUtils.showShort("手机号格式不正确")
                    return
                }
                // The countdown starts before the request is sent, which is why the 5007 failure
                // paths must cancel and reset it.
                countDownTimer = TimerUtil.createSendCodeTimer(binding.sendCode)
                countDownTimer?.start()
                model.sendVerifyCode(binding.phone.text.toString())
            }
            R.id.save-> {
                if (TextUtils.isEmpty(binding.phone.text)) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }

                if (!RegexUtils.isMobileExact(binding.phone.text)) {
                    ToastUtils.showShort("手机号格式不正确")
                    return
                }
                model.verifyCode(binding.phone.text.toString(),
                        binding.code.text.toString())
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first stops further ticks from touching the view after the fragment is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override val layoutId: Int
        get() = R.layout.fragment_mine_edit_phone

    companion object MineEditPhoneFragmentFactory {

        @JvmStatic
        fun create(): MineEditPhoneFragment {
            val fragment = MineEditPhoneFragment()
            return fragment
        }
    }
}
