/*
 * Fires one-off API calls through the shared ApiClient and reports results with toasts, plus two
 * view helpers for video options and badges. Each request is subscribed on the io scheduler; those
 * that touch the UI observe on the main thread, while the two logging calls skip that hop and have
 * no callbacks. Vote and favourite calls disable the passed view and enable it again in
 * onComplete, reporting success through ResultCallback. Every subscription uses LoadingObserver
 * with a null argument, and each override calls super first.
 */
package com.jaltalor.framwork.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import app.network.Api
import app.network.ApiClient
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.LoadingObserver
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.ImageResponse
import com.jaltalor.jinantimes.views.dialog.DialogShare
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import q.rorbin.badgeview.QBadgeView

@Suppress("unused")
object NetworkUtil {

    @JvmStatic
    private fun apiService(): Api = ApiClient.instance.api

    @JvmStatic
    fun fetchAndShowMessage() {
        // Calls addScore and shows the server's message as a short toast; nothing else from the
        // response is used.
        apiService().addScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<BaseResponse>(null) {
                    override fun onSuccess(baseResponse: BaseResponse) {
                        super.onSuccess(baseResponse)
                        ToastUtils.showShort(baseResponse.message)
                    }
                })
    }

    @JvmStatic
    fun submitFirstPair(first: String?, second: String?) {
        // Both values are required; a null in either drops the request without any feedback.
        if (first == null || second == null) return
        // No observeOn here: nothing in this method acts on the result, so the observer's
        // callbacks arrive on an io thread.
        apiService().addShareLog(first, second)
                .subscribeOn(Schedulers.io())
                .subscribe(LoadingObserver<BaseResponse>(null))
    }

    @JvmStatic
    fun submitSecondPair(first: String?, second: String?) {
        if (first == null || second == null) return
        apiService().addVisit(first, second)
                .subscribeOn(Schedulers.io())
                .subscribe(LoadingObserver<BaseResponse>(null))
    }


    /**
     * Lets a caller hear the outcome; the vote methods only ever pass true, and only when the
     * response code is 200.
     */
    interface ResultCallback {
        fun onResult(result: Boolean)
    }

    @JvmStatic
    fun submitWithCallback(view: View, id: String?, type: String?, callback: ResultCallback?) {
        if (id == null || type == null) return
        // Disabling first blocks repeat taps while the request is in flight; only onComplete below
        // enables the view again.
        view.isEnabled = false
        apiService().voteOnNews(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<BaseResponse>(null) {
                    override fun onSuccess(baseResponse: BaseResponse) {
                        super.onSuccess(baseResponse)
                        ToastUtils.showShort(baseResponse.message)
                        // The message is toasted for every response, but the callback fires only
                        // for code 200, e.g. a 500 shows the server's text and leaves the callback
                        // silent.
                        if (baseResponse.code == 200) callback?.onResult(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view.isEnabled = true
                    }
                })
    }

    @JvmStatic
    fun submitSingleWithCallback(view: View, id: String?, callback: ResultCallback?) {
        if (id == null) return
        view.isEnabled = false
        // Same flow as submitWithCallback, but a single id is sent to voteOnSpecial.
        apiService().voteOnSpecial(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<BaseResponse>(null) {
                    override fun onSuccess(baseResponse: BaseResponse) {
                        super.onSuccess(baseResponse)
                        ToastUtils.showShort(baseResponse.message)
                        if (baseResponse.code == 200) callback?.onResult(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view.isEnabled = true
                    }
                })
    }

    @JvmStatic
    fun toggleFavorite(view: View, id: String?, type: String?, isFavorite: Boolean, callback: ResultCallback?) {
        if (id == null || type == null) return
        view.isEnabled = false
        // isFavorite is the state being requested: true sends addToCell, false sends cancelCell.
        val observable = if (isFavorite) {
            apiService().addToCell(id, type)
        } else {
            apiService().cancelCell(id, type)
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<BaseResponse>(null) {
                    override fun onSuccess(baseResponse: BaseResponse) {
                        super.onSuccess(baseResponse)
                        ToastUtils.showShort(if (isFavorite) "收藏成功" else "取消收藏")
                        // The callback gets the requested state, not a value read from the
                        // response, and runs for any successful response whatever its code.
                        callback?.onResult(isFavorite)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view.isEnabled = true
                    }
                })
    }

    @JvmStatic
    fun generatePoster(context: Context, first: String?, second: String?) {
        if (first == null || second == null) return
        apiService().createPoster(first, second)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<ImageResponse>(null) {
                    override fun onSuccess(baseResponse: ImageResponse) {
                        super.onSuccess(baseResponse)
                        // A null data object and a null or empty filepath both count as failure;
                        // the !! below is reached only after this check.
                        if (baseResponse.data == null || TextUtils.isEmpty(baseResponse.data!!.filepath)) {
                            ToastUtils.showShort("生成海报失败")
                        } else {
                            // The dialog is built from the caller's context only once the response
                            // arrives, so this subscription keeps that context referenced until
                            // then.
                            val share = DialogShare(context, true)
                            share.setImgUrl(baseResponse.data!!.filepath)
                            share.show()
                        }
                    }

                    // Errors from the request end here instead of in onSuccess and get their own
                    // toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtils.showShort("生成海报失败,请重试")
                    }
                })
    }

    @JvmStatic
    fun requestDelete(id: String?) {
        if (id == null) return
        // Sends id to postVote and toasts the reply; there is no callback and no view state to
        // restore.
        apiService().postVote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoadingObserver<BaseResponse>(null) {
                    override fun onSuccess(baseResponse: BaseResponse) {
                        super.onSuccess(baseResponse)
                        ToastUtils.showShort(baseResponse.message)
                    }
                })
    }

    @JvmStatic
    fun buildVideoPlayer(cover: ImageView, url: String?, position: Int): GSYVideoOptionBuilder {
        // Returns a configured builder without applying it, so the caller must still build it onto
        // a player; url doubles as the play tag, so items with the same url share a tag.
        return GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(cover)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(url)
                .setMapHeadData(HashMap())
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
    }

    @JvmStatic
    fun showBadge(view: View, number: Int, offsetX: Int, offsetY: Int, marginX: Int, marginY: Int) {
        // Each call creates and binds a new badge view on the target.
        val badgeView = QBadgeView(view.context)
        badgeView.bindTarget(view)
        badgeView.setBadgeBackgroundColor(ColorUtils.getColor(R.color.colorRed2))
        badgeView.setBadgeGravity(Gravity.END or Gravity.TOP)
        badgeView.h(true)
        badgeView.setGravityOffset(offsetX.toFloat(), offsetY.toFloat(), true)
        badgeView.setBadgeTextColor(ColorUtils.getColor(R.color.colorWhite))
        badgeView.i(marginX, true)
        badgeView.j(marginY, true)
        badgeView.setBadgeNumber(number)
    }
}
