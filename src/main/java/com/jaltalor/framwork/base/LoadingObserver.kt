/*
 * Observer that optionally shows a loading dialog for the life of one request and closes it when
 * the first item, completion or an error arrives.
 */
package com.jaltalor.framwork.base

import com.blankj.utilcode.util.LogUtils
import com.jaltalor.jinantimes.views.dialog.DialogLoading
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class LoadingObserver<T>(loadingTip: String?) : Observer<T> {

    private var disposable: Disposable? = null
    private var loadingDialog: DialogLoading? = null

    /**
     * No dialog is created when loadingTip is null, so the request runs without one.
     */
    init {
        if (loadingTip != null) {
            loadingDialog = DialogLoading.createForTopActivity()
            loadingDialog?.withMessage(loadingTip)
        }
    }

    private fun dismissLoading() {
        // Disposing after the first item cancels the upstream, so later items are not received.
        disposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * The first item goes to onSuccess, then ends loading through onComplete.
     */
    override fun onNext(t: T) {
        onSuccess(t)
        onComplete()
    }

    open fun onSuccess(t: T) {}

    /**
     * Stored so that dismissLoading can dispose it.
     */
    override fun onSubscribe(d: Disposable) {
        disposable = d
        loadingDialog?.show()
    }

    override fun onComplete() {
        dismissLoading()
    }

    override fun onError(e: Throwable) {
        onComplete()
        LogUtils.d(e.message)
    }
}
