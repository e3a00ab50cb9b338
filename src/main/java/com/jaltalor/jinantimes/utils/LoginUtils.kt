/*
 * Reads and clears the login state kept in AppPrefs. logout signs out of QQ, WeChat and Weibo on
 * ShareSDK, removes the stored user fields, and then posts two events on the activity's event bus.
 */
package com.jaltalor.jinantimes.utils

import android.app.Activity
import android.content.Context
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.jaltalor.jinantimes.event.EmptyHolderD
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ExitEvent

object LoginUtils {

    /**
     * 获取登录状态
     */
    @JvmStatic
    fun isLogined(context: Context) : Boolean {
        // The context argument is not used. The result depends only on the "is_logined"
        // preference, which defaults to false.
        return AppPrefs.getBoolean2("is_logined",false)
    }

    /**
     * 注销登录
     */
    @JvmStatic
    fun logout(context: Context) {
        //qq退出登录
        val qq = ShareSDK.getPlatform(QQ.NAME)
        // Only a platform that exists and still has valid authorization is signed out. The others
        // are skipped without error.
        if (qq!=null && qq.isAuthValid) {
            qq.removeAccount(true)
        }
        //微信退出登录
        val wx = ShareSDK.getPlatform(Wechat.NAME)
        if (wx!=null && wx.isAuthValid) {
            wx.removeAccount(true)
        }
        //新浪退出登录
        val sina = ShareSDK.getPlatform(SinaWeibo.NAME)
        if (sina!=null && sina.isAuthValid) {
            sina.removeAccount(true)
        }
        AppPrefs.putBoolean("is_logined",false)
        AppPrefs.remove("user_id")
        AppPrefs.remove("user_name")
        AppPrefs.remove("nick_name")
        AppPrefs.remove("token")
        AppPrefs.remove("mine_head_bgimg")
        AppPrefs.remove("user_avatar")
        AppPrefs.remove("score")
        // The context must be an Activity, or this cast throws ClassCastException after the
        // preferences have already been cleared. Both events go to the same bus, EmptyHolderD
        // first and then ExitEvent.
        EventBusManager.getEventBus(context as Activity).post(EmptyHolderD())
        EventBusManager.getEventBus(context).post(ExitEvent())
    }
}
