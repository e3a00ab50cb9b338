/*
 * Runs a login screen where the user signs in with a phone number and a code, or through a
 * third-party account, and handles the replies that MineModel sends back to onSuccess, onFailure
 * and onRequestError. onClick starts each flow. The send-code button starts a countdown and asks
 * for a code. The login button sends both fields and the agreement state. The social buttons run
 * ThirdLoginUtil and pass the returned profile to the model. Replies are told apart by tag: 5007
 * errors end the countdown early, a 5006 success stores the user and closes the activity, and a
 * 5006 failure with code 501 or 504 reads the saved third-party profile. Watcher dims or brightens
 * the login button as the fields change.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.app.Activity
import android.content.Intent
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
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.databinding.FragmentMineLoginBinding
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
import com.jaltalor.jinantimes.utils.ThirdLoginUtil

/**
 * 手机号登录界面
 */
class MineLoginFragment : BaseFragment<MineModel, FragmentMineLoginBinding>(),
    View.OnClickListener {
    /**
     * Countdown on the send-code button, replaced on each accepted send tap and stopped by a 5007
     * error or by onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * Profile from the most recent third-party sign-in, set only inside onLoginSuccess; after a
     * phone-only login these stay null unless an earlier third-party attempt set them.
     */
    private var openId: String? = null
    private var nickname: String? = null
    private var avatar: String? = null
    private var userFrom: String? = null

    override fun onFailure(response: BaseResponse) {
        // A 5007 failure cancels the countdown and then calls onFinish directly, so the timer's
        // finish handling runs now instead of when the countdown would have ended.
        if (response.tag == 5007) {
            timer?.cancel()
            timer?.onFinish()
            ToastUtils.showShort(response.message)
            return
        }
        // Failures with any tag other than 5007 and 5006 fall through and do nothing.
        if (response.tag == 5006) {
            ToastUtils.showShort(response.message)
            // Codes 501 and 504 hand the stored third-party profile to SwipeBackCommonActivity
            // under TAG 4004 and close this activity; any other code only shows the message.
            if ((response.code == 501)
                || (response.code == 504)
            ) {
                val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
                intent.putExtra("TAG", 4004)
                intent.putExtra("openid", openId) //第三方登录Id
                intent.putExtra("userfrom", userFrom) //qq, wechat, sina
                intent.putExtra("nickname", nickname)
                intent.putExtra("headimg", avatar)
                startActivity(intent)
                _mActivity.finish()
            }
            return
        }
    }

    /**
     * A 5007 request error stops the countdown in the same way as onFailure, by calling cancel and
     * then onFinish.
     */
    override fun onRequestError(i: Int) {
        if (i == 5006) {
            ToastUtils.showShort(R.string.fragment_mine_login_fail)
        } else if (i == 5007) {
            ToastUtils.showShort(R.string.fragment_mine_login_yzmpostfail)
            timer?.cancel()
            timer?.onFinish()
        }
    }

    override fun onSuccess(response: BaseResponse) {
        // A successful 5007 reply only shows the server message; the countdown started in onClick
        // keeps running.
        if (response.tag == 5007) {
            ToastUtils.showShort(response.message)
            return
        }
        // Only a UserResponse carries the user data, so a 5006 reply of another type is ignored.
        if (response.tag == 5006 && response is UserResponse) {
            val response = response as UserResponse
            // Stores the login flag, name, token and avatar, and converts the numeric userid to
            // text.
            AppPrefs.putBoolean("is_logined", true)
            AppPrefs.putString("user_name", response.data.username)
            AppPrefs.putString("token", response.data.token)
            AppPrefs.putString("user_avatar", response.data.avatar)
            AppPrefs.putString("user_id", response.data.userid.toString())

            // All four events are posted in this order before the activity closes; LogoutEvent
            // goes out on a successful login too.
            EventBusManager.getEventBus(_mActivity).post(LogoutEvent())
            EventBusManager.getEventBus(_mActivity).post(IntEvent(1))
            EventBusManager.getEventBus(_mActivity).post(RefreshEvent())

            EventBusManager.getEventBus(_mActivity).post(ExitEvent())

            // Reports RESULT_OK and returns the activity's own launch intent as the result data.
            _mActivity.setResult(Activity.RESULT_OK, _mActivity.intent)
            _mActivity.finish()
            return
        }
    }

    override fun initView() {
        applyNightMode()
        setSwipeBackEnable(false)
        binding!!.setClickListener(this)
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        _mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding!!.setTextWatcher(Watcher())
        // The button starts dimmed at 125 of 255 and only Watcher raises it to 255; only the alpha
        // changes, so taps still reach onClick while it is dimmed.
        binding!!.loginButton.background.alpha = 125
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The agreement box must be ticked first. The provider comes from the view's tag, not
            // from which id matched, so the tag must be integer text or toInt throws: 1 gives qq,
            // 2 gives wechat, and any other number, such as 0 or 3, gives sina.
            R.id.qq -> {
                if (!binding!!.agreeCheckBox.isChecked) {
                    ToastUtils.showShort("请同意并认真阅读《用户协议》和《隐私政策》")
                    return
                }
                val type = v.tag.toString().toInt()
                userFrom = when (type) {
                    1 -> "qq"
                    2 -> "wechat"
                    else -> "sina"
                }
                val from = userFrom!!
                val thirdLoginUtil = ThirdLoginUtil()
                thirdLoginUtil.login(type, from, object : ThirdLoginUtil.LoginCallback {
                    override fun onLoginSuccess(openid: String, nickname: String, avatar: String) {
                        openId = openid
                        userFrom = from
                        this@MineLoginFragment.nickname = nickname
                        this@MineLoginFragment.avatar = avatar
                        // from holds the provider captured when the button was tapped, not the
                        // field's value when the callback runs.
                        model!!.loginWithWechat(openid, nickname, avatar, from)
                    }
                })
                return
            }
            // Same flow as the qq branch; the provider again depends only on this view's tag.
            R.id.sina -> { //新浪微博
                if (!binding!!.agreeCheckBox.isChecked) {
                    ToastUtils.showShort("请同意并认真阅读《用户协议》和《隐私政策》")
                    return
                }
                val type1 = v.tag.toString().toInt()
                userFrom = when (type1) {
                    1 -> "qq"
                    2 -> "wechat"
                    else -> "sina"
                }
                val from1 = userFrom!!
                val thirdLoginUtil1 = ThirdLoginUtil()
                thirdLoginUtil1.login(type1, from1, object : ThirdLoginUtil.LoginCallback {
                    override fun onLoginSuccess(openid: String, nickname: String, avatar: String) {
                        openId = openid
                        userFrom = from1
                        this@MineLoginFragment.nickname = nickname
                        this@MineLoginFragment.avatar = avatar
                        model!!.loginWithWechat(openid, nickname, avatar, from1)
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
                userFrom = when (type2) {
                    1 -> "qq"
                    2 -> "wechat"
                    else -> "sina"
                }
                val from2 = userFrom!!
                val thirdLoginUtil2 = ThirdLoginUtil()
                thirdLoginUtil2.login(type2, from2, object : ThirdLoginUtil.LoginCallback {
                    override fun onLoginSuccess(openid: String, nickname: String, avatar: String) {
                        openId = openid
                        userFrom = from2
                        this@MineLoginFragment.nickname = nickname
                        this@MineLoginFragment.avatar = avatar
                        model!!.loginWithWechat(openid, nickname, avatar, from2)
                    }
                })
                return
            }
            R.id.agreement, R.id.privacy -> {
                val tag = v.getTag().toString()
                // The link title drops the first and last character of the view's text, so 《用户协议》
                // becomes 用户协议; the text must have at least two characters.
                val text = (v as TextView).text.toString()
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
                // Sends passwordEdit, the field Watcher checks as a mobile number, then
                // accountEdit, the one expected to hold 6 characters, then the box state; nothing
                // is checked here before sending.
                model!!.bindMobile(
                    binding!!.passwordEdit.text.toString(),
                    binding!!.accountEdit.text.toString(),
                    binding!!.agreeCheckBox.isChecked
                )
                return
            }
            R.id.send_code -> {
                // No timer starts and no request is sent unless RegexUtils.isMobileExact accepts
                // passwordEdit's text.
                if (!RegexUtils.isMobileExact(binding!!.passwordEdit.text.toString())) {
                    ToastUtils.showShort("请输入正确的手机号！")
                    return
                }
                // If TimerUtil returns null, the code request is still sent, but no countdown
                // runs.
                timer = TimerUtil.createSendCodeTimer(binding!!.registerButton)
                if (timer != null) {
                    timer!!.start()
                }
                model!!.sendVerifyCode(binding!!.passwordEdit.text.toString())
                return
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Cancelling stops the countdown from ticking after the fragment is gone.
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
        /**
         * Full opacity only when RegexUtils.isMobileExact accepts passwordEdit, accountEdit has
         * exactly 6 characters and the agreement box is ticked. For example, 5 characters keeps it
         * at 125.
         */
        override fun afterTextChanged(s: Editable) {
            // The Editable argument is not used; both fields are reread, so an edit in either one
            // re-evaluates the whole rule.
            val password = binding!!.passwordEdit.text.toString()
            val code = binding!!.accountEdit.text.toString()
            if (RegexUtils.isMobileExact(password) && code.length == 6 &&
                binding!!.agreeCheckBox.isChecked
            ) {
                binding!!.loginButton.background.alpha = 255
            } else {
                binding!!.loginButton.background.alpha = 125
            }
        }
    }

    /**
     * newInstance takes no arguments and sets no bundle.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): MineLoginFragment {
            return MineLoginFragment()
        }
    }
}
