/*
 * Turns transmitted push messages into notifications: each payload is parsed as JSON into a
 * NewsBean, and tapping the notification broadcasts to NotificationReceiver with the bean under
 * the "PUSH" extra. The client id is only logged. Parse or conversion errors are caught and
 * logged, and no notification is shown for them.
 */
package com.jaltalor.jinantimes.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.receiver.NotificationReceiver
import com.jaltalor.jinantimes.utils.NotificationUtils
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTTransmitMessage

/**
 * 处理个推系统数据
 */
class PushIntentService : GTIntentService() {

    override fun onReceiveClientId(context: Context, clientid: String) {
        LogUtils.d("onReceiveClientId -> clientId = $clientid")
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // A message without a payload has nothing to show.
        val payload = msg.payload ?: return
        //接收到数据
        try {
            val bean = Gson().fromJson(String(payload), NewsBean::class.java)
            if (bean != null) {
                val intent = Intent(context, NotificationReceiver::class.java)
                intent.putExtra("PUSH", bean)
                // The toInt() value of the news id is both the request code and the notification
                // id, so a repeated id reuses the PendingIntent, and FLAG_UPDATE_CURRENT puts the
                // new bean into it.
                val pendingIntent = PendingIntent.getBroadcast(context, bean.newsId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val title = bean.title
                val notificationUtils = NotificationUtils(this)
                val content = bean.description
                //调用发送通知的方法
                notificationUtils.sendNotification(bean.newsId.toInt(), title, content, pendingIntent)
            }
        } catch (e: Exception) {
            LogUtils.d("receiver payload" + e.message)
            e.printStackTrace()
        }
    }


}
