/*
 * Shares an article or an image through ShareSDK's one-key share dialog, choosing the target
 * platform from an integer type. Some types are handled without the dialog: 6 generates a poster,
 * and 5 copies the link or, for images, saves the image. ShareCallback does its follow-up requests
 * only for logged-in users.
 */
package com.jaltalor.jinantimes.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.util.NetworkUtil
import com.jaltalor.jinantimes.R

class ShareHelper(private val context: Context) {

    /**
     * 分享文章
     */
    fun share(type: Int, title: String?, description: String?, url: String?, image:String?,newsId:String?,cateId:String?) {
        val platform: Platform?
        if (type == 6) {// 打开海报
            NetworkUtil.generatePoster(context,newsId,cateId)
            return
        }
        if (type == 5) {//复制链接
            val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", url) //将url复制到剪贴板
            clipboard.setPrimaryClip(clip)
            ToastUtils.showShort(R.string.copysucc)
            return
        }
        // 3 is QZone, 2 is QQ, 1 is WeChat Moments and 0 is WeChat; any other value, such as 4 or
        // -1, falls through to Sina Weibo.
        when (type) {
            3 -> platform = ShareSDK.getPlatform(QZone.NAME)
            2 -> platform = ShareSDK.getPlatform(QQ.NAME)
            1 -> platform = ShareSDK.getPlatform(WechatMoments.NAME)
            0 -> platform = ShareSDK.getPlatform(Wechat.NAME)
            else -> platform = ShareSDK.getPlatform(SinaWeibo.NAME)
        }
        // A missing platform, or one without a name, stops here with a toast, because the dialog
        // is pointed at the platform by that name below.
        if (platform == null || TextUtils.isEmpty(platform!!.name)) {
            ToastUtils.showShort("分享组件初始化失败")
            return
        }
        val oks = OnekeyShare()
        oks.setAddress("")
        oks.setTitle(title)
        oks.setTitleUrl(url)
        oks.setText("新黄河，与时代一起奔流")
        // A null or empty image falls back to a fixed default share image.
        oks.setImageUrl(if (TextUtils.isEmpty(image)) "https://api.newsapp.example/app/share-20210426.jpg" else image)
        oks.setUrl(url)
        oks.setSite(context.getString(R.string.app_name))
        oks.setSiteUrl(url)
        oks.setPlatform(platform!!.name)
        // 关闭sso授权
        oks.disableSSOWhenAuthorize()
        oks.setCallback(ShareCallback(newsId, cateId))
        // 启动分享GUI
        oks.show(context)
        // This runs right after the dialog opens, whatever the share outcome, so a cancelled share
        // still triggers postForward.
        NewsInteraction.postForward(newsId)
    }

    /**
     * 分享图片
     */
    fun shareImage(type: Int, image:String?) {
        if(image == null)
            return
        // In image mode, type 5 saves the image locally instead of sharing it.
        if (type == 5) {
            DownloadUtils.saveImage(context, image)
            return
        }
        var platform: Platform? = null
        // This is the same mapping as in share, but there is no poster case, so type 6 goes to
        // Sina Weibo here.
        when (type) {
            3 -> platform = ShareSDK.getPlatform(QZone.NAME)
            2 -> platform = ShareSDK.getPlatform(QQ.NAME)
            1 -> platform = ShareSDK.getPlatform(WechatMoments.NAME)
            0 -> platform = ShareSDK.getPlatform(Wechat.NAME)
            else -> platform = ShareSDK.getPlatform(SinaWeibo.NAME)
        }
        if (platform == null || TextUtils.isEmpty(platform!!.name)) {
            ToastUtils.showShort("分享组件初始化失败")
            return
        }
        val oks = OnekeyShare()
        oks.setImageUrl(image)
        oks.setPlatform(platform!!.name)
        // 关闭sso授权
        oks.disableSSOWhenAuthorize()
        // 启动分享GUI
        oks.show(context)
    }

    class ShareCallback(private var newsId: String?, private var cateId: String?) :
        PlatformActionListener {

        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
            // Users who are not logged in only get a success toast. For logged-in users, a missing
            // id ends the callback silently; otherwise a message is fetched and the pair is
            // submitted.
            if(!AppPrefs.getBoolean("is_logined",false)){
                ToastUtils.showShort("分享成功")
                return
            }
            if (newsId == null || cateId == null) {
                return
            }
            NetworkUtil.fetchAndShowMessage()
            NetworkUtil.submitFirstPair(newsId, cateId)
        }

        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
            LogUtils.d("${throwable}")
            ToastUtils.showShort("分享失败,组件初始化失败")
        }

        override fun onCancel(platform: Platform?, i: Int) {}
    }

}
