package com.jaltalor.framwork.base

import com.blankj.utilcode.util.s
import com.jaltalor.jinantimes.views.dialog.DialogLoading
import d.a.j
import d.a.m.b_2

/**
 * A dialog exists only when loadingTip is non-null.
 */
open class LoadingObserver<T>(loadingTip: String?) : j<T> {

    private var disposable: b_2? = null
    private var loadingDialog: DialogLoading? = null

    init {
        if (loadingTip != null) {
            loadingDialog = DialogLoading.getInstance()
            loadingDialog?.withMessage(loadingTip)
        }
    }

    private fun dismissLoading() {
        disposable?.c()
        loadingDialog?.dismiss()
    }

    /**
     * The first item ends loading through onComplete.
     */
    override fun a(t: T) {
        onComplete()
    }

    /**
     * Stored so that dismissLoading can call c() on it.
     */
    override fun d(d: b_2) {
        disposable = d
        loadingDialog?.show()
    }

    override fun onComplete() {
        dismissLoading()
    }

    override fun onError(e: Throwable) {
        // Both the error and success paths close the dialog through onComplete.
        onComplete()
        s.j(e.message)
    }
}
