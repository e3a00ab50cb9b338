/*
 * Runs a variant of the phone and third-party login screen on the same layout. It has the same
 * click handling, but the code countdown starts later and no third-party profile is kept between
 * calls. A send_code tap creates the countdown and asks for a code at once, and only a 5007
 * success starts it, while a 5007 failure calls its onFinish. A 5006 success with a UserResponse
 * goes through saveLoginAndFinish, which stores the user, posts events and closes the activity; a
 * 5006 failure only shows the message. The login button's typeface follows the type_face
 * preference.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.app.Activity
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.framwork.util.TimerUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentMineLoginBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ExitEvent
import com.jaltalor.jinantimes.event.IntEvent
import com.jaltalor.jinantimes.event.LogoutEvent
import com.jaltalor.jinantimes.event.RefreshEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.impl.TextWatcher
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.UserBean
import com.jaltalor.jinantimes.model.UserResponse
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.FontCache
import com.jaltalor.jinantimes.utils.ThirdLoginUtil

class MineLoginFragment_OneKey_Back : BaseFragment<MineModel, FragmentMineLoginBinding>(),
    View.OnClickListener {
    /**
     * Countdown for the send-code button, created on each send tap and started only by a
     * successful 5007 reply.
     */
    private var timer: CountDownTimer? = null

    /**
     * 保存登录信息并通知更新
     */
    private fun saveLoginAndFinish(bean: UserBean) {
        // Writes the same keys as the phone login screen; the numeric userid is stored as text.
        AppPrefs.putBoolean("is_logined", true)
        AppPrefs.putString("user_name", bean.username)
        AppPrefs.putString("token", bean.token)
        AppPrefs.putString("user_avatar", bean.avatar)
        AppPrefs.putString("user_id", "" + bean.userid)

        // Events are posted in this order, all before finish; LogoutEvent goes out on a successful
        // login too.
        EventBusManager.getEventBus(_mActivity).post(LogoutEvent())
        EventBusManager.getEventBus(_mActivity).post(IntEvent(1))
        EventBusManager.getEventBus(_mActivity).post(RefreshEvent())

        EventBusManager.getEventBus(_mActivity).post(ExitEvent())

        // Reports RESULT_OK with the activity's own launch intent as the result data.
        _mActivity.setResult(Activity.RESULT_OK, _mActivity.intent)
        _mActivity.finish()
    }

    override fun onFailure(response: BaseResponse) {
        if (response.tag == 5007) {
            // onFinish is called without cancel, because the timer created for this request is
            // started only in onSuccess.
            timer?.onFinish()
            ToastUtils.showShort(response.message)
            return
        }
        // Failures with other tags are ignored; a 5006 failure only shows the message and opens no
        // further screen.
        if (response.tag == 5006) {
            ToastUtils.showShort(response.message)
            return
        }
    }

    /**
     * A 5007 request error resets the countdown with no toast.
     */
    override fun onRequestError(i: Int) {
        if (i == 5006) {
            ToastUtils.showShort(R.string.fragment_mine_login_fail)
        } else if (i == 5007) {
            timer?.onFinish()
        }
    }

    override fun onSuccess(response: BaseResponse) {
        if (response.tag == 5007) {
            // The countdown begins only once the server accepts the request; if no send tap
            // created a timer, nothing starts.
            timer?.start()
            return
        }
        // A 5006 reply of a type other than UserResponse is ignored.
        if (response.tag == 5006 && response is UserResponse) {
            val response = response as UserResponse
            val item = response.data
            saveLoginAndFinish(item)
            return
        }
    }

    override fun initView() {
        applyNightMode()
        setSwipeBackEnable(false)
        binding!!.setClickListener(this)
        _mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // A missing preference counts as 1, which selects the title font; any other stored value,
        // for example 0, gives Typeface.DEFAULT.
        val typeFace = if (AppPrefs.getInt2("type_face", 1) == 1) {
            true
        } else {
            false
        }
        binding!!.loginButton.setTypeface(
            if (typeFace) FontCache.loadTypeface(
                _mActivity,
                FontCache.titleFontPath
            ) else Typeface.DEFAULT
        )

        binding!!.setTextWatcher(Watcher())
        binding!!.loginButton.background.alpha = 125
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.qq -> {
                if (!binding!!.agreeCheckBox.isChecked) {
                    ToastUtils.showShort("请同意并认真阅读《用户协议》和《隐私政策》")
                    return
                }
                val type = v.tag.toString().toInt()
                // The provider name stays local and is captured by the callback, so nothing about
                // the third-party account is kept on the fragment. Tag 1 gives qq, 2 gives wechat
                // and anything else gives sina, and the tag must be integer text.
                val userFrom = when (type) {
                    1 -> "qq"
                    2 -> "wechat"
                    else -> "sina"
                }
                val thirdLoginUtil = ThirdLoginUtil()
                thirdLoginUtil.login(type, userFrom, object : ThirdLoginUtil.LoginCallback {
                    override fun onLoginSuccess(openid: String, nickname: String, avatar: String) {
                        model!!.loginWithWechat(openid, nickname, avatar, userFrom)
                    }
                })
                return
            }
            R.id.sina -> { //新浪微博
                if (!binding!!.agreeCheckBox.isChecked) {
                    ToastUtils.showShort("请同意并认真阅读《用户协议》和《隐私政策》")
                    return
                }
                // The provider is chosen from this view's tag, as in the qq branch.
                val type1 = v.tag.toString().toInt()
                val userFrom1 = when (type1) {
                    1 -> "qq"
                    2 -> "wechat"
                    else -> "sina"
                }
                val thirdLoginUtil1 = ThirdLoginUtil()
                thirdLoginUtil1.login(type1, userFrom1, object : ThirdLoginUtil.LoginCallback {
                    override fun onLoginSuccess(openid: String, nickname: String, avatar: String) {
                        model!!.loginWithWechat(openid, nickname, avatar, userFrom1)
                    }
                })
                return
            }
            R.id.wechat -> { //微信
                if (!binding!!.agreeCheckBox.isChecked) {
                    ToastUtils.showShort("请同意并认真阅读《用户协议》和《隐私政策》")
                    return
                }
                val type2 = v.tag.toString().toInt()
                val userFrom2 = when (type2) {
                    1 -> "qq"
                    2 -> "wechat"
                    else -> "sina"
                }
                val thirdLoginUtil2 = ThirdLoginUtil()
                thirdLoginUtil2.login(type2, userFrom2, object : ThirdLoginUtil.LoginCallback {
                    override fun onLoginSuccess(openid: String, nickname: String, avatar: String) {
                        model!!.loginWithWechat(openid, nickname, avatar, userFrom2)
                    }
                })
                return
            }
            R.id.agreement, R.id.privacy -> {
                val tag = v.getTag().toString()
                val text = (v as TextView).text.toString()
                // The title drops the first and last character of the view's text, so the text
                // needs at least two characters.
                Navigator.openOutUrl(
                    _mActivity,
                    text.substring(1, text.length - 1),
                    null,
                    null,
                    tag,
                    false,
                    true,
                    0
                )
                return
            }
            R.id.back -> {
                _mActivity.onBackPressed()
                return
            }
            R.id.login -> {
                // Sends passwordEdit, accountEdit and the box state in that order, with no local
                // check.
                model!!.bindMobile(
                    binding!!.passwordEdit.text.toString(),
                    binding!!.accountEdit.text.toString(),
                    binding!!.agreeCheckBox.isChecked
                )
                return
            }
            R.id.send_code -> {
                // Unlike the other screen, no RegexUtils.isMobileExact check is made here: the
                // request is sent for any text. The timer is created now but only started in
                // onSuccess.
                timer = TimerUtil.createSendCodeTimer(binding!!.registerButton)
                model!!.sendVerifyCode(binding!!.passwordEdit.text.toString())
                return
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Stops any countdown so it does not tick after the fragment is destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
        super.onDestroy()
    }

    override val layoutId: Int
        get() = R.layout.fragment_mine_login

    /**
     * *****************************************内部类****************************************************
     */
    inner class Watcher : TextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // The Editable argument is ignored, and both fields are reread on every change.
            val password = binding!!.passwordEdit.text.toString()
            val code = binding!!.accountEdit.text.toString()
            // Full opacity needs RegexUtils.isMobileExact to accept passwordEdit, exactly 6
            // characters in accountEdit and a ticked box.
            if (RegexUtils.isMobileExact(password) && code.length == 6 &&
                binding!!.agreeCheckBox.isChecked
            ) {
                binding!!.loginButton.background.alpha = 255
            } else {
                binding!!.loginButton.background.alpha = 125
            }
        }
    }
}
