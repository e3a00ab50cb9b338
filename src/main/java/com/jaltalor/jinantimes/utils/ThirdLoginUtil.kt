/*
 * Runs a third-party login through ShareSDK: login picks a platform, registers this object as its
 * listener and requests the user profile. The listener callbacks post message codes to a Handler,
 * and handleMessage turns them into toasts. On success it passes the platform's stored id, name
 * and icon to the LoginCallback, then removes the stored authorization. Handler(this) binds to the
 * looper of the thread that calls login, so results are handled on that thread.
 */
package com.jaltalor.jinantimes.utils

import android.os.Handler
import android.os.Message
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.jinantimes.R

class ThirdLoginUtil : Handler.Callback, PlatformActionListener{
    private var handler: Handler? = null
    private var platform: Platform? = null
    private var callBack: LoginCallback?=null

    fun login(type:Int,userFrom:String,callBack: LoginCallback) {
        handler = Handler(this)
        this.callBack = callBack
        // 1 is QQ, 2 is WeChat and 3 is Sina Weibo. Any other type keeps the platform from a
        // previous call, which is null on the first call, so no login starts.
        platform = when (type) {
            3 -> ShareSDK.getPlatform(SinaWeibo.NAME)
            2 -> ShareSDK.getPlatform(Wechat.NAME)
            1 -> ShareSDK.getPlatform(QQ.NAME)
            else -> platform
        }
        platform?.setPlatformActionListener(this) // 设置监听
        platform?.SSOSetting(false) // 设置是否使用SSO验证
        // showUser produces ACTION_USER_INFOR, the only action the callbacks below react to.
        platform?.showUser(null) // 要做登录操作，直接获取用户资料即可
    }


    override fun handleMessage(msg: Message): Boolean {
        val i = msg.what
        when (i) {
            2 -> ToastUtils.showShort(R.string.auth_cancel)
            3 -> ToastUtils.showShort(R.string.auth_error)
            4 -> {
                val objs = msg.obj as Array<Any?>
                val name = objs[0] as String
                val platform = ShareSDK.getPlatform(name) // 获取当前Platform
                if (callBack != null) {
                    callBack!!.onLoginSuccess(platform.db.userId, platform.db.userName, platform.db.userIcon)
                }
                // Clearing the authorization after reading the profile makes the next login
                // authorize again.
                platform.removeAccount(true) // 删除授权信息
            }
        }
        // Returning false lets the Handler still run its own handleMessage.
        return false
    }

    /**
     * 登录回调
     */
    interface LoginCallback {
        /**
         * 登录成功
         * @param openID 第三方ID
         * @param userName 用户名
         * @param headImage 头像地址
         */
        fun onLoginSuccess(openID: String, userName: String, headImage: String)
    }

    override fun onCancel(platform: Platform, action: Int) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler?.sendEmptyMessage(2)
        }
    }

    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        if (action == Platform.ACTION_USER_INFOR) {
            if (handler != null) {
                val message = Message()
                message.what = 4
                message.obj = arrayOf(platform.name) // 如果需要获取更多资料，可以通过platform中的db来获取
                handler!!.sendMessage(message)
            }
        }
    }

    override fun onError(platform: Platform, action: Int, t: Throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler?.sendEmptyMessage(3)
            t.printStackTrace()
        }
    }
}
