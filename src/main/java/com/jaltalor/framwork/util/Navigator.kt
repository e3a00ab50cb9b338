/*
 * Starts app screens from any Context: a login gate, a user page and a login page hosted by
 * SwipeBackCommonActivity, and an external-URL page whose options travel as intent extras.
 */
package com.jaltalor.framwork.util

import android.content.Context
import android.content.Intent
import com.jaltalor.jinantimes.activity.OutUrlActivity
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.utils.LoginUtils

object Navigator {

    /**
     * Returns the login state unchanged; apply runs the block only for its side effect, so by the
     * time false is returned the login screen has already been launched.
     */
    @JvmStatic
    fun ensureLoggedIn(context: Context): Boolean =
            LoginUtils.isLogined(context).apply {
                if (!this) {
                    openLogin(context)
                }
            }

    @JvmStatic
    fun openUserDetail(context: Context, userId: String?, userName: String?) {
        val intent = Intent(context, SwipeBackCommonActivity::class.java)
        // "TAG" selects the page SwipeBackCommonActivity shows
        intent.putExtra("TAG", 73)
        intent.putExtra("ARG_USER_ID", userId)
        intent.putExtra("ARG_USER_NAME", userName)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openLogin(context: Context) {
        val need = Intent(context, SwipeBackCommonActivity::class.java)
        // Uses the same host activity as openUserDetail, with a different TAG value and no other
        // extras.
        need.putExtra("TAG", 4021)
        context.startActivity(need)
    }

    @JvmStatic
    fun openOutUrl(context: Context, title: String?, thumb: String?, desc: String?, url: String?, canShare: Boolean, showToolbar: Boolean, userId: Long) {
        val intent = Intent(context, OutUrlActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("thumb", thumb)
        intent.putExtra("desc", desc)
        intent.putExtra("url", url)
        intent.putExtra("arg_can_share", canShare)
        intent.putExtra("arg_show_toolbar", showToolbar)
        // userId goes in as a Long extra under "user_id", unlike the String user id that
        // openUserDetail sends.
        intent.putExtra("user_id", userId)
        context.startActivity(intent)
    }
}
